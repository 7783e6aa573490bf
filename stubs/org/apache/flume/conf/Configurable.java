package org.apache.flume.conf;

/**
 * Stand-in for the outside configuration contract that EventValidator.Builder extends; no code here
 * calls a member of it.
 */
public interface Configurable
{
}
