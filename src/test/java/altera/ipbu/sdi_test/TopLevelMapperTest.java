/*
 * Tests TopLevelMapper against in-memory netlist ports and constants, with a PluginPrivates the
 * tests read back. The constructor seeds every generic in ToolbenchExample.GENERICS at 0 and fills
 * a baseline duplex SD parameterization on Stratix II GX. It then attaches the mapper to that
 * parameterization section. Tests change that same section with set after attaching, and the
 * mapper sees the changes, since it holds the section object itself. JUnit builds a fresh instance
 * for each test, so no state carries over between tests.
 */
package altera.ipbu.sdi_test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import altera.ipbu.flowbase.netlist.NetlistConstants;
import altera.ipbu.flowbase.netlist.NetlistPorts;
import altera.ipbu.flowbase.netlist.NetlistPrivate;
import altera.ipbu.flowbase.netlist.NetlistPrivateSection;
import altera.ipbu.flowbase.plugin.FlowManager;
import altera.ipbu.flowbase.plugin.PluginManager;
import altera.ipbu.flowbase.plugin.PluginPrivates;

import example.ToolbenchExample;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class TopLevelMapperTest
{
    private final NetlistPrivateSection parameterization = new NetlistPrivateSection("parameterization");
    private final NetlistPorts ports = new NetlistPorts();
    private final NetlistConstants constants = new NetlistConstants();
    private final PluginPrivates privates = new PluginPrivates();
    private final FlowManager flow = new FlowManager("core", "sdi", "project", "sdi0");
    private final TopLevelMapper mapper = new TopLevelMapper();

    TopLevelMapperTest()
    {
        // The generics are seeded because the mapper only modifies them, and modifying a missing
        // constant throws.
        for (String generic : ToolbenchExample.GENERICS)
        {
            constants.addIntegerConstant(generic, 0);
        }
        set("devicefamily=Stratix II GX", "standard=SD", "num_channels=1", "tx_clk_option=no_pll", "rx_clk_option=no_pll",
            "direction=Duplex", "fvh_flag=0", "rate_flag=0", "crc_flag=0", "test_pattern=0", "os_mode=0",
            "enable_soft_serdes=0", "tcvr_protocol_select=tcvr_protocol", "starting_channel_number=8");
        // The Vector wraps the very section that set fills, so parameters set later in a test
        // reach the mapper.
        mapper.attach(flow, new Vector<NetlistPrivateSection>(List.of(parameterization)), ports, constants, privates, new PluginManager());
    }

    private void set(String... pairs)
    {
        for (String pair : pairs)
        {
            // addModifyPrivate is expected to replace an entry of the same name, so
            // set("standard=HD") overrides the baseline standard=SD.
            String[] nameValue = pair.split("=");
            parameterization.addModifyPrivate(new NetlistPrivate(nameValue[0], nameValue[1]));
        }
    }

    private String generic(String name) throws Exception
    {
        // Throws EntryNotFoundException if the mapper neither received nor created the generic;
        // otherwise toString gives the value text, such as "1".
        return constants.getConstant(name).toString();
    }

    /**
     * Each port reads as name, direction and, for vectors, a range, for example "tx_ln INPUT
     * [21:0]".
     */
    private List<String> portList()
    {
        List<String> result = new ArrayList<String>();
        for (NetlistPorts.Port port : ports.getPorts())
        {
            result.add(port.toString());
        }
        return result;
    }

    @Test
    void lifecycleSetsTheTopLevelFromTheParameterization() throws Exception
    {
        set("standard=HD", "direction=Tx");
        // Runs under SOPC Builder with the family given here; the test later expects this family
        // in the "family" entry of the simgen section.
        flow.setUnderSOPCBuilder("Stratix II GX");
        mapper.initialize();
        mapper.prepare();
        mapper.start();

        List<String> ports = portList();
        // "[0:0]" shows that sdi_tx is a one-bit vector, since a port added by width 1 would print
        // without a range.
        assertTrue(ports.contains("sdi_tx OUTPUT [0:0]"));
        assertTrue(ports.contains("sdi_reconfig_fromgxb OUTPUT [16:0]"));
        assertTrue(ports.contains("tx_ln INPUT [21:0]"));
        assertTrue(ports.stream().noneMatch(p -> p.startsWith("sdi_rx") || p.startsWith("rx_27_refclk")));
        assertEquals("1", generic("generate_hd_blocks"));
        assertEquals("1", generic("ENABLE_TX_GXB"));
        assertEquals("0", generic("ENABLE_RX_LOGIC"));
        // With starting_channel_number=8 the link B channel is 12; this generic and SELECT_ALT4GXB
        // are not among the seeded ones, so the mapper creates them itself.
        assertEquals("12", generic("STARTING_CHANNEL_NUMBER_LINK_B"));
        assertEquals("0", generic("SELECT_ALT4GXB"));
        assertEquals("Stratix II GX", privates.getPluginPrivateSection("simgen").getValue("family", null));
    }

    @Test
    void aMissingParameterEndsThePass() throws Exception
    {
        // A section holding only the family and standard lacks every other parameter that the
        // mapper reads.
        NetlistPrivateSection partial = new NetlistPrivateSection("parameterization");
        partial.addModifyPrivate(new NetlistPrivate("devicefamily", "Stratix II GX"));
        partial.addModifyPrivate(new NetlistPrivate("standard", "SD"));
        // Attaching again replaces the namespaces, so this pass sees only the partial section.
        mapper.attach(flow, new Vector<NetlistPrivateSection>(List.of(partial)), ports, constants, privates, new PluginManager());
        mapper.initialize();
        // initialize returns without throwing, yet adds no ports and leaves generate_sd_blocks at
        // its seed of 0, so the pass stopped before changing anything.
        assertTrue(portList().isEmpty());
        assertEquals("0", generic("generate_sd_blocks"));
    }

    @Test
    void hdAfterDualLinkTurnsDualLinkOff() throws Exception
    {
        set("standard=DL");
        // Two passes on one mapper check that a dual-link setting from the first pass does not
        // survive the second.
        mapper.initialize();
        set("standard=HD");
        mapper.initialize();
        assertEquals("0", generic("ENABLE_HD_DUAL_LINK"));
    }

    @Test
    void aReceiverAfterADuplexSoftSerdesCoreHasNoSoftTransmitter() throws Exception
    {
        set("enable_soft_serdes=1");
        mapper.initialize();
        set("direction=Rx");
        // The second pass turns duplex into receive only, so the soft transmitter from the first
        // pass must go while the soft receiver stays.
        mapper.initialize();
        assertEquals("0", generic("ENABLE_TX_SS"));
        assertEquals("1", generic("ENABLE_RX_SS"));
    }
}
