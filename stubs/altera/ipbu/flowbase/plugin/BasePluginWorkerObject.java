/*
 * Each public lifecycle method only forwards to its plugin_ hook; the host calls attach first,
 * because the section accessors return what attach stored and give null before it.
 */
package altera.ipbu.flowbase.plugin;

import altera.ipbu.flowbase.netlist.NetlistConstants;
import altera.ipbu.flowbase.netlist.NetlistPorts;

import java.util.Vector;

/**
 * Stand-in for the toolbench's plugin base. The host attaches the flow settings and the netlist
 * sections, then runs the plugin's steps through the public entry points.
 */
public abstract class BasePluginWorkerObject
{
    private final AppResource appResource = new AppResource();
    private FlowManager flowManager;
    private Vector namespaces;
    private NetlistPorts ports;
    private NetlistConstants constants;
    private PluginPrivates privates;
    private PluginManager pluginManager;

    public void attach(FlowManager flowManager, Vector namespaces, NetlistPorts ports, NetlistConstants constants,
                       PluginPrivates privates, PluginManager pluginManager)
    {
        this.flowManager = flowManager;
        this.namespaces = namespaces;
        this.ports = ports;
        this.constants = constants;
        this.privates = privates;
        this.pluginManager = pluginManager;
    }

    public void initialize() throws Exception
    {
        plugin_initialize();
    }

    public void prepare() throws Exception
    {
        plugin_prepare();
    }

    public void start() throws Exception
    {
        plugin_start();
    }

    public void stop() throws Exception
    {
        plugin_stop();
    }

    public void uninitialize() throws Exception
    {
        plugin_uninitialize();
    }

    protected abstract void plugin_initialize() throws Exception;

    protected abstract void plugin_prepare() throws Exception;

    protected abstract void plugin_start() throws Exception;

    protected abstract void plugin_stop() throws Exception;

    protected abstract void plugin_uninitialize() throws Exception;

    protected FlowManager FLOW_MANAGER()
    {
        return flowManager;
    }

    protected Vector getNamespaceVector()
    {
        return namespaces;
    }

    protected NetlistPorts PORTS()
    {
        return ports;
    }

    protected NetlistConstants CONSTANTS()
    {
        return constants;
    }

    /**
     * This host has no file section.
     */
    protected Object FILES()
    {
        return null;
    }

    /**
     * This host has no library section.
     */
    protected Object LIBRARIES()
    {
        return null;
    }

    protected PluginPrivates PRIVATES()
    {
        return privates;
    }

    protected PluginManager PLUGIN_MANAGER()
    {
        return pluginManager;
    }

    protected AppResource APP_RESOURCE()
    {
        return appResource;
    }
}
