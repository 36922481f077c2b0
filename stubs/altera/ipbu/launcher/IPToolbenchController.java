package altera.ipbu.launcher;

/**
 * Stand-in for the IP Toolbench's caller side: told the exit code when the toolbench ends.
 */
public interface IPToolbenchController
{
    void terminate(int exitCode);
}
