/*
 * Runs the SDI toolbench plugins the way a toolbench host would, then prints what they left
 * behind. Parameters from the command line go into a "parameterization" namespace, and the
 * top-level generics are seeded at 0 in a shared NetlistConstants. Each plugin is attached to the
 * same flow, namespaces, ports, constants and PluginManager, then taken through its lifecycle.
 * TopLevelMapper runs first, so SdiPpfPlugin starts with the ports and generics the mapper set.
 * The run ends by printing the ports, the generics and the generated files the PluginManager
 * collected.
 */
package example;

import altera.ipbu.flowbase.netlist.NetlistConstant;
import altera.ipbu.flowbase.netlist.NetlistConstants;
import altera.ipbu.flowbase.netlist.NetlistPorts;
import altera.ipbu.flowbase.netlist.NetlistPrivate;
import altera.ipbu.flowbase.netlist.NetlistPrivateSection;
import altera.ipbu.flowbase.plugin.BasePluginWorkerObject;
import altera.ipbu.flowbase.plugin.FlowManager;
import altera.ipbu.flowbase.plugin.PluginManager;
import altera.ipbu.flowbase.plugin.PluginPrivates;
import altera.ipbu.sdi_test.SdiPpfPlugin;
import altera.ipbu.sdi_test.TopLevelMapper;

import java.io.File;
import java.util.Map;
import java.util.Vector;

/**
 * Does the toolbench's part for the SDI plugins: a parameterization namespace from the command
 * line, the top level's generics, the flow settings, then each plugin's lifecycle.
 *
 * Usage: ToolbenchExample <project folder> [parameter=value ...]
 */
public class ToolbenchExample
{
    /**
     * The generics of the SDI top level that TopLevelMapper changes but does not create.
     */
    public static final String[] GENERICS = {"num_chs", "SELECT_ALT2GXB", "USE_CYCLONE_CLOCKING", "ENABLE_2X_HD_TX",
        "generate_hd_blocks", "generate_sd_blocks", "ENABLE_3G", "ENABLE_HD_DUAL_LINK", "ENABLE_TX_LOGIC",
        "ENABLE_RX_LOGIC", "enable_hard_serdes", "enable_soft_serdes", "ENABLE_TX_GXB", "ENABLE_RX_GXB",
        "ENABLE_TX_SS", "ENABLE_RX_SS", "enable_rate_flags", "enable_fvh_flag_port", "enable_crc_flag_port",
        "enable_pattern_generator", "INCLUDE_TX_PLL", "INCLUDE_RX_PLL"};

    public static void main(String[] args) throws Exception
    {
        // Parameters start at args[1], because args[0] is the project folder.
        NetlistPrivateSection parameterization = new NetlistPrivateSection("parameterization");
        for (int i = 1; i < args.length; i++)
        {
            // Only the first '=' splits, so a value may itself contain '='; an argument with no
            // '=' throws ArrayIndexOutOfBoundsException.
            String[] pair = args[i].split("=", 2);
            parameterization.addModifyPrivate(new NetlistPrivate(pair[0], pair[1]));
        }
        Vector<NetlistPrivateSection> namespaces = new Vector<NetlistPrivateSection>();
        namespaces.add(parameterization);

        NetlistPorts ports = new NetlistPorts();
        NetlistConstants constants = new NetlistConstants();
        // Each generic must exist before the plugins run: modifying a constant that is absent
        // throws EntryNotFoundException.
        for (String generic : GENERICS)
        {
            constants.addIntegerConstant(generic, 0);
        }
        // The core is the jar this example runs from.
        File coreJar = new File(ToolbenchExample.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        // The arguments are the core's folder, its name without ".jar" ("sdi.jar" becomes "sdi"),
        // the project folder and the variation name "sdi0".
        FlowManager flow = new FlowManager(coreJar.getParent(), coreJar.getName().replace(".jar", ""), args[0], "sdi0");
        flow.setSilentMode(true);
        PluginManager pluginManager = new PluginManager();

        // Every plugin gets the same namespaces, ports, constants and PluginManager but its own
        // new PluginPrivates, and it finishes all six lifecycle calls before the next plugin is
        // attached.
        for (BasePluginWorkerObject plugin : new BasePluginWorkerObject[] {new TopLevelMapper(), new SdiPpfPlugin()})
        {
            plugin.attach(flow, namespaces, ports, constants, new PluginPrivates(), pluginManager);
            plugin.initialize();
            plugin.prepare();
            plugin.start();
            plugin.stop();
            plugin.uninitialize();
        }

        for (NetlistPorts.Port port : ports.getPorts())
        {
            System.out.println("port " + port);
        }
        // NetlistConstants keeps its constants in a TreeMap, so the generics print in name order.
        for (Map.Entry<String, NetlistConstant> generic : constants.getConstants().entrySet())
        {
            System.out.println("generic " + generic.getKey() + " = " + generic.getValue());
        }
        // The keys are file names relative to the project folder, so they are resolved against
        // args[0] before printing.
        for (String file : pluginManager.getGenerateTimeFiles().keySet())
        {
            System.out.println("generated " + new File(args[0], file).getCanonicalPath());
        }
    }
}
