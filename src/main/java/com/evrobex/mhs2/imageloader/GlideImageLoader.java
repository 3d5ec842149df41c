/*
 * Each display call turns the picker's file path into a file Uri, asks Glide to load it into the
 * given view scoped to the activity, and records the application context for clearMemoryCache.
 */
package com.evrobex.mhs2.imageloader;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evrobex.R;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * Loads the image picker's thumbnails and previews (local files) with Glide.
 */
public class GlideImageLoader implements ImageLoader {

    /**
     * Kept from the last load so clearMemoryCache, which gets no context, can reach Glide.
     */
    private Context appContext;

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The application context rather than the activity, so holding it does not keep a finished
        // screen alive.
        appContext = activity.getApplicationContext();
        // Glide.with(activity) ties the request to the activity's lifecycle; centerCrop fills the
        // thumbnail view and crops what overflows, while the preview below has no cropping or
        // placeholders.
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ico_loading)
                        .error(R.mipmap.ico_loading_failure)
                        .centerCrop())
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        appContext = activity.getApplicationContext();
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // There is nothing to clear before the first display call, since no context is known yet.
        if (appContext != null) {
            Glide.get(appContext).clearMemory();
        }
    }
}
