package altera.ipbu.flowbase.plugin;

import java.io.IOException;
import java.util.jar.JarFile;

/**
 * Stand-in for the toolbench's application resources: opens a core's jar.
 */
public class AppResource
{
    public JarFile getJarFileObject(String path) throws IOException
    {
        return new JarFile(path);
    }
}
