package altera.ipbu.flowbase.netlist.legacy;

/**
 * Stand-in for the toolbench's writeable library section; the SDI plugins only test for it.
 */
public interface NetlistWriteableLibraryInterface
{
}
