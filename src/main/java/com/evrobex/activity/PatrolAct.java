/*
 * Runs a patrol screen that loads or restores the user's patrol plan, lets the user start and stop
 * a patrol, and reports position to a server while patrolling. setOtherOper asks for location
 * permission and subscribes locationListener. It then either restores a plan saved in shared
 * preferences or fetches one with getPatrolPlan. setPatrolState switches the start/stop controls
 * and posts start ("0") or end ("1") reports through postReporte. On success, postReporte records
 * the reported coordinates in patrolBean and persists it. The listener, click handler and network
 * callbacks all read and write reportStatus, isPatrolState, patrolBean, the latest
 * longitude/latitude and the shared mapParam.
 */
package com.evrobex.activity;

import android.Manifest;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.evrobex.R;
import com.evrobex.base.BaseActivity;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.global.ZJConstant;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.http.model.UserInfo;
import com.evrobex.modle.PatrolMyAppBean;
import com.evrobex.modle.PatrolPlanBean;
import com.evrobex.seadrainter.util.LoadDeal;
import com.evrobex.seadrainter.util.SharedPreferencesUtil;
import com.evrobex.tool.CustomRadioButton;
import com.evrobex.tool.MyListView;
import com.evrobex.tool.PullUpDragLayout;
import com.evrobex.util.YHToastUtil;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Request;

/**
 * 巡逻
 */

public class PatrolAct extends BaseActivity {

    /**
     * Assigned in setOtherOper and released in onDestroy after the listener is removed; both
     * places null-check it.
     */
    private LocationManager            locationManager;
    //-----------
    private PullUpDragLayout           dragLayout;
    private MyListView                 eventList;
    private CustomRadioButton          eventSwitch;
    private ImageView                  eventImg01;
    private TextView                   eventText;
    private ImageView                  patrolState;
    private TextView                   patrolStateText;
    private TextView                   patrolTime;
    private ConstraintLayout           patrolActual;
    private ConstraintLayout           eventConstraint;
    //------------
    private PatrolMyAppBean            patrolBean;
    /**
     * Latest fix written by onLocationChanged; both stay 0.0 until the first update arrives, so a
     * start report sent before any fix carries 0.0, 0.0.
     */
    private double longitude = 0.0, latitude = 0.0;
    /**
     * True while a patrol runs; it gates position reports in the listener and decides whether
     * postReporte persists patrolBean or clears it.
     */
    private boolean          isPatrolState   = false;
    /**
     * "2" means a plan is loaded but not started, "3" a plan restored from preferences, "0" a
     * patrol just ended that needs a fresh plan, and "1" a failed plan fetch; setPatrolState acts
     * only on "2", "0" and "3".
     */
    private String           reportStatus    = "2";
    private String           userName        = ZJConstant.name;
    private String           userPhone       = ZJConstant.phoneNumber;
    private final MyHandler  mHandler        = new MyHandler(this);
    /**
     * Earth radius in metres; getDistance multiplies the central angle by it.
     */
    private final static double EARTH_RADIUS = 6378137;

