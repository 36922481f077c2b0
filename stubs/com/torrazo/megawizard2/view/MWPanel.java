package com.torrazo.megawizard2.view;

import com.torrazo.megawizard2.MWItem;
import com.torrazo.sopcmodel.beanelement.BeanModule;
import com.torrazo.sopcmodel.util.ParameterDescriptor;
import com.torrazo.entityinterfaces.IParameterDescriptor;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

/**
 * Stand-in for the wizard framework's panel: a column of controls, titled when it is a group.
 * Each add call creates a control bound to the parameter it names.
 */
public class MWPanel extends JPanel
{
    private final List<MWItem> items = new ArrayList<MWItem>();

    public MWPanel()
    {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setAlignmentX(LEFT_ALIGNMENT);
    }

    public MWPanel(String title)
    {
        this();
        setBorder(new TitledBorder(title));
    }

    /**
     * The controls of this panel and of the panels nested in it.
     */
    public List<MWItem> getItems()
    {
        return items;
    }

    private MWItem addItem(MWItem item)
    {
        item.getComponent().setAlignmentX(LEFT_ALIGNMENT);
        super.add(item.getComponent());
        items.add(item);
        return item;
    }

    public void addSpacer(int width, int height)
    {
        JComponent spacer = (JComponent) Box.createRigidArea(new Dimension(width, height));
        spacer.setAlignmentX(LEFT_ALIGNMENT);
        super.add(spacer);
    }

    public void addNestedPanel(MWPanel panel)
    {
        super.add(panel);
        items.addAll(panel.items);
    }

    /**
     * Closes the panel with a gap of the given height.
     */
    public void finish(int gap)
    {
        super.add(Box.createVerticalStrut(gap));
    }

    /**
     * Adds a component beside its label.
     */
    public void add(Component component, String label)
    {
        Box row = Box.createHorizontalBox();
        row.add(new JLabel(label + ": "));
        component.setMaximumSize(new Dimension(Integer.MAX_VALUE, component.getPreferredSize().height));
        row.add(component);
        row.add(Box.createHorizontalGlue());
        row.setAlignmentX(LEFT_ALIGNMENT);
        super.add(row);
        if (component instanceof MWDevicefamilySelector)
        {
            items.add(((MWDevicefamilySelector) component).item);
        }
    }

    public void addText(String text)
    {
        JLabel label = new JLabel("<html>" + text + "</html>");
        label.setAlignmentX(LEFT_ALIGNMENT);
        super.add(label);
    }

    /**
     * A button of a group without a parameter: selected when its own boolean parameter is true.
     */
    public MWItem addRadioButton(MWButtonGroup group, String label, String parameter)
    {
        final JRadioButton button = new JRadioButton(label);
        group.add(button);
        return addItem(new MWItem(button, parameter)
        {
            {
                button.addActionListener(e -> change("true"));
            }

            protected void show(String value)
            {
                if (Boolean.parseBoolean(value))
                {
                    button.setSelected(true);
                }
            }
        });
    }

    /**
     * A button of a group with a parameter: selected when the parameter equals its value.
     */
    public MWItem addRadioButton(String label, final String value, MWButtonGroup group)
    {
        final JRadioButton button = new JRadioButton(label);
        group.add(button);
        return addItem(new MWItem(button, group.getParameter())
        {
            {
                button.addActionListener(e -> change(value));
            }

            protected void show(String current)
            {
                if (value.equalsIgnoreCase(current))
                {
                    button.setSelected(true);
                }
            }
        });
    }

    public MWItem addCheckBox(String label, String parameter)
    {
        final JCheckBox box = new JCheckBox(label);
        return addItem(new MWItem(box, parameter)
        {
            {
                box.addActionListener(e -> change(String.valueOf(box.isSelected())));
            }

            protected void show(String value)
            {
                box.setSelected(Boolean.parseBoolean(value));
            }
        });
    }

    /**
     * Offers the values of the parameter's legal ranges.
     */
    public MWItem addComboBox(String label, final String parameter)
    {
        final JComboBox<String> combo = new JComboBox<String>();
        MWItem item = new MWItem(combo, parameter)
        {
            {
                combo.addActionListener(e -> change((String) combo.getSelectedItem()));
            }

            protected void refresh(BeanModule module)
            {
                ParameterDescriptor pd = module.getParameterDescriptor(parameter);
                if (combo.getItemCount() == 0 && pd.getLegalRanges() != null)
                {
                    for (IParameterDescriptor.Range range : pd.getLegalRanges())
                    {
                        combo.addItem(String.valueOf(range.getMin()));
                    }
                }
                super.refresh(module);
            }

            protected void show(String value)
            {
                combo.setSelectedItem(value);
            }
        };
        add(combo, label);
        items.add(item);
        return item;
    }

    /**
     * A text that shows the parameter's value.
     */
    public MWItem addDynamicText(String parameter)
    {
        final JLabel text = new JLabel();
        return addItem(new MWItem(text, parameter)
        {
            protected void show(String value)
            {
                text.setText(value);
            }
        });
    }
}
