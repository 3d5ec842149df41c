/*
 * Wraps a four-thread ScheduledThreadPoolExecutor and adds a map from tag to future for repeating
 * tasks. executeCycle stores the future, isRunningInPool reads it, and stopTask and shutDown
 * remove and cancel it. Every tag method synchronizes on the pool object, so reads and writes of
 * the map never interleave. After shutDown the executor rejects new work, and ThreadFactory builds
 * a new pool the next time one is requested.
 */
package com.evrobex.tool.thread;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs delayed and repeating tasks. Repeating tasks are kept by tag, so a caller can ask whether
 * its poller is already running and stop it later, also from inside the task itself. Tasks run on
 * pool threads and must post to the main thread themselves to touch views. Obtained through
 * ThreadFactory.getScheduledPool().
 */
public class ScheduledThreadPool extends AbstractThreadPool {

    private static final int CORE_SIZE = 4;

    private final ScheduledExecutorService executor;
    /**
     * Only repeating tasks are kept here; one-shot work from execute, submit and executeDelay is
     * not tracked. A future whose task failed stays in the map until its tag is reused or stopped,
     * which is why isRunningInPool also checks isDone.
     */
    private final Map<String, ScheduledFuture<?>> tasks = new HashMap<>();

    ScheduledThreadPool() {
        ScheduledThreadPoolExecutor pool = new ScheduledThreadPoolExecutor(CORE_SIZE);
        // A stopped repeating task leaves the queue at once instead of waiting for its next run.
        pool.setRemoveOnCancelPolicy(true);
        executor = pool;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }

    @Override
    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }

    /**
     * Runs the task once after delay milliseconds.
     */
    public void executeDelay(Runnable command, long delay) {
        executor.schedule(command, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * Runs the task every period milliseconds, the first time after initialDelay milliseconds,
     * under the given tag. A task already running under the same tag is stopped and replaced. A
     * run that throws ends the repetition, and the tag then no longer counts as running. The tag
     * methods share one lock, so a first run that stops its own tag waits until the tag is stored.
     */
    public synchronized void executeCycle(Runnable command, long initialDelay, long period, String tag) {
        // The new task is scheduled before the old one is cancelled, and cancel(false) lets an old
        // run already in progress finish, so for a moment both can run.
        ScheduledFuture<?> future = executor.scheduleAtFixedRate(command, initialDelay, period, TimeUnit.MILLISECONDS);
        ScheduledFuture<?> old = tasks.put(tag, future);
        if (old != null) {
            old.cancel(false);
        }
    }

    /**
     * True while a repeating task started under this tag is still scheduled.
     */
    public synchronized boolean isRunningInPool(String tag) {
        ScheduledFuture<?> future = tasks.get(tag);
        // A periodic future becomes done only through cancel or an exception thrown by a run, so a
        // stored entry that is done counts as not running.
        return future != null && !future.isDone();
    }

    /**
     * Stops the repeating task of this tag; does nothing for an unknown tag. A run in progress is
     * not interrupted but finishes, so the task may call this on itself.
     */
    public synchronized void stopTask(String tag) {
        ScheduledFuture<?> future = tasks.remove(tag);
        if (future != null) {
            future.cancel(false);
        }
    }

    boolean isShutdown() {
        return executor.isShutdown();
    }

    synchronized void shutDown() {
        for (ScheduledFuture<?> future : tasks.values()) {
            future.cancel(false);
        }
        tasks.clear();
        // Unlike cancel(false) above, shutdownNow interrupts running tasks and drops queued
        // one-shot delays.
        executor.shutdownNow();
    }
}
