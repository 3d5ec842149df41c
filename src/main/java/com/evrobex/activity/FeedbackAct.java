/*
 * Collects feedback text and a phone number, validates them, and posts them as content and tel. On
 * success it shows a thank-you toast, finishes any open HelpAct, and closes this screen after a
 * delay. If the server rejects the post it shows the server's message, and a parse error is only
 * printed.
 */
package com.evrobex.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.evrobex.R;
import com.evrobex.base.BaseActivity;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.http.model.BaseInfo;
import com.evrobex.seadrainter.util.manager.ActManager;
import com.evrobex.tool.DensityUtil;
import com.evrobex.tool.thread.ThreadFactory;
import com.evrobex.util.YHToastUtil;

public class FeedbackAct extends BaseActivity {
    private EditText feedbackProblem,feedbackPhone;
    /**
     * Captured when the button is clicked and read later by postFeedback.
     */
    private String content,tel;

    @Override
    protected void setLayoutAndInit() {
        this.setAbContentView(R.layout.activity_feedback);
        this.getTitleBar().setTitleText("问题反馈");
        this.setToBack();
    }

    @Override
    protected void initView() {
        feedbackProblem = (EditText) findViewById(R.id.feedback_problem);
        feedbackPhone = (EditText) findViewById(R.id.feedback_phone);
    }

    @Override
    protected void setViewOper() {
        findViewById(R.id.feedback_btn).setOnClickListener(this);
    }

    @Override
    protected void setOtherOper() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.feedback_btn:
                content = feedbackProblem.getText().toString().trim();
                // tel is not trimmed and goes to isMobileNO exactly as typed.
                tel = feedbackPhone.getText().toString();
                // Content is checked first, then the phone number; the post is sent only when both
                // checks pass.
                if(TextUtils.isEmpty(content)){
                    YHToastUtil.YIHOMEToast(context,"请填写反馈内容");
                }else if(!DensityUtil.isMobileNO(tel)){
                    YHToastUtil.YIHOMEToast(context,"请填写正确的手机号码");
                }else {
                    postFeedback();
                }
                break;
        }
    }

    /**
     * 问题反馈 /sys/appFeedback/appFeedbackOne
     */
   public void  postFeedback(){
        // mapParam is shared, so it is cleared to make content and tel the only fields sent.
        mapParam.clear();
        mapParam.put("content",content);
        mapParam.put("tel",tel);
       YHHttpFrameExtend.okHttpPostAsyn(context, "http://203.0.113.10:9000/itmp/sys/appFeedback/appFeedbackOne", mapParam, new YHResultCallback<String>(context){
           @Override
           public void onResponse(String response) {
               // The base onResponse runs before the result is parsed.
               super.onResponse(response);
               try {
                   Log.d("gzf","问题反馈---"+response);
                   BaseInfo baseInfo = YHResponse.getResult(FeedbackAct.this.context, response, BaseInfo.class);
                   if (baseInfo.isSuccess()) {
                       YHToastUtil.YIHOMEToast(FeedbackAct.this.context,"感谢您的反馈！我们会尽快核实处理");
                       //关闭帮助界面
                       ActManager.getAppManager().finishActivity(HelpAct.class);
                       // 延时关闭当前界面
                       ThreadFactory.getScheduledPool().executeDelay(new Runnable() {
                           @Override
                           public void run() {
                               // Runs on the scheduled pool after the delay of 300 given below.
                               closeAct();
                           }
                       }, 300);
                   } else {
                        // The screen stays open so the user can correct the input and send again.
                        YHToastUtil.YIHOMEToast(FeedbackAct.this.context,baseInfo.getMsg());
                   }
               } catch (Exception e) {
                   // A response that cannot be parsed only prints the exception, with no toast and
                   // no close.
                   e.printStackTrace();
               }
           }
       });
    }
}
