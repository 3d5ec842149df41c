/*
 * A radio button that the user can uncheck by tapping it again.
 */
package com.evrobex.tool;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * 可以点击取消选中的 RadioButton，用作开关
 */
public class CustomRadioButton extends RadioButton {

    public CustomRadioButton(Context context) {
        super(context);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * RadioButton's own toggle only ever checks the button. Flipping the state here lets a second
     * tap uncheck it, so the button works as a switch.
     */
    @Override
    public void toggle() {
        setChecked(!isChecked());
    }
}
