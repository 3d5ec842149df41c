/*
 * Lists items for delegation in one of three kinds, chosen by the mState intent extra: events,
 * repairs or complaints. The kind picks the title in initTypeData, the endpoint in getList and the
 * detail screen opened when an item is tapped. Two radio tabs switch the isAssign filter between 0
 * and 1, and each switch reloads from the first page. Paging runs through the adapter's load-more
 * callback. After every non-empty successful response, offset is recomputed from the adapter's
 * data, so it equals the number of rows shown. Any result from a detail screen triggers a reload.
 */
package com.evrobex.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evrobex.R;
import com.evrobex.adapter.DelegateAdapter;
import com.evrobex.base.BaseActivityTitle;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.global.ZJConstant;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.mhs2.activity.ComplaintDetailActivity;
import com.evrobex.mhs2.custom.view.NewsLoadMoreView;
import com.evrobex.modle.DelegateBean;
import com.evrobex.util.YHToastUtil;

import okhttp3.Request;

//此页面为 维修处理委派、事件处理委派、投诉处理委派
public class DelegateAct extends BaseActivityTitle implements RadioGroup.OnCheckedChangeListener {

    /**
     * These are the values of the mState extra. A missing extra defaults to 0, which selects
     * EVENT_DELEGATE.
     */
    public static final int EVENT_DELEGATE = 0;
    public static final int REPAIR_DELEGATE = 1;
    public static final int COMPLAINT_DELEGATE = 2;
    private SwipeRefreshLayout approvalRefresh;
    private RecyclerView approvalReList;
    private RadioGroup approvalRg;
    private RadioButton tab0;
    private DelegateAdapter adapter;
    private int mState;
    /**
     * Start index for the next request. It is 0 for states 0 and 1, and otherwise holds the row
     * count saved after the last non-empty successful response.
     */
    protected int offset = 0;//当前加载了多少
    protected int limit = 10;//每次加载多少

    /**
     * Filter sent as isAssign. tab0 sets it to 0 and tab1 sets it to 1.
     */
    private String isAssign = "0";  //是否委派

    /**
     * Read from the intent and used only as the fourth value passed to the web detail pages.
     */
    private String permissions;

    @Override
    protected void setLayoutAndInit() {
        setAbContentView(R.layout.activity_delegate);
        mState = getIntent().getIntExtra("mState", 0);
        permissions = getIntent().getStringExtra("permissions");
        initTypeData();
        setToBack();
    }

    /**
     * An unknown mState leaves the title empty and shows an error toast. getList and item taps
     * repeat the same check.
     */
    private void initTypeData() {
        switch (mState) {
            case EVENT_DELEGATE:
                getTitleBar().setTitleText("事件处理委派");
                break;
            case REPAIR_DELEGATE:
                getTitleBar().setTitleText("维修处理委派");
                break;
            case COMPLAINT_DELEGATE:
                getTitleBar().setTitleText("投诉处理委派");
                break;
            default:
                getTitleBar().setTitleText("");
                YHToastUtil.YIHOMEToast(context, "类型错误");
                break;
        }
    }

    @Override
    protected void initView() {
        approvalRefresh = findViewById(R.id.approval_refresh);
        approvalReList = findViewById(R.id.approval_reList);
        approvalRg = findViewById(R.id.approval_rg);
        tab0 = findViewById(R.id.tabrb0);
    }

