package com.evrobex.tool.thread;

import java.util.concurrent.Future;

/**
 * The reflective overloads look up the method only when the task runs, so a wrong name shows only
 * as a printed stack trace.
 */
public abstract interface ThreadPoolI {
    /**
     * 在未来某个时间执行给定的命令
     * <p/>
     * 该命令可能在新的线程、已入池的线程或者正调用的线程中执行，这由 Executor 实现决定。
     *
     * @param command 可运行的任务
     */
    public abstract void execute(Runnable command);

    /**
     * 反射
     *
     * @param obj        目标对象
     * @param methodName 要调用的无参方法名
     */
    public abstract void execute(Object obj, String methodName);

    /**
     * 提交一个可运行任务用于执行，并返回一个表示该任务的 Future。
     *
     * @param task 可运行的任务
     * @return Future对象
     */
    public abstract Future<?> submit(Runnable task);

    /**
     * 反射
     * @param obj        目标对象
     * @param methodName 要调用的无参方法名
     * @return Future对象
     */
    public abstract Future<?> submit(Object obj, String methodName);

    /**
     * 中止该任务
     *
     * @param future 要中止的任务
     */
    public abstract boolean stopTask(Future<?> future);

}
