package com.torrazo.entityinterfaces.message;

/**
 * Stand-in for the system builder's message; loggers show it through toString.
 */
public interface IMessage
{
}
