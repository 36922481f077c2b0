package altera.ipbu.flowbase;

/**
 * Stand-in for the toolbench's shared constants.
 */
public class StaticValues
{
    public static final String NL = System.lineSeparator();
}
