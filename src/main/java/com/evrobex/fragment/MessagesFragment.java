/*
 * Shows the user's messages for one category at a time, fetched in pages from a GET endpoint keyed
 * by offset, limit, catego and userId. postGetData serves three states: 0 for a fresh load (on
 * entry, a tab change or a title refresh), 1 for pull-to-refresh and 2 for load-more; the state
 * decides whether offset resets and whether the list is replaced or extended. Tapping a row sends
 * postMessage when it is unread, then opens a notice screen or a web detail page. Both requests
 * fill the shared mapParam, and each clears it first.
 */
package com.evrobex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.evrobex.R;
import com.evrobex.activity.NotificationDetailsAct;
import com.evrobex.activity.WebAllAct;
import com.evrobex.adapter.MessagesAdapterBase;
import com.evrobex.base.BaseFragmentTitle;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.global.ZJConstant;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.http.model.BaseInfo;
import com.evrobex.mhs2.modle.ItemNewsBean;
import com.evrobex.mhs2.util.toolsUtil;
import com.evrobex.modle.CustomBean;
import com.evrobex.modle.MessagesBean;
import com.evrobex.tool.MyReListView;
import com.evrobex.util.YHToastUtil;

import java.util.ArrayList;

import okhttp3.Request;

/*
 * 消息页面
 */


public class MessagesFragment extends BaseFragmentTitle implements RadioGroup.OnCheckedChangeListener {

    //我的消息列表
    private MyReListView msgList;
    private SwipeRefreshLayout msgRefresh;
    /**
     * offset is the index of the first row requested; limit is the page size and also the
     * threshold that detects the last page.
     */
    private int offset=0;
    private int limit=10;
    /**
     * The adapter always shows this same list object, which is refilled in place so
     * notifyDataSetChanged can redraw it.
     */
    private ArrayList<MessagesBean.DataBean.RowsBean> newsList = new ArrayList<>();
    private MessagesAdapterBase newsAdapter;

    /**
     * Tabs for notices, events and repairs; onCheckedChanged turns the selection into the catego
     * and webUrl values.
     */
    private RadioGroup msgRadioGroup;

