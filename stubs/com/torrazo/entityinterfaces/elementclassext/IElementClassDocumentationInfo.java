package com.torrazo.entityinterfaces.elementclassext;

/**
 * Stand-in for the element-class extension that points at a core's documentation: marks the type
 * it is registered under.
 */
public interface IElementClassDocumentationInfo
{
}
