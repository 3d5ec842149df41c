/*
 * Shows one message's detail screen. setLayoutAndInit sets the layout, and initView binds the
 * name, title, time, content and button views into fields. setViewOper then registers this
 * activity as the click listener on the return and share buttons, so initView must run before
 * setViewOper or the listeners go onto null fields. A click on the return button closes the
 * activity through closeAct.
 */
package com.evrobex.activity;

import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class MessagesDetailsAct extends BaseActivity {

    private ImageView messagesReturn;

    private TextView messagesShare;

    private TextView messagesName;

    private TextView messagesTitle;

    private TextView messagesTime;

    private WebView messagesContent;

    private SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault());

    @Override
    protected void setLayoutAndInit() {
        setContentView(R.layout.activity_messages_details);
    }

    @Override
    protected void initView() {
        messagesReturn = (ImageView) findViewById(R.id.messages_return);
        messagesShare = (TextView) findViewById(R.id.messages_share);
        messagesName = (TextView) findViewById(R.id.messages_name);
        messagesTitle = (TextView) findViewById(R.id.messages_title);
        messagesTime = (TextView) findViewById(R.id.messages_time);
        messagesContent = (WebView) findViewById(R.id.messages_content);
    }

    @Override
    protected void setViewOper() {
        messagesReturn.setOnClickListener(this);
        messagesShare.setOnClickListener(this);
    }

    @Override
    protected void setOtherOper() {

    }

    /**
     * 设置指定文字颜色
     *
     * @param textView
     * @param length   字符长度
     * @param mark     截取字符
     * @param color
     */
    public void setTextColor(TextView textView, int length, int mark, int color) {
        // Spans cover the half-open range from length - mark up to length, so the last mark
        // characters before position length get a 28-pixel size and the colour resource resolved
        // through ContextCompat. For example, with "Total 120", length 9 and mark 3, positions 6
        // to 9 ("120") are styled. A range outside the text makes setSpan throw
        // IndexOutOfBoundsException.
        Spannable span = new SpannableString(textView.getText());
        span.setSpan(new AbsoluteSizeSpan(28), length - mark, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置字号
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color)), length - mark, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
        textView.setText(span);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.messages_return:
                closeAct();
                break;
        }
    }
}
