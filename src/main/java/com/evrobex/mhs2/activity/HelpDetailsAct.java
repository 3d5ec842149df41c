/*
 * Shows the details of one help request, received as the Parcelable extra "helpdetails". initView
 * finds the three text views and reads the item, and setViewOper fills in the content, the phone
 * number and the creation time, so initView has to run first.
 */
package com.evrobex.mhs2.activity;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrobex.R;
import com.evrobex.base.BaseActivityTitle;
import com.evrobex.mhs2.util.toolsUtil;
import com.evrobex.modle.HelpBean;
import com.orhanobut.logger.Logger;

import java.text.ParseException;

/**
 * 描述：一次求助的详情
 */

public class HelpDetailsAct extends BaseActivityTitle  {
    //初始化组件
    private TextView mHelpContent;
    private TextView mHelpTime;
    private TextView mHelpTell;
    private HelpBean.DataBean.ItemsBean mItem;


    @Override
    protected void setLayoutAndInit() {
        setAbContentView(R.layout.activity_help_details);
        // The title is left empty on purpose.
        getTitleBar().setTitleText("");
        setToBack();
    }

    @Override
    protected void initView() {
        mHelpContent = (TextView) findViewById(R.id.help_details_content);
        mHelpTime = (TextView) findViewById(R.id.help_details_time);
        mHelpTell = (TextView) findViewById(R.id.help_details_tell);
        mItem = getIntent().getParcelableExtra("helpdetails");
        // Logs the whole item as JSON.
        Logger.d(JSON.toJSONString(mItem));
    }

    @Override
    protected void setOtherOper() {

    }

    @Override
    protected void setTitleEmpty() {

    }

    @Override
    protected void setTitleRefresh() {

    }

    @Override
    protected void setViewOper() {
        //求助内容
        mHelpContent.setText(mItem.getContent());
        mHelpTell.setText(mItem.getTel());
        //求助时间
        try {
            // longToString declares ParseException; if it throws, the trace is printed and the
            // time view keeps its layout text.
            mHelpTime.setText(toolsUtil.longToString(mItem.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
    }

}
