package com.torrazo.sopcmodel.util;

import com.torrazo.entityinterfaces.IPort;

/**
 * Stand-in for the system builder's port: a name, a role within its connection point, a
 * direction and a width in bits (one until set).
 */
public class Port implements IPort
{
    private final String name;
    private final String role;
    private final IPort.Direction direction;
    private int width = 1;

    private Port(String name, String role, IPort.Direction direction)
    {
        this.name = name;
        this.role = role;
        this.direction = direction;
    }

    public static Port create(String name, String role, IPort.Direction direction)
    {
        return new Port(name, role, direction);
    }

    public String getName()
    {
        return name;
    }

    public String getRole()
    {
        return role;
    }

    public IPort.Direction getDirection()
    {
        return direction;
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public String toString()
    {
        return name + " " + direction + " [" + width + "] " + role;
    }
}
