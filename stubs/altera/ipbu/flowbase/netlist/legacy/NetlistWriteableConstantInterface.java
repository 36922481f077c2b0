/*
 * Declares how named constants are looked up, changed and added.
 */
package altera.ipbu.flowbase.netlist.legacy;

import altera.ipbu.flowbase.exceptions.EntryNotFoundException;
import altera.ipbu.flowbase.exceptions.NetlistInvalidTypeException;
import altera.ipbu.flowbase.netlist.HdlVector;
import altera.ipbu.flowbase.netlist.NetlistConstant;

/**
 * Stand-in for the toolbench's writeable constant section: the generics of the top level.
 */
public interface NetlistWriteableConstantInterface
{
    NetlistConstant getConstant(String name) throws EntryNotFoundException;

    void modifyConstant(String name, String value) throws EntryNotFoundException;

    void modifyConstant(String name, int value) throws EntryNotFoundException, NetlistInvalidTypeException;

    void addIntegerConstant(String name, int value);

    void addHdlVectorConstant(String name, HdlVector value);
}
