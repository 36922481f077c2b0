package altera.ipbu.flowbase.netlist;

import altera.ipbu.flowbase.exceptions.EntryNotFoundException;

/**
 * Stand-in for the toolbench's namespace or private section: an id with string values, read as
 * strings, integers or booleans.
 */
public interface NetlistPrivateInterface
{
    String getID();

    String getStringValue(String key) throws EntryNotFoundException;

    int getIntegerValue(String key) throws EntryNotFoundException;

    boolean getBooleanValue(String key) throws EntryNotFoundException;

    String getValue(String key, String defaultValue);
}
