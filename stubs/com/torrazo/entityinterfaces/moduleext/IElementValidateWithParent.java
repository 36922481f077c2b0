package com.torrazo.entityinterfaces.moduleext;

/**
 * Stand-in for the module extension the system builder uses to validate a module within its
 * system. Marks the type only: the SDI module answers it with its own methods.
 */
public interface IElementValidateWithParent
{
}
