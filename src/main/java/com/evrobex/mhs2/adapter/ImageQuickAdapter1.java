/*
 * Backs an image form where each ImageItem is either a chosen picture or, when its path is empty,
 * the add button. convert toggles the add, image and delete views for each item and registers
 * child clicks on them so the host can react to taps on add, image or delete.
 */
package com.evrobex.mhs2.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrobex.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

public class ImageQuickAdapter1 extends BaseQuickAdapter<ImageItem,BaseViewHolder> {

    public ImageQuickAdapter1(List<ImageItem> data) {
        // The extra item goes after the given images, so with two chosen images the list holds
        // three rows and the last binds as the add slot.
        super(R.layout.recycler_complaint_form_img,data);
        // an empty item serves as the "add image" slot
        getData().add(new ImageItem());
    }


    @Override
    protected void convert(BaseViewHolder helper, ImageItem item) {
        if (TextUtils.isEmpty(item.path)){
            helper.setGone(R.id.form_img_add,true);
            helper.addOnClickListener(R.id.form_img_add);
            helper.setGone(R.id.form_img_delete,false);
            helper.setGone(R.id.form_img,false);
        }else {
            helper.setGone(R.id.form_img_add,false);
            helper.setGone(R.id.form_img,true);
            helper.setGone(R.id.form_img_delete,true);
            helper.addOnClickListener(R.id.form_img_delete);
            helper.addOnClickListener(R.id.form_img);
            // mContext must be an Activity here or the cast throws; the picture is drawn by
            // whatever loader the ImagePicker singleton is configured with, passing 0 for width
            // and height.
            ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, item.path, (ImageView)helper.getView(R.id.form_img),0,0);
        }
    }

}
