package com.torrazo.sopcmodel.atlantic;

/**
 * Stand-in for the system builder's Atlantic streaming interface: its port roles.
 */
public class Atlantic
{
    public enum PortType { DATA, VALID }
}
