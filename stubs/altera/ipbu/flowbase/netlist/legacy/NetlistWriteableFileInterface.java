package altera.ipbu.flowbase.netlist.legacy;

/**
 * Stand-in for the toolbench's writeable file section; the SDI plugins only test for it.
 */
public interface NetlistWriteableFileInterface
{
}
