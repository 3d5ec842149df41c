/*
 * Keeps one list of live Activities in the order they were added, so any screen can close the
 * newest one, every instance of one class, or everything except one class. Callers add in onCreate
 * and remove in onDestroy. Every finish path first removes the Activity from the list, then
 * finishes it unless it is already finishing.
 */
package com.evrobex.seadrainter.util.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 栈管理（单例）。Activity 在 onCreate 时入栈，onDestroy 时出栈。
 * 只在主线程使用。
 */
public class ActManager {

    private static ActManager instance;
    private final List<Activity> activityStack = new ArrayList<>();

    private ActManager() {
    }

    /**
     * Creates the single instance on first use; synchronized so two first calls cannot build two
     * managers.
     */
    public static synchronized ActManager getAppManager() {
        if (instance == null) {
            instance = new ActManager();
        }
        return instance;
    }

    /**
     * 入栈，同一实例只保存一次
     */
    public void addActivity(Activity activity) {
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 出栈（不 finish）
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束当前（最后入栈的）Activity
     */
    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            finish(activityStack.get(activityStack.size() - 1));
        }
    }

    /**
     * 结束指定类的所有 Activity
     */
    public void finishActivity(Class<?> cls) {
        // Loops over a copy because finish removes entries from activityStack, which would break
        // iteration over the live list. The class match is exact, so subclasses of cls stay open.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finish(activity);
            }
        }
    }

    /**
     * 结束所有 Activity
     */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            finish(activity);
        }
    }

    /**
     * 结束除指定类以外的所有 Activity
     */
    public void finishAllActivity(Class<?> cls) {
        finishAllExcept(cls);
    }

    /**
     * 结束除指定类以外的所有 Activity（退出登录时使用）
     */
    public void mFinishAllActivity(Class<?> cls) {
        finishAllExcept(cls);
    }

    private void finishAllExcept(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.getClass().equals(cls)) {
                finish(activity);
            }
        }
    }

    private void finish(Activity activity) {
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
