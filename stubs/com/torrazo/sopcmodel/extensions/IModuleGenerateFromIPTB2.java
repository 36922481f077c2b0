package com.torrazo.sopcmodel.extensions;

import com.torrazo.entityinterfaces.message.IMessageLogger;
import com.torrazo.entityinterfaces.moduleext.IQuartusSynthLink;

import java.io.File;

/**
 * Stand-in for the module extension through which the system builder has a module generate its
 * HDL with the IP Toolbench.
 */
public interface IModuleGenerateFromIPTB2
{
    void setDestinationPaths(File reportDir, File outputDir);

    void generateHDL(String outputName, IMessageLogger logger, IQuartusSynthLink reporter);
}
