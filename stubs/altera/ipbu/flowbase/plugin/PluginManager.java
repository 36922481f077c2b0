package altera.ipbu.flowbase.plugin;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the toolbench's plugin manager: it records the files plugins generate.
 */
public class PluginManager
{
    private final Map<String, String> generateTimeFiles = new LinkedHashMap<String, String>();

    public void addGenerateTimeFile(String fileName, String description)
    {
        generateTimeFiles.put(fileName, description);
    }

    /**
     * For the host: file name to description.
     */
    public Map<String, String> getGenerateTimeFiles()
    {
        return generateTimeFiles;
    }
}
