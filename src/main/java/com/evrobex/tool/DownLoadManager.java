/*
 * Finds the app's own Downloads folder on external storage and creates it if needed. Returns its
 * path with a trailing separator, so a file name can be appended directly, or "" when storage is
 * not mounted or the folder is unavailable.
 */
package com.evrobex.tool;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 安装包下载目录
 */
public class DownLoadManager {

    /**
     * @return 外部存储上的下载目录（以 / 结尾）；没有外部存储时返回 ""
     */
    public String createApkTarget(Context context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return "";
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return "";
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
