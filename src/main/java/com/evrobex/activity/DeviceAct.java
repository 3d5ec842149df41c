/*
 * Looks up a device by the code passed in the resultString extra, then shows its code, address and
 * creation time and its monitor list. initView reads the extra and builds the adapter, and then
 * setOtherOper runs the single lookup. Tapping a monitor row opens DeviceDetailsAct with that
 * row's id.
 */
package com.evrobex.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.adapter.DeviceAdapter;
import com.evrobex.base.BaseActivity;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.mhs2.util.toolsUtil;
import com.evrobex.modle.DeviceBean;
import com.evrobex.tool.DensityUtil;
import com.evrobex.util.YHToastUtil;
import com.orhanobut.logger.Logger;

public class DeviceAct extends BaseActivity {
    private TextView devNumberContent;
    private TextView devAddressContent;
    private TextView devTimeContent;
    private RecyclerView devList;
    /**
     * This code from the intent becomes the last path segment of the lookup URL.
     */
    private String resultString;
    private DeviceAdapter adapter;

    @Override
    protected void setLayoutAndInit() {
        setAbContentView(R.layout.activity_device);
        getTitleBar().setTitleText("灯杆设备");
        setToBack();
    }

    @Override
    protected void initView() {
        resultString = getIntent().getStringExtra("resultString");
        devNumberContent = findViewById(R.id.dev_number_content);
        devAddressContent = findViewById(R.id.dev_address_content);
        devTimeContent = findViewById(R.id.dev_time_content);
        devList = findViewById(R.id.dev_list);
        // The adapter shows this view while the monitor list is empty. It is centred and padded 16
        // dp top and bottom, converted to pixels for the current screen.
        TextView emptyView = new TextView(context);
        emptyView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        emptyView.setPadding(0, toolsUtil.dip2px(context, 16), 0, toolsUtil.dip2px(context, 16));
        emptyView.setText("暂未绑定设备");
        //RecyclerView
        adapter = new DeviceAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        devList.setLayoutManager(linearLayoutManager);
        devList.setAdapter(adapter);
        //RecyclerView的点击事件
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Only the row's id is passed on, and the detail screen is started without waiting for
            // a result.
            DeviceBean.DataBean.MonitorListBean item = (DeviceBean.DataBean.MonitorListBean) adapter1.getItem(position);
            Intent intent = new Intent(context, DeviceDetailsAct.class);
            intent.putExtra("devID", item.getId());
            startActivity(intent);
        });
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void setOtherOper() {
        getDevCode();
    }

    @Override
    protected void setViewOper() {

    }

    private void getDevCode() {
        // Uri.encode escapes reserved characters, including slashes, so the whole code stays one
        // path segment.
        String url = "http://203.0.113.10:9000/itmp/sys/telegraph_pole/code/" + Uri.encode(resultString);
        Logger.d(url);
        YHHttpFrameExtend.okHttpGetAsyn(context, url, new YHResultCallback<String>(context) {
            @Override
            public void onResponse(String response) {
                try {
                    Log.d("gzf", "获取设备详情---" + response);
                    DeviceBean result = YHResponse.getResult(context, response, DeviceBean.class);
                    if (result.isSuccess()) {
                        // The success toast appears before the fields are filled, so it still
                        // shows if a later step throws.
                        YHToastUtil.YIHOMEToast(context, "扫码成功");

                        devNumberContent.setText(result.getData().getCodeX());
                        devAddressContent.setText(result.getData().getAddress());
                        // createTime is parsed with Long.valueOf. A non-numeric value throws into
                        // the catch and leaves the monitor list unset, because setNewData runs
                        // after this line.
                        devTimeContent.setText(DensityUtil.getCurDate("yyyy-MM-dd HH:mm:ss", Long.valueOf(result.getData().getCreateTime())));
                        adapter.setNewData(result.getData().getMonitorList());
                    } else {
                        // On a failed result the server message is shown and the fields keep their
                        // layout defaults.
                        YHToastUtil.YIHOMEToast(context, result.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
