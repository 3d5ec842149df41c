/*
 * Caches one NormalThreadPool and one ScheduledThreadPool in static fields, and the class lock
 * guards every access. A getter builds a new pool when its field is null or the cached pool
 * reports isShutdown.
 */
package com.evrobex.tool.thread;

/**
 * Holds the app's two shared thread pools. Each pool is created on first use and again after
 * shutDown, so the app keeps working after a logout and a new login.
 */
public class ThreadFactory {

    private static NormalThreadPool normalPool;
    private static ScheduledThreadPool scheduledPool;

    private ThreadFactory() {
    }

    /**
     * Pool for tasks that should run at once off the main thread.
     */
    public static synchronized NormalThreadPool getDefaultNormalPool() {
        // The isShutdown check also catches a pool that was stopped through its own shutDown
        // instead of through this class.
        if (normalPool == null || normalPool.isShutdown()) {
            normalPool = new NormalThreadPool();
        }
        return normalPool;
    }

    /**
     * Pool for delayed tasks and for repeating tasks kept by tag.
     */
    public static synchronized ScheduledThreadPool getScheduledPool() {
        if (scheduledPool == null || scheduledPool.isShutdown()) {
            scheduledPool = new ScheduledThreadPool();
        }
        return scheduledPool;
    }

    /**
     * Stops both pools and every task in them.
     */
    public static synchronized void shutDown() {
        if (normalPool != null) {
            normalPool.shutDown();
            // Nulling the field does not update references callers already hold, which keep
            // pointing at the stopped pool, so callers should fetch the pool again.
            normalPool = null;
        }
        if (scheduledPool != null) {
            scheduledPool.shutDown();
            scheduledPool = null;
        }
    }
}
