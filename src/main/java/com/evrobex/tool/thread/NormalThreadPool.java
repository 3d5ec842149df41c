/*
 * Wraps a cached thread pool: each task starts at once, on an idle thread if there is one,
 * otherwise on a new thread. Construction and shutdown are package-private.
 */
package com.evrobex.tool.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs tasks at once on pooled worker threads. Obtained through ThreadFactory.getDefaultNormalPool().
 */
public class NormalThreadPool extends AbstractThreadPool {

    private final ExecutorService executor = Executors.newCachedThreadPool();

    NormalThreadPool() {
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }

    @Override
    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }

    boolean isShutdown() {
        return executor.isShutdown();
    }

    void shutDown() {
        // shutdownNow interrupts running tasks and drops any not yet started; after it, execute
        // and submit throw RejectedExecutionException.
        executor.shutdownNow();
    }
}
