/*
 * Keeps constants in a TreeMap, so getConstants lists them by name; adding replaces a same-named
 * constant, and reading or modifying a missing name throws EntryNotFoundException.
 */
package altera.ipbu.flowbase.netlist;

import altera.ipbu.flowbase.exceptions.EntryNotFoundException;
import altera.ipbu.flowbase.exceptions.NetlistInvalidTypeException;
import altera.ipbu.flowbase.netlist.legacy.NetlistWriteableConstantInterface;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the toolbench's constant section: typed constants by name.
 */
public class NetlistConstants implements NetlistWriteableConstantInterface
{
    private final Map<String, NetlistConstant> constants = new TreeMap<String, NetlistConstant>();

    public NetlistConstant getConstant(String name) throws EntryNotFoundException
    {
        NetlistConstant constant = constants.get(name);
        if (constant == null)
        {
            throw new EntryNotFoundException("No constant " + name);
        }
        return constant;
    }

    public void modifyConstant(String name, String value) throws EntryNotFoundException
    {
        getConstant(name).value = value;
    }

    public void modifyConstant(String name, int value) throws EntryNotFoundException, NetlistInvalidTypeException
    {
        NetlistConstant constant = getConstant(name);
        if (constant.getType() == NetlistConstant.TYPE_STRING)
        {
            throw new NetlistInvalidTypeException("Constant " + name + " holds a string");
        }
        constant.value = String.valueOf(value);
    }

    public void addIntegerConstant(String name, int value)
    {
        constants.put(name, new NetlistConstant(NetlistConstant.TYPE_INTEGER, String.valueOf(value), 0));
    }

    public void addHdlVectorConstant(String name, HdlVector value)
    {
        constants.put(name, new NetlistConstant(NetlistConstant.TYPE_VECTOR, value.value, value.radix));
    }

    /**
     * For the host: the constants by name, in name order.
     */
    public Map<String, NetlistConstant> getConstants()
    {
        return constants;
    }
}
