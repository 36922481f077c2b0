package altera.ipbu.flowbase.exceptions;

/**
 * Stand-in for the toolbench's exception for a port width that can't be.
 */
public class NetlistInvalidWidthException extends Exception
{
    public NetlistInvalidWidthException(String message)
    {
        super(message);
    }
}
