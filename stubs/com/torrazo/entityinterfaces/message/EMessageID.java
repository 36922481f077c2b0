package com.torrazo.entityinterfaces.message;

/**
 * Stand-in for the system builder's message kinds, those the SDI code sends.
 */
public enum EMessageID
{
    ValidationRelated, GenerationRelated
}
