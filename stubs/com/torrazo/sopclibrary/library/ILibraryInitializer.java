package com.torrazo.sopclibrary.library;

import com.torrazo.entityinterfaces.message.IMessageLogger;
import com.torrazo.sopclibrary.conan.Conan;

/**
 * Stand-in for the system builder's library hook, which adds a plug-in's components to the
 * library.
 */
public interface ILibraryInitializer
{
    void addToLibrary(Conan conan, IMessageLogger logger);
}