    /**
     * Holds the activity through a WeakReference so queued messages do not keep a destroyed
     * activity alive; handleMessage does nothing once it has been collected.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<PatrolAct> mActivity;

        private MyHandler(PatrolAct activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PatrolAct activity = mActivity.get();
            if (activity != null) {
                // getPatrolPlan sends what 1 when a refreshed plan restarts a patrol; what 2 shows
                // a no-GPS toast.
                switch (msg.what) {
                    case 1:

                        break;
                    case 2:
                        YHToastUtil.YIHOMEToast(activity, "未获取到GPS数据");
                        break;
                }
            }
        }
    }
    //位置监听
    private LocationListener locationListener = new LocationListener() {
        /**
         * 位置信息变化时触发
         */
        public void onLocationChanged(Location location) {
            longitude = location.getLongitude(); //经度
            latitude = location.getLatitude(); //纬度
            Log.d("gzf", "longitude---" + longitude + "---latitude---" + latitude);
            // Positions are reported only while a plan exists and a patrol is running.
            if (null != patrolBean && isPatrolState) {
                //和上次上报位置之间的距离
                double distanceFromLastReport = getDistance(patrolBean.getLongitude(), patrolBean.getLatitude(), longitude, latitude);
                // The baseline is the position patrolBean holds from the last successful
                // postReporte. Example: moving 0.001° north at the same longitude gives about
                // 111.3 m, so the point checks below run.
                if (distanceFromLastReport > 100) {
                    if (null != patrolBean.getData() && null != patrolBean.getData().getRoute()) {
                        List<PatrolPlanBean.DataBean.ItemsBean.RouteBean.PatrolPointBean> patrolPointBeans = patrolBean.getData().getRoute().getPatrolPoint();
                        // Each patrol point within 100 m triggers its own report, and each report
                        // rebuilds the shared mapParam before posting.
                        for (PatrolPlanBean.DataBean.ItemsBean.RouteBean.PatrolPointBean patrolPointBean : patrolPointBeans) {
                            //和巡逻点之间的距离
                            double distanceToPoint = getDistance(Double.valueOf(patrolPointBean.getLon()), Double.valueOf(patrolPointBean.getLat()), longitude, latitude);
                            // Point coordinates are strings parsed with Double.valueOf, so a
                            // non-numeric value throws NumberFormatException out of the listener.
                            if (distanceToPoint <= 100) {
                                //上报当前位置
                                mapParam.clear();
                                // Position reports reuse status "0", the same code setPatrolState
                                // sends when starting.
                                mapParam.put("planId", patrolBean.getData().getId());
                                mapParam.put("reportStatus", "0");
                                mapParam.put("lon", longitude + "");
                                mapParam.put("lat", latitude + "");
                                postReporte(mapParam);
                            }
                        }
                    }
                }
            }
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        //状态改变时触发
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

    };

    @Override
    protected void setLayoutAndInit() {
        setAbContentView(R.layout.activity_patrol);
        getTitleBar().setTitleText("巡逻管理");
        setToBack();
    }

    @Override
    protected void initView() {
        // View lookups must run before setViewOper and setOtherOper, which use these fields.
        dragLayout = findViewById(R.id.patrol_layout);
        eventList = findViewById(R.id.event_list);
        eventSwitch = findViewById(R.id.event_switch);
        //-----------------------
        eventImg01 = findViewById(R.id.event_img_01);
        eventText = findViewById(R.id.event_text);
        patrolState = findViewById(R.id.patrol_state);
        patrolStateText = findViewById(R.id.patrol_state_text);
        patrolTime = findViewById(R.id.patrol_time);
        patrolActual = findViewById(R.id.patrol_actual);
        eventConstraint = findViewById(R.id.event_constraint);
    }

    @Override
    protected void setViewOper() {
        eventImg01.setImageResource(R.mipmap.patrol_line);
        eventText.setText("正在巡逻人员");
        eventSwitch.setOnClickListener(this);
        patrolState.setOnClickListener(this);
        patrolActual.setOnClickListener(this);
    }

