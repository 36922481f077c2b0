package com.torrazo.entityinterfaces.moduleext;

/**
 * Stand-in for the system builder's link to synthesis reports. The SDI generation takes it but
 * never calls it, so no member is needed.
 */
public interface IQuartusSynthLink
{
}
