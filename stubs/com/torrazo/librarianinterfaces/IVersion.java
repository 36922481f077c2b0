package com.torrazo.librarianinterfaces;

/**
 * Stand-in for the library's version number; toString gives it as written.
 */
public interface IVersion
{
}
