/*
 * Drives the home screen: it loads a menu grid from the server, shows a paged list that switches
 * between the user's messages and published updates, and runs a location-based daily sign-in.
 * Setup runs through initView and setViewOper, which bind widgets and listeners, and then
 * setOtherOper, which fetches the menu and the first message page. The list state is kept in
 * offset, url and isDynamic. Tab changes, pull-to-refresh and load-more all update that state and
 * then call postGetData, whose state argument chooses between rebuilding, replacing or appending
 * rows. Sign-in goes from onClick through permission and network checks to a one-shot location
 * client, whose callback calls postSign; every request builder first clears the shared mapParam
 * before filling it.
 */
package com.evrobex.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.evrobex.R;
import com.evrobex.activity.DispatchInfoAct;
import com.evrobex.activity.EventManageAct;
import com.evrobex.activity.MonitorAct;
import com.evrobex.activity.ParkingAct;
import com.evrobex.activity.PatrolInfoAct;
import com.evrobex.activity.ScanAct;
import com.evrobex.activity.WebAllAct;
import com.evrobex.adapter.HomeGridAdapterBase;
import com.evrobex.adapter.HomeListAdapterBase;
import com.evrobex.base.BaseFragment;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.global.ZJConstant;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.http.model.BaseInfo;
import com.evrobex.modle.CustomBean;
import com.evrobex.modle.HomeMenuBean;
import com.evrobex.modle.HomeMsgBean;
import com.evrobex.modle.HomePublishBean;
import com.evrobex.seadrainter.util.LoadDeal;
import com.evrobex.tool.DensityUtil;
import com.evrobex.tool.MyReListView;
import com.evrobex.tool.OnFragmentInteractionListener;
import com.evrobex.util.YHToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 首页
 *
 */
public class HomeFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener {
    /**
     * Filled by setIsShowTip with the unfinished task count, with the count itself coloured.
     */
    private TextView homeTaskNum;
    private ImageView homeSignIn;
    private GridView homeGrid;
    private LinearLayout homeGridDown;
    /**
     * Its checked state decides whether the grid expands or collapses; setMenuList flips it on
     * every tap of the expand row.
     */
    private CheckBox homeDown;
    private ImageView homeScan;
    /**
     * List with a load-more footer; postGetData ends each page with loadMoreEnd, loadMoreComplete
     * or refreshComplete.
     */
    private MyReListView msgList;
    private SwipeRefreshLayout homeRefresh;
    private RadioGroup homeRadioGroup;
    /**
     * Host activity, set in onAttach and notified on every pull-to-refresh.
     */
    private OnFragmentInteractionListener mListener;
    private HomeGridAdapterBase adapter;
    /**
     * Items the grid actually shows: either the first eight menu entries or all of them. The grid
     * adapter holds this same list, so it is changed in place and then notified.
     */
    private List<HomeMenuBean.DataBean> list = new ArrayList<>();
    /**
     * Full menu from the last successful getInfo; it stays null until then, which setMenuList
     * checks.
     */
    private List<HomeMenuBean.DataBean> beans;
    /**
     * Last menu response. onItemClick maps a grid position onto its data list.
     */
    private HomeMenuBean menuBean;

    /**
     * One adapter shared by both tabs; postGetData recreates it with newsList or pubList whenever
     * a tab is (re)loaded with state 0.
     */
    private HomeListAdapterBase newsAdapter;
    private List<HomeMsgBean.DataBean.RowsBean> newsList = new ArrayList<>();
    private List<HomePublishBean.DataBean.RowsBean> pubList = new ArrayList<>();
    /**
     * Index of the first row to request: 0 for a refresh or tab switch, and the number of rows
     * already loaded for load-more.
     */
    private int offset = 0;
    /**
     * Page size; a page that returns fewer rows than this ends load-more for the current list.
     */
    private int limit = 10;

