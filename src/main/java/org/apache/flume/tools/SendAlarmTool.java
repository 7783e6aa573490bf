/*
 * Command-line tool that builds one AlarmInfo from required options and reports it to each monitor
 * server listed in flume-check.properties. run first calls parseCommandLineOpts, which fills the
 * instance fields and returns false on help or on any missing option, ending the process with
 * status 1. The numeric fields are then parsed from the stored strings. The config directory comes
 * from flume.conf.dir, or else the working directory. Each comma-separated server address is
 * looked up through ServiceProxyFactory on the configured RPC port. Sending stops at the first
 * failing server and rethrows its exception.
 */
package org.apache.flume.tools;

import com.huawei.flume.configuration.PluginsConfiguration;
import com.huawei.om.monitor.server.service.extern.IMonitorServerService;
import com.omm.fmi.service.bean.AlarmInfo;

import java.io.File;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.GnuParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.wcc.framework.business.service.ServiceProxyFactory;

public class SendAlarmTool implements FlumeTool
{
    private static final Logger LOG = LoggerFactory.getLogger(SendAlarmTool.class);

    /**
     * Resolved relative to the configuration directory chosen in run.
     */
    private static final String CONFIG_FILE = "flume-check.properties";

    /**
     * These fields hold trimmed option values set by parseCommandLineOpts; run reads them, so they
     * hold values only after a successful parse.
     */
    private String alarmID;

    private String alarmType;

    private String alarmSeverity;

    private String alarmCause;

    private String alarmMoc;

    private String resourceID;

    private String locationInfo;

    private String additionalInfo;

    /**
     * Main method.
     * 
     * @param args
     *            the args
     * @throws Exception
     */
    public static void main(String[] args)
        throws Exception
    {
        // Exceptions from run, including option parse errors and send failures, propagate out of
        // main.
        new SendAlarmTool().run(args);
    }

    /**
     * 发送告警
     * 
     * @throws Exception
     */
    @Override
    public void run(String[] args)
        throws Exception
    {
        boolean shouldContinue = parseCommandLineOpts(args);
        if (!shouldContinue)
        {
            LOG.error("Could not parse command line options. Exiting ...");
            // The exit is required here: without it, run would continue with null fields and fail
            // in Long.parseLong.
            System.exit(1);
        }
        AlarmInfo alarm = new AlarmInfo();
        alarm.setAdditionalInfo(additionalInfo);
        // Id, severity and type must be decimal integers; a value like "12a" throws
        // NumberFormatException before any server is contacted.
        alarm.setAlarmId(Long.parseLong(alarmID));
        alarm.setAlarmLevel(Integer.parseInt(alarmSeverity));
        alarm.setAlarmType(Integer.parseInt(alarmType));
        alarm.setLocationInfo(locationInfo);
        alarm.setMocName(alarmMoc);
        alarm.setResourceID(resourceID);

        // For example, a flume.conf.dir of conf makes the file read conf + File.separator +
        // flume-check.properties.
        String confDir = System.getProperty("flume.conf.dir");
        if (null == confDir)
        {
            confDir = System.getProperty("user.dir");
        }

        LOG.info("Load config...");
        PluginsConfiguration configuration = new PluginsConfiguration(confDir + File.separator + CONFIG_FILE);
        String serverAddrString = configuration.getMonSrvRpcIp();
        // A value such as "host1,host2" yields two targets; spaces around commas stay part of each
        // address because nothing trims them.
        String[] serverAddrs = serverAddrString.split(",");

        int rpcSrvPort = configuration.getMonSrvRpcPort();

        for (String address : serverAddrs)
        {
            try
            {
                // A separate proxy is looked up for each address, all on the same port.
                IMonitorServerService server = (IMonitorServerService) ServiceProxyFactory.lookup(IMonitorServerService.class,
                    address,
                    rpcSrvPort,
                    false);
                server.reportAlarmData(alarm);
                LOG.info("Send alarm successful");
            }
            catch (Exception e)
            {
                // After this rethrow, addresses later in the list are never tried, while earlier
                // ones have already received the alarm.
                LOG.warn("Send alarm to " + address + " failed.");
                // 如果其中一个发送异常，就立即抛出异常
                throw e;
            }

        }
    }

    private boolean parseCommandLineOpts(String[] args)
        throws ParseException
    {
        Options options = new Options();
        options.addOption("i", "id", true, "Alarm id ").addOption("t", "type", true, "Alarm type")
            .addOption("s", "severity", true, "Alarm severity").addOption("c", "cause", true, "Alarm cause")
            .addOption("m", "moc", true, "Alarm moc").addOption("r", "resource", true, "Alarm resource info")
            .addOption("l", "local", true, "Alarm local info").addOption("a",
                "addition",
                true,
                "Alarm addition info")
            .addOption("h", "help", false, "Display help");

        CommandLineParser parser = new GnuParser();
        // Commons CLI throws ParseException for an unknown option or an option missing its value,
        // and it propagates through run.
        CommandLine commandLine = parser.parse(options, args);
        // Help takes precedence, so -h together with every other option still returns false and
        // makes run exit with status 1.
        if (commandLine.hasOption("help"))
        {
            new HelpFormatter().printHelp("java -jar fcintegritytool ", options, true);
            return false;
        }
        // All eight value options are required; any one absent sets retFalse, and the |= steps
        // keep it true once set.
        boolean retFalse = !commandLine.hasOption("id") || !commandLine.hasOption("type");
        retFalse |= !commandLine.hasOption("severity") || !commandLine.hasOption("cause");
        retFalse |= !commandLine.hasOption("moc") || !commandLine.hasOption("resource");
        retFalse |= !commandLine.hasOption("local") || !commandLine.hasOption("addition");
        if (retFalse)
        {
            new HelpFormatter().printHelp("java -jar fcintegritytool ", "", options, "options required.", true);
            return false;
        }

        // getOptionValue returns a value here because each option was checked as present and
        // declared to take an argument; trim makes " 5 " parse as 5 later.
        this.alarmID = commandLine.getOptionValue("id").trim();
        this.alarmType = commandLine.getOptionValue("type").trim();
        this.alarmSeverity = commandLine.getOptionValue("severity").trim();
        this.alarmCause = commandLine.getOptionValue("cause").trim();

        this.alarmMoc = commandLine.getOptionValue("moc").trim();
        this.resourceID = commandLine.getOptionValue("resource").trim();
        this.locationInfo = commandLine.getOptionValue("local").trim();
        this.additionalInfo = commandLine.getOptionValue("addition").trim();

        return true;

    }
}