    @Override
    protected void setViewOper() {
        approvalRg.setOnCheckedChangeListener(this);
        approvalRefresh.setColorSchemeResources(R.color.orage_common);//顶部刷新的样式
        approvalRefresh.setSize(SwipeRefreshLayout.DEFAULT);//有两个样式 DEFAULT,LARGE
        // Pull-to-refresh goes through setTitleRefresh. It therefore loads as state 0 and also
        // runs the base pre-request handling.
        approvalRefresh.setOnRefreshListener(this::setTitleRefresh);
        //RecyclerView
        adapter = new DelegateAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        approvalReList.setLayoutManager(linearLayoutManager);
        adapter.setLoadMoreView(new NewsLoadMoreView());//修改加载更多样式  注：也可以使用自带的加载更多样式
        approvalReList.setAdapter(adapter);
        // Load-more waits 300 ms, then requests the next page with state 2.
        adapter.setOnLoadMoreListener(() -> approvalReList.postDelayed(() -> getList(2), 300), approvalReList);
        //RecyclerView的点击事件
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // The row is read from the adapter by position, so the tapped item always matches the
            // data currently shown.
            DelegateBean.DataBean item = (DelegateBean.DataBean) adapter1.getItem(position);
            Intent intent;
            switch (mState) {
                case EVENT_DELEGATE:
                    // Event and repair details open the same web screen. Both pass a values array
                    // holding the item id, the constant 1, the current user id, permissions and
                    // returnApp, and differ only in page and title.
                    String[] values = {item.getId(), "1", ZJConstant.UserId, permissions, "returnApp"};
                    intent = new Intent(context, WebAllAct.class);
                    intent.putExtra("url", "https://h5.vendor.example/h5/event_point_detail.html");
                    intent.putExtra("values", values);
                    intent.putExtra("title", "事件详情");
                    startActivityForResult(intent, REQUEST_CODE);
                    break;
                case REPAIR_DELEGATE:
                    String[] values1 = {item.getId(), "1", ZJConstant.UserId, permissions, "returnApp"};
                    intent = new Intent(context, WebAllAct.class);
                    intent.putExtra("url", "https://h5.vendor.example/h5/repair_detail.html");
                    intent.putExtra("values", values1);
                    intent.putExtra("title", "维修详情");
                    startActivityForResult(intent, REQUEST_CODE);
                    break;
                case COMPLAINT_DELEGATE:
                    getTitleBar().setTitleText("投诉处理委派");
                    // Complaints open a native detail screen in the admin role, given only the
                    // item id.
                    intent = new Intent(context, ComplaintDetailActivity.class);
                    intent.putExtra("complaintrole", ComplaintDetailActivity.COMPLAINT_ROLE_ADMIN);
                    intent.putExtra("complaintid", item.getId());
                    startActivityForResult(intent, REQUEST_CODE);
                    break;
                default:
                    YHToastUtil.YIHOMEToast(context, "类型错误");
                    break;
            }
        });
    }

    @Override
    protected void setOtherOper() {
        // The first load happens through onCheckedChanged when this click checks tab0, which also
        // sets isAssign to 0.
        tab0.performClick();
    }

    @Override
    protected void setTitleEmpty() {
        if (adapter != null) {
            adapter.setNewData(null);
        }
    }

    @Override
    protected void setTitleRefresh() {
        getList(0);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dialog_main_tips_refresh) {
            getList(0);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Each tab switch resets to the first page. Any other checked id is ignored.
        switch (i) {
            case R.id.tabrb0:
                isAssign = "0";
                getList(0);
                break;
            case R.id.tabrb1:
                isAssign = "1";
                getList(0);
                break;
        }
    }

    /**
     * Builds the query from offset, limit and isAssign, picks the endpoint by mState, then fills
     * or extends the adapter. State 0 covers the first load, retries, tab switches and
     * pull-to-refresh. State 1 is the reload after a detail screen, and state 2 is load-more.
     */
    private void getList(final int state) {
        if (state == 0 || state == 1) {
            offset = 0;//若是第一次加载或者是刷新当前加载了0页
        }
        mapParam.clear();
        mapParam.put("offset", offset + "");
        mapParam.put("limit", limit + "");
        mapParam.put("isAssign", isAssign);
        String url = "";
        switch (mState) {
            case EVENT_DELEGATE:
                url = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/sys/app/findEventByIsAssign", mapParam);
                break;
            case REPAIR_DELEGATE:
                url = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/sys/app/findRepairByIsAssign", mapParam);
                break;
            case COMPLAINT_DELEGATE:
                url = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/sys/app/findComplainByIsAssign", mapParam);
                break;
            default:
                YHToastUtil.YIHOMEToast(context, "类型错误");
                break;
        }
        YHHttpFrameExtend.okHttpGetAsyn(context, url, new YHResultCallback<String>(context, this) {
            @Override
            public void onBefore(Request request) {
                // Only state 0 runs the base class's pre-request handling.
                if (state == 0) {
                    super.onBefore(request);
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                approvalRefresh.setRefreshing(false);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    Log.d("gzf", "获取委派列表---" + response);
                    DelegateBean result = YHResponse.getResult(context, response, DelegateBean.class);
                    if (result.isSuccess()) {
                        // States 0 and 1 both replace all rows, while state 2 appends the page.
                        if (state == 0) {
                            adapter.setNewData(result.getData());
                        } else if (state == 1) {
                            adapter.setNewData(result.getData());
                        } else if (state == 2) {
                            adapter.addData(result.getData());
                        }
                        // With no rows at all, the code shows the empty tip and returns before
                        // load-more state or offset is touched.
                        if (adapter.getData().size() <= 0) {
                            setTipsView(1);//当集合为空时调用
                            approvalRefresh.setRefreshing(false);//设置不显示刷新中动画
                            return;
                        }
                        // A null page ends paging. Otherwise, with limit 10, a page of 4 ends it
                        // while a full page of 10 leaves it open.
                        if (result.getData() == null) {
                            adapter.loadMoreEnd();//当数量小于limit时则调用
                        } else {
                            if (result.getData().size() < limit) {
                                adapter.loadMoreEnd();//当数量小于limit时则调用
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                        // The next load-more starts after the rows now shown, for example offset
                        // 10 after one full page and 20 after two.
                        offset = adapter.getData().size();
                    } else {
                        YHToastUtil.YIHOMEToast(context, result.getMsg());
                    }
                    // The spinner is stopped on both the success and the error-message paths, as
                    // well as in the catch.
                    approvalRefresh.setRefreshing(false);//设置不显示刷新中动画
                } catch (Exception e) {
                    approvalRefresh.setRefreshing(false);
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result returned for REQUEST_CODE reloads the first page as state 1, whatever its
        // resultCode, and skips the base pre-request handling.
        if (requestCode == REQUEST_CODE) {
            getList(1);
        }
    }
}
