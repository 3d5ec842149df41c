/*
 * Shows every patrol schedule in an expandable list, loading it from the server on first open, on
 * pull-to-refresh and when the add screen reports a change. getData is the single loader. Its
 * state argument only decides whether the loading dialog appears, and onAfter clears the refresh
 * spinner. The adapter is created on the first successful response and reused after that. Tapping
 * a row passes that person's userId and userName to PatrolSchAddAct, and a RESULT_CODE reply from
 * it triggers a fresh load.
 */
package com.evrobex.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.widget.ExpandableListView;

import com.evrobex.R;
import com.evrobex.adapter.PatrolSchAdapter;
import com.evrobex.base.BaseActivity;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.modle.PatrolSchBean;
import com.evrobex.tool.OnPositionClick;
import com.evrobex.util.YHToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

//巡逻排班
public class PatrolSchedulingAct extends BaseActivity {
    protected SwipeRefreshLayout mapRefresh;
    private ExpandableListView patrolSchedulingList;
    private PatrolSchAdapter adapter;
    /**
     * Backing rows for the adapter. The list is only cleared and refilled, never reassigned, so it
     * stays the same object that was handed to the adapter when it was built.
     */
    private List<PatrolSchBean.DataBean> patrolList = new ArrayList<>();


    @Override
    protected void setLayoutAndInit() {
        setAbContentView(R.layout.activity_patrol_scheduling);
        getTitleBar().setTitleText("巡逻排班");
        setToBack();
    }

    @Override
    protected void initView() {
        mapRefresh = (SwipeRefreshLayout) findViewById(R.id.map_refresh);
        patrolSchedulingList = (ExpandableListView) findViewById(R.id.patrol_scheduling_list);


    }

    @Override
    protected void setViewOper() {
        mapRefresh.setColorSchemeResources(R.color.orage_common);
        mapRefresh.setSize(SwipeRefreshLayout.DEFAULT);
        // The finger must pull 150 pixels before onRefresh fires.
        mapRefresh.setDistanceToTriggerSync(150);
        mapRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // State 1 marks a pull-to-refresh, so no loading dialog is drawn on top of the
                // spinner.
                getData(1);
            }
        });
    }

    @Override
    protected void setOtherOper() {
        getData(0);
    }

    /**
     * Passing state 0 lets the base callback show its loading dialog, and any other value skips
     * it; for example, the first load and reloads after the add screen pass 0, while the swipe
     * passes 1.
     */
    public void getData(final int state) {
        YHHttpFrameExtend.okHttpGetAsyn(context, "http://203.0.113.10:9000/itmp/sys/appMain/getAllPatrolPlan", new YHResultCallback<String>(context) {
            @Override
            public void onBefore(Request request) {

                // 下拉刷新时不显示加载框
                if (state == 0) {
                    super.onBefore(request);
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Stops the pull-to-refresh spinner once the request ends; this does nothing
                // harmful when no swipe started it.
                mapRefresh.setRefreshing(false);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    Log.d("gzf", "获取巡逻排班计划---" + response);
                    PatrolSchBean result = YHResponse.getResult(context, response, PatrolSchBean.class);
                    if (result.isSuccess()) {
                        patrolList.clear();
                        patrolList.addAll(result.getData());
                        if (adapter == null) {
                            adapter = new PatrolSchAdapter(context, patrolList, new OnPositionClick() {
                                @Override
                                public void onClick(int position) {
                                    Intent intent = new Intent(context, PatrolSchAddAct.class);
                                    intent.putExtra("userId", patrolList.get(position).getUserId());
                                    intent.putExtra("userName", patrolList.get(position).getUserName());
                                    startActivityForResult(intent, REQUEST_CODE);
                                }
                            });
                            patrolSchedulingList.setAdapter(adapter);
                            // The first group is opened only when the adapter is first built and
                            // rows came back, because an empty result has no group 0 to expand.
                            if (result.getData().size() > 0) {
                                patrolSchedulingList.expandGroup(0);
                            }
                        } else {
                            // Later loads reuse the adapter, since the refilled patrolList is the
                            // same object it was given.
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        YHToastUtil.YIHOMEToast(context, result.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_CODE reply reloads the list; any other result code leaves it untouched.
        if (resultCode == RESULT_CODE) {
            getData(0);
        }
    }
}
