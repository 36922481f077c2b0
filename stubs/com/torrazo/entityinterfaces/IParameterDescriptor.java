package com.torrazo.entityinterfaces;

/**
 * Stand-in for the system builder's description of one module parameter.
 */
public interface IParameterDescriptor
{
    String getName();

    /**
     * A legal range of values, from min to max inclusive; min equals max for a single value.
     */
    interface Range
    {
        Object getMin();

        Object getMax();
    }
}
