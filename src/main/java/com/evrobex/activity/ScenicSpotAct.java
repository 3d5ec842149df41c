/*
 * Loads the enabled scenic spots and shows them as a horizontal strip of cards, with the first
 * spot's name, visitor count, address and picture in a header. Tapping a card requests that spot's
 * monitor devices and moves the header to it. postData does both requests and uses its mode label
 * to log the response and to decide how to handle it. The monitor-list button opens the inherited
 * dialog. MyHandler turns play-window messages into log lines, and for DIALOG_SHOW_MONITOR it
 * prepares mPlayWin and its IP and port.
 */
package com.evrobex.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.adapter.DataAdapteeImpl;
import com.evrobex.R;
import com.evrobex.adapter.ParkingDetailsAdapter;
import com.evrobex.adapter.onRecyclerViewItemClick;
import com.evrobex.base.BaseMonitor;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.modle.ScenicSpotBean;
import com.evrobex.tool.MyImageLoader;
import com.evrobex.util.YHToastUtil;
import com.mm.uc.PlayWindow;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Request;

//景区景点
public class ScenicSpotAct extends BaseMonitor {
    private RecyclerView mRecycler;
    private TextView scenicTotalNum, scenicAddressContent, scenicName, scenicMonitorList;
    private ImageView scenicReturn, scenicImg;

    private List<ScenicSpotBean.DataBean.ItemsBean> list;
    /**
     * Request labels; postData uses them as the log prefix and to choose the parsing branch.
     */
    private static final String GET_SCENIC="获取所有景区景点";
    private static final String GET_SCENIC_MONITOR="查询景区景点的监控设备";

    @Override
    protected void setLayoutAndInit() {
        setContentView(R.layout.activity_scenic_spot);
    }

    @Override
    protected void initView() {
        mRecycler = (RecyclerView) findViewById(R.id.scenic_recycler);
        scenicName = (TextView) findViewById(R.id.scenic_name);
        scenicReturn = (ImageView) findViewById(R.id.scenic_return);
        scenicTotalNum = (TextView) findViewById(R.id.scenic_total_num);
        scenicAddressContent = (TextView) findViewById(R.id.scenic_address_content);
        scenicImg = (ImageView) findViewById(R.id.scenic_img);


        scenicMonitorList = (TextView) findViewById(R.id.scenic_monitor_list);
        mPlayWin = (PlayWindow) findViewById(R.id.play_window);
        dataAdapterInterface = DataAdapteeImpl.getInstance();
    }

    @Override
    protected void setViewOper() {
        scenicReturn.setOnClickListener(this);
        scenicMonitorList.setOnClickListener(this);
    }

    @Override
    protected void setOtherOper() {
        // Only enabled spots are requested, and the response fills both the header and the strip.
        postData(GET_SCENIC, "http://203.0.113.10:9000/itmp/sys/scenic/scenic?isEnabl=true");
    }


    /**
     * Fills the header from one spot. It is called with the first spot after loading and again
     * with whichever card is tapped.
     */
    public void setControl(ScenicSpotBean.DataBean.ItemsBean bean) {
        scenicName.setText(bean.getName());

        // Appending an empty string turns the count into text, so setText never takes it as a
        // string resource id.
        scenicTotalNum.setText(bean.getPeopleNum() + "");

        scenicAddressContent.setText(bean.getAddress());
        MyImageLoader.displayNormalScenic(bean.getImgPath(), scenicImg);
    }

    //获取景点数据
    public void postData(final String mode, String url) {
        // mode is a label that prefixes the log line and selects the handling; the GET_SCENIC
        // branch is the one that parses spots and builds the strip.
        YHHttpFrameExtend.okHttpGetAsyn(context, url, new YHResultCallback<String>(context) {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);

            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    Log.d("gzf", mode + "---" + response);
                    if (GET_SCENIC.equals(mode)){
                        final ScenicSpotBean baseInfo = YHResponse.getResult(context, response, ScenicSpotBean.class);
                        // Needs success and at least one spot because the header is filled from
                        // item 0; for example, three spots give a strip of three cards, with the
                        // first one also shown in the header.
                        if (baseInfo.isSuccess() & baseInfo.getData().getItems().size() > 0) {
                            list = baseInfo.getData().getItems();
                            setControl(baseInfo.getData().getItems().get(0));
                            LinearLayoutManager manager = new LinearLayoutManager(context);
                            // A horizontal layout makes the spots a sideways-scrolling strip.
                            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            mRecycler.setLayoutManager(manager);
                            mRecycler.setAdapter(new ParkingDetailsAdapter(context, baseInfo.getData().getItems(), R.layout.item_scenic_spot, new onRecyclerViewItemClick() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // Builds the monitor query from the tapped spot's id, read
                                    // from the captured baseInfo, and then moves the header to
                                    // that spot.
                                    postData(GET_SCENIC_MONITOR, "http://203.0.113.10:9000/itmp/sys/monitor/monitor/id/" + baseInfo.getData().getItems()
                                            .get(position).getId());
                                    setControl(baseInfo.getData().getItems().get(position));
                                }
                            }));
                            // Turns off nested scrolling so the strip does not pass its scroll on
                            // to a scrolling parent.
                            mRecycler.setNestedScrollingEnabled(false);
                        } else {
                            YHToastUtil.YIHOMEToast(context, "" + baseInfo.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void handlerMessage(Message msg) {
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scenic_return:
                closeAct();
                break;
            case R.id.scenic_monitor_list:
                // Opens the inherited monitor dialog with an empty argument.
                showDialog("");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Holds the activity only through a weak reference, so a queued message cannot keep a finished
     * activity in memory; messages that arrive after it has been collected are dropped.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<ScenicSpotAct> mActivity;

        MyHandler(ScenicSpotAct activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ScenicSpotAct activity = mActivity.get();
            if (activity != null) {


                // Player status codes are only logged. DIALOG_SHOW_MONITOR is the one case that
                // acts: it first prepares mPlayWin through initCommonWindowSafety and then applies
                // the IP and port to the same window.
                switch (msg.what) {
                    case KEY_HANDLER_STREAM_PLAYED:
                        Log.d("gzf", "播放成功");
                        break;
                    case KEY_HANDLER_FIRST_FRAME:
                        Log.d("gzf", "播放成功的第一次回调");
                        break;
                    case KEY_HANDLER_NET_ERROR:
                        Log.d("gzf", "网络中断");
                        break;
                    case KEY_HANDLER_PLAY_FAILED:
                        Log.d("gzf", "失败");
                        break;
                    case DIALOG_SHOW_MONITOR:
                        activity.initCommonWindowSafety(activity.mPlayWin);
                        activity.setIPPort(activity.mPlayWin);
                        break;
                    default:
                        break;
                }
            }

        }
    }
}
