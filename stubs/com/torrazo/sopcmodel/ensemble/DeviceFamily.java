package com.torrazo.sopcmodel.ensemble;

import com.torrazo.entityinterfaces.moduleext.IDeviceFamily;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for the system builder's device family list: one object per family.
 */
public class DeviceFamily implements IDeviceFamily
{
    private static final Map<EDeviceFamily, DeviceFamily> FAMILIES = new EnumMap<EDeviceFamily, DeviceFamily>(EDeviceFamily.class);

    static
    {
        for (EDeviceFamily family : EDeviceFamily.values())
        {
            FAMILIES.put(family, new DeviceFamily(family));
        }
    }

    private final EDeviceFamily family;

    private DeviceFamily(EDeviceFamily family)
    {
        this.family = family;
    }

    public static IDeviceFamily getDeviceFamily(EDeviceFamily family)
    {
        return FAMILIES.get(family);
    }

    public static Collection<IDeviceFamily> getDeviceFamilies()
    {
        return new ArrayList<IDeviceFamily>(FAMILIES.values());
    }

    public EDeviceFamily getDeviceFamily()
    {
        return family;
    }

    public String getDisplayName()
    {
        return family.getDisplayName();
    }

    public String toString()
    {
        return getDisplayName();
    }
}
