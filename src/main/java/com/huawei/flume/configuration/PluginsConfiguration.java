package com.huawei.flume.configuration;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Settings read from flume-check.properties.
 */
public class PluginsConfiguration
{
    private final Properties properties = new Properties();

    /**
     * Loads the properties file at the given path.
     * 
     * @param path
     *            path of flume-check.properties
     * @throws IOException
     */
    public PluginsConfiguration(String path)
        throws IOException
    {
        // The stream is read as ISO 8859-1 and closed even if load throws.
        try (InputStream in = new FileInputStream(path))
        {
            properties.load(in);
        }
    }

    /**
     * @return the comma-separated monitor server addresses
     */
    public String getMonSrvRpcIp()
    {
        // Null when the key is absent.
        return properties.getProperty("monSrvRpcIp");
    }

    /**
     * @return the monitor server RPC port
     */
    public int getMonSrvRpcPort()
    {
        // A missing or non-numeric value throws NumberFormatException.
        return Integer.parseInt(properties.getProperty("monSrvRpcPort"));
    }
}
