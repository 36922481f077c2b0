package altera.ipbu.flowbase.exceptions;

/**
 * Stand-in for the toolbench's exception for an entry that a netlist section lacks.
 */
public class EntryNotFoundException extends Exception
{
    public EntryNotFoundException(String message)
    {
        super(message);
    }
}
