package com.torrazo.sopcmodel.beanelement;

import com.torrazo.entityinterfaces.IConnectionPoint;
import com.torrazo.entityinterfaces.IModule;
import com.torrazo.entityinterfaces.IPort;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the system builder's connection point of a bean module: a name, its module and its
 * ports.
 */
public class BeanConnectionPoint implements IConnectionPoint
{
    private String name;
    private IModule module;
    private final List<IPort> ports = new ArrayList<IPort>();

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setModule(IModule module)
    {
        this.module = module;
    }

    public void addPort(IPort port)
    {
        ports.add(port);
    }

    public void removePort(IPort port)
    {
        ports.remove(port);
    }

    /**
     * A copy, so a caller may remove ports while it walks the list.
     */
    public List<IPort> getPorts()
    {
        return new ArrayList<IPort>(ports);
    }

    public String toString()
    {
        return name + " of " + module.getName() + ": " + ports;
    }
}
