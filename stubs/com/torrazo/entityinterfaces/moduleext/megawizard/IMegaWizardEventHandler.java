package com.torrazo.entityinterfaces.moduleext.megawizard;

/**
 * Stand-in for the host side that receives a wizard's events.
 */
public interface IMegaWizardEventHandler
{
    void processEvent(IMegaWizardEvent event);
}
