package com.torrazo.entityinterfaces;

/**
 * Stand-in for the system builder's connection between two connection points. The SDI code only
 * walks a system's connections, so no member is needed.
 */
public interface IConnection
{
}
