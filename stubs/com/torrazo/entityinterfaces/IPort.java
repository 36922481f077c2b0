package com.torrazo.entityinterfaces;

/**
 * Stand-in for the system builder's module port.
 */
public interface IPort
{
    enum Direction { Input, Output }

    String getName();

    Direction getDirection();

    int getWidth();
}
