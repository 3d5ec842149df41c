/*
 * Shows one device's details and lets the user either record an inspection or open a repair report
 * page. Details arrive asynchronously from loadDeviceDetails, which stores the parsed bean in
 * deviceDetails and SN and fills the text views; both user actions read that state. A radio group
 * toggles isInspectionMode, and the single mode button then either opens a reusable dialog or
 * starts WebAllAct with user values and SN. Confirming the dialog fills the inherited mapParam and
 * calls postRout, whose success triggers a reload so the newest inspection can be shown.
 */
package com.evrobex.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.adapter.DeviceDetailsAdapterBase;
import com.evrobex.base.BaseActivity;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.global.ZJConstant;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.http.model.BaseInfo;
import com.evrobex.modle.DeviceDetailsBean;
import com.evrobex.seadrainter.util.ToastUtil;
import com.evrobex.tool.DensityUtil;
import com.evrobex.util.YHToastUtil;

import java.util.Objects;

public class DeviceDetailsAct extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private TextView devDetailsNumberContent, dev_details_brand_content, dev_details_model_content;
    private TextView devDetailsPlaceContent;
    private TextView devDetailsTimeContent;
    private TextView devDetailsContentContent;
    private TextView devDetailsPersonnelContent;
    private TextView devDetailsStateContent;
    private TextView devDetailsProcessingContent;
    private TextView devDetailsRepairPerContent;
    private TextView devDetailsStateContent01;
    private TextView devDetailsProcessingContent01;
    private TextView devDetailsRepairPerContent01;
    /**
     * Null until the first details response is parsed; the dialog's confirm branch refuses to post
     * while it is null.
     */
    private DeviceDetailsBean deviceDetails;
    private RadioGroup devDetailsModeGroup;
    private DeviceDetailsAdapterBase adapter;
    // true: inspection mode, false: repair report mode
    private boolean isInspectionMode = true;
    private String devID;
    /**
     * Starts empty so the repair report branch shows an error toast until a successful details
     * response sets it.
     */
    private String SN = "";
    /**
     * Created lazily on the first setDialog call and reused, so later openings show the same
     * dialog instance.
     */
    private AlertDialog myDialog;
    /**
     * Reassigned on every setDialog call because the dialog's content view is set again each time.
     */
    private EditText diaTx1Content;

    @Override
    protected void setLayoutAndInit() {
        setAbContentView(R.layout.activity_device_details);
        getTitleBar().setTitleText("\u8bbe\u5907\u8be6\u60c5");
        setToBack();
    }

    @Override
    protected void initView() {
        // A missing extra leaves devID null, and the string concatenation in loadDeviceDetails
        // then appends the text null to the request path.
        devID = getIntent().getStringExtra("devID");
        devDetailsNumberContent = findViewById(R.id.dev_details_number_content);
        dev_details_brand_content = findViewById(R.id.dev_details_brand_content);
        dev_details_model_content = findViewById(R.id.dev_details_model_content);
        devDetailsPlaceContent = findViewById(R.id.dev_details_place_content);
        devDetailsTimeContent = findViewById(R.id.dev_details_time_content);
        devDetailsContentContent = findViewById(R.id.dev_details_content_content);
        devDetailsPersonnelContent = findViewById(R.id.dev_details_personnel_content);
        devDetailsStateContent = findViewById(R.id.dev_details_state_content);
        devDetailsProcessingContent = findViewById(R.id.dev_details_processing_content);
        devDetailsRepairPerContent = findViewById(R.id.dev_details_repair_per_content);
        devDetailsStateContent01 = findViewById(R.id.dev_details_state_content_01);
        devDetailsProcessingContent01 = findViewById(R.id.dev_details_processing_content_01);
        devDetailsRepairPerContent01 = findViewById(R.id.dev_details_repair_per_content_01);
        devDetailsModeGroup = findViewById(R.id.dev_details_mode_group);
    }

    @Override
    protected void setViewOper() {
        devDetailsModeGroup.setOnCheckedChangeListener(this);
        // The button is routed to this activity's onClick, where the current mode decides what
        // happens.
        findViewById(R.id.dev_details_mode_btn).setOnClickListener(this);
    }

    @Override
    protected void setOtherOper() {
        // Starts the first asynchronous details request; the views keep their layout text until it
        // answers.
        loadDeviceDetails();
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids other than the two mode buttons leave the mode unchanged.
        switch (checkedId) {
            case R.id.inspection:
                isInspectionMode = true;
                break;
            case R.id.report:
                isInspectionMode = false;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dev_details_mode_btn:
                if (isInspectionMode) {
                    setDialog();
                } else {
                    // SN is set only by a successful details response, so a tap before it arrives
                    // or after a failed load ends in the toast.
                    if (!TextUtils.isEmpty(SN)) {
                        Intent intent = new Intent(context, WebAllAct.class);
                        intent.putExtra("title", "\u7ef4\u4fee\u7533\u62a5");
                        // The values array carries the user's name, phone number and user id from
                        // ZJConstant, followed by SN, in that order.
                        intent.putExtra("values", new String[]{ZJConstant.name, ZJConstant.phoneNumber, ZJConstant.UserId, SN});
                        intent.putExtra("url", "https://wxapi.vendor.example/h5/repair_report.html");
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(context, "\u83b7\u53d6SN\u53f7\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                    }
                }
                break;
            // dia_cancle and dia_sure only get this listener inside setDialog, so by the time they
            // are clicked myDialog and diaTx1Content are set.
            case R.id.dia_cancle:
                myDialog.dismiss();
                break;
            case R.id.dia_sure:
                if (deviceDetails == null) {
                    YHToastUtil.YIHOMEToast(context, "\u83b7\u53d6\u8bbe\u5907\u4fe1\u606f\u9519\u8bef\uff0c\u65e0\u6cd5\u4e0a\u62a5\u5de1\u68c0");
                    return;
                }
                if (TextUtils.isEmpty(diaTx1Content.getText().toString())) {
                    YHToastUtil.YIHOMEToast(context, "\u8bf7\u586b\u5199\u5de1\u68c0\u5185\u5bb9");
                    return;
                }
                myDialog.dismiss();
                // mapParam is shared with the base class; clearing it first keeps keys from an
                // earlier request out of this post, and postRout must run after these puts because
                // it sends the map as it stands.
                mapParam.clear();
                mapParam.put("deviceId", deviceDetails.getData().getId());
                mapParam.put("routContent", diaTx1Content.getText().toString());
                // The inspection time is the device's current clock formatted with the
                // year-month-day hour:minute:second pattern.
                mapParam.put("routDateTime", DensityUtil.getCurDate("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
                mapParam.put("routPerson", ZJConstant.name);
                postRout();
                break;
        }
    }

    private void setDialog() {
        if (myDialog == null) {
            myDialog = new AlertDialog.Builder(context).create();
        }
        // The dialog is shown before its window content is replaced, so the custom layout is
        // installed on every opening and the views looked up below belong to that fresh content.
        myDialog.show();
        Window window = myDialog.getWindow();
        Objects.requireNonNull(window).setContentView(R.layout.activity_device_dialog);
        WindowManager.LayoutParams params = myDialog.getWindow().getAttributes();
        // Wrap-content size with centered gravity lets the layout's own dimensions decide the
        // dialog size.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        myDialog.setCancelable(true);
        myDialog.setCanceledOnTouchOutside(true);
        TextView diaCancle = window.findViewById(R.id.dia_cancle);
        TextView diaSure = window.findViewById(R.id.dia_sure);
        diaTx1Content = window.findViewById(R.id.dia_tx1_content);
        // allow the soft keyboard to show for the EditText inside the dialog
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        DensityUtil.setEditTextInhibitInputSpeChat(diaTx1Content, 30);
        diaCancle.setOnClickListener(this);
        diaSure.setOnClickListener(this);
    }


    /**
     * Saves an inspection record for this device.
     */
    private void postRout() {
        // Posts mapParam as filled by the confirm branch; on success the details are reloaded so
        // the saved record can appear as the first inspection entry, otherwise the server's
        // message is toasted.
        YHHttpFrameExtend.okHttpPostAsyn(context, "http://203.0.113.10:9000/itmp/sys/routInfo/routInfoOne", mapParam, new YHResultCallback<String>(context) {
            @Override
            public void onResponse(String result) {
                try {
                    Log.d("gzf", "\u4fdd\u5b58\u5de1\u68c0\u4fe1\u606f---" + result);
                    BaseInfo baseInfo = YHResponse.getResult(context, result, BaseInfo.class);
                    if (baseInfo.isSuccess()) {
                        loadDeviceDetails();
                        YHToastUtil.YIHOMEToast(context, "\u4fdd\u5b58\u6210\u529f");
                    } else {
                        YHToastUtil.YIHOMEToast(context, baseInfo.getMsg());
                    }
                } catch (Exception e) {
                    // Any failure while parsing or reading the response is only printed, so the
                    // user gets no toast in that case.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the device details with its latest inspection and repair records.
     */
    private void loadDeviceDetails() {
        // The device is requested by devID from the launching intent, appended directly to the
        // path.
        String url = "http://203.0.113.10:9000/itmp/sys/monitor/monitor/id/" + devID;
        YHHttpFrameExtend.okHttpGetAsyn(context, url, new YHResultCallback<String>(context) {
            @Override
            public void onResponse(String s) {
                try {
                    Log.d("gzf", "\u67e5\u8be2\u76d1\u63a7\u4fe1\u606f---" + s);
                    // The parsed bean replaces deviceDetails even when isSuccess is false, so the
                    // confirm branch's null check passes after any parsed response.
                    deviceDetails = YHResponse.getResult(context, s, DeviceDetailsBean.class);
                    if (deviceDetails.isSuccess()) {
                        // SN takes the device id from the data, the same value the inspection post
                        // sends as deviceId.
                        SN = deviceDetails.getData().getId();
                        // An empty or null address or code falls back to the same placeholder
                        // literal that the repair fields are compared against below.
                        if (!TextUtils.isEmpty(deviceDetails.getData().getAddress())) {
                            devDetailsPlaceContent.setText(deviceDetails.getData().getAddress());
                        } else {
                            devDetailsPlaceContent.setText("\u6682\u65e0");
                        }
                        if (!TextUtils.isEmpty(deviceDetails.getData().getCode())) {
                            devDetailsNumberContent.setText(deviceDetails.getData().getCode());
                        } else {
                            devDetailsNumberContent.setText("\u6682\u65e0");
                        }
                        // Only the first inspection record is shown; the size check keeps get(0)
                        // from failing on an empty list, while a null list would throw and end in
                        // the catch below.
                        if (deviceDetails.getData().getRoutingInfos().size() > 0) {
                            DeviceDetailsBean.DataBean.RoutingInfosBean routingInfoTo = deviceDetails.getData().getRoutingInfos().get(0);
                            devDetailsTimeContent.setText(routingInfoTo.getRoutDateTime());
                            devDetailsContentContent.setText(routingInfoTo.getRoutContent());
                            devDetailsPersonnelContent.setText(routingInfoTo.getRoutPerson());
                        }
                        // Both 02 statuses write to the _01 fields and both 03 statuses to the
                        // unsuffixed fields. For example, records [repairStatus03 A, eventStatus03
                        // B] fill the unsuffixed fields from A, and B is skipped because the state
                        // text no longer matches the placeholder. Because the views are never
                        // reset, a reload after a save leaves repair fields that are already
                        // filled unchanged.
                        if (deviceDetails.getData().getRepairManagers().size() > 0) {
                            // only the first record of each status group fills the still empty fields
                            for (DeviceDetailsBean.DataBean.RepairManagersBean repairManagers : deviceDetails.getData().getRepairManagers()) {
                                if ("eventStatus02".equals(repairManagers.getStatus())) {
                                    if ("\u6682\u65e0".equals(devDetailsStateContent01.getText().toString())) {
                                        devDetailsStateContent01.setText(repairManagers.getDescription());
                                        // updateTime must parse as a long in the same unit as the
                                        // System.currentTimeMillis value passed to getCurDate
                                        // elsewhere; a non-numeric value throws
                                        // NumberFormatException and skips the remaining records.
                                        devDetailsProcessingContent01.setText(DensityUtil.getCurDate("yyyy-MM-dd HH:mm:ss", Long.valueOf(repairManagers.getUpdateTime())));
                                        // The repair person field always gets the same fixed
                                        // literal rather than a value from the record.
                                        devDetailsRepairPerContent01.setText("\u6885\u82b1\u5c71\u5de1\u903b");
                                    }
                                } else if ("eventStatus03".equals(repairManagers.getStatus())) {
                                    if ("\u6682\u65e0".equals(devDetailsStateContent.getText().toString())) {
                                        devDetailsStateContent.setText(repairManagers.getDescription());
                                        devDetailsProcessingContent.setText(DensityUtil.getCurDate("yyyy-MM-dd HH:mm:ss", Long.valueOf(repairManagers.getUpdateTime())));
                                        devDetailsRepairPerContent.setText("\u6885\u82b1\u5c71\u5de1\u903b");
                                    }
                                } else if ("repairStatus02".equals(repairManagers.getStatus())) {
                                    if ("\u6682\u65e0".equals(devDetailsStateContent01.getText().toString())) {
                                        devDetailsStateContent01.setText(repairManagers.getDescription());
                                        devDetailsProcessingContent01.setText(DensityUtil.getCurDate("yyyy-MM-dd HH:mm:ss", Long.valueOf(repairManagers.getUpdateTime())));
                                        devDetailsRepairPerContent01.setText("\u6885\u82b1\u5c71\u5de1\u903b");
                                    }
                                } else if ("repairStatus03".equals(repairManagers.getStatus())) {
                                    if ("\u6682\u65e0".equals(devDetailsStateContent.getText().toString())) {
                                        devDetailsStateContent.setText(repairManagers.getDescription());
                                        devDetailsProcessingContent.setText(DensityUtil.getCurDate("yyyy-MM-dd HH:mm:ss", Long.valueOf(repairManagers.getUpdateTime())));
                                        devDetailsRepairPerContent.setText("\u6885\u82b1\u5c71\u5de1\u903b");
                                    }
                                }
                            }
                        }
                    } else {
                        // When isSuccess is false the views keep their previous text and only the
                        // server's message is toasted.
                        YHToastUtil.YIHOMEToast(context, deviceDetails.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
