package com.torrazo.entityinterfaces;

/**
 * Stand-in for the system builder's element: anything that sits in a system.
 */
public interface IElement
{
    String getName();
}
