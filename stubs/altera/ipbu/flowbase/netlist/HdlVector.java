package altera.ipbu.flowbase.netlist;

/**
 * Stand-in for the toolbench's HDL vector value: its text, width, radix and HDL type.
 */
public class HdlVector
{
    final String value;
    final int width;
    final int radix;
    final String type;

    public HdlVector(String value, int width, int radix, String type)
    {
        this.value = value;
        this.width = width;
        this.radix = radix;
        this.type = type;
    }
}
