package com.torrazo.entityinterfaces.message;

/**
 * Stand-in for the system builder's message levels.
 */
public enum EMessageLevel
{
    Debug, Info, Warning, Error
}
