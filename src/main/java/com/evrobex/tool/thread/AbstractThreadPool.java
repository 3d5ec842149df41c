/*
 * Adds reflective tasks on top of the abstract execute and submit methods: an object and a method
 * name become a Runnable that calls that method when it runs.
 */
package com.evrobex.tool.thread;

import java.lang.reflect.Method;
import java.util.concurrent.Future;

public abstract class AbstractThreadPool implements ThreadPoolI {

    @Override
    public void execute(Object obj, String methodName) {
        this.execute(constructRunnable(obj, methodName));
    }

    @Override
    public Future<?> submit(Object obj, String methodName) {
        return this.submit(constructRunnable(obj, methodName));
    }

    @Override
    public boolean stopTask(Future<?> future) {
        // Returns true if the task is already cancelled. Otherwise cancel(true) interrupts a
        // running task and returns false if the task cannot be cancelled, for example because it
        // has already finished.
        return future.isCancelled() || future.cancel(true);
    }


    private Runnable constructRunnable(final Object obj, final String methodName) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    // getMethod finds only public no-argument methods, and the lookup happens on
                    // the worker thread, so a wrong name only shows up there.
                    Method method = obj.getClass().getMethod(methodName);
                    method.invoke(obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

}
