package com.torrazo.sopcmodel.util;

import com.torrazo.entityinterfaces.IParameterDescriptor;

import java.util.List;

/**
 * Stand-in for the system builder's parameter descriptor: a parameter's name, its optional legal
 * ranges, and whether a wizard offers and shows it.
 */
public class ParameterDescriptor implements IParameterDescriptor
{
    private final String name;
    private List<IParameterDescriptor.Range> legalRanges;
    private boolean enabled = true;
    private boolean visible = true;

    public ParameterDescriptor(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Null when the parameter takes any value.
     */
    public List<IParameterDescriptor.Range> getLegalRanges()
    {
        return legalRanges;
    }

    public void setLegalRanges(List<IParameterDescriptor.Range> legalRanges)
    {
        this.legalRanges = legalRanges;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public boolean isVisible()
    {
        return visible;
    }

    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }

    public static class Range implements IParameterDescriptor.Range
    {
        private final Object min;
        private final Object max;

        public Range(Object min, Object max)
        {
            this.min = min;
            this.max = max;
        }

        public Object getMin()
        {
            return min;
        }

        public Object getMax()
        {
            return max;
        }
    }
}
