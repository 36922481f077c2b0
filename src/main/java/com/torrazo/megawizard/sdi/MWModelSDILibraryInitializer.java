/*
 * Adds the SDI component to the Conan catalog by giving it one new MWModelClassSDI each time
 * addToLibrary runs. The message logger is not used.
 */
package com.torrazo.megawizard.sdi;

import com.torrazo.entityinterfaces.message.IMessageLogger;
import com.torrazo.sopclibrary.conan.Conan;
import com.torrazo.sopclibrary.library.ILibraryInitializer;

public class MWModelSDILibraryInitializer implements ILibraryInitializer
{

    public void addToLibrary(Conan conan, IMessageLogger iMessageLogger)
    {
        addIElementClass(conan);
    }
    private void addIElementClass(Conan conan) {
        conan.addItem(new MWModelClassSDI());        
    }    
}
