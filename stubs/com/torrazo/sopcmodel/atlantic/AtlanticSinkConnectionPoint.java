package com.torrazo.sopcmodel.atlantic;

/**
 * Stand-in for the system builder's Atlantic sink, the point that takes a stream in.
 */
public class AtlanticSinkConnectionPoint extends AtlanticConnectionPoint
{
    public static AtlanticSinkConnectionPoint create()
    {
        return new AtlanticSinkConnectionPoint();
    }
}
