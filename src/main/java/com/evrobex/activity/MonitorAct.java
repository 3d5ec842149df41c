/*
 * Shows monitoring devices both as a paged list and as markers on a Baidu map, with a radio group
 * filtering by device type. getMonitorData is the single loading path. Its state argument selects
 * a first or filter load (0), pull-to-refresh (1) or load-more (2), and decides whether offset is
 * reset, whether list and map are cleared and whether the adapter is rebuilt. Fetched items are
 * kept in arrList, which backs the adapter and is handed whole to MonitorInfoAct from list and
 * marker clicks. offset, limit, mapParam and the map views come from BaseMap.
 */
package com.evrobex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.evrobex.R;
import com.evrobex.adapter.MonitorAdapterBase;
import com.evrobex.base.BaseMap;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.modle.MonitorBean;
import com.evrobex.modle.MonitorIntentBean;
import com.evrobex.tool.MyReListView;
import com.evrobex.tool.thread.ThreadFactory;
import com.evrobex.util.YHToastUtil;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class MonitorAct extends BaseMap implements RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener {

    private ImageView monitorUp;       //向上按钮

    private RadioGroup monitorGroup;

    private MonitorAdapterBase monitorAdapter;

    /**
     * Sent as the type query parameter; empty means all types, otherwise it holds one of the codes
     * set in onCheckedChanged.
     */
    private String type = "";
    private List<MonitorBean.DataBean.ItemsBean> arrList = new ArrayList<>();

    @Override
    protected void setLayoutAndInit() {
        setAbContentView(R.layout.activity_monitor);
        getTitleBar().setTitleText("监控查看");
        setToBack();
    }

    @Override
    protected void initView() {
        super.initView();

        monitorUp = (ImageView) findViewById(R.id.monitor_up);
        monitorGroup = (RadioGroup) findViewById(R.id.monitor_group);

    }

    @Override
    protected void setViewOper() {
        super.setViewOper();

        monitorGroup.setOnCheckedChangeListener(this);
        monitorUp.setOnClickListener(this);
        mapList.setOnItemClickListener(this);
        mapRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMonitorData(1);
            }
        });
        mapList.setLoadMoreListener(new MyReListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more continues from the number of items already held; with 20 items loaded,
                // the next request asks for offset 20.
                offset = arrList.size();
                getMonitorData(2);
            }
        }, mapList);
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only markers created in setView carry the "info" bundle. The tapped item and the
                // whole current list are passed to MonitorInfoAct.
                if (marker.getExtraInfo() != null) {
                    MonitorIntentBean monitorIntentBean = new MonitorIntentBean();
                    monitorIntentBean.setItems(arrList);
                    MonitorBean.DataBean.ItemsBean items = (MonitorBean.DataBean.ItemsBean) marker.getExtraInfo().get("info");
                    Intent intent = new Intent(context, MonitorInfoAct.class);
                    intent.putExtra("list", monitorIntentBean);
                    intent.putExtra("itemsBean", items);
                    startActivity(intent);
                }
                return false;
            }
        });
    }

    @Override
    protected void setOtherOper() {
        getMonitorData(0);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.monitor_whole:            //全部
                type = "";
                break;
            case R.id.monitor_monitor:          //监控
                type = "monitorType01";
                break;
            case R.id.monitor_velocity_mea:     //流速仪
                type = "monitorType02";
                break;
            case R.id.monitor_snap:             //snap
                type = "monitorType03";
                break;
        }
        // Every filter change reloads with state 0, so offset returns to 0, the map is cleared and
        // a new adapter is built for the filtered results.
        getMonitorData(0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.monitor_up:       //向上按钮
                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position indexes arrList, since the adapter was built on that same list.
        MonitorIntentBean monitorIntentBean = new MonitorIntentBean();
        monitorIntentBean.setItems(arrList);
        Intent intent = new Intent(context, MonitorInfoAct.class);
        intent.putExtra("list", monitorIntentBean);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    public void handlerMessage(Message message) {
        switch (message.what) {
            case 301:
                setBaiDu();
                break;
        }
    }

    /*获取监控数据*/
    public void getMonitorData(final int state) {
        // States 0 and 1 start from the first page; state 2 keeps the offset set by the load-more
        // listener.
        if (state == 0 || state == 1) {
            offset = 0;
        }
        // The shared parameter map is emptied first, so no key from an earlier request is sent
        // again.
        mapParam.clear();
        mapParam.put("offset", offset + "");
        mapParam.put("limit", limit + "");
        mapParam.put("type", type);
        String url = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/sys/monitor/monitor", mapParam);
        YHHttpFrameExtend.okHttpGetAsyn(context, url, new YHResultCallback<String>(context) {
            @Override
            public void onBefore(Request request) {
                // Only the first or filter load runs the base callback's onBefore; refresh and
                // load-more skip it.
                if (state == 0) {
                    super.onBefore(request);
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // The pull-to-refresh spinner is stopped here whatever the outcome.
                mapRefresh.setRefreshing(false);
            }

            @Override
            public void onResponse(String response) {
                try {
                    Log.d("gzf", "获取监控数据---" + response);
                    final MonitorBean monitorBean = YHResponse.getResult(context, response, MonitorBean.class);
                    if (monitorBean.isSuccess()) {
                        // State 0 creates the adapter, while states 1 and 2 only notify it, so
                        // they rely on an earlier state-0 load having set monitorAdapter. Refresh
                        // clears map and list before adding the page, while load-more appends to
                        // both.
                        if (state == 0) {
                            mBaiduMap.clear();
                            arrList.clear();
                            arrList.addAll(monitorBean.getData().getItems());
                            monitorAdapter = new MonitorAdapterBase(context, arrList);
                            mapList.setAdapter(monitorAdapter);
                        } else if (state == 1) {
                            mBaiduMap.clear();
                            arrList.clear();
                            arrList.addAll(monitorBean.getData().getItems());
                            monitorAdapter.notifyDataSetChanged();
                        } else if (state == 2) {
                            arrList.addAll(monitorBean.getData().getItems());
                            monitorAdapter.notifyDataSetChanged();
                        }
                        // A page shorter than limit is taken as the last. With limit 10 and 7
                        // items returned, loadMoreEnd stops further loading; exactly 10 items
                        // keeps it enabled.
                        if (monitorBean.getData().getItems().size() < limit) {
                            mapList.loadMoreEnd();
                        } else {
                            mapList.loadMoreComplete();
                        }
                        // Markers are built on a pool thread from this response's page only, so
                        // after load-more just the new items are added beside the markers already
                        // on the map.
                        ThreadFactory.getDefaultNormalPool().execute(new Runnable() {
                            public void run() {
                                setView(monitorBean.getData());
                            }
                        });
                    } else {
                        mapList.refreshComplete();
                        YHToastUtil.YIHOMEToast(context, monitorBean.getMsg());
                    }
                } catch (Exception e) {
                    mapList.refreshComplete();
                    e.printStackTrace();
                }
            }
        });
    }

    /*在地图上添加标记点*/
    private void setView(MonitorBean.DataBean dataBean) {
        // Items with an empty latitude get no marker. The longitude is read without a check, and a
        // non-numeric coordinate makes Double.valueOf throw NumberFormatException on the pool
        // thread.
        for (int i = 0; i < dataBean.getItems().size(); i++) {
            MonitorBean.DataBean.ItemsBean items = dataBean.getItems().get(i);
            if (!TextUtils.isEmpty(items.getLatitude())) {
                double latitude = Double.valueOf(items.getLatitude());
                double longitude = Double.valueOf(items.getLongitude());
                LatLng latLng = new LatLng(latitude, longitude);
                // Each marker icon is drawn from a freshly inflated layout showing the item's
                // name.
                View view = LayoutInflater.from(context).inflate(R.layout.item_monitor_marker, null);
                TextView itemMonitorName = (TextView) view.findViewById(R.id.item_monitor_name);
                itemMonitorName.setText(items.getName());
                MarkerOptions option = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromView(view)).zIndex(9);
                Marker marker = (Marker) mBaiduMap.addOverlay(option);
                Bundle bundle = new Bundle();
                //info必须实现序列化接口
                bundle.putSerializable("info", items);
                // The item stored here is read back under "info" by the marker click listener.
                marker.setExtraInfo(bundle);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the sliding panel is expanded only collapses the panel and returns false,
        // instead of leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && null != mLayout
                && mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
