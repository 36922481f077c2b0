/*
 * addPanel must come before init, since init binds only the controls of pages already added, and
 * enableSummaryPage must come before getMegaWizardRoot, which alone creates the summary area that
 * refresh rewrites. validateSelf is handed the logger stored by getMegaWizardRoot.
 * setAllowedDeviceFamilies refreshes the controls but does not validate, unlike setParameter and
 * setDeviceFamily. Cancel and Finish only pass an event to the handler, and the wizard keeps no
 * end state.
 */
package com.torrazo.megawizard2;

import com.torrazo.entityinterfaces.IModule;
import com.torrazo.entityinterfaces.message.IMessageLogger;
import com.torrazo.entityinterfaces.moduleext.IDeviceFamily;
import com.torrazo.entityinterfaces.moduleext.ISetDeviceFamily;
import com.torrazo.entityinterfaces.moduleext.megawizard.EMegaWizardState;
import com.torrazo.entityinterfaces.moduleext.megawizard.IMegaWizard;
import com.torrazo.entityinterfaces.moduleext.megawizard.IMegaWizardEvent;
import com.torrazo.entityinterfaces.moduleext.megawizard.IMegaWizardEventHandler;
import com.torrazo.entityinterfaces.IParameterDescriptor;
import com.torrazo.megawizard2.view.MWPanel;
import com.torrazo.sopcmodel.beanelement.BeanModule;
import com.torrazo.sopcmodel.ensemble.DeviceFamily;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

/**
 * Stand-in for the wizard framework's base wizard, in plain Swing: a page per added panel, an
 * optional summary and simulation page, Cancel and Finish. Every change made in a control sets
 * the parameter, validates the module and refreshes every control.
 */
public abstract class MWGUIBaseClass implements IMegaWizard
{
    private final Map<String, MWPanel> pages = new LinkedHashMap<String, MWPanel>();
    private final List<MWItem> items = new ArrayList<MWItem>();
    private boolean summaryPage;
    private boolean simulationPage;
    private JTextArea summary;
    private BeanModule module;
    private IMessageLogger logger;
    private IDeviceFamily family;
    private Collection<IDeviceFamily> allowedFamilies = DeviceFamily.getDeviceFamilies();
    private String preferences;
    private EToolContext toolContext;
    /**
     * True while the controls show the module, so that the events this raises set nothing.
     */
    private boolean refreshing;

    protected void addPanel(String heading, MWPanel panel)
    {
        pages.put(heading, panel);
    }

    protected void enableSummaryPage(boolean enable)
    {
        summaryPage = enable;
    }

    protected void enableMegacoreSimulationPage(boolean enable)
    {
        simulationPage = enable;
    }

    /**
     * Binds the controls of the added pages to the module.
     */
    public void init(IModule module)
    {
        this.module = (BeanModule) module;
        for (MWPanel page : pages.values())
        {
            for (MWItem item : page.getItems())
            {
                item.wizard = this;
                items.add(item);
            }
        }
    }

    public Container getMegaWizardRoot(IMessageLogger logger, final IMegaWizardEventHandler handler)
    {
        this.logger = logger;
        JTabbedPane tabs = new JTabbedPane();
        for (Map.Entry<String, MWPanel> page : pages.entrySet())
        {
            tabs.addTab(page.getKey(), new JScrollPane(page.getValue()));
        }
        if (summaryPage)
        {
            summary = new JTextArea(20, 40);
            summary.setEditable(false);
            tabs.addTab("Summary", new JScrollPane(summary));
        }
        if (simulationPage)
        {
            tabs.addTab("Simulation Model", new JLabel("The simulation model is generated with the HDL."));
        }
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> handler.processEvent(new Event(EMegaWizardState.Canceled)));
        JButton finish = new JButton("Finish");
        finish.addActionListener(e -> handler.processEvent(new Event(EMegaWizardState.Finished)));
        buttons.add(cancel);
        buttons.add(finish);
        JPanel root = new JPanel(new BorderLayout());
        root.add(tabs, BorderLayout.CENTER);
        root.add(buttons, BorderLayout.SOUTH);
        refresh();
        return root;
    }

    /**
     * Called by a control when the user changes it.
     */
    void setParameter(String parameter, String value)
    {
        if (!refreshing)
        {
            module.setValueString(parameter, value);
            validateAndRefresh();
        }
    }

    public void setDeviceFamily(IDeviceFamily family)
    {
        if (!refreshing)
        {
            this.family = family;
            module.getExtension(ISetDeviceFamily.class).setDeviceFamily(family);
            validateAndRefresh();
        }
    }

    public IDeviceFamily getDeviceFamily()
    {
        return family;
    }

    public void setAllowedDeviceFamilies(Collection<IDeviceFamily> families)
    {
        allowedFamilies = families;
        refresh();
    }

    public Collection<IDeviceFamily> getAllowedDeviceFamilies()
    {
        return allowedFamilies;
    }

    public void setPreferences(String preferences)
    {
        this.preferences = preferences;
    }

    public String getPreferences()
    {
        return preferences;
    }

    public void setToolContext(EToolContext context)
    {
        toolContext = context;
    }

    private void validateAndRefresh()
    {
        module.validateSelf(logger);
        refresh();
    }

    private void refresh()
    {
        refreshing = true;
        try
        {
            for (MWItem item : items)
            {
                item.refresh(module);
            }
            if (summary != null)
            {
                StringBuilder text = new StringBuilder("Tool context: " + toolContext + "\n");
                for (IParameterDescriptor pd : module.getParameterDescriptors())
                {
                    text.append(pd.getName()).append(" = ").append(module.getValueString(pd.getName())).append('\n');
                }
                summary.setText(text.toString());
            }
        }
        finally
        {
            refreshing = false;
        }
    }

    private static class Event implements IMegaWizardEvent
    {
        private final EMegaWizardState state;

        Event(EMegaWizardState state)
        {
            this.state = state;
        }

        public EMegaWizardState getState()
        {
            return state;
        }

        public String toString()
        {
            return "MegaWizard event " + state;
        }
    }
}
