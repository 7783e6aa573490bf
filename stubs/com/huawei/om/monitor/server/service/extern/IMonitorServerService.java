package com.huawei.om.monitor.server.service.extern;

import com.omm.fmi.service.bean.AlarmInfo;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Stand-in for the outside monitor server's RPC interface, served over Java RMI.
 */
public interface IMonitorServerService extends Remote
{
    void reportAlarmData(AlarmInfo alarm)
        throws RemoteException;
}
