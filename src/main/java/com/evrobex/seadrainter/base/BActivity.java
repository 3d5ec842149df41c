/*
 * Builds, for each subclass, a root RelativeLayout holding a title bar, and registers the activity
 * with ActManager on create and removes it on destroy. Subclasses must call super.onCreate before
 * setAbContentView, because the root and the title bar exist only after it.
 */
package com.evrobex.seadrainter.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evrobex.seadrainter.util.manager.ActManager;
import com.evrobex.seadrainter.view.AbTitleBar;

/**
 * Activity 最底层基类：带一个标题栏。
 * setAbContentView 把布局放在标题栏下面；直接调用 setContentView 的界面不显示标题栏，
 * 但 getTitleBar() 仍然可用。
 */
public abstract class BActivity extends AppCompatActivity {

    /** 标题栏与内容的根布局 */
    private RelativeLayout abRootLayout;
    private AbTitleBar mAbTitleBar;
    private View abContentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        abRootLayout = new RelativeLayout(this);
        mAbTitleBar = new AbTitleBar(this);
        // A generated id lets the content be placed BELOW the bar; without an id, that rule has
        // nothing to refer to.
        mAbTitleBar.setId(View.generateViewId());
        abRootLayout.addView(mAbTitleBar, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ActManager.getAppManager().addActivity(this);
    }

    public AbTitleBar getTitleBar() {
        return mAbTitleBar;
    }

    /**
     * 在标题栏下面显示布局
     */
    public void setAbContentView(int layoutResID) {
        // Drops earlier content, so a second call replaces the layout rather than stacking two
        // layouts under the bar.
        if (abContentView != null) {
            abRootLayout.removeView(abContentView);
        }
        // Inflated against abRootLayout but not attached; the params passed to addView then
        // override the layout root's own width and height with MATCH_PARENT.
        abContentView = getLayoutInflater().inflate(layoutResID, abRootLayout, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, mAbTitleBar.getId());
        abRootLayout.addView(abContentView, params);
        setContentView(abRootLayout);
    }

    @Override
    protected void onDestroy() {
        ActManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
