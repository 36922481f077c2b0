package com.torrazo.megawizard2.view;

import com.torrazo.entityinterfaces.moduleext.IDeviceFamily;
import com.torrazo.megawizard2.MWGUIBaseClass;
import com.torrazo.megawizard2.MWItem;
import com.torrazo.sopcmodel.beanelement.BeanModule;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

/**
 * Stand-in for the wizard framework's device family selector: it offers the listed families that
 * the host allows, shows the wizard's family and hands a chosen one to the wizard.
 */
public class MWDevicefamilySelector extends JComboBox<String>
{
    private final List<String> listed = new ArrayList<String>();
    private final MWGUIBaseClass gui;
    final MWItem item;

    public MWDevicefamilySelector(final MWGUIBaseClass gui, String families)
    {
        this.gui = gui;
        for (String name : families.split(","))
        {
            listed.add(name.trim());
        }
        item = new MWItem(this, null)
        {
            protected void refresh(BeanModule module)
            {
                removeAllItems();
                for (String name : listed)
                {
                    if (find(name) != null)
                    {
                        addItem(name);
                    }
                }
                IDeviceFamily family = gui.getDeviceFamily();
                setSelectedItem(family == null ? null : family.getDisplayName());
            }
        };
        addActionListener(e -> {
            IDeviceFamily family = find((String) getSelectedItem());
            if (family != null)
            {
                gui.setDeviceFamily(family);
            }
        });
    }

    private IDeviceFamily find(String name)
    {
        for (IDeviceFamily family : gui.getAllowedDeviceFamilies())
        {
            if (family.getDisplayName().equals(name))
            {
                return family;
            }
        }
        return null;
    }
}
