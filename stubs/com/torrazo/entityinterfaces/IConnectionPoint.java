package com.torrazo.entityinterfaces;

import java.util.List;

/**
 * Stand-in for the system builder's connection point: a named group of a module's ports.
 */
public interface IConnectionPoint
{
    String getName();

    List<IPort> getPorts();
}