    //事件catego   1
    //维修catego   2
    private String webUrl = "https://wxapi.portal.example/h5/event_point_detail.html";
    //1是事件 2是维修 3、4是通告
    private String catego;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.activity_messages, null);
    }

    @Override
    protected void initView(View root) {
        msgList = root.findViewById(R.id.news_reList);
        msgRefresh = root.findViewById(R.id.news_refresh);
        msgRadioGroup = root.findViewById(R.id.msg_radio_group);
    }

    @Override
    protected void setViewOper() {

        //为RadioGroup设置监听事件
        msgRadioGroup.setOnCheckedChangeListener(this);

        msgRefresh.setColorSchemeResources(R.color.orage_common);
        msgRefresh.setSize(SwipeRefreshLayout.DEFAULT);
        msgList.setFooterDividersEnabled(false);
        //刷新
        msgRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                postGetData(1);
            }
        });

        //加载更多
        msgList.setLoadMoreListener(new MyReListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The next page starts right after the rows already held, so 20 loaded rows give
                // offset 20.
                offset = newsList.size();
                postGetData(2);
            }
        }, msgList);
    }


    @Override
    protected void setOtherOper() {
        //        进入此页面显示通告
        catego = "3,4";
        // Notices are the tab shown on first entry, so catego is set to "3,4" before the first
        // load.
        postGetData(0);

    }

    @Override
    protected void setTitleRefresh() {
        postGetData(0);
    }

    @Override
    protected void setTitleEmpty() {
        // Clearing is done only once an adapter exists; loadMoreComplete resets the footer after
        // the list empties.
        if (newsAdapter != null) {
            newsList.clear();
            newsAdapter.notifyDataSetChanged();

            msgList.loadMoreComplete();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each tab sets catego, plus webUrl for events and repairs, then reloads from offset 0.
        switch (checkedId) {
            case R.id.msg_notice:
                //通告
                catego = "3,4";
                postGetData(0);
                break;

            case R.id.msg_event:
                //事件
                webUrl = "https://wxapi.portal.example/h5/event_point_detail.html";
                catego = "1";
                postGetData(0);
                break;

            case R.id.msg_information:
                //维修
                webUrl = "https://wxapi.portal.example/h5/repair_detail.html";
                catego = "2";
                postGetData(0);
                break;
        }
    }

    //获取列表数据(0、正常 1、刷新 2、加载更多)
    public void postGetData(final int state) { //state:状态（0、正常 1、刷新 2、加载更多）
        // mapParam is shared with postMessage, so it is cleared to drop keys such as messageId
        // left by an earlier call.
        mapParam.clear();
        // Fresh loads and refreshes start at the first row; load-more keeps the offset set by
        // onLoadMore.
        if (state == 0 || state == 1) {
            offset = 0;
        }
        mapParam.put("offset", offset + "");
        mapParam.put("limit", limit + "");
        mapParam.put("catego", catego);
        //用户Id
        mapParam.put("userId", ZJConstant.UserId);
        Log.d("hp", "postGetData: 获取用户Id:" + ZJConstant.UserId);
        // attachHttpGetParams builds the query, so catego "3,4" is sent as catego=3%2C4.
        String url = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.20:9000/itmp/sys/appUserMessageLog/getUserMessageLog", mapParam);
        YHHttpFrameExtend.okHttpGetAsyn(context, url, new YHResultCallback<String>(context, this) {
            @Override
            public void onBefore(Request request) {
                // Only a fresh load shows the base callback's loading UI; refresh and load-more
                // already show their own spinner or footer.
                if (state == 0) super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // The refresh spinner is stopped in onAfter whatever the outcome.
                msgRefresh.setRefreshing(false);
            }

            @Override
            public void onResponse(final String response) {
                super.onResponse(response);
                Log.d("devlog", "消息列表---" + response);
                try {
                    MessagesBean result = YHResponse.getResult(context, response, MessagesBean.class);
                    // Each row's customParam JSON string is parsed into a CustomBean with Gson;
                    // this runs before isSuccess is checked, and any parse error falls to the
                    // catch below.
                    for (int i = 0; i < result.getData().getRows().size(); i++) {
                        result.getData().getRows().get(i).setCustoms(new Gson().fromJson(result.getData().getRows().get(i).getCustomParam(), CustomBean.class));
                    }
                    if (result.isSuccess()) {
                        // A fresh load, or any response that arrives before an adapter exists,
                        // replaces the list, builds a new adapter and attaches the click listener.
                        if (state == 0 || newsAdapter == null) {
                            newsList.clear();
                            newsList.addAll(result.getData().getRows());
                            newsAdapter = new MessagesAdapterBase(context, newsList);
                            msgList.setAdapter(newsAdapter);

                            msgList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Clicks at positions beyond the loaded rows are ignored.
                                    if (position <= newsList.size() - 1) {
                                        // A readStatus of 0 sends the read request; the detail
                                        // screen opens in either case.
                                        if (newsList.get(position).getReadStatus() == 0) {
                                            //                                            点击当前条目时，是未读状态时，向后台发送请求，修改状态为已读，通知更新点击项
                                            postMessage(position);
                                        }
                                        int cate = newsList.get(position).getCatego();
                                        // Categories 3 and 4 open NotificationDetailsAct with the
                                        // title, creation time and content; every other category
                                        // opens WebAllAct.
                                        if (cate == 3 || cate == 4) {
                                            MessagesBean.DataBean.RowsBean bean = newsList.get(position);
                                            ItemNewsBean infosChild = new ItemNewsBean();
                                            infosChild.setTitle(bean.getTitle());
                                            infosChild.setStartTime(bean.getCreateTime());
                                            infosChild.setContent(bean.getContent());
                                            Intent intent = new Intent(context, NotificationDetailsAct.class);
                                            intent.putExtra("info", infosChild);
                                            startActivity(intent);
                                        } else {
                                            String[] values = new String[4];
                                            CustomBean customs = newsList.get(position).getCustoms();
                                            // values carries the custom data id, or "" when
                                            // customParam gave no data, then "1", the user id and
                                            // the authority string for the H5 page.
                                            values[0] = customs != null && customs.getData() != null ? customs.getData().getId() : "";
                                            values[1] = "1";
                                            values[2] = ZJConstant.UserId;
                                            values[3] = toolsUtil.getStringAuthorityForH5(true, true);
                                            Intent intent = new Intent(context, WebAllAct.class);
                                            // The current tab's webUrl is the default; categories
                                            // 1 and 2 replace it with their own fixed page and
                                            // also set a title.
                                            intent.putExtra("url", webUrl);
                                            if (cate == 1) {
                                                intent.putExtra("title", "事件");
                                                intent.putExtra("url", "https://wxapi.portal.example/h5/event_point_detail.html");
                                            } else if (cate == 2) {
                                                intent.putExtra("title", "维修");
                                                intent.putExtra("url", "https://wxapi.portal.example/h5/repair_detail.html");
                                            }
                                            intent.putExtra("values", values);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            });
                        } else if (state == 1) {
                            // Refresh keeps the existing adapter and swaps its contents.
                            newsList.clear();
                            newsList.addAll(result.getData().getRows());
                            newsAdapter.notifyDataSetChanged();
                        } else if (state == 2) {
                            // Load-more appends the new page to the rows already shown.
                            newsList.addAll(result.getData().getRows());
                            newsAdapter.notifyDataSetChanged();
                        }

                        // An empty list shows tip view 1 and returns before the load-more footer
                        // is updated.
                        if (newsList.size() <= 0) {
                            setTipsView(1);
                            return;
                        }

                        // A page shorter than limit is the last one: with limit 10, a page of 7
                        // rows ends loading, while exactly 10 leaves load-more enabled.
                        if (result.getData().getRows().size() < limit) {
                            msgList.loadMoreEnd();
                        } else {
                            msgList.loadMoreComplete();
                        }
                    } else {
                        // A failed result shows the server message as a toast and completes the
                        // refresh state.
                        YHToastUtil.YIHOMEToast(context, result.getMsg());
                        msgList.refreshComplete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any error while parsing or updating still completes the list's refresh
                    // state.
                    msgList.refreshComplete();
                }

            }
        });
    }

    //点击消息保存用户推送记录(已读接口)
    public void postMessage(final int position) {
        // Clears the shared mapParam so the paging keys from postGetData are not posted here.
        mapParam.clear();
        mapParam.put("messageId", newsList.get(position).getMessageId()); //消息ID
        mapParam.put("id", newsList.get(position).getId() + ""); //用户推送记录id
        // readStatus 1 marks the record read; pushStatus is sent back from the row unchanged.
        mapParam.put("readStatus", "1"); //阅读状态（0未读，1已读）
        mapParam.put("pushStatus", newsList.get(position).getPushStatus() + ""); //推送状态（0未发送、1已发送
        mapParam.put("userId", ZJConstant.UserId); //用户ID

        // This callback is built without the fragment argument, and its empty onBefore and onAfter
        // show no loading UI for the request.
        YHHttpFrameExtend.okHttpPostAsyn(context, "http://203.0.113.20:9000/itmp/sys/appUserMessageLog/appUserMessageLogOne", mapParam, new YHResultCallback<String>(context) {
            @Override
            public void onBefore(Request request) {
            }

            @Override
            public void onAfter() {
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Log.d("devlog", "保存用户推送记录(已读接口)---" + response);
                try {
                    BaseInfo result = YHResponse.getResult(context, response, BaseInfo.class);
                    if (result.isSuccess()) {
                        // On success the row is marked read locally, so the adapter redraws it
                        // without another list request.
                        newsList.get(position).setReadStatus(1);
                        //刷新Adapter，根据List列表更新
                        newsAdapter.notifyDataSetChanged();
                    } else {
                        YHToastUtil.YIHOMEToast(context, result.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
