/*
 * Feeds a ViewPager with one zoomable PhotoView per image URL, each loaded through
 * MyImageLoader.displayNormal. The PhotoView is both the page's view and its key object, which is
 * why isViewFromObject compares them by identity and destroyItem removes the object itself. A tap
 * on any page calls ActManager's finishActivity.
 */
package com.evrobex.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evrobex.seadrainter.util.manager.ActManager;
import com.evrobex.tool.MyImageLoader;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * Class: MyImageAdapter
 * Description: 图片   适配器
 */
public class MyImageAdapter extends PagerAdapter {

    public static final String TAG = MyImageAdapter.class.getSimpleName();

    private Activity activity;
    private List<String> imageUrls;

    public MyImageAdapter(List<String> imageUrls, Activity activity) {
        this.imageUrls = imageUrls;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing; instantiateItem reads the list without
        // that check, but the pager asks for no pages when the count is 0.
        return imageUrls != null ? imageUrls.size() : 0;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String   imageUrl  = imageUrls.get(position);
        // Built on the activity passed to the constructor, so pages live in that activity's
        // context.
        PhotoView photoView = new PhotoView(activity);
        MyImageLoader.displayNormal(imageUrl, photoView);
        container.addView(photoView);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActManager.getAppManager().finishActivity();
            }
        });
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager discard and rebuild every page on notifyDataSetChanged, so
        // a changed URL list is always shown.
        return PagerAdapter.POSITION_NONE;
    }

}
