/*
 * Shows one patrol entry received from PatrolInfoAct: the name, phone number, route and time
 * window as text, plus its route points, the connecting line and the patroller's position on the
 * map. initView reads the "item" extra and finds the views. setViewOper sets up the map here
 * instead of calling the base version. setOtherOper then fills the text, centres the map and draws
 * all overlays on a pool thread. The phone button starts a call through a dialog that is built
 * once and reused.
 */
package com.evrobex.activity;

import android.app.AlertDialog;
import android.os.Message;
import android.text.TextUtils;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.evrobex.R;
import com.evrobex.base.BaseSimMap;
import com.evrobex.modle.PatrolInfoBean;
import com.evrobex.modle.PatrolPointBean;
import com.evrobex.tool.DensityUtil;
import com.evrobex.tool.thread.ThreadFactory;
import com.evrobex.util.HandlerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡逻详情
 */
public class PatrolInfoDetailsAct extends BaseSimMap {

    private PatrolInfoBean.DataBean.IsPatrolBean item;
    private TextView patrolInfoDetailsName;
    private TextView patrolInfoDetailsRoute;
    private AlertDialog phoneDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_patrol_info_details);
        setWindow();
        // The item must be present and must carry the PatrolPointBean parsed in PatrolInfoAct,
        // because setOtherOper reads both without null checks.
        item = (PatrolInfoBean.DataBean.IsPatrolBean) getIntent().getSerializableExtra("item");
        mMapView = findViewById(R.id.mapView);
        patrolInfoDetailsName = findViewById(R.id.patrol_info_details_name);
        patrolInfoDetailsRoute = findViewById(R.id.patrol_info_details_route);
        findViewById(R.id.patrol_info_details_phone).setOnClickListener(this);
        findViewById(R.id.patrol_info_return).setOnClickListener(this);
        findViewById(R.id.patrol_info_right).setOnClickListener(this);
        handlerHolder = new HandlerUtils.HandlerHolder(this);
    }

    @Override
    protected void setViewOper() {
        // The base setViewOper is not called, so zoom level, map type, location layer and control
        // visibility are all set here.
        mBaiduMap = mMapView.getMap();
        // 设置地图缩放级别
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15);
        mBaiduMap.setMapStatus(msu);
        // 普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mMapView.showZoomControls(false);
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 隐藏地图上的Logo或缩放控件
        View child = mMapView.getChildAt(1);
        // Only the child at index 1 is hidden, and only when it is an ImageView or ZoomControls;
        // any other view there is left visible.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void setOtherOper() {
        patrolInfoDetailsName.setText("姓名：" + item.getUserName() + "   " + item.getPhoneNumber());
        patrolInfoDetailsRoute.setText("线路：" + item.getRouteName() + "   " + item.getStartTime() + "-" + item.getEndTime());
        // Both coordinates must be non-empty before they are parsed, and the flag is final so the
        // background runnable can reuse the same check.
        final boolean hasLocation = !TextUtils.isEmpty(item.getLat()) && !TextUtils.isEmpty(item.getLon());
        if (hasLocation) {
            LatLng ll = new LatLng(Double.valueOf(item.getLat()), Double.valueOf(item.getLon()));
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
            mBaiduMap.animateMapStatus(u);
        }
        ThreadFactory.getDefaultNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                // The route markers and the polyline are added before the position marker. All
                // three calls share the one point list.
                setView(item.getPointbean().getPointList());
                setLineView(item.getPointbean().getPointList());
                if (hasLocation) {
                    LatLng point = new LatLng(Double.valueOf(item.getLat()), Double.valueOf(item.getLon()));
                    MarkerOptions markerOptions = new MarkerOptions().position(point)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.patrol_info_location)).zIndex(9);
                    mBaiduMap.addOverlay(markerOptions);
                }
            }
        });
    }

    @Override
    public void handlerMessage(Message msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.patrol_info_details_phone:
                // The dialog is created on the first tap only and then reused by every later call.
                if (phoneDialog == null) {
                    phoneDialog = new AlertDialog.Builder(context).create();
                }
                DensityUtil.callPhone(PatrolInfoDetailsAct.this, phoneDialog, item.getPhoneNumber());
                break;
            case R.id.patrol_info_return:
                closeAct();
                break;
            case R.id.patrol_info_right:
                startAct(PatrolSchedulingAct.class);
                break;
        }
    }

    /**
     * Only points with a positive latitude get a marker. The label is the point's index in the
     * full list plus one, so skipped points leave gaps: with four points where the second has
     * latitude 0, the markers read "1", "3" and the end icon.
     */
    private void setView(List<PatrolPointBean.PointBean> list) {
        List<OverlayOptions> optionsList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            PatrolPointBean.PointBean data = list.get(i);
            if (data.getLat() > 0) {
                LatLng point = new LatLng(data.getLat(), data.getLon());
                // The end icon goes to the last index of the full list, so if that point is
                // skipped no end marker is drawn.
                if (i == list.size() - 1) {
                    MarkerOptions markerOptions = new MarkerOptions().position(point)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.item_patrol_marker_end_bg)).zIndex(9).anchor(0.5f, 0.5f);
                    optionsList.add(markerOptions);
                } else {
                    // Numbered markers are drawn from an inflated layout turned into a bitmap,
                    // centred on the point by the 0.5 anchor.
                    View view = LayoutInflater.from(context).inflate(R.layout.item_patrol_marker, null);
                    ((TextView) view.findViewById(R.id.item_patrol_marker_number)).setText((i + 1) + "");
                    MarkerOptions markerOptions = new MarkerOptions().position(point)
                            .icon(BitmapDescriptorFactory.fromView(view)).zIndex(9).anchor(0.5f, 0.5f);
                    optionsList.add(markerOptions);
                }
            }
        }
        if (optionsList.size() > 0) {
            mBaiduMap.addOverlays(optionsList);
        }
    }

    private void setLineView(List<PatrolPointBean.PointBean> list) {
        List<LatLng> points = new ArrayList<>();
        for (PatrolPointBean.PointBean data : list) {
            if (data.getLat() > 0) {
                points.add(new LatLng(data.getLat(), data.getLon()));
            }
        }
        // A polyline needs at least two points, so a route with zero or one valid point draws no
        // line.
        if (points.size() < 2) {
            return;
        }
        OverlayOptions mOverlayOptions = new PolylineOptions().width(6).color(ContextCompat.getColor(context, R.color.home_top_bg)).points(points);
        mBaiduMap.addOverlay(mOverlayOptions);
    }

    @Override
    protected void setLayoutAndInit() {

    }

    @Override
    protected void onStart() {
        isLocation = false;
        super.onStart();
    }
}
