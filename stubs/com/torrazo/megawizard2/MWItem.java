package com.torrazo.megawizard2;

import com.torrazo.sopcmodel.beanelement.BeanModule;
import com.torrazo.sopcmodel.util.ParameterDescriptor;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * Stand-in for the wizard framework's control: a Swing component bound to one module parameter.
 */
public class MWItem
{
    private final JComponent component;
    private final String parameter;
    /**
     * Set when the wizard binds its controls in init.
     */
    protected MWGUIBaseClass wizard;

    public MWItem(JComponent component, String parameter)
    {
        this.component = component;
        this.parameter = parameter;
    }

    public JComponent getComponent()
    {
        return component;
    }

    public void setSizeRange(int minWidth, int minHeight, int maxWidth, int maxHeight)
    {
        component.setMinimumSize(new Dimension(minWidth, minHeight));
        component.setPreferredSize(new Dimension(maxWidth, maxHeight));
        component.setMaximumSize(new Dimension(maxWidth, maxHeight));
    }

    /**
     * Takes the enabled and visible state from the parameter's descriptor, then shows its value.
     */
    protected void refresh(BeanModule module)
    {
        ParameterDescriptor pd = module.getParameterDescriptor(parameter);
        component.setEnabled(pd.isEnabled());
        component.setVisible(pd.isVisible());
        show(module.getValueString(parameter));
    }

    /**
     * Shows the parameter's value; each kind of control overrides it.
     */
    protected void show(String value)
    {
    }

    /**
     * A change made in the control sets the parameter through the wizard.
     */
    protected void change(String value)
    {
        wizard.setParameter(parameter, value);
    }
}
