package altera.ipbu.flowbase.netlist.legacy;

import altera.ipbu.flowbase.netlist.NetlistPrivate;
import altera.ipbu.flowbase.netlist.NetlistPrivateInterface;

/**
 * Stand-in for the toolbench's writeable private section.
 */
public interface NetlistWriteablePrivateInterface extends NetlistPrivateInterface
{
    void addModifyPrivate(NetlistPrivate value);
}
