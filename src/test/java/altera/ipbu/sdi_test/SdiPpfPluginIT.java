/*
 * Takes SdiPpfPlugin through attach, initialize, prepare and start for a one-channel duplex SD
 * core on Stratix II GX, with a temporary folder as the project. It then checks that exactly one
 * generate-time file, sdi0.ppf, was registered. It also checks that the pin plan written there
 * holds the pins these clock options call for. The stop and uninitialize calls are left out,
 * because start has already written and registered the file.
 */
package altera.ipbu.sdi_test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import altera.ipbu.flowbase.netlist.NetlistConstants;
import altera.ipbu.flowbase.netlist.NetlistPorts;
import altera.ipbu.flowbase.netlist.NetlistPrivate;
import altera.ipbu.flowbase.netlist.NetlistPrivateSection;
import altera.ipbu.flowbase.plugin.FlowManager;
import altera.ipbu.flowbase.plugin.PluginManager;
import altera.ipbu.flowbase.plugin.PluginPrivates;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs from the packaged jar, which the plugin opens as its core.
 */
class SdiPpfPluginIT
{
    @Test
    void lifecycleWritesAndRegistersThePinPlan(@TempDir File project) throws Exception
    {
        NetlistPrivateSection parameterization = new NetlistPrivateSection("parameterization");
        for (String pair : new String[] {"devicefamily=Stratix II GX", "standard=SD", "num_channels=1",
            "tcvr_protocol_select=tcvr_protocol", "enable_soft_serdes=0", "direction=Duplex", "tx_clk_option=inc_pll",
            "rx_clk_option=no_pll", "crc_flag=0", "fvh_flag=0", "test_pattern=0", "os_mode=0"})
        {
            // No value here contains '=', so a split without a limit gives exactly a name and a
            // value.
            String[] nameValue = pair.split("=");
            parameterization.addModifyPrivate(new NetlistPrivate(nameValue[0], nameValue[1]));
        }
        File coreJar = new File(SdiPpfPlugin.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        // The core folder and name come from the jar's path, and the variation "sdi0" is what
        // names the file sdi0.ppf.
        FlowManager flow = new FlowManager(coreJar.getParent(), coreJar.getName().replace(".jar", ""), project.getPath(), "sdi0");
        PluginManager pluginManager = new PluginManager();
        SdiPpfPlugin plugin = new SdiPpfPlugin();
        plugin.attach(flow, new Vector<NetlistPrivateSection>(List.of(parameterization)), new NetlistPorts(),
            new NetlistConstants(), new PluginPrivates(), pluginManager);
        plugin.initialize();
        plugin.prepare();
        plugin.start();

        // Copying the key set into a list makes the check fail if any other file was registered as
        // well.
        assertEquals(List.of("sdi0.ppf"), List.copyOf(pluginManager.getGenerateTimeFiles().keySet()));
        String ppf = Files.readString(new File(project, "sdi0.ppf").toPath());
        // The transmit reference clocks follow tx_clk_option, as on the top level.
        assertTrue(ppf.contains("<pin name=\"tx_27_refclk\""));
        // With tx_clk_option=inc_pll the transmit reference pin is tx_27_refclk rather than
        // tx_serial_refclk, and with rx_clk_option=no_pll there is no rx_27_refclk.
        assertFalse(ppf.contains("tx_serial_refclk"));
        assertFalse(ppf.contains("rx_27_refclk"));
        assertTrue(ppf.contains("<pin name=\"gxb2_cal_clk\""));
        assertTrue(ppf.contains("<pin name=\"sdi_rx\""));
    }
}
