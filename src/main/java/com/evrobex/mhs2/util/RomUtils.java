/*
 * Sets whether status bar icons are drawn dark. On API 23 and later it toggles
 * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on the decor view. Below that it tries setMiuiDarkMode and, only
 * when that returns false, setFlymeDarkMode; both reach vendor-specific members by reflection.
 * Failures are swallowed, so on a device with neither member the call changes nothing.
 */
package com.evrobex.mhs2.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Switches the status bar icons between dark and light. Android 6.0+ has a system flag; older MIUI
 * and Flyme builds have their own window flags, reached by reflection.
 */
public class RomUtils {

    private RomUtils() {
    }

    /**
     * @param dark true for dark icons (on a light status bar), false for light icons
     */
    public static void setLightStatusBar(Activity activity, boolean dark) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            // Reads the current flags first so other system UI bits survive; only this one bit is
            // set or cleared.
            int flags = decor.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        } else if (!setMiuiDarkMode(window, dark)) {
            // The result is ignored; if this path also fails, the status bar is left as it was.
            setFlymeDarkMode(window, dark);
        }
    }

    private static boolean setMiuiDarkMode(Window window, boolean dark) {
        try {
            Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // getInt on a static field ignores its argument.
            int flag = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(params);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask. Passing flag as the mask and either flag or
            // 0 as the value sets or clears only that bit.
            setExtraFlags.invoke(window, dark ? flag : 0, flag);
            return true;
        } catch (Exception e) {
            // Any reflection failure, such as a missing class, field or method, returns false so
            // the caller can try the next path.
            return false;
        }
    }

    private static boolean setFlymeDarkMode(Window window, boolean dark) {
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The flag constant is static, so it is read with a null receiver; meizuFlags is an
            // instance field read from this window's attributes.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            meizuFlags.setInt(lp, dark ? (value | bit) : (value & ~bit));
            // The changed attributes take effect only once they are passed back through
            // setAttributes.
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
