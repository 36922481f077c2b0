package com.torrazo.sopcmodel.wire;

import com.torrazo.sopcmodel.beanelement.BeanConnectionPoint;

/**
 * Stand-in for the system builder's wire connection point, which carries exported ports.
 */
public class WireConnectionPoint extends BeanConnectionPoint
{
    public static WireConnectionPoint create()
    {
        return new WireConnectionPoint();
    }
}
