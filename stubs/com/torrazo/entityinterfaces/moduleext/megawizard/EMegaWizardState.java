package com.torrazo.entityinterfaces.moduleext.megawizard;

/**
 * Stand-in for the wizard framework's end states.
 */
public enum EMegaWizardState
{
    Finished, Canceled
}
