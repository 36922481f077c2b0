package altera.ipbu.launcher;

/**
 * Stand-in for the IP Toolbench's progress sink: a controller that is one gets the toolbench's
 * progress lines.
 */
public interface IPToolbenchGenerationMsg
{
    void receiveGenerateTimeMessages(String message);
}
