package altera.ipbu.flowbase.netlist.legacy;

import altera.ipbu.flowbase.exceptions.EntryNotFoundException;
import altera.ipbu.flowbase.exceptions.NetlistInvalidWidthException;

/**
 * Stand-in for the toolbench's writeable port section of the top level. Directions are 1 input,
 * 2 output, 3 bidirectional.
 */
public interface NetlistWriteablePortInterface
{
    void addPort(String name, int direction, int highBit, int lowBit, String connection);

    void addPort(String name, int direction, int width, String connection);

    void modifyPortWidth(String name, int highBit, int lowBit) throws EntryNotFoundException, NetlistInvalidWidthException;

    void addConnection(String name, String connection) throws EntryNotFoundException;

    void removePort(String name);

    void removeAllPorts();
}
