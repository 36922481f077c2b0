/*
 * Tests the SDI module model without its GUI, on a fresh module for each test. They cover the
 * library card, the validation rules that tie the standard, the family and the controls together,
 * and the connection points that elaborate returns. validateOn sets a family and then validates,
 * and a test may call it several times to move the same module across families. Logged messages
 * are kept as text, so tests can look for an exact message or for the start of the first one.
 */
package com.torrazo.megawizard.sdi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torrazo.entityinterfaces.IConnectionPoint;
import com.torrazo.entityinterfaces.IElementClass;
import com.torrazo.entityinterfaces.IPort;
import com.torrazo.entityinterfaces.elementclassext.IElementClassCoreInfo;
import com.torrazo.entityinterfaces.elementclassext.IElementClassDocumentationInfo;
import com.torrazo.entityinterfaces.message.IMessageLogger;
import com.torrazo.entityinterfaces.moduleext.IDeviceFamily.EDeviceFamily;
import com.torrazo.librarianinterfaces.ECatalogCardTag;
import com.torrazo.librarianinterfaces.ICatalogCard;
import com.torrazo.sopcmodel.atlantic.AtlanticConnectionPoint;
import com.torrazo.sopcmodel.beanelement.BeanElementClass;
import com.torrazo.sopcmodel.ensemble.DeviceFamily;
import com.torrazo.sopclibrary.conan.Conan;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class MWModelSDITest
{
    private final List<String> messages = new ArrayList<String>();
    private final IMessageLogger logger = message -> messages.add(message.toString());
    private final MWModelSDI module = (MWModelSDI) BeanElementClass.create(MWModelSDI.class).newInstance();

    private void validateOn(EDeviceFamily family)
    {
        // Each call replaces the family before validating, so the last call decides which rules
        // were applied.
        module.setDeviceFamily(DeviceFamily.getDeviceFamily(family));
        module.validateSelf(logger);
    }

    private boolean enabled(String parameter)
    {
        // Reads whether validation left the control for this parameter enabled.
        return module.getParameterDescriptor(parameter).isEnabled();
    }

    @Test
    void libraryHookAddsTheCardWhoseModuleCarriesTheCoreExtensions()
    {
        Conan conan = new Conan();
        // The library hook is expected to add the SDI card as the catalog's first item.
        new MWModelSDILibraryInitializer().addToLibrary(conan, logger);
        ICatalogCard card = (ICatalogCard) conan.getItems().get(0);
        assertEquals("sdi", card.getName());
        assertEquals("Altera SDI Compiler", card.getDisplayName());
        assertEquals("9.0", card.getVersion().toString());
        // The categories are copied into a list so they can be compared, in order, with
        // List.of("Interfaces").
        assertEquals(List.of("Interfaces"), new ArrayList<Object>(card.getCategories()));
        assertEquals(Map.of(ECatalogCardTag.INTERNAL_COMPONENT, "true"), card.getTags());

        // The card's element class must make a module whose element class carries both the core
        // info and the documentation info extensions.
        MWModelSDI made = (MWModelSDI) card.getObject(IElementClass.class).newInstance();
        assertNotNull(made.getElementClass().getExtension(IElementClassCoreInfo.class));
        assertNotNull(made.getElementClass().getExtension(IElementClassDocumentationInfo.class));
    }

    @Test
    void hdOnATransceiverFamilyTurnsOffSoftLogicAndTheClockChoices()
    {
        module.setEnable_soft_serdes(true);
        module.setTx_clk_option("inc_pll");
        module.setHdparam(true);
        // On Stratix II GX with HD chosen, validation clears soft serdes, moves the transmit clock
        // from inc_pll to no_pll, disables both controls and logs MSG_SOFT_LOGIC as an Info
        // message.
        validateOn(EDeviceFamily.STRATIXIIGX);

        assertEquals("HD", module.getStandard());
        assertFalse(module.isEnable_soft_serdes());
        assertFalse(enabled("enable_soft_serdes"));
        assertEquals("no_pll", module.getTx_clk_option());
        assertFalse(enabled("tx_clk_option"));
        assertTrue(enabled("crc_flag"));
        assertTrue(messages.contains("Info (ValidationRelated): " + SdiEnum.MSG_SOFT_LOGIC));
    }

    @Test
    void startingChannelOutsideItsLegalValuesFailsValidation()
    {
        // 5 is not a legal starting channel, so validation returns false and its first message is
        // an Error.
        module.setStarting_channel_number(5);
        module.setDeviceFamily(DeviceFamily.getDeviceFamily(EDeviceFamily.STRATIXIIGX));
        assertFalse(module.validateSelf(logger));
        assertTrue(messages.get(0).startsWith("Error"));
    }

    @Test
    void dualStandardOnATransceiverFamilyIsAReceiverAtOnce()
    {
        module.setDsparam(true);
        // The dual-standard choice on a transceiver family makes the module receive only, and the
        // duplex control is turned off.
        validateOn(EDeviceFamily.STRATIXIIGX);
        assertEquals("Rx", module.getDirection());
        assertTrue(module.isRx());
        assertFalse(enabled("duplex"));
    }

    @Test
    void aFamilyWithoutTransceiversLeavesOnlySd()
    {
        module.setThreegparam(true);
        validateOn(EDeviceFamily.STRATIXIIGX);
        // The 3G choice is made on Stratix II GX, then the family moves to Cyclone and on to
        // Stratix GX; after these moves SD must be the only standard chosen.
        validateOn(EDeviceFamily.CYCLONE);
        validateOn(EDeviceFamily.STRATIXGX);
        assertEquals("SD", module.getStandard());
        assertTrue(module.isSdparam());
        assertFalse(module.isHdparam() || module.isThreegparam() || module.isDlparam() || module.isDsparam() || module.isMrparam());
    }

    @Test
    void elaborateOffersThePortsTheTopLevelKeeps()
    {
        module.setHdparam(true);
        module.setTx(true);
        validateOn(EDeviceFamily.STRATIXIIGX);
        // Elaborating an HD transmitter gives the points External, in and out, in that order.
        List<IConnectionPoint> points = module.elaborate();

        assertEquals(List.of("External", "in", "out"), List.of(points.get(0).getName(), points.get(1).getName(), points.get(2).getName()));
        assertTrue(names(points.get(0)).contains("sdi_tx"));
        assertFalse(names(points.get(0)).contains("sdi_rx"));
        // The in point carries only the transmit data and clock ports, with 20 data bits per
        // symbol; the out point has no ports and reports -1 bits per symbol.
        assertEquals(Set.of("txdata", "tx_pclk"), names(points.get(1)));
        assertEquals(Set.of(), names(points.get(2)));
        assertEquals(20, ((AtlanticConnectionPoint) points.get(1)).getDataBitsPerSymbol());
        assertEquals(-1, ((AtlanticConnectionPoint) points.get(2)).getDataBitsPerSymbol());
    }

    /**
     * Collects port names into a set, so the checks ignore port order.
     */
    private static Set<String> names(IConnectionPoint point)
    {
        Set<String> names = new HashSet<String>();
        for (IPort port : point.getPorts())
        {
            names.add(port.getName());
        }
        return names;
    }
}
