package com.torrazo.sopcmodel.util;

import com.torrazo.entityinterfaces.message.EMessageID;
import com.torrazo.entityinterfaces.message.EMessageLevel;
import com.torrazo.entityinterfaces.message.IMessage;

/**
 * Stand-in for the system builder's message: a kind, a level and a description.
 */
public class Message implements IMessage
{
    private final EMessageID id;
    private EMessageLevel level = EMessageLevel.Info;
    private String description = "";

    private Message(EMessageID id)
    {
        this.id = id;
    }

    public static Message create(EMessageID id)
    {
        return new Message(id);
    }

    public void setLevel(EMessageLevel level)
    {
        this.level = level;
    }

    /**
     * Callers pass a String or a constant whose toString is the text, so any object is taken.
     */
    public void setProblemDescription(Object description)
    {
        this.description = String.valueOf(description);
    }

    public String toString()
    {
        return level + " (" + id + "): " + description;
    }
}
