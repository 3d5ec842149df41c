/*
 * Pages through a fixed list of prebuilt views, where each page's key object is the view itself,
 * so isViewFromObject compares identity. instantiateItem adds the list's view at that position to
 * the container and destroyItem removes it again; a null list gives zero pages.
 */
package com.evrobex.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

//滑动ViewPager适配器
public class SlidePagerAdapter extends PagerAdapter {

    private List<View> viewPagerList;

    private ViewPager slidePager;

    public SlidePagerAdapter(List<View> viewPagerList, ViewPager slidePager) {
        this.viewPagerList = viewPagerList;
        this.slidePager = slidePager;
    }

    @Override
    public int getCount() {
        if (viewPagerList != null) {
            return viewPagerList.size();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewPagerList.get(position);
        // Each view's id becomes its page index, so page 2 gets id 2.
        view.setId(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
