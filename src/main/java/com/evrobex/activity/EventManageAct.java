/*
 * Shows either the event list or the repair list, chosen by the "repair" intent extra, as
 * counters, a pie chart, a recycler list and map markers. getEventData fetches both status groups
 * in one GET. It fills the counters and the pie from the sizes of the two groups. It copies the
 * group picked by the tab into the shared list, and a pool thread draws a snapshot of that list
 * through setView. Both click paths index the shared list by adapter position. Tab switches, and a
 * return from the detail page with RESULT_CODE, reload the whole screen.
 */
package com.evrobex.activity;

import android.content.Intent;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evrobex.R;
import com.evrobex.adapter.recycler.EventManageAdapter;
import com.evrobex.base.BaseMap;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.global.ZJConstant;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.mhs2.util.toolsUtil;
import com.evrobex.modle.EventManageBean;
import com.evrobex.tool.DensityUtil;
import com.evrobex.tool.thread.ThreadFactory;
import com.evrobex.tool.ui.PieChartView;
import com.evrobex.tool.ui.PieModel;
import com.evrobex.util.HandlerUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * @Description 事件管理
 */
public class EventManageAct extends BaseMap implements BaseQuickAdapter.OnItemChildClickListener{

    private TextView itemEventManageQuery;
    /**
     * Value of the "repair" extra. It selects titles, the detail page and marker icons, is sent as
     * the repair query parameter and is forwarded to HistoryQueryAct.
     */
    private String repair;
    private RecyclerView eventRecycler;
    /**
     * Created lazily in the first getEventData call, so its listeners are attached once; every
     * later load reuses it.
     */
    private EventManageAdapter adapter;
    private TextView eventTotal,eventPendingNum,eventPendingTotal,eventProcessedNum,eventProcessedTotal;
    private PieChartView pieChartView;
    /**
     * Only this exact value selects the event variant. Any other value, including null, selects
     * the repair variant, because equals is always called on the constant.
     */
    private final String EVENT_REPAIR_01 ="eventRepair01";

    /**
     * Read once in initView and sent as the fourth detail-page value from row taps;
     * onItemChildClick reads a fresh copy instead.
     */
    private String permissions;
    private NestedScrollView eventScroll;

    //进入事件详情跳转WebAllAct
    private String webUrl = "https://h5.itmp-portal.example/h5/event_point_detail.html";
    private ArrayList<CustomTabEntity> tabList = new ArrayList<> ();
    private List<PieModel> pieModelList = new ArrayList<>();
    /**
     * Rows of the selected tab, cleared and refilled on each successful response. Both click
     * handlers index it by adapter position, so it must match what the adapter shows.
     */
    private List<EventManageBean.DataBean.EventStatus02Bean> list = new ArrayList<>();
    /**
     * isTab is true for tab 0 and selects eventStatus02 rows. isForeground is cleared in onPause
     * so that setView stops adding markers while the screen is hidden.
     */
    private boolean isTab = true,isForeground = true;
    @Override
    protected void setLayoutAndInit() {
        setAbContentView(R.layout.activity_event_manage);
        setToBack();
    }

