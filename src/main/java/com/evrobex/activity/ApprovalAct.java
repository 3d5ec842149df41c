/*
 * Loads and shows a paged list of information items, fetched with a fixed sendTo and publishStatus
 * filter, and opens a tapped item in RichTextAct. getList(int) is the only loader. setOtherOper,
 * the retry tip and the title refresh call it with state 0, pull-to-refresh calls it with 1, and
 * reaching the list end calls it with 2. Rows live in arrList. The adapter is built over that list
 * once and afterwards is only notified, so every change is made to the list in place. Returning
 * from the detail screen with RESULT_CODE reloads from the first page.
 */
package com.evrobex.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;

import com.evrobex.R;
import com.evrobex.adapter.ApprovalAdapter;
import com.evrobex.base.BaseActivityTitle;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.modle.ApprovalBean;
import com.evrobex.tool.MyReListView;
import com.evrobex.tool.OnPositionClick;
import com.evrobex.util.YHToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ApprovalAct extends BaseActivityTitle {

    private SwipeRefreshLayout approvalRefresh;
    private MyReListView approvalReList;
    private ApprovalAdapter adapter;//适配器
    /**
     * Start index sent to the server. It is reset to 0 for states 0 and 1, and set to
     * arrList.size() just before each load-more, so with 20 rows shown the next request asks for
     * offset 20.
     */
    protected int offset = 0;//当前加载了多少
    protected int limit = 10;//每次加载多少
    /**
     * Shared with the adapter for its whole life, so it is cleared and refilled rather than
     * reassigned.
     */
    private List<ApprovalBean.DataBean.ItemsBean> arrList = new ArrayList<>();

    @Override
    protected void setLayoutAndInit() {
        setAbContentView(R.layout.activity_approval);
        getTitleBar().setTitleText("资讯审批");
        setToBack();
    }

    @Override
    protected void initView() {
        approvalRefresh = findViewById(R.id.approval_refresh);
        approvalReList = findViewById(R.id.approval_reList);
    }

    @Override
    protected void setViewOper() {
        approvalRefresh.setColorSchemeResources(R.color.orage_common);//顶部刷新的样式
        approvalRefresh.setSize(SwipeRefreshLayout.DEFAULT);//有两个样式 DEFAULT,LARGE
        approvalRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新数据
                getList(1);
            }
        });

        approvalReList.setFooterDividersEnabled(false);//去掉最后一条分割线
        approvalReList.setLoadMoreListener(new MyReListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The offset is taken from the rows already shown, so a failed page leaves it
                // unchanged and the same page is asked for again.
                offset = arrList.size();
                // 加载更多数据
                getList(2);
            }
        }, approvalReList);
    }

    @Override
    protected void setOtherOper() {
        getList(0);
    }

    @Override
    protected void setTitleEmpty() {
        // Before the first successful load there is no adapter and nothing to clear.
        if (adapter != null) {
            arrList.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dialog_main_tips_refresh) {
            getList(0);
        }
    }

    @Override
    protected void setTitleRefresh() {
        getList(0);
    }

    /**
     * Builds the query from the fixed filters plus offset and limit. It then replaces the rows for
     * states 0 and 1, or appends them for state 2.
     */
    private void getList(final int state) {
        if (state == 0 || state == 1) {
            offset = 0;//若是第一次加载或者是刷新当前加载了0页
        }
        // mapParam is shared with the base class, so it is cleared first to drop keys from any
        // earlier request.
        mapParam.clear();
        mapParam.put("sendTo", "sendMobile");
        mapParam.put("publishStatus", "informationState01");
        mapParam.put("offset", offset + "");
        mapParam.put("limit", limit + "");
        String url = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/sys/infoPublish/infoPublish", mapParam);
        YHHttpFrameExtend.okHttpGetAsyn(context, url, new YHResultCallback<String>(context, this) {
            @Override
            public void onBefore(Request request) {
                // Only the initial or retry load runs the base class's pre-request handling.
                // Refresh and load-more have their own indicators.
                if (state == 0) {
                    super.onBefore(request);
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Stops the pull-to-refresh spinner once the request has finished.
                approvalRefresh.setRefreshing(false);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    Log.d("gzf", "获取资讯列表---" + response);
                    ApprovalBean result = YHResponse.getResult(context, response, ApprovalBean.class);
                    if (result.isSuccess()) {
                        if (state == 0 || state == 1) {
                            arrList.clear();
                            arrList.addAll(result.getData().getItems());
                            // The adapter and its tap handler are created on the first successful
                            // replace load. Later replace loads only notify it.
                            if (adapter == null) {
                                adapter = new ApprovalAdapter(context, arrList, new OnPositionClick() {
                                    @Override
                                    public void onClick(int position) {
                                        if (checkDoubleClick()) {
                                            // The tapped row is looked up in arrList by position
                                            // and sent as the info extra. The screen is started
                                            // for a result so that onActivityResult can reload.
                                            Intent intent = new Intent(context, RichTextAct.class);
                                            intent.putExtra("info", arrList.get(position));
                                            startActivityForResult(intent, REQUEST_CODE);
                                        }
                                    }
                                });
                                approvalReList.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else if (state == 2) {
                            // Load-more appends to the current list and relies on an adapter
                            // already created by an earlier load.
                            arrList.addAll(result.getData().getItems());
                            adapter.notifyDataSetChanged();
                        }
                        if (arrList.size() <= 0) {
                            setTipsView(1);//当集合为空时调用
                        } else {
                            // A page shorter than limit means there is nothing further. With limit
                            // 10, a page of 4 calls loadMoreEnd, while a full page of 10 keeps
                            // load-more open.
                            if (result.getData().getItems().size() < limit) {
                                approvalReList.loadMoreEnd();//当数量小于limit时则调用
                            } else {
                                approvalReList.loadMoreComplete();
                            }
                        }
                    } else {
                        approvalReList.refreshComplete();
                        YHToastUtil.YIHOMEToast(context, result.getMsg());
                    }
                } catch (Exception e) {
                    approvalReList.refreshComplete();
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_CODE from the detail screen reloads the list. Any other result keeps the
        // current rows.
        if (resultCode == RESULT_CODE) {
            getList(0);
        }
    }
}
