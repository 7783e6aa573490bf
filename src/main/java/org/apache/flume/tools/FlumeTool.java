package org.apache.flume.tools;

/**
 * A command-line tool that runs with its arguments.
 */
public interface FlumeTool
{
    /**
     * Runs the tool.
     * 
     * @param args
     *            the args
     * @throws Exception
     */
    void run(String[] args)
        throws Exception;
}
