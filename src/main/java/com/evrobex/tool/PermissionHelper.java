/*
 * Checks whether every named runtime permission is granted. Short names are turned into full
 * android.permission names first.
 */
package com.evrobex.tool;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 权限检查
 */
public class PermissionHelper {

    private static final String PREFIX = "android.permission.";

    private final Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    /**
     * 是否已获得全部权限。权限名可以写全称（android.permission.CAMERA），
     * 也可以只写名字（CAMERA 或 Permission.CAMERA）。
     */
    public boolean checkPermissions(String... permissions) {
        for (String permission : permissions) {
            String name = permission;
            // "CAMERA" has no dot, so lastIndexOf gives −1 and substring(0) keeps it whole;
            // "Manifest.permission.CAMERA" becomes "CAMERA". Both end up as
            // android.permission.CAMERA.
            if (!name.startsWith(PREFIX)) {
                name = PREFIX + name.substring(name.lastIndexOf('.') + 1);
            }
            // Stops at the first permission that is not granted; an empty argument list returns
            // true.
            if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
