/*
 * Shows attached images in a RecyclerView, loading each ImageInfo's URI into the row's image view
 * with Glide.
 */
package com.evrobex.mhs2.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrobex.R;
import com.evrobex.mhs2.bean.Interface.ImageInfo;

import java.util.List;

public class ImageQuickAdapter extends BaseQuickAdapter<ImageInfo,BaseViewHolder>{

    public ImageQuickAdapter(List<ImageInfo> data) {
        super(R.layout.recycler_complaint_item_img,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ImageInfo imageInfo) {

        ImageView imageView = baseViewHolder.getView(R.id.complaint_image);
        // Loads a centre-cropped bitmap at high priority, showing a loading icon meanwhile and a
        // failure icon if loading fails; mContext is the context held by BaseQuickAdapter.
        Glide.with(mContext)
                .asBitmap()
                .priority(Priority.HIGH)
                .load(imageInfo.getImageUri())
                .placeholder(R.mipmap.ico_loading)
                .centerCrop()
                .error(R.mipmap.ico_loading_failure)
                .into(imageView);
    }
}
