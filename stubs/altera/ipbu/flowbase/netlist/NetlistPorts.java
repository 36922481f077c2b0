/*
 * Keeps ports in a LinkedHashMap, so getPorts returns them in the order they were added. toString
 * prints the name, the direction word that the code picks from DIRECTIONS, and a [high:low] range
 * only for vectors. A successful modifyPortWidth makes the port a vector, even for a one-bit
 * width.
 */
package altera.ipbu.flowbase.netlist;

import altera.ipbu.flowbase.exceptions.EntryNotFoundException;
import altera.ipbu.flowbase.exceptions.NetlistInvalidWidthException;
import altera.ipbu.flowbase.netlist.legacy.NetlistWriteablePortInterface;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the toolbench's port section: the top level's ports by name. Adding a port
 * replaces one of the same name; removing a missing one does nothing.
 */
public class NetlistPorts implements NetlistWriteablePortInterface
{
    private static final String[] DIRECTIONS = {"?", "INPUT", "OUTPUT", "BIDIR"};

    private final Map<String, Port> ports = new LinkedHashMap<String, Port>();

    public void addPort(String name, int direction, int highBit, int lowBit, String connection)
    {
        ports.put(name, new Port(name, direction, highBit, lowBit, true, connection));
    }

    /**
     * A port of the given width; a width of one is a single bit, not a vector.
     */
    public void addPort(String name, int direction, int width, String connection)
    {
        ports.put(name, new Port(name, direction, width - 1, 0, width != 1, connection));
    }

    public void modifyPortWidth(String name, int highBit, int lowBit) throws EntryNotFoundException, NetlistInvalidWidthException
    {
        if (highBit < lowBit)
        {
            throw new NetlistInvalidWidthException(name + ": " + highBit + " downto " + lowBit);
        }
        Port port = get(name);
        port.highBit = highBit;
        port.lowBit = lowBit;
        port.vector = true;
    }

    public void addConnection(String name, String connection) throws EntryNotFoundException
    {
        get(name).connection = connection;
    }

    public void removePort(String name)
    {
        ports.remove(name);
    }

    public void removeAllPorts()
    {
        ports.clear();
    }

    private Port get(String name) throws EntryNotFoundException
    {
        Port port = ports.get(name);
        if (port == null)
        {
            throw new EntryNotFoundException("No port " + name);
        }
        return port;
    }

    /**
     * For the host: the ports in the order they were added.
     */
    public Collection<Port> getPorts()
    {
        return ports.values();
    }

    public static class Port
    {
        private final String name;
        private final int direction;
        private int highBit;
        private int lowBit;
        private boolean vector;
        private String connection;

        Port(String name, int direction, int highBit, int lowBit, boolean vector, String connection)
        {
            this.name = name;
            this.direction = direction;
            this.highBit = highBit;
            this.lowBit = lowBit;
            this.vector = vector;
            this.connection = connection;
        }

        public String toString()
        {
            return name + " " + DIRECTIONS[direction] + (vector ? " [" + highBit + ":" + lowBit + "]" : "");
        }
    }
}
