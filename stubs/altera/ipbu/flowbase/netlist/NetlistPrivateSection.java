/*
 * Holds an id and string values by key; the typed getters read through getStringValue, so a
 * missing key throws, while getValue returns the default.
 */
package altera.ipbu.flowbase.netlist;

import altera.ipbu.flowbase.exceptions.EntryNotFoundException;
import altera.ipbu.flowbase.netlist.legacy.NetlistWriteablePrivateInterface;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the toolbench's namespace or private section: an id with string values. Integers
 * are read as decimal text; booleans as 1 or true.
 */
public class NetlistPrivateSection implements NetlistWriteablePrivateInterface
{
    private final String id;
    private final Map<String, String> values = new LinkedHashMap<String, String>();

    public NetlistPrivateSection(String id)
    {
        this.id = id;
    }

    public String getID()
    {
        return id;
    }

    public void addModifyPrivate(NetlistPrivate value)
    {
        values.put(value.name, value.value);
    }

    public String getStringValue(String key) throws EntryNotFoundException
    {
        String value = values.get(key);
        if (value == null)
        {
            throw new EntryNotFoundException("No value " + key + " in " + id);
        }
        return value;
    }

    public int getIntegerValue(String key) throws EntryNotFoundException
    {
        return Integer.parseInt(getStringValue(key).trim());
    }

    public boolean getBooleanValue(String key) throws EntryNotFoundException
    {
        String value = getStringValue(key).trim();
        return value.equals("1") || value.equalsIgnoreCase("true");
    }

    public String getValue(String key, String defaultValue)
    {
        String value = values.get(key);
        return value == null ? defaultValue : value;
    }
}
