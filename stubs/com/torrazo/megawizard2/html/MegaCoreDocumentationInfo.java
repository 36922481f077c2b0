package com.torrazo.megawizard2.html;

import com.torrazo.entityinterfaces.IElementClass;
import com.torrazo.entityinterfaces.elementclassext.IElementClassDocumentationInfo;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Stand-in for the wizard framework's documentation pointer: the user guide that a core's .ptf
 * file names, within the core's installation folder.
 */
public class MegaCoreDocumentationInfo implements IElementClassDocumentationInfo
{
    private final File userGuide;

    public MegaCoreDocumentationInfo(URL ptf, File installDir) throws IOException
    {
        userGuide = new File(installDir, MegaCoreInfo.readAssignments(ptf).get("url"));
    }

    /**
     * The folder that holds the code of the given class: the folder of its jar, or its class
     * folder.
     */
    public static File getCoreInstallationPath(IElementClass clazz) throws URISyntaxException
    {
        File location = new File(clazz.getClass().getProtectionDomain().getCodeSource().getLocation().toURI());
        return location.isFile() ? location.getParentFile() : location;
    }

    public String toString()
    {
        return "documentation " + userGuide;
    }
}
