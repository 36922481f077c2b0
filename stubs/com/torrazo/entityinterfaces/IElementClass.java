package com.torrazo.entityinterfaces;

/**
 * Stand-in for the system builder's element class: the kind of an element, which makes its
 * instances and carries extensions.
 */
public interface IElementClass
{
    String getName();

    Object newInstance();

    boolean hasExtension(Class clazz);

    <T> T getExtension(Class<T> clazz);
}
