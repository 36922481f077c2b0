package altera.ipbu.flowbase.netlist;

import altera.ipbu.flowbase.exceptions.NetlistInvalidTypeException;

/**
 * Stand-in for the toolbench's typed constant (a generic of the top level). Only a vector has a
 * radix.
 */
public class NetlistConstant
{
    public static final int TYPE_INTEGER = 0;
    public static final int TYPE_STRING = 1;
    public static final int TYPE_VECTOR = 2;

    private final int type;
    private final int radix;
    String value;

    NetlistConstant(int type, String value, int radix)
    {
        this.type = type;
        this.value = value;
        this.radix = radix;
    }

    public int getType()
    {
        return type;
    }

    public int getRadix() throws NetlistInvalidTypeException
    {
        if (type != TYPE_VECTOR)
        {
            throw new NetlistInvalidTypeException("Only a vector constant has a radix");
        }
        return radix;
    }

    public String toString()
    {
        return value;
    }
}
