package org.apache.flume;

/**
 * Stand-in for the outside event type that EventValidator checks; no code here calls a member of it.
 */
public interface Event
{
}
