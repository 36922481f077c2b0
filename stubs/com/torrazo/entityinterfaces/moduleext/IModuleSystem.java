package com.torrazo.entityinterfaces.moduleext;

import com.torrazo.entityinterfaces.IConnection;

import java.util.Collection;

/**
 * Stand-in for the system builder's system: a module holding connected modules.
 */
public interface IModuleSystem
{
    Collection<IConnection> getConnections();
}
