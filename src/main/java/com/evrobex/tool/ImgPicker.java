/*
 * Lets a host pick an image with the camera or the gallery and turns it into a square JPEG
 * CROP_SIZE pixels on a side. show() fixes this round's two files and opens the choice dialog. The
 * chosen branch starts an activity through the host, and the host must pass every result back to
 * onActivityResult. That method starts the system crop screen, or crops the centre in-process when
 * there is none. Either way the final answer arrives as request code 3, the only call that returns
 * a path or "". Paths that never start an activity post their result through deliver, so the host
 * handles every outcome the same way.
 */
package com.evrobex.tool;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.evrobex.util.YHToastUtil;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * 选图：拍照或相册，再裁剪成正方形图片。BaseActImgUploadTool 和 BaseImgUploadTool 共用。
 * 请求码与 BaseActivity 的 PHOTO_REQUEST_* 相同：1 拍照，2 相册，3 裁剪。
 * 结果通过宿主的 onActivityResult 回来，宿主转给 {@link #onActivityResult}。
 */
public class ImgPicker {

    /**
     * These codes are passed to host.startActivityForResult and matched in onActivityResult;
     * deliver reuses them for results made without any activity.
     */
    public static final int PHOTO_REQUEST_CAREMA = 1;
    public static final int PHOTO_REQUEST_GALLERY = 2;
    public static final int PHOTO_REQUEST_CUT = 3;

    /** 裁剪后图片的边长（px） */
    private static final int CROP_SIZE = 300;

    /**
     * 发起选图的 Activity 或 Fragment
     */
    public interface Host {
        /**
         * onActivityResult is also called directly by deliver with null data, so the host must
         * route those calls to ImgPicker.onActivityResult as it does real results.
         */
        void startActivityForResult(Intent intent, int requestCode);

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    private final Activity activity;
    private final Host host;
    /**
     * Set by show; the camera writes the full photo here through EXTRA_OUTPUT, and request code 1
     * reads it back from here.
     */
    private File cameraFile;
    /**
     * Null until show runs, and onActivityResult ignores every result while it is null; crop
     * deletes this file first, so its existence later means the latest crop succeeded.
     */
    private File cropFile;

    public ImgPicker(Activity activity, Host host) {
        this.activity = activity;
        this.host = host;
    }

    /**
     * 显示"拍照 / 从相册选择"选择框。
     *
     * @param suffix 文件名后缀，调用方每次交替传入，使连续两次的图片文件不同
     * @param onPick 选了拍照或相册时（选择框关闭之前）调用
     * @return 已显示的选择框
     */
    public AlertDialog show(String suffix, final Runnable onPick) {
        // getExternalCacheDir returns null when shared storage is unavailable, so the files fall
        // back to internal cache.
        File dir = activity.getExternalCacheDir();
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        // With suffix "a" the files are camera_a.jpg and crop_a.jpg; the next call with another
        // suffix leaves these files untouched.
        cameraFile = new File(dir, "camera_" + suffix + ".jpg");
        cropFile = new File(dir, "crop_" + suffix + ".jpg");
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs before either launch. The negative button has a null listener, so
                        // cancelling the dialog runs neither onPick nor a launch.
                        onPick.run();
                        // which is the item index: 0 is the camera, 1 is the gallery.
                        if (which == 0) {
                            openCamera();
                        } else {
                            openGallery();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        return dialog;
    }

    private void openCamera() {
        XXPermissions.with(activity)
                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        // all is true only when every requested permission is granted; otherwise
                        // this branch launches nothing.
                        if (all) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // With EXTRA_OUTPUT the photo goes to cameraFile instead of the result
                            // intent, which is why request code 1 ignores data.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                            host.startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        YHToastUtil.YIHOMEToast(activity, "通过相机和存储权限后才能拍照");
                        // A denial comes back as a canceled request code 1, which onActivityResult
                        // ignores and answers with null.
                        deliver(PHOTO_REQUEST_CAREMA, Activity.RESULT_CANCELED);
                    }
                });
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // The picked image comes back as the result intent's data URI, which is then passed to
        // crop.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        host.startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    /**
     * 处理拍照、相册和裁剪的结果：拍照或相册成功后开始裁剪。
     *
     * @return 裁剪的结果（请求码 3）：成功时为图片路径，否则为 ""；其他请求码返回 null
     */
    public String onActivityResult(int requestCode, int resultCode, Intent data) {
        if (cropFile == null) {
            return null;
        }
        switch (requestCode) {
            case PHOTO_REQUEST_CAREMA:
                if (resultCode == Activity.RESULT_OK) {
                    // The result intent is not used; the photo is read from cameraFile.
                    crop(Uri.fromFile(cameraFile));
                }
                return null;
            case PHOTO_REQUEST_GALLERY:
                // A missing intent or URI is treated like a cancel: no crop starts and the pick
                // ends without a code 3 result.
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    crop(data.getData());
                }
                return null;
            case PHOTO_REQUEST_CUT:
                // "" covers both a cancel and a crop that wrote no file, so callers can tell
                // "finished without an image" from null (not finished yet).
                return resultCode == Activity.RESULT_OK && cropFile.exists() ? cropFile.getAbsolutePath() : "";
            default:
                return null;
        }
    }

    private void crop(Uri source) {
        // Clears any output from an earlier crop into the same file, so the exists() check for
        // request code 3 only sees this crop's output.
        cropFile.delete();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        // The source may be a gallery content URI; this flag lets the crop activity read it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // These extras ask for a 1:1 crop scaled to CROP_SIZE × CROP_SIZE, written to cropFile
        // rather than returned inline.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        // resolveActivity returns null when no installed activity handles the crop action.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            host.startActivityForResult(intent, PHOTO_REQUEST_CUT);
        } else {
            // 系统没有裁剪界面时，在应用内取中间的正方形
            deliver(PHOTO_REQUEST_CUT, cropCenter(source) ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        }
    }

    private boolean cropCenter(Uri source) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only pass fills outWidth/outHeight without allocating pixels; the stream is
            // opened again for the real decode because this read uses it up.
            options.inJustDecodeBounds = true;
            decode(source, options);
            int sample = 1;
            // Doubles the sample while the short side would still be at least CROP_SIZE after
            // another halving. For 4000×3000: 1500, 750, 375 pass and 187 fails, so sample is 8
            // and the decode is about 500×375. If the bounds pass fails, the sizes stay negative,
            // the loop never runs and the later decode returns null.
            while (Math.min(options.outWidth, options.outHeight) / (sample * 2) >= CROP_SIZE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = decode(source, options);
            if (bitmap == null) {
                return false;
            }
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // Takes the centred square: for 500×375 the side is 375 and the x offset is
            // (500−375)/2 = 62, y is 0.
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2,
                    (bitmap.getHeight() - size) / 2, size, size);
            Bitmap scaled = Bitmap.createScaledBitmap(square, CROP_SIZE, CROP_SIZE, true);
            OutputStream out = new FileOutputStream(cropFile);
            try {
                // The boolean from compress (quality 90) becomes RESULT_OK or RESULT_CANCELED in
                // crop.
                return scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private Bitmap decode(Uri source, BitmapFactory.Options options) throws IOException {
        InputStream in = activity.getContentResolver().openInputStream(source);
        // A null stream is handled like an image that cannot be decoded.
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /**
     * 在下一轮主线程消息中把结果交给宿主
     */
    private void deliver(final int requestCode, final int resultCode) {
        // Posting to the main looper calls the host on the main thread once the current call stack
        // has returned, even when deliver runs inside a permission callback or crop().
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                host.onActivityResult(requestCode, resultCode, null);
            }
        });
    }
}
