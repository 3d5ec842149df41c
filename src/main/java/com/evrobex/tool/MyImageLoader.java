/*
 * Wraps the Universal Image Loader singleton behind static helpers. The loader is configured
 * lazily with the application context on first use. Each display method picks one of several fixed
 * DisplayImageOptions presets, which differ in placeholders, caching and corner shape. clearCache
 * and getImageLoaderFile use the same configured instance, and clearCache does nothing until some
 * call has configured it.
 */
package com.evrobex.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.evrobex.R;
import com.evrobex.global.MyApplication;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;

/**
 * 图片加载工具类
 */
public class MyImageLoader {

    /**
     * This stays null until init runs and is set only after the library is initialised, so a
     * non-null value means the loader is configured.
     */
    private static ImageLoader instance;

    private static final int MEMORY_CACHE_SIZE = 2048;

    /**
     * 25 * 1024 * 1024 * 2 = 52,428,800 bytes, which is 50 MB of disk cache.
     */
    private static final int DISK_CACHE_SIZE = 25 * 1024 * 1024 * 2;

    /**
     * Configures the shared loader with the application context on the first call, then returns
     * it.
     */
    public static ImageLoader getImageLoader() {
        if (instance == null)
            init(MyApplication.getInstance());
        return instance;
    }

    private static void init(Context context) {
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);

        builder.threadPoolSize(3);

        // Thread.NORM_PRIORITY is 5, so the loader threads run at priority 3, below normal.
        builder.threadPriority(Thread.NORM_PRIORITY - 2);
        // LIFO handles the most recently requested images first.
        builder.tasksProcessingOrder(QueueProcessingType.LIFO);
        // Keeps only one decoded size of each image URI in memory.
        builder.denyCacheImageMultipleSizesInMemory();

        // Sets the connect and read timeouts to 10,000 ms each.
        builder.imageDownloader(new BaseImageDownloader(context, 10 * 1000, 10 * 1000));

        // Names disk cache files by the MD5 hash of the image URI.
        builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        builder.diskCacheSize(DISK_CACHE_SIZE);

        // WeakMemoryCache holds bitmaps by weak reference, so the garbage collector may drop them
        // at any time.
        builder.memoryCache(new WeakMemoryCache());
        builder.memoryCacheSize(MEMORY_CACHE_SIZE);


        // The library singleton is initialised first and the field is assigned afterwards, so the
        // other methods see a configured instance.
        ImageLoader.getInstance().init(builder.build());
        instance = ImageLoader.getInstance();
    }

    /**
     * All display helpers go through here: it initialises on demand, then passes the URL, the view
     * and the preset to the library.
     */
    private static void display(String url, ImageView imageview, DisplayImageOptions options) {
        if (instance == null)
            init(MyApplication.getInstance());
        instance.displayImage(url, imageview, options);
    }

    public static void displayNormal(String url, ImageView imageview) {
        display(url, imageview, OPTIONS_NORMAL);
    }

    public static void displayNormalDetails(String url, ImageView imageview) {
        display(url, imageview, OPTIONS_NORMAL_DETAILS);
    }

    public static void displayNormalScenic(String url, ImageView imageview) {
        display(url, imageview, OPTIONS_NORMAL_SCENIC);
    }

    public static void displayPhoto(String url, ImageView imageview) {
        display(url, imageview, PHOTO_SELECT);
    }

    public static void displayCircle(String url, ImageView imageview) {
        display(url, imageview, OPTIONS_CIRCLE);
    }

    public static void displayRoundRadius(String url, ImageView imageview) {
        display(url, imageview, OPTIONS_ROUND_RADIUS);
    }


    /**
     * Settings shared by the presets: disk and memory caching, decoding scaled to the target size,
     * RGB_565 at 2 bytes per pixel with no alpha, and EXIF orientation applied. This preset also
     * adds loading and empty-URI placeholders.
     */
    private static final DisplayImageOptions OPTIONS_NORMAL = new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).showImageForEmptyUri(R.mipmap.ico_loading_failure).showImageOnLoading(R.mipmap.ico_loading).build();

    /**
     * Same as OPTIONS_NORMAL, except the head-portrait image serves as both placeholders.
     */
    private static final DisplayImageOptions OPTIONS_NORMAL_DETAILS = new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).showImageForEmptyUri(R.mipmap.default_head_portrait).showImageOnLoading(R.mipmap.default_head_portrait).build();

    /**
     * Same as OPTIONS_NORMAL, with the scenic loading and failure images as placeholders.
     */
    private static final DisplayImageOptions OPTIONS_NORMAL_SCENIC = new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).showImageForEmptyUri(R.mipmap.ico_loading_failure_scenic).showImageOnLoading(R.mipmap.ico_loading_scenic).build();

    /**
     * No caching and no placeholders, so each display loads the image from its source again.
     */
    private static final DisplayImageOptions PHOTO_SELECT = new DisplayImageOptions.Builder().cacheOnDisk(false).cacheInMemory(false).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).build();

    /**
     * Crops the image to a circle with a stroke width of 0, so no border is drawn.
     */
    private static final DisplayImageOptions OPTIONS_CIRCLE = new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).displayer(new CircleBitmapDisplayer(R.color.transparent, 0)).considerExifParams(true).build();

    /**
     * Rounds the corners with a radius of 16 pixels.
     */
    private static final DisplayImageOptions OPTIONS_ROUND_RADIUS = new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).displayer(new RoundedBitmapDisplayer(16)).considerExifParams(true).build();

    /**
     * Does nothing before the first configuration; otherwise it empties both the memory cache and
     * the disk cache.
     */
    public static void clearCache() {
        if (instance != null) {
            instance.clearMemoryCache();
            instance.clearDiskCache();
        }
    }

    /**
     * Configures the loader if needed, then asks its disk cache for the file stored under url.
     */
    public static File getImageLoaderFile(String url) {
        if (instance == null)
            init(MyApplication.getInstance());
        return instance.getDiskCache().get(url);
    }

}
