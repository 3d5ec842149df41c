/*
 * Builds a list footer with two slots from an inflated layout: one for a loading indicator and one
 * for an end-of-list message. Callers can replace a slot's content with the add methods and switch
 * states with setEnd, setVisible and setGone. Both constructors run initView, so the slots exist
 * before any of those calls.
 */
package com.evrobex.tool;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrobex.R;

public class LoadingMoreFooter extends LinearLayout {
    private LinearLayout loadingViewLayout;
    private LinearLayout endLayout;

    public LoadingMoreFooter(Context context) {
        super(context);
        initView(context);
    }

    public LoadingMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context) {

        this.setGravity(Gravity.CENTER);
        // AbsListView.LayoutParams is used because the footer is added to a ListView; it takes the
        // full width and wraps its content in height.
        this.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The layout is inflated without a parent, so its root layout params are dropped; the view
        // is attached at the end of this method with addView.
        View view = LayoutInflater.from(context).inflate(R.layout.footer_layout, null);

        loadingViewLayout = (LinearLayout)view.findViewById(R.id.loading_view_layout);
        endLayout = (LinearLayout)view.findViewById(R.id.end_layout);

        // These are the default slot contents; other code can swap them through addFootLoadingView
        // or addFootEndView.
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyle);
        addFootLoadingView(progressBar);

        TextView textView = new TextView(context);
        textView.setText("已全部加载");
        textView.setTextSize(10.5f);
        textView.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray_light));

        addFootEndView(textView);

        addView(view);
    }

    /**
     * The slot is cleared first, so each call replaces the old view rather than stacking a new one
     * on top of it.
     */
    public void addFootLoadingView(View view) {
        loadingViewLayout.removeAllViews();
        loadingViewLayout.addView(view);
    }

    public void addFootEndView(View view) {
        endLayout.removeAllViews();
        endLayout.addView(view);
    }

    /**
     * setEnd and setVisible each show exactly one of the two slots; setGone hides the whole footer
     * but leaves the slot states as they were.
     */
    public void setEnd() {
        setVisibility(View.VISIBLE);
        loadingViewLayout.setVisibility(View.GONE);
        endLayout.setVisibility(View.VISIBLE);
    }

    public void setVisible() {
        setVisibility(View.VISIBLE);
        loadingViewLayout.setVisibility(View.VISIBLE);
        endLayout.setVisibility(View.GONE);
    }

    public void setGone() {
        setVisibility(View.GONE);
    }
}
