/*
 * Shows a help list downloaded by one asynchronous GET at setup, plus a button that opens the
 * feedback screen. The response is parsed into HelpBean. On success its items replace the contents
 * of the shared list, and a fresh HelpAdapter is bound to the ListView. On failure the server
 * message is shown as a toast. The same fetch runs again when the refresh tip view is clicked.
 */
package com.evrobex.activity;

import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.adapter.HelpAdapter;
import com.evrobex.base.BaseActivityTitle;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.modle.HelpBean;
import com.evrobex.util.YHToastUtil;

import java.util.ArrayList;
import java.util.List;

//帮助页
public class HelpAct extends BaseActivityTitle {

    private ListView helpList;
    /**
     * Every adapter created here is given this same list, and the list is cleared and refilled in
     * place rather than replaced.
     */
    private List<HelpBean.DataBean.ItemsBean> list = new ArrayList<>();
    private HelpAdapter adapter;
    private View help_line;
    private TextView help_btn;//意见反馈

    @Override
    protected void setLayoutAndInit() {
        setAbContentView(R.layout.activity_help);
        getTitleBar().setTitleText("帮助与反馈");
        setToBack();
    }

    @Override
    protected void initView() {
        helpList = findViewById(R.id.help_list);
        help_line = findViewById(R.id.help_line);
        help_btn = findViewById(R.id.help_btn);
    }

    @Override
    protected void setViewOper() {
        findViewById(R.id.help_btn).setOnClickListener(this);
    }

    @Override
    protected void setOtherOper() {
        getHelp();
    }

    @Override
    protected void setTitleEmpty() {
        // The adapter stays null until the first successful fetch, so before then there is nothing
        // to clear.
        if (null != adapter) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void setTitleRefresh() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_main_tips_refresh:
                getHelp();
                break;
            case R.id.help_btn:
                startAct(FeedbackAct.class);
                break;
        }
    }

    /**
     * 获取帮助信息
     */
    public void getHelp() {

        YHHttpFrameExtend.okHttpGetAsyn(context, "http://203.0.113.1:9000/itmp/sys/appFeedback/appFeedback",
                new YHResultCallback<String>(context, this) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    Log.d("gzf", "获取帮助信息---" + response);
                    // A parse error, or a missing data section making getData() return null,
                    // throws inside this try and is only printed, so the list keeps its previous
                    // items.
                    HelpBean helpBean = YHResponse.getResult(context, response, HelpBean.class);
                    if (helpBean.isSuccess()) {
                        list.clear();
                        list.addAll(helpBean.getData().getItems());
                        adapter = new HelpAdapter(context, list);
                        helpList.setAdapter(adapter);
                    } else {
                        YHToastUtil.YIHOMEToast(context, helpBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
