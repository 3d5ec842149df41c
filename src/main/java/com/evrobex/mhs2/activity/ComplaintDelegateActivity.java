/*
 * Lets the user assign a complaint to a handling person and shows the complaint's location on a
 * Baidu map. The complaint id, coordinates and title arrive as intent extras under the keys
 * declared here, and setViewOper centres the map and adds a titled marker only when both
 * coordinates are positive. Tapping the delegate image fetches the person list, which opens a
 * dialog; picking a row stores its id in mPersonId and swaps the image for the chosen name, and
 * tapping the name clears the choice again. Confirm posts the assignment only when mPersonId is
 * non-empty and closes the screen on success.
 */
package com.evrobex.mhs2.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.evrobex.R;
import com.evrobex.base.BaseActivityTitle;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.global.ZJConstant;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.http.model.BaseInfo;
import com.evrobex.mhs2.adapter.ComplaintQucikAdapter;
import com.evrobex.mhs2.bean.DelegatePersonBean;
import com.evrobex.mhs2.bean.Interface.ComplaintItemInfo;
import com.evrobex.mhs2.util.toolsUtil;
import com.evrobex.util.YHToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉委派
 */

public class ComplaintDelegateActivity extends BaseActivityTitle {

    /**
     * Intent extra keys that callers must use; missing coordinates read as 0, which skips the map
     * marker.
     */
    public static final String COMPLAINTID = "complaintid";
    public static final String COMPLAINTLAT = "complaintlat";
    public static final String COMPLAINTLNG = "complaintlng";
    public static final String COMPLAINTTITLE = "complainttitle";

    private TextureMapView mMapView;
    private BaiduMap mBaiduMap; //地图对象
    private MapStatus mMapStatus; //记录地图状态，放大，缩小，拖拽等
    private String mComplaintId; //投诉单Id
    private double mLat; //地图坐标点Lat
    private double mLng; //地图坐标点Lng
    private Marker mMarker; //当前坐标点
    private String mTitle; //投诉标题

    private TextView mAppointUser; //已选择的负责人的姓名
    private ImageView mDelegate; //选择委派人的View
    private TextView mAppointName; //委派人的姓名
    private TextView mConfirm; //提交委派
    /**
     * Null or empty means no person is chosen, and confirmDelegate refuses to submit in that case.
     */
    private String mPersonId; //委派人的ID

    private ComplaintQucikAdapter mAdapter;
    private MaterialDialog mDelegateDialog;

    @Override
    protected void setLayoutAndInit() {
        setAbContentView(R.layout.activity_complaint_delegate);
        getTitleBar().setTitleText("投诉委派");
        setToBack();
        // A missing string extra yields null, and missing coordinates default to 0.
        mComplaintId = getIntent().getStringExtra(COMPLAINTID);
        mLat = getIntent().getDoubleExtra(COMPLAINTLAT, 0);
        mLng = getIntent().getDoubleExtra(COMPLAINTLNG, 0);
        mTitle = getIntent().getStringExtra(COMPLAINTTITLE);
    }

    @Override
    protected void initView() {
        mMapView = (TextureMapView) findViewById(R.id.complaint_delegate_mapView);
        mAppointUser = (TextView) findViewById(R.id.complaint_delegate_header);
        mAppointName = (TextView) findViewById(R.id.complaint_delegate_name);
        mDelegate = (ImageView) findViewById(R.id.complaint_delegate_img);
        mConfirm = (TextView) findViewById(R.id.complaint_delegate_btn);
        mDelegate.setOnClickListener(v -> {
            initData();
        });
        mAppointUser.setOnClickListener(v -> {
            // Clearing the id undoes the choice, so confirming now shows the empty-handler toast
            // until another person is picked.
            mPersonId = "";
            mAppointName.setVisibility(View.GONE);
            mAppointUser.setVisibility(View.GONE);
            mDelegate.setVisibility(View.VISIBLE);
        });

        mConfirm.setOnClickListener(v -> {
            confirmDelegate();
        });
    }

