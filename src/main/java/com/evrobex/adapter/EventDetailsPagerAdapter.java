/*
 * Pages through event images in a ViewPager, building one full-size ImageView per page and loading
 * the image for the list's string at that position through MyImageLoader.
 */
package com.evrobex.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrobex.tool.MyImageLoader;

import java.util.List;

public class EventDetailsPagerAdapter extends PagerAdapter {

    private Activity context;
    private List<String> list;

    public EventDetailsPagerAdapter(Activity context, List<String> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position){
        // A new ImageView is created for each page, with no recycling, and the Activity serves as
        // its context.
        ImageView view = new ImageView(context);
        // 设置属性参数，填充父容器
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setAdjustViewBounds(true);
        // 设置填充类型
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        // 加载图片
        MyImageLoader.displayNormal(list.get(position), view);

        // 将要显示的内容添加到容器中
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view undoes the addView in instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity comparison
        // is enough.
        return view == object;
    }
}
