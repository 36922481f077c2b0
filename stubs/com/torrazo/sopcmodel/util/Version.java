package com.torrazo.sopcmodel.util;

import com.torrazo.librarianinterfaces.IVersion;

/**
 * Stand-in for the system builder's version number, kept as written.
 */
public class Version implements IVersion
{
    private final String text;

    private Version(String text)
    {
        this.text = text;
    }

    public static Version create(String text)
    {
        return new Version(text);
    }

    public String toString()
    {
        return text;
    }
}
