package com.cymevo.m.ctthread;

/**
 * A unit of work handed to ThreadManager.
 */
public abstract class TaskBase implements Runnable {
}
