package com.huawei.om.monitor.server.service.extern;

import com.omm.fmi.service.bean.AlarmInfo;

import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

/**
 * Stand-in for the outside monitor server: an RMI registry on 127.0.0.1 at the given port with an
 * IMonitorServerService bound that prints each alarm it receives. Runs until stopped.
 */
public class MonitorServerStandIn implements IMonitorServerService
{
    private static Registry registry;

    private static MonitorServerStandIn server = new MonitorServerStandIn();

    @Override
    public void reportAlarmData(AlarmInfo alarm)
    {
        System.out.println("Alarm received: " + alarm);
    }

    /**
     * Main method.
     * 
     * @param args
     *            the port
     * @throws Exception
     */
    public static void main(String[] args)
        throws Exception
    {
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        registry = LocateRegistry.createRegistry(Integer.parseInt(args[0]));
        registry.bind(IMonitorServerService.class.getName(), UnicastRemoteObject.exportObject(server, 0));
        System.out.println("Monitor server stand-in listening on 127.0.0.1:" + args[0]);
    }
}
