package altera.ipbu.launcher;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Stand-in for the IP Toolbench, which can't be had: run as a service, it returns at once and
 * works on its own thread. It writes the variation file named by its last argument that is not an
 * option (options start with -, wherever they stand), one line per -parameterization. argument,
 * reports the file and terminates with 4; where it can't write, it reports why and terminates
 * with 1.
 */
public class IPToolbench extends Thread
{
    /**
     * The exit code of a generation that wrote its files.
     */
    private static final int GENERATION_PASSED = 4;

    private final String[] args;
    private final IPToolbenchController controller;

    private IPToolbench(String[] args, IPToolbenchController controller)
    {
        this.args = args;
        this.controller = controller;
    }

    public static IPToolbench iptb_service_main(String[] args, IPToolbenchController controller)
    {
        IPToolbench iptb = new IPToolbench(args, controller);
        iptb.start();
        return iptb;
    }

    public void run()
    {
        File variation = null;
        for (String arg : args)
        {
            if (!arg.startsWith("-"))
            {
                variation = new File(arg);
            }
        }
        int exitCode = GENERATION_PASSED;
        try (PrintWriter out = new PrintWriter(variation, "UTF-8"))
        {
            for (String arg : args)
            {
                if (arg.startsWith("-parameterization."))
                {
                    out.println(arg.substring(1));
                }
            }
            report("Generated " + variation.getPath());
        }
        catch (IOException e)
        {
            report("Cannot write " + variation.getPath() + ": " + e.getMessage());
            exitCode = 1;
        }
        controller.terminate(exitCode);
    }

    private void report(String message)
    {
        if (controller instanceof IPToolbenchGenerationMsg)
        {
            ((IPToolbenchGenerationMsg) controller).receiveGenerateTimeMessages(message);
        }
    }
}
