/*
 * Fetches the complaint list for ZJConstant.UserId with an async GET and shows it in a vertical
 * RecyclerView. initView builds the list and adapter first, then calls initData, because the
 * response callback writes into mAdapter. A title refresh runs the same request again. A
 * successful response goes to onSuccess, which replaces the adapter's data. Tapping a child view
 * of a row opens ComplaintDetailActivity with the user role and that row's id.
 */
package com.evrobex.mhs2.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrobex.R;
import com.evrobex.base.BaseActivityTitle;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.global.ZJConstant;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.mhs2.adapter.ComplaintQucikAdapter;
import com.evrobex.mhs2.bean.ComplaintListBean;
import com.evrobex.mhs2.bean.Interface.ComplaintItemInfo;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * 请求响应列表
 */

public class ComplaintListActivity extends BaseActivityTitle {

    /**
     * Request code sent with every detail-screen launch from the child-click listener.
     */
    private static final int FORM_RESULT_CODE = 351;
    
    private int maxNum = 20;
    private String taskType = "9";
    private int mTaskOffset = 0;

    private RecyclerView mRecycler;
    private ComplaintQucikAdapter mAdapter;

    @Override
    protected void setLayoutAndInit() {
        setAbContentView(R.layout.activity_complaint_list);
        getTitleBar().setTitleText("请选择");
        setToBack();
    }

    @Override
    protected void initView() {
        mRecycler = (RecyclerView) findViewById(R.id.complaint_recyclerview);
        // Must run before initData, since onSuccess calls mAdapter.setNewData and would hit a null
        // adapter if the request answered first.
        _initRecycler();
        initData();
    }

    @Override
    protected void setViewOper() {
    }

    @Override
    protected void setTitleEmpty() {
    }

    @Override
    protected void setTitleRefresh() {
        initData();
    }

    @Override
    protected void setOtherOper() {

    }

    private void _initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(layoutManager);
        // Starts with no data; rows only appear once onSuccess hands the parsed list to
        // setNewData.
        mAdapter = new ComplaintQucikAdapter(null);
        // A child-click listener reacts to clicks on child views the adapter registers, not to
        // clicks on the whole row.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast relies on every adapter item being a ComplaintItemInfo, which holds
                // because only onSuccess fills the adapter.
                ComplaintItemInfo itemInfo = (ComplaintItemInfo) adapter.getItem(position);
                Intent intent = new Intent(ComplaintListActivity.this, ComplaintDetailActivity.class);
                intent.putExtra("complaintrole", ComplaintDetailActivity.COMPLAINT_ROLE_USER);
                intent.putExtra("complaintid", itemInfo.getId());
                startActivityForResult(intent, FORM_RESULT_CODE);
            }
        });
        mRecycler.setAdapter(mAdapter);
    }


    protected void initData() {
        // Clears parameters left in the shared map by an earlier request, so none of them are
        // added to this GET.
        mapParam.clear();
        String url = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000//itmp/sys/complain/findByDealPersonId/"
                + ZJConstant.UserId, mapParam);
        YHHttpFrameExtend.okHttpGetAsyn(context, url, new YHResultCallback<String>(context){
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Logger.d(response);

                try {
                    // Any exception here, whether from parsing or from calling a method on a null
                    // bean, ends in the catch below, which only logs it; the list keeps its old
                    // contents and no tip is shown.
                    ComplaintListBean bean = YHResponse.getResult(ComplaintListActivity.this.context,response,ComplaintListBean.class);
                    Logger.d(bean.getData());
                    if (bean.isSuccess()){
                        onSuccess(bean.getList());
                    }else {
                        // Tip code 0 marks a failed response, apart from the code 1 that onSuccess
                        // uses for an empty list.
                        setTipsView(0);
                    }
                } catch (Exception e) {
                    Logger.d("出错了："+e.toString());
                    e.printStackTrace();
                }
            }
        });
    }

    protected void onSuccess(List<ComplaintItemInfo> list) {
        // setNewData replaces the whole contents, so a refresh never stacks rows from an earlier
        // load; the empty check reads the adapter's data after that replacement.
        mAdapter.setNewData(list);
        if (mAdapter.getData().size() == 0){
            setTipsView(1);
        }
    }

}