    @Override
    protected void setOtherOper() {
        // The listener is registered only inside hasPermission, after the permission request
        // answers.
        locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
        XXPermissions.with(PatrolAct.this)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // hasPermission can also be called with isAll false (partial grant); only
                        // the manager null check guards the calls below.
                        if (null != locationManager) {
                            //1、由locationManage.getBestProvider()返回最好位置服务器。
                            //getBestProvider(Criteria criteria, boolean enabledOnly)
                            //第一个参数内部包含了很多的条件
                            //第二个参数如果为true只会返回可使用的位置服务器
                            String provider = locationManager.getBestProvider(createFineCriteria(), true);
                            //2、通过getLastKnownLocation(provider)通过指定的位置提供服务器得到当前位置信息
                            Location location = null == provider ? null : locationManager.getLastKnownLocation(provider);
                            // Falls back to the network provider whenever no last fix exists,
                            // which includes getBestProvider returning null.
                            if (location == null) {
                                provider = LocationManager.NETWORK_PROVIDER;
                            }
                            //3、每隔一秒钟进行定位，并且传入一个监听服务器，通过监听服务器监听当前变化。
                            //requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener listener)
                            // 第一个参数当前使用的位置服务器，
                            // 第二个参数时间间隔，单位为毫秒，
                            // 第三个参数位置变化最小距离，单位为米
                            // 第四个参数LocationListener当前绑定的监听服务器。
                            locationManager.requestLocationUpdates(provider, 1000, 100, locationListener);
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {

                    }
                });
        eventConstraint.setVisibility(View.GONE);
        setListView(eventList, dragLayout, eventSwitch);
        // A non-empty saved bean means a patrol was running when its last report succeeded.
        String patrolBeanStr = SharedPreferencesUtil.readUserName(context, ZJConstant.ReporteName, "patrolBean");
        if (!TextUtils.isEmpty(patrolBeanStr)) {
            Log.d("gzf", "mPatrolBean---" + patrolBeanStr);
            patrolBean = new Gson().fromJson(patrolBeanStr, PatrolMyAppBean.class);
            patrolState.setVisibility(View.VISIBLE);
            patrolStateText.setVisibility(View.VISIBLE);
            // Status "3" makes setPatrolState show the patrolling controls without posting a new
            // start report, resuming the persisted patrol.
            reportStatus = "3";
            setPatrolState();
        } else {
            //自己巡逻计划
            getPatrolPlan();
        }
    }

    @Override
    public void onClick(View view) {
        // The three click targets were registered in setViewOper.
        switch (view.getId()) {
            case R.id.event_switch:
                dragLayout.toggleBottomView();
                break;
            case R.id.patrol_state:
                setPatrolState();
                break;
            case R.id.patrol_actual:
                // PatrolDetailsAct casts this extra to PatrolPlanBean.DataBean.ItemsBean, so
                // getData must be Serializable of that type; request code 1 is matched in
                // onActivityResult.
                Intent intent = new Intent(context, PatrolDetailsAct.class);
                intent.putExtra("item", patrolBean.getData());
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * Toggles between starting and ending a patrol, updating the icon, label, time text and
     * details entry, and posting the matching report.
     */
    public void setPatrolState() {
        if ("2".equals(reportStatus) || "0".equals(reportStatus) || "3".equals(reportStatus)) {
            if (!isPatrolState) {
                // After an ended patrol the plan is fetched again; its callback sets "2" and calls
                // back into this method to start.
                if ("0".equals(reportStatus)) {
                    //重新获取，改变reportStatus状态
                    getPatrolPlan();
                } else {
                    isPatrolState = true;
                    patrolState.setImageResource(R.mipmap.patrol_stop);
                    patrolStateText.setText("结束");
                    patrolActual.setVisibility(View.VISIBLE);
                    patrolTime.setText("正在巡逻  (" + patrolBean.getData().getStartTime() + "-" + patrolBean.getData().getEndTime() + ")");
                    // A restored ("3") patrol already has a start on the server, so no start
                    // report is sent.
                    if (!"3".equals(reportStatus)) {
                        //开始巡逻
                        mapParam.clear();
                        mapParam.put("planId", patrolBean.getData().getId());
                        mapParam.put("reportStatus", "0");
                        mapParam.put("lon", longitude + "");
                        mapParam.put("lat", latitude + "");
                        postReporte(mapParam);
                    }
                }
            } else {
                // Ending moves to "0", so the next tap refetches the plan before starting.
                reportStatus = "0";
                isPatrolState = false;
                patrolState.setImageResource(R.mipmap.patrol_start);
                patrolStateText.setText("开始");
                patrolActual.setVisibility(View.GONE);
                patrolTime.setText("正在巡逻  (" + patrolBean.getData().getStartTime() + "-" + patrolBean.getData().getEndTime() + ")");
                // Clearing the saved bean makes the next launch fetch a plan instead of resuming.
                SharedPreferencesUtil.saveSharedPreferences(context, ZJConstant.ReporteName, "patrolBean", "");
                //结束巡逻
                mapParam.clear();
                mapParam.put("planId", patrolBean.getData().getId());
                mapParam.put("reportStatus", "1");
                mapParam.put("lon", longitude + "");
                mapParam.put("lat", latitude + "");
                postReporte(mapParam);
            }
        } else {
            // Reached for status "1"; it repeats the message from the failed plan fetch.
            YHToastUtil.YIHOMEToast(context, patrolBean.getMsg());
        }
    }

    /**
     * Fetches the current user's patrol plan into patrolBean, replacing any earlier bean.
     */
    public void getPatrolPlan() {
        String url = "http://203.0.113.10:9000/itmp/sys/appMain/appGetPatrolPlan?userId=" + ZJConstant.UserId;
        YHHttpFrameExtend.okHttpGetAsyn(context, url, new YHResultCallback<String>(context) {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onResponse(String response) {
                try {
                    Log.d("gzf", "获取自己巡逻计划---" + response);
                    patrolBean = YHResponse.getResult(context, response, PatrolMyAppBean.class);
                    if (patrolBean.isSuccess() && patrolBean.getData() != null) {
                        // Only a restart after an ended patrol auto-starts here; otherwise the
                        // user must tap the state control.
                        if ("0".equals(reportStatus)) {
                            //更新状态，开始新的巡逻
                            reportStatus = "2";
                            Message message = new Message();
                            message.what = 1;
                            mHandler.sendMessage(message);
                            setPatrolState();
                        }
                        patrolState.setVisibility(View.VISIBLE);
                        patrolStateText.setVisibility(View.VISIBLE);
                    } else {
                        LoadDeal.loadCancel();
                        // Status "1" makes later taps in setPatrolState only show the message.
                        reportStatus = "1";
                        YHToastUtil.YIHOMEToast(context, patrolBean.getMsg());
                    }
                } catch (Exception e) {
                    // Any exception from parsing or view updates is printed and otherwise ignored.
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * Posts one patrol history entry built in the shared mapParam.
     */
    public void postReporte(ConcurrentHashMap<String, String> map) {
        String url = "http://203.0.113.10:9000/itmp/sys/appMain/appSavePatrolHistoryOne";
        YHHttpFrameExtend.okHttpPostAsyn(context, url, map, new YHResultCallback<String>(context) {
            @Override
            public void onBefore(Request request) {

            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    Log.d("gzf", "保存巡逻上报数据---" + response);
                    UserInfo userInfo = YHResponse.getResult(context, response, UserInfo.class);
                    if (userInfo.isSuccess()) {
                        // The stored coordinates become the baseline for the next 100 m check in
                        // onLocationChanged.
                        patrolBean.setLongitude(longitude);
                        patrolBean.setLatitude(latitude);
                        // The JSON lets setOtherOper resume after a restart; when no patrol runs,
                        // an empty string is saved, matching the clear in setPatrolState.
                        SharedPreferencesUtil.saveSharedPreferences(context, ZJConstant.ReporteName, "patrolBean", isPatrolState ? new Gson().toJson(patrolBean) : "");
                    } else {
                        YHToastUtil.YIHOMEToast(context, "" + userInfo.getMsg());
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
        // Request code 1 is only used when opening PatrolDetailsAct from patrol_actual.
        if (requestCode == 1) {
            eventSwitch.setChecked(false);
            dragLayout.setIsOpen();
        }
    }

    /**
     * 根据两点间经纬度坐标（double值），计算两点间距离，单位为米
     *
     * @param lng1
     * @param lat1
     * @param lng2
     * @param lat2
     * @return
     */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        // Haversine formula on degrees converted to radians. Example: lat1 0.001, lat2 0 and equal
        // longitudes give a = 1.745329e-5, b = 0, s = a, times 6378137 = 111.31949 m.
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Rounds to four decimals, so 111.31949 becomes 111.3195.
        s = Math.round(s * 10000) / 10000.0;
        return s;
    }

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    private Criteria createFineCriteria() {
        // Requests a fine, high-power provider and allows cost; altitude, bearing and speed are
        // not needed.
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);        //高精度
        criteria.setAltitudeRequired(false);        //不要求海拔
        criteria.setBearingRequired(false);        //不要求方位
        criteria.setSpeedRequired(false);        //不要求速度
        criteria.setCostAllowed(true);        //允许有花费
        criteria.setPowerRequirement(Criteria.POWER_HIGH);    //高功耗
        return criteria;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != locationManager) {
            // Unsubscribing stops location callbacks, and the reports they post, after the
            // activity is gone.
            locationManager.removeUpdates(locationListener);
            locationManager = null;
        }
    }
}
