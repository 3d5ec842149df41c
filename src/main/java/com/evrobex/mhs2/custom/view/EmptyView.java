/*
 * Builds a vertical, centred column in code: padding converted from dp, an image, then a text line
 * whose margin, size and colour are set here. setTips only swaps the text, so the same image shows
 * for both the empty and the error state.
 */
package com.evrobex.mhs2.custom.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.tool.DensityUtil;

/**
 * Empty or error view of a list: a picture over a line of text. The default text is the load
 * failure message; screens set their own "no data" text with setTips.
 */
public class EmptyView extends LinearLayout {

    private final TextView tips;

    public EmptyView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = DensityUtil.dip2px(context, 24);
        setPadding(padding, padding, padding, padding);

        ImageView image = new ImageView(context);
        image.setImageResource(R.mipmap.dialog_main_tips_img_0);
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tips = new TextView(context);
        tips.setText("加载失败，请稍后重试");
        // setTextSize with one argument takes scaled pixels, so 14 follows the user's font size
        // setting.
        tips.setTextSize(14);
        tips.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray_light));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = DensityUtil.dip2px(context, 8);
        addView(tips, lp);
    }

    /**
     * Can be called any time after construction; it changes only the text, not the picture.
     */
    public void setTips(String text) {
        tips.setText(text);
    }
}
