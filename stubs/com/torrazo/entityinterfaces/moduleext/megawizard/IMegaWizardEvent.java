package com.torrazo.entityinterfaces.moduleext.megawizard;

/**
 * Stand-in for the event a wizard sends when it ends.
 */
public interface IMegaWizardEvent
{
    EMegaWizardState getState();
}
