/*
 * Loads the car groups and their dispatch plans into an expandable list. It reloads them when an
 * added plan comes back as a success. getGroupData fetches the data and refills a shared list. The
 * adapter is built once on the first success, and later loads only notify it. Clicking a group
 * opens SchedulingAddAct with that group's id, and onActivityResult starts getGroupData again.
 */
package com.evrobex.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.ExpandableListView;

import com.evrobex.R;
import com.evrobex.adapter.SchedulingInfoAdapter;
import com.evrobex.base.BaseActivity;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.modle.SchedulingInfoBean;
import com.evrobex.tool.OnIDClick;
import com.evrobex.util.YHToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SchedulingInfoAct extends BaseActivity
{
    private ExpandableListView schedulingInfoList ;
    private SchedulingInfoAdapter adapter ;
    /**
     * The same instance is cleared and refilled on every load. The adapter holds it, so
     * notifyDataSetChanged is enough to show new data.
     */
    private List<SchedulingInfoBean.DataBean> list = new ArrayList<>() ;


    @Override protected void setLayoutAndInit() {
        setAbContentView(R.layout.activity_scheduling_info);
        getTitleBar().setTitleText("排班信息");
        setToBack();
    }

    @Override protected void initView() {
        schedulingInfoList = (ExpandableListView)findViewById(R.id.scheduling_info_list) ;
    }

    @Override protected void setViewOper() {

    }

    @Override protected void setOtherOper() {
        getGroupData() ;
    }

    //获取车分组
    private void getGroupData() {
        YHHttpFrameExtend.okHttpGetAsyn(context, "http://203.0.113.10:9000/itmp/sys/appCarDispatch/getGroup", new YHResultCallback<String>(context) {
            @Override public void onResponse(String response) {
                try {
                    Log.d("gzf", "获取排班计划---"+response) ;
                    SchedulingInfoBean schedulingInfoBean = YHResponse.getResult(context, response, SchedulingInfoBean.class) ;
                    if(schedulingInfoBean.isSuccess()) {
                        list.clear() ;
                        list.addAll(schedulingInfoBean.getData()) ;
                        // The first success creates the adapter and expands the first group; later
                        // reloads keep the current adapter and expansion state.
                        if(adapter == null) {
                            // The id from the adapter becomes the carGroupId extra that
                            // SchedulingAddAct posts with the plan.
                            adapter = new SchedulingInfoAdapter(context, list, new OnIDClick() {
                                @Override public void onClick(String id) {
                                    Intent intent = new Intent(context, SchedulingAddAct.class) ;
                                    intent.putExtra("carGroupId", id) ;
                                    // REQUEST_CODE is not checked on return. The reload
                                    // depends only on resultCode.
                                    startActivityForResult(intent, REQUEST_CODE) ;
                                }
                            }) ;
                            schedulingInfoList.setAdapter(adapter) ;
                            schedulingInfoList.expandGroup(0);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // On failure the list keeps its previous contents.
                        YHToastUtil.YIHOMEToast(context, schedulingInfoBean.getMsg()) ;
                    }
                } catch(Exception e) {
                    e.printStackTrace() ;
                }
            }
        });
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data) ;
        // SchedulingAddAct sets RESULT_CODE only after a plan is posted successfully.
        if(resultCode == RESULT_CODE) {
            getGroupData() ;
        }
    }
}
