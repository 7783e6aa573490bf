package org.apache.flume.tools;

import static org.junit.Assert.assertEquals;

import com.huawei.om.monitor.server.service.extern.IMonitorServerService;
import com.omm.fmi.service.bean.AlarmInfo;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

public class SendAlarmToolTest
{
    /**
     * Written from the RMI call-handling thread and read from the test thread, so a thread-safe
     * list is used.
     */
    private static final List<String> RECEIVED = new CopyOnWriteArrayList<>();

    private static Registry registry;

    private static IMonitorServerService server = new IMonitorServerService()
    {
        @Override
        public void reportAlarmData(AlarmInfo alarm)
        {
            RECEIVED.add(alarm.toString());
        }
    };

    @BeforeClass
    public static void startServer()
        throws Exception
    {
        int port;
        // Port 0 makes the OS choose a free port; the socket is closed again so the registry can
        // listen on that port.
        try (ServerSocket socket = new ServerSocket(0))
        {
            port = socket.getLocalPort();
        }
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        registry = LocateRegistry.createRegistry(port);
        registry.bind(IMonitorServerService.class.getName(), UnicastRemoteObject.exportObject(server, 0));

        File confDir = Files.createTempDirectory("flume-conf").toFile();
        Files.writeString(new File(confDir, "flume-check.properties").toPath(),
            "monSrvRpcIp=127.0.0.1\nmonSrvRpcPort=" + port + "\n");
        System.setProperty("flume.conf.dir", confDir.getPath());
    }

    private static String[] alarmArgs(String id)
    {
        // Per the expected text in sendsAlarmToServer, -t sets the alarm type 1 and -s the level
        // 2, and the -c value appears nowhere in the received alarm.
        return new String[] {"-i", id, "-t", "1", "-s", "2", "-c", "C", "-m", "M", "-r", "R", "-l", "L", "-a", "A"};
    }

    @Test
    public void sendsAlarmToServer()
        throws Exception
    {
        RECEIVED.clear();
        // The id is padded with spaces, yet the alarm arrives with alarmId=1001, so the tool trims
        // it before parsing.
        SendAlarmTool.main(alarmArgs(" 1001 "));
        assertEquals(List.of("AlarmInfo[alarmId=1001, alarmLevel=2, alarmType=1, mocName=M, resourceID=R,"
            + " locationInfo=L, additionalInfo=A]"), RECEIVED);
    }

    @Test(expected = NumberFormatException.class)
    public void nonNumericIdThrowsBeforeSending()
        throws Exception
    {
        RECEIVED.clear();
        try
        {
            // Calling run directly lets NumberFormatException reach JUnit, while the finally block
            // still checks that no alarm reached the server.
            new SendAlarmTool().run(alarmArgs("abc"));
        }
        finally
        {
            assertEquals(List.of(), RECEIVED);
        }
    }
}