    /**
     * 定位类
     */
    protected MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Non-null only while a location fix is pending, so it also stops a second tap from starting
     * another client.
     */
    private LocationClient mLocClient;
    /**
     * True when the published-updates tab is selected, false for messages; it picks the request
     * parameters, the bean type and the list used.
     */
    private boolean isDynamic = false;
    /**
     * Set once sign-in has succeeded, either by postSign or by setIsShowTip; after that the
     * sign-in button only shows a toast.
     */
    private boolean isSignIn = false;
    /**
     * Endpoint of the current tab, reused by pull-to-refresh and load-more so they query the same
     * source as the last tab load.
     */
    private String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent; the view is handed to initView by the base class.
        return inflater.inflate(R.layout.fragment_home, null);
    }

    @Override
    protected void initView(View view) {
        homeTaskNum = (TextView) view.findViewById(R.id.home_task_num);
        homeSignIn = (ImageView) view.findViewById(R.id.home_sign_in);
        homeGrid = (GridView) view.findViewById(R.id.home_grid);
        homeGridDown = (LinearLayout) view.findViewById(R.id.home_grid_down);
        homeDown = (CheckBox) view.findViewById(R.id.home_down);
        homeScan = (ImageView) view.findViewById(R.id.home_scan);
        msgList = (MyReListView) view.findViewById(R.id.news_reList);
        homeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.home_refresh);
        homeRadioGroup = (RadioGroup) view.findViewById(R.id.home_radio_group);
    }

    @Override
    protected void setViewOper() {
        // The fragment itself handles clicks on the expand row, scan and sign-in buttons; onClick
        // below dispatches them by view id.
        homeGrid.setOnItemClickListener(this);
        homeRadioGroup.setOnCheckedChangeListener(this);
        homeGridDown.setOnClickListener(this);
        homeScan.setOnClickListener(this);
        homeSignIn.setOnClickListener(this);
        //下拉刷新
        homeRefresh.setColorSchemeResources(R.color.orage_common);
        homeRefresh.setSize(SwipeRefreshLayout.DEFAULT);

        msgList.setFooterDividersEnabled(false);
        //监听刷新
        homeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Non-null because onAttach throws when the host does not implement the interface.
                mListener.onFragmentInteraction();
                offset = 0;
                postGetData(0, url, isDynamic);
            }
        });
        //加载更多
        msgList.setLoadMoreListener(new MyReListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The offset follows the size of the active tab's list. For example, after two
                // full pages of 10 rows the offset is 20, so the next request asks for rows
                // starting at index 20.
                if (!isDynamic) {
                    offset = newsList.size();
                } else {
                    offset = pubList.size();
                }
                // State 2 makes postGetData append the page instead of replacing the list.
                postGetData(2, url, isDynamic);
            }
        }, msgList);
        // While a finger is on the list, pull-to-refresh is switched off so vertical drags scroll
        // the list instead of triggering a refresh; it is switched back on when the finger lifts.
        msgList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //将事件给listview
                        homeRefresh.setEnabled(false);
                        break;
                    case MotionEvent.ACTION_UP:
                        //恢复下拉刷新手势
                        homeRefresh.setEnabled(true);
                        break;
                }
                // Returning false leaves the event unconsumed, so the list still scrolls and
                // receives item clicks.
                return false;
            }
        });
    }

    @Override
    protected void setOtherOper() {
        // The menu request and the first message request run at the same time; neither waits for
        // the other.
        getInfo();
        // url must name the same endpoint as the first load, so that refresh and load-more stay on
        // the messages tab.
        url = "http://203.0.113.1:9000/itmp/sys/appUserMessageLog/getUserMessageLog";
        postGetData(0, "http://203.0.113.1:9000/itmp/sys/appUserMessageLog/getUserMessageLog", isDynamic);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing fast here guarantees mListener is set before any refresh can call it.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_scan:
                // Scanning needs both storage and camera; a partial grant or a denial only shows a
                // toast.
                XXPermissions.with(getActivity())
                        .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean all) {
                                if (!all) {
                                    YHToastUtil.YIHOMEToast(context, "通过相机权限后才能使用该功能");
                                } else {
                                    startAct(ScanAct.class);
                                }
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean never) {
                                YHToastUtil.YIHOMEToast(context, "通过相机权限后才能使用该功能");
                            }
                        });
                break;
            case R.id.home_grid_down:
                // The checkbox state is read before setMenuList flips it.
                setMenuList(homeDown.isChecked());
                break;
            case R.id.home_sign_in:
                // Once signed in, no location request is made again for the life of this fragment.
                if (isSignIn) {
                    YHToastUtil.YIHOMEToast(context, "今日已打卡");
                } else {
                    // Sign-in needs location and phone-state permissions, then a working network,
                    // before a location fix is requested.
                    XXPermissions.with(getActivity())
                            .permission("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_PHONE_STATE")
                            .request(new OnPermission() {
                                @Override
                                public void hasPermission(List<String> granted, boolean all) {
                                    if (!all) {
                                        YHToastUtil.YIHOMEToast(context, "未授权无法获取定位数据签到");
                                    } else {
                                        //进来先判断有无可用网络
                                        if (DensityUtil.isNetworkAvailable(context)) {
                                            getBaiDuLocation();
                                        } else {
                                            YHToastUtil.YIHOMEToast(context, "网络异常，请检查您的网络!");
                                        }
                                    }
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean never) {
                                    YHToastUtil.YIHOMEToast(context, "未授权无法获取定位数据签到");
                                }
                            });
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            // The published-updates tab: offset is reset first because postGetData reads the
            // field, and this endpoint gets no userId or readStatus.
            case R.id.dynamics:
                offset = 0;
                isDynamic = true;
                url = "http://203.0.113.1:9000/itmp/sys/appPersonal/getPublish";
                postGetData(0, "http://203.0.113.1:9000/itmp/sys/appPersonal/getPublish", isDynamic);
                break;
            // The messages tab is reloaded the same way but with isDynamic false, so userId and
            // readStatus=0 are sent.
            case R.id.news:
                offset = 0;
                isDynamic = false;
                url = "http://203.0.113.1:9000/itmp/sys/appUserMessageLog/getUserMessageLog";
                postGetData(0, "http://203.0.113.1:9000/itmp/sys/appUserMessageLog/getUserMessageLog", isDynamic);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid shows a prefix of menuBean's data (first eight or all), so a grid position
        // always points at the same entry here. Action keys not listed below do nothing.
        switch (menuBean.getData().get(position).getActionKey()) {
            case "eventManagement"://事件管理
                // Each entry goes on only when DensityUtil.getIsAdmin accepts its code; otherwise
                // the tap is ignored without feedback.
                if (DensityUtil.getIsAdmin(context, "app_eTmOrv05")) {
                    Intent intent1 = new Intent(context, EventManageAct.class);
                    // The "repair" extra is what tells the two EventManageAct entries apart.
                    intent1.putExtra("repair", "eventRepair01");
                    startActivity(intent1);
                }
                break;
            case "maintenanceManagement"://维修管理
                if (DensityUtil.getIsAdmin(context, "app_eTmOrv06")) {
                    Intent intent2 = new Intent(context, EventManageAct.class);
                    intent2.putExtra("repair", "eventRepair02");
                    startActivity(intent2);
                }
                break;
            case "passengerFlow"://客流查看
                if (DensityUtil.getIsAdmin(context, "app_eTmOrv01")) {
                    Intent intent3 = new Intent(context, WebAllAct.class);
                    // The web page gets the user's name, phone number and id as a string array
                    // under "values".
                    intent3.putExtra("values", new String[]{ZJConstant.name, ZJConstant.phoneNumber, ZJConstant.UserId});
                    intent3.putExtra("title", "客流查看");
                    intent3.putExtra("url", "https://wxapi.example/h5/datashow_passengerflow.html");
                    startActivity(intent3);
                }
                break;
            case "trafficWarning"://车流量
                if (DensityUtil.getIsAdmin(context, "app_eTmOrv02")) {
                    Intent intent3 = new Intent(context, WebAllAct.class);
                    intent3.putExtra("values", new String[]{ZJConstant.name, ZJConstant.phoneNumber, ZJConstant.UserId});
                    intent3.putExtra("url", "https://wxapi.example/h5/vehicle_flow_warn.html");
                    startActivity(intent3);
                }
                break;
            case "operationManagement"://运营管理
                if (DensityUtil.getIsAdmin(context, "app_eTmOrv03")) {
                    Intent intent4 = new Intent(context, WebAllAct.class);
                    intent4.putExtra("values", new String[]{ZJConstant.name, ZJConstant.phoneNumber, ZJConstant.UserId});
                    // Unlike the other web entries, this one also passes its own code under the
                    // key "operationManagement".
                    intent4.putExtra("operationManagement", "app_eTmOrv03");
                    intent4.putExtra("url", "https://wxapi.example/h5/operation_manage.html");
                    startActivity(intent4);
                }
                break;
            case "sentimentSee"://舆情查看
                if (DensityUtil.getIsAdmin(context, "app_eTmOrv04")) {
                    // These two entries only show a "not yet open" toast even when allowed.
                    YHToastUtil.YIHOMEToast(context, "暂未开放，敬请期待");
                }
                break;
            case "monitoringView"://实时监控
                if (DensityUtil.getIsAdmin(context, "app_eTmOrv07")) {
                    startAct(MonitorAct.class);
                }
                break;
            case "patrolManagement"://巡更管理
                if (DensityUtil.getIsAdmin(context, "app_eTmOrv08")) {
                    startAct(PatrolInfoAct.class);
                }
                break;
            case "vehicleShipInformation"://车辆派发信息
                if (DensityUtil.getIsAdmin(context, "app_eTmOrv09")) {
                    startAct(DispatchInfoAct.class);
                }
                break;
            case "parkingInformation"://停车信息
                if (DensityUtil.getIsAdmin(context, "app_eTmOrv10")) {
                    startAct(ParkingAct.class);
                }
                break;
            case "customerHandling"://客户处理
                if (DensityUtil.getIsAdmin(context, "app_eTmOrv11")) {
                    YHToastUtil.YIHOMEToast(context, "暂未开放，敬请期待");
                }
                break;
        }

    }

    /**
     * Fetches the menu for the current user and role. On success it fills the grid, shows at most
     * eight entries and reveals the expand row when there are more.
     */
    private void getInfo() {
        mapParam.clear();
        mapParam.put("userId", ZJConstant.UserId);
        mapParam.put("roleId", ZJConstant.roleId);
        String requestUrl = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.1:9000/itmp/sys/appMain/getMenu", mapParam);
        YHHttpFrameExtend.okHttpGetAsyn(context, requestUrl, new YHResultCallback<String>(context) {
            @Override
            public void onResponse(String response) {
                try {
                    Log.d("gzf", "获取所有APP菜单---" + response);
                    menuBean = YHResponse.getResult(context, response, HomeMenuBean.class);
                    if (menuBean.isSuccess()) {
                        list.clear();
                        beans = menuBean.getData();
                        // Example: 12 entries gives the first 8 shown and the expand row visible;
                        // 8 or fewer entries are all shown and the row is hidden.
                        if (beans.size() > 8) {
                            for (int i = 0; i < 8; i++) {
                                list.add(beans.get(i));
                            }
                            homeGridDown.setVisibility(View.VISIBLE);
                        } else {
                            homeGridDown.setVisibility(View.GONE);
                            list.addAll(menuBean.getData());
                        }
                        // A new adapter over the shared list is created on each successful load;
                        // setMenuList later relies on this adapter to refresh the grid.
                        adapter = new HomeGridAdapterBase(context, list);
                        homeGrid.setAdapter(adapter);
                    } else {
                        // On a failed result the server's message is shown and the grid keeps its
                        // previous contents.
                        menuBean.toastShow(context, menuBean.getMsg());
                    }
                } catch (Exception e) {
                    // Parse errors are only logged, so the grid stays as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onBefore(Request request) {
            }

            @Override
            public void onAfter() {
            }

        });
    }

    /**
     * Toggles the grid between eight and all entries. It only acts once the menu has loaded;
     * before that it shows a toast.
     */
    private void setMenuList(boolean collapsed) {
        if (beans != null) {
            // performClick flips the checkbox after onClick has read it. A checked box shows the
            // first eight entries and ends up unchecked; an unchecked box shows all entries and
            // ends up checked.
            homeDown.performClick();
            list.clear();
            if (collapsed) {
                // Taking eight entries is within range because the expand row is only visible when
                // the menu has more than eight entries.
                for (int i = 0; i < 8; i++) {
                    list.add(beans.get(i));
                    adapter.notifyDataSetChanged();
                }
            } else {
                list.addAll(beans);
                adapter.notifyDataSetChanged();
            }
        } else {
            YHToastUtil.YIHOMEToast(context, "获取菜单数据失败");
        }

    }

    /**
     * state 0 is a first load, refresh or tab switch: it runs the base loading step and rebuilds
     * the adapter. state 1 replaces rows in place and state 2 appends them. The isDynamic
     * parameter hides the field of the same name; callers pass the field.
     */
    public void postGetData(int state, String requestUrl, boolean isDynamic) {
        mapParam.clear();
        // Only the message endpoint is filtered by user and by readStatus 0.
        if (!isDynamic) {
            mapParam.put("userId", ZJConstant.UserId);
            mapParam.put("readStatus", 0 + "");
        }
        mapParam.put("offset", offset + "");
        mapParam.put("limit", limit + "");
        // The GET URL string is built here, before the call, so later clears of mapParam do not
        // change this request.
        String Url = YHHttpFrameExtend.attachHttpGetParams(requestUrl, mapParam);
        YHHttpFrameExtend.okHttpGetAsyn(context, Url, new YHResultCallback<String>(context) {
            @Override
            public void onBefore(Request request) {
                // Only state 0 lets the base class's onBefore run; replace and append skip it.
                if (state == 0) {
                    super.onBefore(request);
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Stops the pull-to-refresh spinner when the request finishes.
                homeRefresh.setRefreshing(false);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Log.d("gzf", "消息列表---" + response);
                try {
                    if (!isDynamic) {
                        final HomeMsgBean bean = YHResponse.getResult(context, response, HomeMsgBean.class);
                        // Each row's customParam JSON text is parsed into a CustomBean and stored
                        // on the row, because the item click handler needs its id.
                        for (int i = 0; i < bean.getData().getRows().size(); i++) {
                            bean.getData().getRows().get(i).setCustoms(new Gson().fromJson(bean.getData().getRows().get(i).getCustomParam(), CustomBean.class));
                        }
                        if (bean.isSuccess()) {
                            // A null adapter forces the rebuild path, even for a state 2 request.
                            if (state == 0 || newsAdapter == null) {
                                newsList.clear();
                                newsList.addAll(bean.getData().getRows());
                                newsAdapter = new HomeListAdapterBase(context, newsList);
                                msgList.setAdapter(newsAdapter);
                                msgList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Positions past the end of newsList are ignored.
                                        if (position <= newsList.size() - 1) {
                                            // Tapping an unread row (readStatus 0) also reports it
                                            // as read.
                                            if (newsList.get(position).getReadStatus() == 0) {
                                                postMessage(position);
                                            }
                                            //点进去详情页面
                                            Intent intent = new Intent(context, WebAllAct.class);
                                            String isAdmin;
                                            // catego 1 and 2 open their own detail pages with a
                                            // role string built from three codes; any other
                                            // category opens a generic page with an empty role
                                            // string.
                                            if (newsList.get(position).getCatego() == 1) {
                                                isAdmin = DensityUtil.getIsAdmin("app_eTmOrv051", "app_eTmOrv052", "app_eTmOrv053");
                                                intent.putExtra("url", "https://wxapi.example/h5/event_point_detail.html");
                                            } else if (newsList.get(position).getCatego() == 2) {
                                                isAdmin = DensityUtil.getIsAdmin("app_eTmOrv061", "app_eTmOrv062", "app_eTmOrv063");
                                                intent.putExtra("url", "https://wxapi.example/h5/repair_detail.html");
                                            } else {
                                                intent.putExtra("url", "https://wxapi.example/h5/comesoon.html");
                                                isAdmin = "";
                                            }
                                            CustomBean customs = newsList.get(position).getCustoms();
                                            // Falls back to an empty id when the row had no
                                            // parsable customParam or no data in it.
                                            String customId = customs != null && customs.getData() != null ? customs.getData().getId() : "";
                                            intent.putExtra("values", new String[]{customId, "1", ZJConstant.UserId,
                                                    isAdmin});
                                            startActivity(intent);
                                        }
                                    }
                                });
                            } else if (state == 1) {
                                newsList.clear();
                                newsList.addAll(bean.getData().getRows());
                                newsAdapter.notifyDataSetChanged();
                            } else if (state == 2) {
                                newsList.addAll(bean.getData().getRows());
                                newsAdapter.notifyDataSetChanged();
                            }
                            // With limit 10, a full page of 10 keeps load-more active, while a
                            // page of 7 rows marks the end.
                            if (bean.getData().getRows().size() < limit) {
                                msgList.loadMoreEnd();
                            } else {
                                msgList.loadMoreComplete();
                            }
                        } else {
                            // A failed result shows the server's message and resets the list's
                            // refresh state, leaving the rows as they were.
                            YHToastUtil.YIHOMEToast(context, bean.getMsg());
                            msgList.refreshComplete();
                        }
                    } else {
                        final HomePublishBean bean = YHResponse.getResult(context, response, HomePublishBean.class);

                        if (bean.isSuccess()) {
                            // The published path mirrors the message path but keeps its rows in
                            // pubList.
                            if (state == 0 || newsAdapter == null) {
                                pubList.clear();
                                pubList.addAll(bean.getData().getRows());
                                // This constructor takes its arguments in the reverse order of the
                                // message one; the two overloads are what tell the adapter which
                                // kind of list it holds.
                                newsAdapter = new HomeListAdapterBase(pubList, context);
                                msgList.setAdapter(newsAdapter);
                                // Published rows have no detail page, so the message tab's click
                                // handler is removed.
                                msgList.setOnItemClickListener(null);
                            } else if (state == 1) {
                                pubList.clear();
                                pubList.addAll(bean.getData().getRows());
                                newsAdapter.notifyDataSetChanged();
                            } else if (state == 2) {
                                pubList.addAll(bean.getData().getRows());
                                newsAdapter.notifyDataSetChanged();
                            }
                            if (bean.getData().getRows().size() < limit) {
                                msgList.loadMoreEnd();
                            } else {
                                msgList.loadMoreComplete();
                            }
                        } else {
                            YHToastUtil.YIHOMEToast(context, bean.getMsg());
                            msgList.refreshComplete();
                        }
                    }
                } catch (Exception e) {
                    // Any failure while parsing or updating is only logged, and the list's refresh
                    // state is reset.
                    e.printStackTrace();
                    msgList.refreshComplete();
                }
            }
        });
    }

    /**
     * Posts the sign-in with the current time and the address from ZJConstant.globalLocation. That
     * location is stored by the location listener just before this is called.
     */
    private void postSign() {
        mapParam.clear();
        mapParam.put("userId", ZJConstant.UserId);
        mapParam.put("SignInTime", DensityUtil.getCurDate("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
        mapParam.put("location", ZJConstant.globalLocation.getAddrStr());
        mapParam.put("remark", "");
        mapParam.put("isEnable", "true");
        YHHttpFrameExtend.okHttpPostAsyn(context, "http://203.0.113.1:9000/itmp/sys/signInRecord/signInRecordOne", mapParam, new YHResultCallback<String>(context) {

            @Override
            public void onBefore(Request request) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    Log.d("gzf", "签到---" + response);
                    BaseInfo bean = YHResponse.getResult(context, response, BaseInfo.class);
                    // On success the button image is switched and isSignIn is set, so later taps
                    // only show the "already signed in" toast.
                    if (bean.isSuccess()) {
                        YHToastUtil.YIHOMEToast(context, "签到成功");
                        homeSignIn.setImageResource(R.mipmap.home_sign_false);
                        isSignIn = true;
                    } else {
                        YHToastUtil.YIHOMEToast(context, bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /***
     * 保存用户推送记录(已读)
     */
    public void postMessage(int position) {
        // Marks the row at position as read on the server; the same position is used again when
        // the response arrives.
        mapParam.clear();
        mapParam.put("messageId", newsList.get(position).getMessageId());
        mapParam.put("id", newsList.get(position).getId() + "");
        mapParam.put("readStatus", 1 + "");
        mapParam.put("pushStatus", newsList.get(position).getPushStatus() + "");
        mapParam.put("userId", ZJConstant.UserId);
        YHHttpFrameExtend.okHttpPostAsyn(context, "http://203.0.113.1:9000/itmp/sys/appUserMessageLog/appUserMessageLogOne", mapParam, new YHResultCallback<String>(context) {
            @Override
            public void onBefore(Request request) {
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Log.d("gzf", "保存用户推送记录(已读接口)---" + response);
                try {
                    BaseInfo bean = YHResponse.getResult(context, response, BaseInfo.class);
                    if (bean.isSuccess()) {
                        // The local row is updated only after the server accepts, so the list
                        // shows it as read only when that was recorded.
                        newsList.get(position).setReadStatus(1);
                        newsAdapter.notifyDataSetChanged();
                    } else {
                        YHToastUtil.YIHOMEToast(context, bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {

            }

        });
    }

    public void setIsShowTip() {
        // Called from outside the fragment; a sign-in flag of 1 gives the same state a successful
        // postSign leaves.
        if (ZJConstant.isSign == 1) {
            homeSignIn.setImageResource(R.mipmap.home_sign_false);
            isSignIn = true;
        }
        homeTaskNum.setText("今日 " + ZJConstant.noCompletedCount + " 任务未完成");
        // "今日 " is three characters, so the count starts at index 3; the end is 4 for a one-digit
        // count and 5 when the count is above nine.
        int len = 4;
        if (ZJConstant.noCompletedCount > 9) {
            len = 5;
        }
        DensityUtil.setTextSC(context, homeTaskNum, 3, len, R.color.red);
    }

    /***
     * 初始化定位
     */
    private void getBaiDuLocation() {
        // A pending fix keeps the client non-null, so repeated taps do not start more clients.
        if (mLocClient == null) {
            LoadDeal.loadShow(context);
            mLocClient = new LocationClient(getActivity());
            LocationClientOption option = new LocationClientOption();
            //使用gps
            option.setOpenGps(true);
            //返回百度经纬度坐标
            option.setCoorType("bd09ll");
            //需要地址信息
            option.setIsNeedAddress(true);
            //发起定位请求的间隔，单位ms
            option.setScanSpan(6000);
            mLocClient.setLocOption(option);
            mLocClient.registerLocationListener(myListener);//注册监听
            mLocClient.start();
        }
    }

    /**
     * 实现实位回调监听
     */
    public class MyLocationListenner extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            if (location == null) {
                return;
            }
            // The latitude's text is compared to a fixed value; a match is treated as a failed
            // fix, so loading is cancelled, the user is told, and the client is torn down.
            if ("4.9E-324".equals("" + location.getLatitude())) {
                LoadDeal.loadCancel();
                YHToastUtil.YIHOMEToast(context, "获取定位数据错误，请稍后再次尝试");
                if (mLocClient != null) {
                    mLocClient.unRegisterLocationListener(myListener);
                    mLocClient.stop();
                    mLocClient = null;
                }
            } else {
                // Stores the fix in ZJConstant.globalLocation before postSign reads its address.
                ZJConstant.globalLocation = location;
                postSign();
                // Stopping and nulling the client makes the sign-in one-shot and lets a later tap
                // create a fresh client.
                if (mLocClient != null) {
                    mLocClient.unRegisterLocationListener(myListener);
                    mLocClient.stop();
                    mLocClient = null;
                }
            }
        }
    }

}
