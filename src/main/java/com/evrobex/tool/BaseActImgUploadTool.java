/*
 * Gives an Activity a photo picker. changeHeadIcon builds one ImgPicker on first use, with a Host
 * that routes its activity starts and results through this Activity, then shows the picker dialog
 * and keeps it in dlg. Results return through onActivityResult, where the picker may hand back a
 * path that is stored in avaterPath.
 */
package com.evrobex.tool;

import android.app.AlertDialog;
import android.content.Intent;

import com.evrobex.base.BaseActivityTitle;

/**
 * 带选图上传的 Activity 基类：changeHeadIcon 弹出拍照/相册选择框，选好的图片裁剪后
 * 在请求码 3 的 onActivityResult 中放入 avaterPath。子类先调用 super.onActivityResult。
 */
public abstract class BaseActImgUploadTool extends BaseActivityTitle {

    /**
     * 照片选用类型，子类每次选图后取反，用来交替图片文件名
     */
    protected boolean isImg = false;
    /**
     * 裁剪后图片的路径，裁剪取消时为 ""
     */
    protected String avaterPath = "";
    /**
     * 拍照/相册选择框
     */
    protected AlertDialog dlg;
    /**
     * 为 true 时选择框关闭表示取消选图；选了拍照或相册后为 false，子类在 onActivityResult 中置回 true
     */
    protected boolean isAlertDialog = true;

    private ImgPicker imgPicker;

    /**
     * 弹出拍照/相册选择框（dlg）
     *
     * @param type 图片文件名后缀
     */
    protected void changeHeadIcon(String type) {
        if (imgPicker == null) {
            imgPicker = new ImgPicker(this, new ImgPicker.Host() {
                @Override
                public void startActivityForResult(Intent intent, int requestCode) {
                    BaseActImgUploadTool.this.startActivityForResult(intent, requestCode);
                }

                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    BaseActImgUploadTool.this.onActivityResult(requestCode, resultCode, data);
                }
            });
        }
        // Reset before every show; the Runnable given to show is what clears isAlertDialog.
        isAlertDialog = true;
        dlg = imgPicker.show(type, new Runnable() {
            @Override
            public void run() {
                isAlertDialog = false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (imgPicker != null) {
            String path = imgPicker.onActivityResult(requestCode, resultCode, data);
            // A null path leaves the previous avaterPath in place. Subclasses that call super
            // first can read the new path right after that call.
            if (path != null) {
                avaterPath = path;
            }
        }
    }
}
