/*
 * Shows one loading dialog at a time, owned by a live Activity, and keeps it in static fields so
 * any code can show, retitle or close it. Both entry points run only on the main thread: calls
 * from other threads post themselves to the main Looper and return at once, so they take effect
 * later, in the order posted. A show for the activity already showing the dialog only changes its
 * text; a show for another activity first closes the old dialog.
 */
package com.evrobex.seadrainter.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 全局加载框：同一时间只有一个。loadShow 显示，loadCancel 关闭（没有加载框时什么也不做）。
 */
public class LoadDeal {

    private static final String DEFAULT_MSG = "加载中...";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static Dialog dialog;
    /**
     * Set inside createView as a side effect; it belongs to the current dialog and is cleared with
     * it in loadCancel.
     */
    private static TextView msgView;

    public static void loadShow(Context context) {
        loadShow(context, DEFAULT_MSG);
    }

    public static void loadShow(final Context context, final String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    loadShow(context, msg);
                }
            });
            return;
        }
        // 加载框需要一个仍然存活的 Activity 作为窗口
        if (!(context instanceof Activity) || !isAlive((Activity) context)) {
            // A plain Context, or a finishing or destroyed activity, gives no dialog and leaves
            // any existing one untouched.
            return;
        }
        // A dialog closed with the back key is no longer showing, so it is rebuilt rather than
        // retitled.
        if (dialog != null && dialog.getOwnerActivity() == context && dialog.isShowing()) {
            msgView.setText(msg);
            return;
        }
        // Clears the previous dialog, possibly another activity's, before the static fields are
        // reused.
        loadCancel();
        Activity activity = (Activity) context;
        dialog = new Dialog(activity);
        // Recorded so loadCancel can later check whether that activity is destroyed.
        dialog.setOwnerActivity(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(createView(activity, msg));
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window leaves only the rounded layout background visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.2f);
        }
        dialog.show();
    }

    public static void loadCancel() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    loadCancel();
                }
            });
            return;
        }
        if (dialog != null) {
            Activity owner = dialog.getOwnerActivity();
            // 界面正在关闭时也要关掉加载框，否则窗口泄漏；已销毁的界面不能再操作它的窗口
            if (dialog.isShowing() && owner != null && !owner.isDestroyed()) {
                dialog.dismiss();
            }
            // References are always dropped, even when dismiss was skipped, so the next loadShow
            // starts from a fresh dialog.
            dialog = null;
            msgView = null;
        }
    }

    private static boolean isAlive(Activity activity) {
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    private static LinearLayout createView(Context context, String msg) {
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes scale with density: at 2.0, padding is 40 px, the minimum width 220 px and the
        // spinner 72 px square.
        int padding = (int) (20 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth((int) (110 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        layout.setBackground(bg);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar, new LinearLayout.LayoutParams((int) (36 * density), (int) (36 * density)));

        msgView = new TextView(context);
        msgView.setTextColor(Color.WHITE);
        msgView.setTextSize(13);
        msgView.setText(msg);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (10 * density);
        layout.addView(msgView, textParams);
        return layout;
    }
}
