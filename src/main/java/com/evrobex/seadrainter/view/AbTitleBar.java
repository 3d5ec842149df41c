/*
 * Builds a horizontal title bar in code from three parts: a logo area that sizes to its content, a
 * single-line title that takes the remaining width, and an empty view on the right. onMeasure
 * keeps the right view as wide as the logo area, so the title text sits in the middle of the whole
 * bar. The getters hand out the logo and title views for callers to style.
 */
package com.evrobex.seadrainter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题栏：左边是放在 LinearLayout 里的 logo（返回）按钮，中间是标题文字。
 * 右边留一块与 logo 区等宽的空白，标题在整条栏上居中。
 */
public class AbTitleBar extends LinearLayout {

    private LinearLayout logoLayout;
    private ImageView logoView;
    private TextView titleTextButton;
    private View rightSpace;

    public AbTitleBar(Context context) {
        super(context);
        init(context);
    }

    public AbTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        logoLayout = new LinearLayout(context);
        logoLayout.setOrientation(HORIZONTAL);
        logoLayout.setGravity(Gravity.CENTER_VERTICAL);
        logoView = new ImageView(context);
        logoLayout.addView(logoView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(logoLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        titleTextButton = new TextView(context);
        titleTextButton.setSingleLine(true);
        titleTextButton.setGravity(Gravity.CENTER);
        // Zero width with weight 1 lets the title take whatever width the logo area and the right
        // space leave over.
        addView(titleTextButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        rightSpace = new View(context);
        addView(rightSpace, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 右侧空白跟随 logo 区的宽度，标题因此在整条栏上居中
        int logoWidth = logoLayout.getMeasuredWidth();
        // The first measure gives the logo width. If the spacer's width differs, it is set and the
        // bar is measured again: a 360 px bar with a 48 px logo gets a 48 px spacer and a 264 px
        // centred title. When the widths already match, the second pass is skipped.
        ViewGroup.LayoutParams lp = rightSpace.getLayoutParams();
        if (lp.width != logoWidth) {
            lp.width = logoWidth;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public ImageView getLogoView() {
        return logoView;
    }

    public TextView getTitleTextButton() {
        return titleTextButton;
    }

    /**
     * 设置 logo 按钮的背景（图标本身由 getLogoView().setImageResource 设置）
     */
    public void setLogo(int resId) {
        // Sets the background rather than the image, and makes the logo visible again.
        logoView.setBackgroundResource(resId);
        logoView.setVisibility(View.VISIBLE);
    }

    public void setTitleBarBackground(int resId) {
        setBackgroundResource(resId);
    }

    public void setTitleTextSize(int size) {
        titleTextButton.setTextSize(size);
    }

    /**
     * @param gravity         标题栏内容的对齐方式
     * @param textGravity     标题文字的对齐方式
     */
    public void setTitleBarGravity(int gravity, int textGravity) {
        setGravity(gravity);
        titleTextButton.setGravity(textGravity);
    }

    public void setTitleText(String text) {
        titleTextButton.setText(text);
    }
}
