package altera.ipbu.flowbase.exceptions;

/**
 * Stand-in for the toolbench's exception for a netlist value of the wrong type.
 */
public class NetlistInvalidTypeException extends Exception
{
    public NetlistInvalidTypeException(String message)
    {
        super(message);
    }
}
