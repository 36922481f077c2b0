package com.torrazo.entityinterfaces.message;

/**
 * Stand-in for the system builder's message sink.
 */
public interface IMessageLogger
{
    void receiveMessage(IMessage message);
}
