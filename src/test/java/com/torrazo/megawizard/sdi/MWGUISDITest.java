/*
 * Builds the SDI wizard's root panel with a message list and an event list as its listeners, then
 * sets Stratix II GX as the family. The tests find buttons and tabs by walking the component tree
 * and click them with doClick. They then check the module's properties, whether controls are
 * enabled, and the logged messages and wizard events.
 */
package com.torrazo.megawizard.sdi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torrazo.entityinterfaces.moduleext.IDeviceFamily.EDeviceFamily;
import com.torrazo.entityinterfaces.moduleext.megawizard.EMegaWizardState;
import com.torrazo.entityinterfaces.moduleext.megawizard.IMegaWizard;
import com.torrazo.entityinterfaces.moduleext.megawizard.IMegaWizardEvent;
import com.torrazo.sopcmodel.beanelement.BeanElementClass;
import com.torrazo.sopcmodel.ensemble.DeviceFamily;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

/**
 * Drives the wizard's controls as a user would, on the root panel the launcher shows; no frame is
 * opened.
 */
class MWGUISDITest
{
    private final List<String> messages = new ArrayList<String>();
    private final List<IMegaWizardEvent> events = new ArrayList<IMegaWizardEvent>();
    /**
     * A fresh module and wizard for each test, so clicks in one test don't reach another.
     */
    private final MWModelSDI module = (MWModelSDI) BeanElementClass.create(MWModelSDI.class).newInstance();
    private final Container root;

    MWGUISDITest()
    {
        IMegaWizard wizard = module.getExtension(IMegaWizard.class);
        // The first argument collects message text and the second collects the wizard's events,
        // such as the Finished state.
        root = wizard.getMegaWizardRoot(message -> messages.add(message.toString()), events::add);
        // The family is set after the root exists, so the controls can react to it.
        wizard.setDeviceFamily(DeviceFamily.getDeviceFamily(EDeviceFamily.STRATIXIIGX));
    }

    /**
     * Searches depth first, listing each match before what it contains. A null text matches any
     * component of the type. A non-null text casts the match to AbstractButton, so it works only
     * when type is a button type.
     */
    private List<Component> find(Container container, Class<?> type, String text)
    {
        List<Component> found = new ArrayList<Component>();
        for (Component c : container.getComponents())
        {
            if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText())))
            {
                found.add(c);
            }
            if (c instanceof Container)
            {
                found.addAll(find((Container) c, type, text));
            }
        }
        return found;
    }

    private AbstractButton button(String text, int index)
    {
        // The index picks among buttons with the same label in tree order, for example 1 for the
        // second; an index past the matches throws IndexOutOfBoundsException.
        return (AbstractButton) find(root, AbstractButton.class, text).get(index);
    }

    @Test
    void choosingHdSetsTheModuleAndUpdatesTheControls()
    {
        // This click chooses the HD standard, which the next check reads back from the module.
        button(SdiEnum.VIDEO_LABEL2.toString(), 0).doClick();

        assertEquals("HD", module.getStandard());
        assertFalse(button(SdiEnum.SOFT_LOGIC_LABEL.toString(), 0).isEnabled());
        assertFalse(button(SdiEnum.TX_CLOCK_LABEL1.toString(), 0).isEnabled());
        assertTrue(button(SdiEnum.CRC_LABEL.toString(), 0).isEnabled());
        assertTrue(messages.contains("Info (ValidationRelated): " + SdiEnum.MSG_SOFT_LOGIC));

        // Clicking Finish sends the wizard's first event, with the state Finished.
        button("Finish", 0).doClick();
        assertEquals(EMegaWizardState.Finished, events.get(0).getState());
    }

    @Test
    void theClockingPageSetsTheReceiveClock()
    {
        // Takes the first tabbed pane in the tree and compares its tab titles, in order, with the
        // exact texts below.
        JTabbedPane tabs = (JTabbedPane) find(root, JTabbedPane.class, null).get(0);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < tabs.getTabCount(); i++)
        {
            titles.add(tabs.getTitleAt(i));
        }
        assertEquals(List.of("Protocol Options", "Clocking Options", "Transceiver Options", "Reciever/Transmitter Options",
            "Summary", "Simulation Model"), titles);

        // The transmit and receive groups share their labels; the receive group comes second.
        button(SdiEnum.RX_CLOCK_LABEL1.toString(), 1).doClick();
        // Only the receive clock changes; the transmit clock keeps no_pll.
        assertEquals("inc_pll", module.getRx_clk_option());
        assertEquals("no_pll", module.getTx_clk_option());
    }
}
