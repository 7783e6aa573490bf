package org.wcc.framework.business.service;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;

/**
 * Stand-in for the outside service proxy factory: looks services up in a Java RMI registry.
 */
public class ServiceProxyFactory
{
    /**
     * Looks the service up at host:port under the type's name.
     * 
     * @param type
     *            the service interface
     * @param host
     *            the registry host
     * @param port
     *            the registry port
     * @param flag
     *            its meaning is not known; unused
     * @return the remote service
     */
    public static Object lookup(Class<?> type, String host, int port, boolean flag)
        throws RemoteException, NotBoundException
    {
        return LocateRegistry.getRegistry(host, port).lookup(type.getName());
    }
}
