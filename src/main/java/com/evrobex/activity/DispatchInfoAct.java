/*
 * Shows a map with vehicle and station markers under a sliding panel whose list holds paged
 * dispatch plans. Setup runs in order: initView binds the views, setViewOper configures the map,
 * pull-to-refresh and load-more, and setOtherOper fires the requests. getDispatchData pages
 * through plans using a state flag: 0 builds a new adapter, 1 reloads from the start, and 2
 * appends the next page. All three states work on arrList and on the inherited offset, limit and
 * mapParam. getMapData parses vehicle or station responses and hands them, on a pool thread, to an
 * overloaded setView that inflates one marker view per located item and adds it to the map.
 */
package com.evrobex.activity;

import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.evrobex.R;
import com.evrobex.adapter.DispatchInfoAdapterBase;
import com.evrobex.base.BaseMap;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.modle.DispatchBean;
import com.evrobex.modle.DispatchCarBean;
import com.evrobex.modle.DispatchSiteBean;
import com.evrobex.tool.MyReListView;
import com.evrobex.tool.thread.ThreadFactory;
import com.evrobex.util.HandlerUtils;
import com.evrobex.util.YHToastUtil;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class DispatchInfoAct extends BaseMap {
    /**
     * Rows behind the list adapter. States 0 and 1 replace its contents and state 2 appends to it,
     * and its size becomes the offset for the next page.
     */
    private List<DispatchBean.DataBean.RowsBean> arrList = new ArrayList<>();
    private TextView dispatchInfoRight;
    /**
     * Created only by a successful state-0 load. States 1 and 2 notify this adapter, so refresh
     * chooses state 0 while it is still null.
     */
    private DispatchInfoAdapterBase disAdapter;

    /**
     * Left empty because the layout is set in initView instead.
     */
    @Override
    protected void setLayoutAndInit() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_dispatch_info);
        setWindow();
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        mMapView = (TextureMapView) findViewById(R.id.mapView);
        mLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        mapList = (MyReListView) findViewById(R.id.map_reList);
        mapRefresh = (SwipeRefreshLayout) findViewById(R.id.map_refresh);
        findViewById(R.id.dispatch_info_return).setOnClickListener(this);
        dispatchInfoRight = (TextView) findViewById(R.id.dispatch_info_right);
    }

    @Override
    protected void setViewOper() {
        mBaiduMap = mMapView.getMap();
        // Sets a fixed zoom of 15 before any marker is added; the map centre is left unchanged.
        MapStatusUpdate zoomLevel = MapStatusUpdateFactory.zoomTo(15.0f);
        mBaiduMap.setMapStatus(zoomLevel);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);// 普通地图
        mMapView.showZoomControls(false);
        mBaiduMap.setMyLocationEnabled(true);
        // 隐藏地图上的第二个子控件（图片或缩放控件）
        View child = mMapView.getChildAt(1);
        // Only an ImageView or ZoomControls in that slot is hidden, so any other view at index 1
        // stays visible. INVISIBLE keeps the view's space in the layout.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mapRefresh.setColorSchemeResources(R.color.orage_common);
        // 设置下拉刷新默认的距离
        mapRefresh.setSize(SwipeRefreshLayout.DEFAULT);
        // The user must drag 150 pixels before a refresh fires.
        mapRefresh.setDistanceToTriggerSync(150);
        setListView(mapList, mLayout);
        dispatchInfoRight.setOnClickListener(this);
        mapRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads from offset zero. It falls back to state 0 until the first load
                // has created the adapter, because state 1 only notifies an existing one.
                if (disAdapter != null)
                    getDispatchData(1);
                else
                    getDispatchData(0);
            }
        });
        mapList.setFooterDividersEnabled(false);
        mapList.setLoadMoreListener(new MyReListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The next page starts after the rows already held: with 20 rows loaded, the
                // request asks for offset 20.
                offset = arrList.size();
                getDispatchData(2);
            }
        }, mapList);
    }

    /**
     * The dispatch list and the two marker layers are three independent requests, and they may
     * complete in any order. The plans have no markers, so loading them leaves the map alone.
     */
    @Override
    protected void setOtherOper() {
        //获取排班计划
        getDispatchData(0);
        //设置车辆与站点
        getMapData("http://203.0.113.10:9000/itmp/sys/carrierInfo", true);
        getMapData("http://203.0.113.10:9000/itmp/sys/stationInfo", false);
    }

    @Override
    public void handlerMessage(Message msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dispatch_info_return:
                closeAct();
                break;
            case R.id.dispatch_info_right:
                startAct(SchedulingInfoAct.class);
                break;
        }
    }

    //获取排班计划
    private void getDispatchData(final int state) {
        // The initial load and refresh restart at the first page; load more keeps the offset its
        // listener just set.
        if (state == 0 || state == 1)
            offset = 0;
        // mapParam is cleared first so that only offset and limit are sent as query parameters.
        mapParam.clear();
        mapParam.put("offset", "" + offset);
        mapParam.put("limit", "" + limit);
        String httpUrl = YHHttpFrameExtend.attachHttpGetParams(
                "http://203.0.113.10:9000/itmp/sys/appCarDispatch/getCarDispatch", mapParam);
        YHHttpFrameExtend.okHttpGetAsyn(context, httpUrl, new YHResultCallback<String>(context) {

            @Override
            public void onBefore(Request request) {
                // Only the first load runs the base before-request handling; refresh and load more
                // skip it.
                if (state == 0)
                    super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Stops the pull-to-refresh spinner after every request, whatever the outcome.
                mapRefresh.setRefreshing(false);
            }

            @Override
            public void onResponse(String response) {
                try {
                    Log.d("gzf", "获取排班计划---" + response);
                    DispatchBean dispatchBean = YHResponse.getResult(context, response, DispatchBean.class);
                    if (dispatchBean.isSuccess()) {
                        if (state == 0) {
                            arrList.clear();
                            arrList.addAll(dispatchBean.getData().getRows());
                            disAdapter = new DispatchInfoAdapterBase(context, arrList);
                            mapList.setAdapter(disAdapter);
                        } else if (state == 1) {
                            arrList.clear();
                            arrList.addAll(dispatchBean.getData().getRows());
                            disAdapter.notifyDataSetChanged();
                        } else if (state == 2) {
                            arrList.addAll(dispatchBean.getData().getRows());
                            disAdapter.notifyDataSetChanged();
                        }
                        // A short page means there are no more rows. If limit is 10, a page of 7
                        // rows calls loadMoreEnd, while a full page of 10 keeps load more enabled.
                        if (dispatchBean.getData().getRows().size() < limit)
                            mapList.loadMoreEnd();
                        else
                            mapList.loadMoreComplete();
                    } else {
                        // On an unsuccessful result the list's refresh state is reset and the
                        // server message is shown; a parse exception also resets the refresh
                        // state.
                        mapList.refreshComplete();
                        YHToastUtil.YIHOMEToast(context, dispatchBean.getMsg());
                    }
                } catch (Exception e) {
                    mapList.refreshComplete();
                    e.printStackTrace();
                }
            }
        });
    }

    //获取车辆与站点
    private void getMapData(String httpUrl, final boolean isCar) {
        // Each layer gets its own request. isCar picks which response type is parsed and which
        // setView overload draws it.
        YHHttpFrameExtend.okHttpGetAsyn(context, httpUrl, new YHResultCallback<String>(context) {

            // onBefore and onAfter are left empty and never call super, so these map requests skip
            // the base before and after handling.
            @Override
            public void onBefore(Request request) {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onResponse(String response) {
                try {
                    Log.d("gzf", "获取车辆与站点数据---" + response);
                    if (isCar) {
                        // The bean is final so the pool task can read it. Marker building runs on
                        // the default normal pool rather than on the callback thread.
                        final DispatchCarBean dispatchBean = YHResponse.getResult(context, response, DispatchCarBean.class);
                        if (dispatchBean.isSuccess())
                            ThreadFactory.getDefaultNormalPool().execute(new Runnable() {
                                @Override
                                public void run() {
                                    setView(dispatchBean.getData());
                                }
                            });
                        else
                            YHToastUtil.YIHOMEToast(context, dispatchBean.getMsg());
                    } else {
                        final DispatchSiteBean dispatchBean = YHResponse.getResult(context, response, DispatchSiteBean.class);
                        if (dispatchBean.isSuccess())
                            ThreadFactory.getDefaultNormalPool().execute(new Runnable() {
                                @Override
                                public void run() {
                                    setView(dispatchBean.getData());
                                }
                            });
                        else
                            YHToastUtil.YIHOMEToast(context, dispatchBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //设置车辆
    private void setView(DispatchCarBean.DataBean data) {
        // Draws one marker per vehicle with a positive latitude; vehicles with a latitude of zero
        // or below are skipped.
        for (int i = 0; i < data.getItems().size(); i++) {
            DispatchCarBean.DataBean.ItemsBean itemsBean = data.getItems().get(i);
            if (itemsBean.getLat() > 0) {
                double lat = itemsBean.getLat();
                double lon = itemsBean.getLng();
                LatLng latLng = new LatLng(lat, lon);
                // Each marker gets a freshly inflated view, which fromView renders into a bitmap,
                // so changing the view later does not alter the marker.
                View view = LayoutInflater.from(context).inflate(R.layout.item_dispatch_marker, null);
                ImageView typeImg = (ImageView) view.findViewById(R.id.item_dis_img);
                TextView typeName = (TextView) view.findViewById(R.id.item_dis_name);
                typeName.setText(itemsBean.getDeviceName());
                // An icon value that matches no case leaves the image as the layout inflates it.
                switch (itemsBean.getVehicleIcon()) {
                    case "policeCar"://警车
                        typeImg.setImageResource(R.mipmap.item_dis_police_car);
                        break;
                    case "policeMtc"://警摩
                        typeImg.setImageResource(R.mipmap.item_dis_police_mtc);
                        break;
                    case "automobile"://私家车
                        typeImg.setImageResource(R.mipmap.item_dis_automobile);
                        break;
                    case "other"://其他
                        typeImg.setImageResource(R.mipmap.item_dis_other);
                        break;
                }
                // Anchor (0.5, 0.8) places the coordinate at the horizontal centre, 80% of the way
                // down the marker bitmap. Vehicle and station markers share zIndex 9.
                MarkerOptions option = new MarkerOptions().position(latLng)
                        .icon(BitmapDescriptorFactory.fromView(view)).zIndex(9).anchor(0.5f, 0.8f);
                mBaiduMap.addOverlay(option);
            }
        }
    }

    //设置站点
    private void setView(DispatchSiteBean.DataBean data) {
        // Stations carry their coordinates as strings. Entries with a null or empty latitude are
        // skipped, and the rest are parsed with Double.valueOf, which throws on a non-numeric
        // value.
        for (int i = 0; i < data.getItems().size(); i++) {
            DispatchSiteBean.DataBean.ItemsBean itemsBean = data.getItems().get(i);
            String lat = itemsBean.getLat();
            String lon = itemsBean.getLon();
            if (!TextUtils.isEmpty(lat)) {
                LatLng latLng = new LatLng(Double.valueOf(lat), Double.valueOf(lon));
                View view = LayoutInflater.from(context).inflate(R.layout.item_dispatch_marker, null);
                ImageView typeImg = (ImageView) view.findViewById(R.id.item_event_img);
                TextView typeName = (TextView) view.findViewById(R.id.item_dis_name);
                typeName.setText(itemsBean.getName());
                // Every station gets the same site icon, with its name as the label.
                typeImg.setImageResource(R.mipmap.item_dis_site);
                MarkerOptions option = new MarkerOptions().position(latLng)
                        .icon(BitmapDescriptorFactory.fromView(view)).zIndex(9).anchor(0.5f, 0.8f);
                mBaiduMap.addOverlay(option);
            }
        }
    }

    @Override
    protected void setListView(MyReListView view, final SlidingUpPanelLayout dragLayout) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    dragLayout.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
    }
}
