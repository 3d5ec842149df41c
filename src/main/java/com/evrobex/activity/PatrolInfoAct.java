/*
 * Shows the current user's patrol plans as a pull-to-refresh list and as location markers on the
 * map supplied by BaseSimMap. setOtherOper runs the first load with a loading dialog, and a swipe
 * reloads it without one. Each load goes through getUser's callback: the response is parsed, each
 * entry's point text becomes a PatrolPointBean, the shared patrolList is refilled, the map is
 * centred on the first entry, and setView adds the markers on a pool thread. Tapping a row sends
 * that entry to PatrolInfoDetailsAct as the serializable extra "item".
 */
package com.evrobex.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.evrobex.R;
import com.evrobex.adapter.PatrolAdapterBase;
import com.evrobex.base.BaseSimMap;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.modle.PatrolInfoBean;
import com.evrobex.modle.PatrolPointBean;
import com.evrobex.tool.thread.ThreadFactory;
import com.evrobex.util.YHToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 巡逻信息
 */
public class PatrolInfoAct extends BaseSimMap {

    private PatrolAdapterBase patrolAdapter;
    /**
     * The same list instance is handed to the adapter once, so later loads refill it in place and
     * only need notifyDataSetChanged; replacing the reference would leave the adapter showing
     * stale rows.
     */
    private List<PatrolInfoBean.DataBean.IsPatrolBean> patrolList = new ArrayList<>();

    @Override
    protected void initView() {
        // The content view is set first so that super.initView and the findViewById calls below
        // look up views in this layout.
        setContentView(R.layout.activity_patrol_info);
        setWindow();
        super.initView();
        findViewById(R.id.patrol_info_return).setOnClickListener(this);
        findViewById(R.id.patrol_info_right).setOnClickListener(this);
    }

    @Override
    protected void setViewOper() {
        super.setViewOper();
        mapRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // State 1 marks a pull-to-refresh load, which skips the loading dialog because the
                // swipe spinner is already showing.
                getUser(1);
            }
        });
    }

    @Override
    protected void setOtherOper() {
        getUser(0);
    }

    @Override
    public void handlerMessage(Message msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.patrol_info_return:
                closeAct();
                break;
            case R.id.patrol_info_right:
                startAct(PatrolSchedulingAct.class);
                break;
        }
    }

    /**
     * The state picks how progress is shown: 0 runs the callback's default onBefore (the loading
     * dialog), and any other value skips it.
     */
    public void getUser(final int state) {
        YHHttpFrameExtend.okHttpGetAsyn(context, "http://203.0.113.10:9000/itmp/sys/patrolPlan/patrolPlanFindByUser", new YHResultCallback<String>(context) {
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
                // Runs after every request, so the swipe spinner stops whether the load succeeded,
                // failed or threw inside onResponse.
                mapRefresh.setRefreshing(false);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Log.d("dbg", "获取巡逻人员---" + response);
                try {
                    PatrolInfoBean bean = YHResponse.getResult(context, response, PatrolInfoBean.class);
                    // Each entry's patrolPoint text is wrapped as the value of a "pointList" field
                    // and parsed, so it must be JSON array text. For example "[{...},{...}]"
                    // becomes {"pointList":[{...},{...}]}, and the result is stored on the entry
                    // for the details screen.
                    for (int i = 0; i < bean.getData().getIsPatrol().size(); i++) {
                        bean.getData().getIsPatrol().get(i).setPointbean(new Gson().fromJson("{\"pointList\":" + bean.getData().getIsPatrol().get(i).getPatrolPoint() + "}", PatrolPointBean.class));
                    }
                    if (bean.isSuccess()) {
                        // The list is only replaced on success; on failure the rows already shown
                        // stay and a toast gives the server message.
                        patrolList.clear();
                        patrolList.addAll(bean.getData().getIsPatrol());
                        if (patrolAdapter == null) {
                            patrolAdapter = new PatrolAdapterBase(PatrolInfoAct.this, context, patrolList);
                            mapList.setAdapter(patrolAdapter);
                            // The listener is attached only with the first adapter and reads
                            // patrolList at tap time, so it always sees the latest refill.
                            mapList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(context, PatrolInfoDetailsAct.class);
                                    intent.putExtra("item", patrolList.get(position));
                                    PatrolInfoAct.this.startActivity(intent);
                                }
                            });
                        } else {
                            patrolAdapter.notifyDataSetChanged();
                        }
                        if (patrolList.size() > 0) {
                            // Old markers are removed before new ones are added, so repeated
                            // refreshes do not stack overlays. An empty result skips this block,
                            // and the previous markers stay.
                            mBaiduMap.clear();
                            // Only the first entry decides where the map is centred; later entries
                            // just get markers.
                            if (!TextUtils.isEmpty(patrolList.get(0).getLat())) {
                                LatLng ll = new LatLng(Double.valueOf(patrolList.get(0).getLat()), Double.valueOf(patrolList.get(0).getLon()));
                                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                                mBaiduMap.animateMapStatus(u);
                            }
                            // Marker building runs on a pool thread, off the response callback.
                            ThreadFactory.getDefaultNormalPool().execute(new Runnable() {
                                @Override
                                public void run() {
                                    setView(patrolList);
                                }
                            });
                        }
                    } else {
                        YHToastUtil.YIHOMEToast(context, bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setView(List<PatrolInfoBean.DataBean.IsPatrolBean> list) {
        List<OverlayOptions> optionsList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            PatrolInfoBean.DataBean.IsPatrolBean data = list.get(i);
            // Entries with an empty latitude get no marker; the longitude is parsed without its
            // own check.
            if (!TextUtils.isEmpty(data.getLat())) {
                double latd = Double.valueOf(data.getLat());
                double lond = Double.valueOf(data.getLon());
                LatLng point = new LatLng(latd, lond);
                MarkerOptions markerOptions = new MarkerOptions().position(point)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.patrol_info_location)).zIndex(9);
                optionsList.add(markerOptions);
            }
        }
        if (optionsList.size() > 0) {
            mBaiduMap.addOverlays(optionsList);
        }
    }

    @Override
    protected void setLayoutAndInit() {

    }

    @Override
    protected void onStart() {
        // The flag is set before super.onStart so that the base class's onStart already sees it as
        // false.
        isLocation = false;
        super.onStart();
    }
}
