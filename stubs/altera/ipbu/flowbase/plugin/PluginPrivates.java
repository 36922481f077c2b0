package altera.ipbu.flowbase.plugin;

import altera.ipbu.flowbase.netlist.NetlistPrivateSection;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the toolbench's plugin private sections, by plugin name; a section is made empty
 * the first time it is asked for.
 */
public class PluginPrivates
{
    private final Map<String, NetlistPrivateSection> sections = new HashMap<String, NetlistPrivateSection>();

    public NetlistPrivateSection getPluginPrivateSection(String name)
    {
        return sections.computeIfAbsent(name, NetlistPrivateSection::new);
    }
}
