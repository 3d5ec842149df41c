/*
 * Sets up a messages screen with a title bar reading "消息" and a back action; the other setup hooks
 * have empty bodies and onClick does nothing with the view.
 */
package com.evrobex.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.base.BaseActivity;
import com.evrobex.tool.MyListView;

public class MessagesAct extends BaseActivity {
    private TextView msgTabrb0Text, msgTabrb1Text, msgTabrb2Text;
    private RadioButton  msgTabrb0, msgTabrb1, msgTabrb2;
    private MyListView msgList;
    @Override
    protected void setLayoutAndInit() {
    // setAbContentView is used instead of setContentView, and the title bar it provides then gets
    // its title and back action.
    setAbContentView(R.layout.activity_messages);
        getTitleBar().setTitleText("消息");
        setToBack();
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void setViewOper() {

    }

    @Override
    protected void setOtherOper() {

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