    private void showDelegateListDialog(List<ComplaintItemInfo> list) {
        // The dialog is built once and kept in a field; later calls reuse it and only rebind its
        // list.
        if (mDelegateDialog == null) {
            mDelegateDialog = new MaterialDialog.Builder(this)
                    .backgroundColorRes(R.color.white)
                    .customView(R.layout.dialog_recycler_layout, false)
                    .build();
            initData();
        }
        View customView = mDelegateDialog.getCustomView();
        RecyclerView recycler = customView.findViewById(R.id.dialog_recycler);

        // Height is 55dp per row, capped at five rows: 3 people give 165dp and 8 people give
        // 275dp, while an empty list gives zero height.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) customView.getLayoutParams();
        if (list.size() > 5) {
            params.height = toolsUtil.dip2px(this, 55) * 5;
        } else {
            params.height = toolsUtil.dip2px(this, 55) * list.size();
        }
        customView.setLayoutParams(params);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        // A new adapter is created on every call; its child-click listener sets the chosen person
        // and then closes the dialog.
        mAdapter = new ComplaintQucikAdapter(null);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ComplaintItemInfo info = (ComplaintItemInfo) adapter.getItem(position);
            setDelegatePerson(info);
            mDelegateDialog.dismiss();
        });
        recycler.setAdapter(mAdapter);
        mAdapter.setNewData(list);
        mDelegateDialog.show();
    }

    private void setDelegatePerson(ComplaintItemInfo info) {
        // A row without a title is ignored and leaves any earlier choice in place; otherwise the
        // title fills both name views, which replace the delegate image.
        if (TextUtils.isEmpty(info.getTitle())) return;
        mPersonId = info.getId();
        mAppointName.setText(info.getTitle());
        mAppointUser.setText(info.getTitle());
        mAppointName.setVisibility(View.VISIBLE);
        mAppointUser.setVisibility(View.VISIBLE);
        mDelegate.setVisibility(View.GONE);
    }

    private void initData() {
        // mapParam is shared with confirmDelegate, so it is cleared first; this list request sends
        // no parameters.
        mapParam.clear();
        // 委派人员列表接口
        String url = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000//itmp/sys/user/sysUser/baseInfo", mapParam);
        YHHttpFrameExtend.okHttpGetAsyn(context, url, new YHResultCallback<String>(context) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Logger.d(response);
                try {
                    // Each DataBean is added as a ComplaintItemInfo so the dialog adapter can read
                    // titles and ids; any exception while parsing or looping is printed, and no
                    // dialog is shown.
                    DelegatePersonBean bean = YHResponse.getResult(ComplaintDelegateActivity.this.context, response, DelegatePersonBean.class);
                    List<ComplaintItemInfo> infoList = new ArrayList<>();
                    for (DelegatePersonBean.DataBean data : bean.getData()) {
                        infoList.add(data);
                    }
                    showDelegateListDialog(infoList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void confirmDelegate() {
        if (TextUtils.isEmpty(mPersonId)) {
            YHToastUtil.YIHOMEToast(context, "委派处理人不能为空");
            return;
        }
        mapParam.clear();
        mapParam.put("dealPersonId", mPersonId);
        // designatePersonId is the logged-in user from ZJConstant, dealPersonId is the chosen
        // handler, and the remark is sent as a single space.
        mapParam.put("designatePersonId", ZJConstant.UserId);
        mapParam.put("complainId", mComplaintId);
        mapParam.put("remark", " ");
        // 委派投诉
        String url = "http://203.0.113.10:9000//itmp/sys/complain/notice";
        YHHttpFrameExtend.okHttpPostAsyn(context, url, mapParam, new YHResultCallback<String>(context) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Logger.d(response);
                try {
                    BaseInfo baseInfo = YHResponse.getResult(ComplaintDelegateActivity.this.context, response, BaseInfo.class);
                    // Success shows a toast and finishes this screen; failure shows the server's
                    // message and keeps the screen open for another try.
                    if (baseInfo.isSuccess()) {
                        YHToastUtil.YIHOMEToast(ComplaintDelegateActivity.this.context, "委派成功");
                        finish();
                    } else {
                        YHToastUtil.YIHOMEToast(ComplaintDelegateActivity.this.context, baseInfo.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void setViewOper() {
        initBaiduMap();
        // Both coordinates must be positive, so missing extras (0) and negative values skip the
        // marker and leave the map at its starting centre.
        if (mLat > 0 && mLng > 0) {
            setMapPoint();
        }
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

    /**
     * 初始化BaiduMap
     */
    private void initBaiduMap() {
        // Starts at ZJConstant's stored position at zoom 14; setMapPoint later moves the map to
        // the complaint at zoom 15.
        mBaiduMap = mMapView.getMap();
        //设置初始中心点和缩放级别
        mMapStatus = new MapStatus.Builder().target(new LatLng(ZJConstant.mLat, ZJConstant.mLon)).zoom(14).build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        mBaiduMap.animateMapStatus(mMapStatusUpdate);
        //显示普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //关闭缩放控件
        mMapView.showZoomControls(false);
        mBaiduMap.setMyLocationEnabled(false);

        //去除百度地址Logo
        View child = mMapView.getChildAt(1);
        // Only an ImageView or ZoomControls at child index 1 is hidden; any other view there stays
        // visible.
        if (child instanceof ImageView || child instanceof ZoomControls) {
            child.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置地图点位
     */
    private void setMapPoint() {
        // The marker icon is rendered from an inflated layout holding the title and image, and
        // clearing the map first leaves this as the only overlay.
        LatLng latLng = new LatLng(mLat, mLng);
        // 先清除图层
        mBaiduMap.clear();
        // 定义Maker坐标点
        View view = LayoutInflater.from(context).inflate(R.layout.item_map_marker, null);
        ImageView img = view.findViewById(R.id.item_monitor_img);
        TextView name = view.findViewById(R.id.item_monitor_name);
        name.setBackgroundResource(R.drawable.bg_black_transparent);
        name.setText(mTitle);
        img.setImageResource(R.mipmap.item_map_new_task);

        MarkerOptions option = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromView(view)).zIndex(9);
        // mMarker keeps a reference to the added overlay, which is drawn at zIndex 9.
        mMarker = (Marker) mBaiduMap.addOverlay(option);

        //定义地图状态
        MapStatus mMapStatus = new MapStatus.Builder().target(latLng).zoom(15).build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        mBaiduMap.animateMapStatus(mMapStatusUpdate);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view needs the activity's lifecycle forwarded so it can pause, resume and
        // release its rendering.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

}
