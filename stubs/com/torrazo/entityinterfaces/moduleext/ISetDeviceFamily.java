package com.torrazo.entityinterfaces.moduleext;

/**
 * Stand-in for the module extension through which a host hands the device family in.
 */
public interface ISetDeviceFamily
{
    void setDeviceFamily(IDeviceFamily family);
}
