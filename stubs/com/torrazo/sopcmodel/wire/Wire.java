package com.torrazo.sopcmodel.wire;

/**
 * Stand-in for the system builder's plain wire interface: the role of a port exported out of the
 * system.
 */
public class Wire
{
    public static final String EXPORT = "export";
}