    @Override
    protected void initView() {
        // These assign fields inherited from BaseMap; setViewOper later reads mMapView to get the
        // map.
        mMapView = (TextureMapView) findViewById(R.id.mapView);
        mainTitleBg = (ConstraintLayout) findViewById(R.id.main_title_bg);
        mainTitleClose = (ImageView) findViewById(R.id.main_title_close);
        CommonTabLayout tabLayout = (CommonTabLayout) findViewById(R.id.event_tab);
        pieChartView = (PieChartView) findViewById(R.id.pie_chart_view);
        eventRecycler = (RecyclerView) findViewById(R.id.event_recycler);
        eventScroll = (NestedScrollView) findViewById(R.id.event_scroll);
        eventTotal = (TextView) findViewById(R.id.event_total);
        eventPendingNum = (TextView) findViewById(R.id.event_pending_num);
        eventPendingTotal = (TextView) findViewById(R.id.event_pending_total);
        eventProcessedNum = (TextView) findViewById(R.id.event_processed_num);
        eventProcessedTotal = (TextView) findViewById(R.id.event_processed_total);
        // Null when the extra is absent, which gives the repair title below.
        repair = getIntent().getStringExtra("repair");
        if(EVENT_REPAIR_01.equals(repair)){
            getTitleBar().setTitleText("事件管理");
        }else {
            getTitleBar().setTitleText("维修管理");
        }
        itemEventManageQuery = (TextView) findViewById(R.id.event_manage_query);
        //拿到跳转web界面所需权限字段
        permissions = toolsUtil.getStringAuthorityForH5(true, true);
        handlerHolder = new HandlerUtils.HandlerHolder(this);

        // Builds two text-only tabs: index 0 is titled "in progress" and index 1 "unprocessed",
        // and both icon getters return 0.
        for (int i = 0; i < 2; i++) {
            // The index is copied into a final local so each anonymous entry captures its own
            // value; the loop variable cannot be captured.
            final int index = i;
            tabList.add(new CustomTabEntity () {
                @Override
                public String getTabTitle() {
                    return index == 0 ? "处理中" : "未处理" ;
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 selects eventStatus02 and position 1 selects eventStatus01. The data
                // is fetched again instead of filtered locally, so counters, pie and markers
                // refresh too.
                isTab = position == 0;
                getEventData();
            }

            // The empty body means tapping the tab that is already selected does not reload.
            @Override
            public void onTabReselect(int position) {

            }
        });
        // Tab data is set after the listener is registered.
        tabLayout.setTabData(tabList);
    }

    @Override
    protected void setViewOper() {
        // onClick below handles only the query view's id.
        itemEventManageQuery.setOnClickListener(this);

        mBaiduMap = mMapView.getMap();
        MapStatusUpdate msu= MapStatusUpdateFactory.zoomTo(15f);
        mBaiduMap.setMapStatus(msu);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mMapView.showZoomControls(false);
        mBaiduMap.setMyLocationEnabled(true);

        //获取到百度地图的缩放控件
        View zoomControls = mMapView.getChildAt(1);
        // Child 1 of the map view is taken to be the zoom widget; the type check leaves any other
        // kind of child visible.
        if(zoomControls instanceof ImageView || zoomControls instanceof ZoomControls)
        {
            zoomControls.setVisibility(View.INVISIBLE);
        }
/**
 * 注意以下代码，由于地图在ScrollView之中会出现滑动冲突，
 * 解决方法是在MapView父控件的onTouch中添加 requestDisallowInterceptTouchEvent(boolean) 方法；
 */
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                //在此处理touch事件
                if(motionEvent.getAction()==MotionEvent.ACTION_DOWN){
                    eventScroll.requestDisallowInterceptTouchEvent(true);
                }else if(motionEvent.getAction()==MotionEvent.ACTION_UP){
                    // Only ACTION_DOWN and ACTION_UP are handled, so a gesture that ends with
                    // ACTION_CANCEL never hands scrolling back to eventScroll.
                    eventScroll.requestDisallowInterceptTouchEvent(false);
                }

            }
        });
    }

    @Override
    protected void setOtherOper() {
        // First load. Later loads come from tab selection and onActivityResult.
        getEventData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.event_manage_query:
                // Passes the same repair value on, so the history screen gets the same variant
                // flag.
                Intent intent = new Intent(context, HistoryQueryAct.class);
                intent.putExtra("repair",repair);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取事件与维修列表
     */
    private void getEventData(){
        // The adapter shares the list field, which the response handler clears and refills.
        if(adapter == null){
            adapter = new EventManageAdapter(R.layout.item_event_manage_child,list);
            adapter.setRepair(repair);
            adapter.setOnItemChildClickListener( this);
            // Row taps open the detail page. The URL and title are chosen again from repair on
            // every tap.
            DensityUtil.setRecyclerAdapter(context,eventRecycler,adapter,1,new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    String eventTitle = "";
                    if(EVENT_REPAIR_01.equals(repair)) {
                        // webUrl is overwritten on each tap, so the value set in its initializer
                        // is only a default.
                        webUrl = "https://h5.itmp-portal.example/h5/event_point_detail.html";
                        eventTitle = "事件详情";
                    }else {
                        webUrl = "https://h5.itmp-portal.example/h5/repair_detail.html";
                        eventTitle = "维修详情";
                    }
                    Intent intent = new Intent(context, WebAllAct.class);
                    // Five values: row id, the literal "1", current user id, permission string and
                    // "returnApp". onItemChildClick sends only the first four and starts without a
                    // result.
                    String[] eventAllValues = new String[5];
                    eventAllValues[0] = list.get(position).getId();
                    eventAllValues[1] = "1";
                    eventAllValues[2] = ZJConstant.UserId;
                    eventAllValues[3] = permissions;
                    eventAllValues[4] = "returnApp";
                    intent.putExtra("values",eventAllValues);
                    intent.putExtra("url",webUrl);
                    intent.putExtra("title",eventTitle);
                    // Started for a result, so onActivityResult can reload when the page returns
                    // RESULT_CODE.
                    startActivityForResult(intent,REQUEST_CODE);
                }
            });
        }

        // mapParam is shared state, so it is cleared to make repair the only parameter sent.
        mapParam.clear();
        mapParam.put("repair",repair);
        String url = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/sys/appMain/getEventManagersByTwo", mapParam);
        YHHttpFrameExtend.okHttpGetAsyn(context, url, new YHResultCallback<String>(context) {
            @Override
            public void onBefore(Request request) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    Log.d("gzf","事件与维修列表数据获取---"+response);
                    DensityUtil.showLogCompletion(response, 3000);
                    EventManageBean eventManageBean = YHResponse.getResult(EventManageAct.this.context, response, EventManageBean.class);
                    // eventStatus02 counts as pending and eventStatus01 as processed. Both sizes
                    // come from the same response, whichever tab is selected.
                    int pendingCount = eventManageBean.getData().getEventStatus02().size();
                    int processedCount = eventManageBean.getData().getEventStatus01().size();
                    int total = pendingCount+processedCount;
                    float pendingRatio = (float) pendingCount/(float) (total);
                    // The cast truncates the value. With 2 pending of 3, the ratio is 0.666…, so
                    // this line gives 66. The processed figure below is 100 minus this value, 34,
                    // so the two shown percentages always add up to 100.
                    int pendingPercent = (int) (pendingRatio*100);
                    eventPendingTotal.setText(pendingCount + "件");
                    eventProcessedTotal.setText(processedCount + "件");
                    // Example: 3 pending and 7 processed give a total of 10, a ratio of 0.3, and
                    // the labels "30%" and "70%".
                    eventTotal.setText(total+"");
                    eventPendingNum.setText(pendingPercent+"%");
                    eventProcessedNum.setText((100-pendingPercent)+"%");
                    list.clear();
                    // Refilled from the group that matches the tab selected when this response
                    // arrives.
                    if(isTab){
                        list.addAll(eventManageBean.getData().getEventStatus02());
                    }else {
                        list.addAll(eventManageBean.getData().getEventStatus01());
                    }
                    // Two slices: red for the pending ratio and blue for the rest, for example 0.3
                    // and 0.7.
                    pieModelList.clear();
                    pieModelList.add(new PieModel(ContextCompat.getColor(EventManageAct.this.context,R.color.diamond_red), pendingRatio));
                    pieModelList.add(new PieModel(ContextCompat.getColor(EventManageAct.this.context,R.color.diamond_blue), 1-pendingRatio));
                    pieChartView.setData(pieModelList);
                    pieChartView.startAnima();

                    if(list.size() > 0) {
                        adapter.setNewData(list);
                        // The list and tab flag are copied at this point, so the pool thread draws
                        // from fixed values even if a later response or tab change alters the
                        // shared fields.
                        final List<EventManageBean.DataBean.EventStatus02Bean> markerList = new ArrayList<>(list);
                        final boolean markerTab = isTab;
                        ThreadFactory.getDefaultNormalPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                // Earlier markers are removed before the new set is drawn.
                                mBaiduMap.clear();
                                setView(markerList , markerTab);
                            }
                        });
                    }else {
                        // With no rows, the markers are removed and the empty view is shown
                        // instead.
                        mBaiduMap.clear();
                        DensityUtil.setEmptyView(eventRecycler,adapter);
                    }

                } catch (Exception e) {
                    // Any failure while parsing or binding, such as a missing data section, shows
                    // the empty view; the exception is only printed.
                    DensityUtil.setEmptyView(eventRecycler,adapter);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                // On a network error, the base callback's handling runs first and then the empty
                // view is shown.
                DensityUtil.setEmptyView(eventRecycler,adapter);
            }
        });
    }

    /**
     * Inflates one marker view per row that has a non-empty latitude and adds it at zIndex 9. The
     * isTab parameter hides the field, so the snapshot taken in onResponse decides the label and
     * icon. isForeground is checked on every row, so a pause in the middle of the loop skips the
     * remaining rows, which are not retried.
     */
    private void setView(List<EventManageBean.DataBean.EventStatus02Bean> list,boolean isTab) {
        for (int i = 0; i < list.size(); i++) {
            if (isForeground) {
                EventManageBean.DataBean.EventStatus02Bean bean = list.get(i);
                if(!TextUtils.isEmpty(bean.getLat())) {
                    double lat = Double.valueOf(bean.getLat());
                    double lon = Double.valueOf(bean.getLon());
                    LatLng mark = new LatLng(lat, lon);//位置
                    //定义Maker坐标点
                    View viewInflate = LayoutInflater.from(context).inflate(R.layout.item_event_marker,null);
                    ImageView imageView = (ImageView) viewInflate.findViewById(R.id.item_event_img);
                    TextView eventName = (TextView) viewInflate.findViewById(R.id.item_event_name);
                    // Four icon choices: event or repair by repair, then true or false image by
                    // the tab flag; the label follows only the tab flag.
                    if(EVENT_REPAIR_01.equals(repair)){
                        if(isTab) {
                            imageView.setImageResource(R.mipmap.item_event_true);
                            eventName.setText("处理中");
                        }else {
                            imageView.setImageResource(R.mipmap.item_event_false);
                            eventName.setText("未处理");
                        }
                    }else {
                        if(isTab) {
                            imageView.setImageResource(R.mipmap.item_repair_true);
                            eventName.setText("处理中");
                        }else {
                            imageView.setImageResource(R.mipmap.item_repair_false);
                            eventName.setText("未处理");
                        }
                    }

                    MarkerOptions option = new MarkerOptions()
                            .position(mark)
                            .icon(BitmapDescriptorFactory.fromView(viewInflate))
                            .zIndex(9);
                    mBaiduMap.addOverlay(option);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A setView loop that is running sees this flag and skips the rows it has not reached yet.
        isForeground = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //返回刷新
        if(resultCode == RESULT_CODE){
            getEventData();
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what){
            case 0x012d:
                setBaiDu();
                break;
        }
    }
    /**
     * 点击跳转至web查看详情
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the permission string again, builds four values without "returnApp" and starts
        // without a result, so coming back from this path does not reload the list.
        switch (view.getId()){
            case R.id.item_event_manage_query:
                String permissions = toolsUtil.getStringAuthorityForH5(true, true);
                String detailUrl;
                String eventTitle = "";
                if(EVENT_REPAIR_01.equals(repair)) {
                    detailUrl = "https://h5.itmp-portal.example/h5/event_point_detail.html";
                    eventTitle = "事件详情";
                }else {
                    detailUrl = "https://h5.itmp-portal.example/h5/repair_detail.html";
                    eventTitle = "维修详情";
                }
                Intent intent = new Intent(context, WebAllAct.class);
                String[] eventAllValues = new String[4];
                eventAllValues[0] = list.get(position).getId();
                eventAllValues[1] = "1";
                eventAllValues[2] = ZJConstant.UserId;
                eventAllValues[3] = permissions;
                intent.putExtra("title",eventTitle);
                intent.putExtra("values",eventAllValues);
                intent.putExtra("url",detailUrl);
                startActivity(intent);
                break;
        }
    }
}
