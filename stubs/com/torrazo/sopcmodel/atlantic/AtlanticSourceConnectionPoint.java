package com.torrazo.sopcmodel.atlantic;

/**
 * Stand-in for the system builder's Atlantic source, the point that sends a stream out.
 */
public class AtlanticSourceConnectionPoint extends AtlanticConnectionPoint
{
    public static AtlanticSourceConnectionPoint create()
    {
        return new AtlanticSourceConnectionPoint();
    }
}
