/*
 * Drives a ViewPager slideshow. It creates one indicator image per page in the given LinearLayout,
 * advances to the next page on a timer while started, and updates the indicator images when the
 * selected page changes. Timed work runs on ThreadFactory's scheduled pool and posts Messages to a
 * Handler. That Handler makes all view changes on the thread that created this listener.
 * onActivityStart and onActivityStop share a task name, so they must be paired.
 */
package com.evrobex.tool;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrobex.R;
import com.evrobex.tool.thread.ThreadFactory;

import java.util.ArrayList;
import java.util.List;

public class OnSlidePageChangeListener implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    /*切换图片的请求保证*/
    private static final int WHAT_CHANGE_PAGE  = 1;
    /**
     * True until the first onPageSelected call, which sets all indicators immediately instead of
     * after a delay.
     */
    private boolean isFirstSelection = true;
    private List<ImageView> indicatorImages;
    /**
     * The page whose indicator is currently selected; its image is reset when a later page is
     * chosen.
     */
    private int previousPosition;

    public OnSlidePageChangeListener(ViewPager viewPager, LinearLayout linearLayout, int count) {
        this.viewPager = viewPager;
        indicatorImages = new ArrayList<>();
        // Each indicator gets DIMEN_16PX_DP for both width and height, a weight of 1 and a 10 dp
        // left margin, and is inserted at index k in both the layout and the list.
        for (int k = 0; k < count; k++){
            ImageView imageView = new ImageView(viewPager.getContext());
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams((int) viewPager.getContext().getResources().getDimension(R.dimen.DIMEN_16PX_DP), (int) viewPager.getContext().getResources().getDimension
                    (R.dimen.DIMEN_16PX_DP), 1.0f);
            lParams.leftMargin = DensityUtil.dip2px(viewPager.getContext(), 10);
            linearLayout.addView(imageView, k, lParams);
            indicatorImages.add(k, imageView);
        }
        // Runs the first-selection path, so indicator 0 starts out selected.
        if (count != 0)
            onPageSelected(0);
    }


    /*定时切换图片的实现handler*/

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 2 selects the indicator at arg1 and message 3 resets the one at arg2;
            // onPageSelected sends both.
            switch (msg.what){
                case WHAT_CHANGE_PAGE:
                    // Skips the tick when there is no pager or adapter yet.
                    if (viewPager == null || viewPager.getAdapter() == null) {
                        break;
                    }
                    //获取当前显示的图片下标，加一即为显示下一个图片的下标，若到达结尾则返回开始
                    int nextIndex = viewPager.getCurrentItem() + 1;
                    // Example: with 4 pages and current item 3, nextIndex is 4, which is not below
                    // 4, so the pager wraps to page 0.
                    if(nextIndex < viewPager.getAdapter().getCount()){
                        viewPager.setCurrentItem(nextIndex, true);
                    }else {
                        viewPager.setCurrentItem(0, true);
                    }
                    break;
                case 2:
                    /*控制指示点改变*/
                    indicatorImages.get(msg.arg1).setImageResource(R.mipmap.switch_selected);
                    break;
                case 3:
                    indicatorImages.get(msg.arg2).setImageResource(R.mipmap.switch_default);
                    break;
            }
            // Returning false lets the Handler go on to its own handleMessage, which does nothing
            // here.
            return false;
        }
    });
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int mPosition) {
        /*第一次控制指示点改变*/
        if (isFirstSelection) {
            isFirstSelection = false;
            // Index 0 is selected and every other indicator is reset; mPosition is only recorded
            // as the previous page.
            for (int i = 0; i < indicatorImages.size(); i++){
                if (i == 0) {
                    indicatorImages.get(i).setImageResource(R.mipmap.switch_selected);
                } else {
                    indicatorImages.get(i).setImageResource(R.mipmap.switch_default);
                }
            }
            previousPosition = mPosition;
        } else {
            /*后续滑动按钮改变*/
            ThreadFactory.getScheduledPool().executeDelay(new Runnable() {
                @Override
                public void run() {
                    Message msg = handler.obtainMessage(2);
                    msg.arg1 = mPosition;
                    msg.sendToTarget();
                }
            }, 1700);
            // previousPosition is copied now because the field is overwritten below, before the
            // delayed task runs.
            final int previous = previousPosition;
            ThreadFactory.getScheduledPool().executeDelay(new Runnable() {
                @Override
                public void run() {
                    Message msg = handler.obtainMessage(3);
                    msg.arg2 = previous;
                    msg.sendToTarget();
                }
            }, 1700);
            previousPosition = mPosition;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Posts a page-advance message on a cycle with 8000 ms timings, under the name that
     * onActivityStop uses.
     */
    public void onActivityStart() {
        ThreadFactory.getScheduledPool().executeCycle(new Runnable() {
            @Override
            public void run() {
                handler.obtainMessage(WHAT_CHANGE_PAGE).sendToTarget();
            }
        }, 8000, 8000, "pageChangeListener");
    }

    /**
     * Stops the task that onActivityStart registered under the same name.
     */
    public void onActivityStop() {
        ThreadFactory.getScheduledPool().stopTask("pageChangeListener");
    }
}
