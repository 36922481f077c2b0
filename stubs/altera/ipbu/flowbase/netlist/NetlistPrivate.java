package altera.ipbu.flowbase.netlist;

/**
 * Stand-in for the toolbench's private setting: a name and its string value.
 */
public class NetlistPrivate
{
    final String name;
    final String value;

    public NetlistPrivate(String name, String value)
    {
        this.name = name;
        this.value = value;
    }
}
