package altera.ipbu.flowbase.plugin;

/**
 * Stand-in for the toolbench's flow settings, which the host fills in: core folder and name,
 * project folder, netlist top, silent mode, and the system builder running the flow, if any.
 */
public class FlowManager
{
    private final String coreDirectory;
    private final String coreName;
    private final String projectDirectory;
    private final String netlistTop;
    private boolean silentMode;
    private SOPCBuilderObject sopcBuilder;

    public FlowManager(String coreDirectory, String coreName, String projectDirectory, String netlistTop)
    {
        this.coreDirectory = coreDirectory;
        this.coreName = coreName;
        this.projectDirectory = projectDirectory;
        this.netlistTop = netlistTop;
    }

    public void setSilentMode(boolean silentMode)
    {
        this.silentMode = silentMode;
    }

    /**
     * Marks the flow as run by a system builder with the given device family.
     */
    public void setUnderSOPCBuilder(String deviceFamily)
    {
        sopcBuilder = new SOPCBuilderObject(deviceFamily);
    }

    public String getCoreDirectory()
    {
        return coreDirectory;
    }

    public String getCoreName()
    {
        return coreName;
    }

    public String getProjectDirectory()
    {
        return projectDirectory;
    }

    public String getNetlistTop()
    {
        return netlistTop;
    }

    public boolean isSilentMode()
    {
        return silentMode;
    }

    public boolean isUnderSOPCBuilder()
    {
        return sopcBuilder != null;
    }

    public SOPCBuilderObject getSOPCBuilderObject()
    {
        return sopcBuilder;
    }

    public static class SOPCBuilderObject
    {
        private final String deviceFamily;

        SOPCBuilderObject(String deviceFamily)
        {
            this.deviceFamily = deviceFamily;
        }

        public String getDeviceFamily()
        {
            return deviceFamily;
        }
    }
}
