/*
 * Wraps the support FragmentManager of one Activity so fragments can be added to one fixed
 * container and later hidden or shown. Each call begins and commits its own transaction.
 */
package com.evrobex.seadrainter.util.manager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

/**
 * 在 Activity 的一个容器里添加、显示、隐藏 Fragment
 */
public class FragOperManager {

    private final FragmentActivity activity;
    private final int containerViewId;

    public FragOperManager(FragmentActivity activity, int containerViewId) {
        this.activity = activity;
        this.containerViewId = containerViewId;
    }

    /**
     * 把 Fragment 加入容器
     *
     * @param addToBackStack 是否加入回退栈
     */
    public void chAddFrag(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(containerViewId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // Commits even after the Activity has saved its state, where a plain commit would throw;
        // the change may then be lost on restore. With addToBackStack, the tag also names the back
        // stack entry.
        transaction.commitAllowingStateLoss();
    }

    public void chHideFrag(Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    public void chShowFrag(Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }
}
