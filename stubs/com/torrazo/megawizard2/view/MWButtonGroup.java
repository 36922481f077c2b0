package com.torrazo.megawizard2.view;

import javax.swing.ButtonGroup;

/**
 * Stand-in for the wizard framework's radio-button group. With a parameter, its buttons set that
 * parameter to their values; without one, each button is bound to a boolean parameter of its own.
 */
public class MWButtonGroup extends ButtonGroup
{
    private final String parameter;

    public MWButtonGroup()
    {
        this(null);
    }

    public MWButtonGroup(String parameter)
    {
        this.parameter = parameter;
    }

    public String getParameter()
    {
        return parameter;
    }
}
