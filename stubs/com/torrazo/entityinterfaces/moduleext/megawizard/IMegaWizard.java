package com.torrazo.entityinterfaces.moduleext.megawizard;

import com.torrazo.entityinterfaces.message.IMessageLogger;
import com.torrazo.entityinterfaces.moduleext.IDeviceFamily;

import java.awt.Container;
import java.util.Collection;

/**
 * Stand-in for the wizard framework's wizard, as a module offers it to a host.
 */
public interface IMegaWizard
{
    enum EToolContext { STANDALONE }

    Container getMegaWizardRoot(IMessageLogger logger, IMegaWizardEventHandler handler);

    void setPreferences(String preferences);

    String getPreferences();

    void setDeviceFamily(IDeviceFamily family);

    void setAllowedDeviceFamilies(Collection<IDeviceFamily> families);

    void setToolContext(EToolContext context);
}
