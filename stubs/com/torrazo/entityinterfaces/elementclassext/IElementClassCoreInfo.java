package com.torrazo.entityinterfaces.elementclassext;

/**
 * Stand-in for the element-class extension that describes a MegaCore: marks the type it is
 * registered under.
 */
public interface IElementClassCoreInfo
{
}
