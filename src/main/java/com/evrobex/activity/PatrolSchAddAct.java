/*
 * A form that adds one patrol schedule for the user passed in the intent. On start it loads the
 * route list and shows it in a list whose adapter reports the chosen route id. One time picker
 * serves both the start and end fields, and a flag set by the click says which field is being
 * picked. The confirm button checks that an end time and a route are set, then posts the plan. On
 * success it sets RESULT_CODE and closes.
 */
package com.evrobex.activity;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.evrobex.R;
import com.evrobex.adapter.SchedulingAddAdapterBase;
import com.evrobex.base.BaseActivity;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.http.model.BaseInfo;
import com.evrobex.modle.PatrolSchAddBean;
import com.evrobex.tool.MyListView;
import com.evrobex.tool.OnIDClick;
import com.evrobex.util.YHToastUtil;

/**
 * 添加排班
 */
public class PatrolSchAddAct extends BaseActivity {

    private String userId;
    private String userName;
    private ConstraintLayout schAddDriverBg;
    private View schAddDriverLineBottom;
    private TextView schAddTimeStart;
    private TextView schAddTimeEnd;
    private MyListView schAddRouteList;

    private String routeId;
    // true：选择开始时间；false：选择结束时间
    private boolean isPickingStartTime;
    private AlertDialog timeDialog;
    /**
     * The hour and minute of the chosen start time, kept as numbers for the end-time check. They
     * stay 0 until a start is picked, matching the default "00:00".
     */
    private int sHour;
    private int sMinute;
    private String timeStart = "00:00";
    /**
     * The defaults let the form be sent without opening the picker. Picking a start clears this,
     * so a new end must be picked.
     */
    private String timeEnd = "23:59";

    @Override
    protected void setLayoutAndInit() {
        setAbContentView(R.layout.activity_add_scheduling);
        getTitleBar().setTitleText("添加排班");
        setToBack();
    }

    @Override
    protected void initView() {
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        schAddDriverBg = findViewById(R.id.sch_add_driver_bg);
        schAddDriverLineBottom = findViewById(R.id.sch_add_driver_line_bottom);
        schAddTimeStart = findViewById(R.id.sch_add_time_start);
        schAddTimeEnd = findViewById(R.id.sch_add_time_end);
        schAddRouteList = findViewById(R.id.sch_add_route_list);
    }

    @Override
    protected void setViewOper() {
        findViewById(R.id.sch_add_sure).setOnClickListener(this);
        schAddTimeStart.setOnClickListener(this);
        schAddTimeEnd.setOnClickListener(this);
        // The driver row and its divider are hidden because the user comes fixed from the intent.
        schAddDriverBg.setVisibility(View.GONE);
        schAddDriverLineBottom.setVisibility(View.GONE);
        timeDialog = new TimePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Hours and minutes are padded to two digits, so 9 and 5 become "09:05".
                String time = (hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay) + ":"
                        + ((minute < 10 ? "0" + minute : "" + minute));
                if (isPickingStartTime) {
                    sHour = hourOfDay;
                    sMinute = minute;
                    timeStart = time;
                    schAddTimeStart.setText(time);
                    // The end is cleared on every start change, so an end picked earlier cannot
                    // end up before the new start.
                    timeEnd = "";
                    schAddTimeEnd.setText("");
                } else {
                    // The end must be strictly later than the start. With a start of 08:30, an end
                    // of 08:30 or 07:59 is refused with a toast and the old end is kept, while
                    // 08:31 is accepted.
                    if (sHour > hourOfDay) {
                        YHToastUtil.YIHOMEToast(context, "开始时间不能大于结束时间");
                    } else if (sHour == hourOfDay && sMinute >= minute) {
                        YHToastUtil.YIHOMEToast(context, "开始时间不能大于结束时间");
                    } else {
                        timeEnd = time;
                        schAddTimeEnd.setText(time);
                    }
                }
            }
        }, 0, 0, true);
    }

    @Override
    protected void setOtherOper() {
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sch_add_sure:
                // Only the end time and the route are checked; the start time always has a value.
                if (TextUtils.isEmpty(timeEnd)) {
                    YHToastUtil.YIHOMEToast(context, "请选择结束时间");
                } else if (TextUtils.isEmpty(routeId)) {
                    YHToastUtil.YIHOMEToast(context, "请选择排班路线");
                } else {
                    postData();
                }
                break;
            case R.id.sch_add_time_start:
                isPickingStartTime = true;
                timeDialog.show();
                break;
            case R.id.sch_add_time_end:
                isPickingStartTime = false;
                timeDialog.show();
                break;
        }
    }

    public void getData() {
        YHHttpFrameExtend.okHttpGetAsyn(context, "http://203.0.113.10:9000/itmp/sys/patrolRoute/patrolRoute", new YHResultCallback<String>(context) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Log.d("dbg", "获取巡逻路线---" + response);
                try {
                    PatrolSchAddBean bean = YHResponse.getResult(context, response, PatrolSchAddBean.class);
                    if (bean.isSuccess()) {
                        schAddRouteList.setAdapter(new SchedulingAddAdapterBase(context, new OnIDClick() {
                            @Override
                            public void onClick(String id) {
                                // The adapter callback is the only place routeId is set, so no
                                // route can be confirmed until the list has loaded and a row has
                                // been picked.
                                routeId = id;
                            }
                        }, bean.getData().getItems()));
                    } else {
                        YHToastUtil.YIHOMEToast(context, bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void postData() {
        // The parameter map is a shared field, so it is cleared before it is filled to drop
        // entries from any earlier request.
        mapParam.clear();
        mapParam.put("userId", userId);
        mapParam.put("userName", userName);
        mapParam.put("routeId", routeId);
        // Seconds are added to both times, so "08:30" is sent as "08:30:00".
        mapParam.put("startTime", timeStart + ":00");
        mapParam.put("endTime", timeEnd + ":00");
        mapParam.put("isEnable", "True");
        YHHttpFrameExtend.okHttpPostAsyn(context, "http://203.0.113.10:9000/itmp/sys/patrolPlan/patrolPlanOne", mapParam, new YHResultCallback<String>(context) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Log.d("dbg", "保存巡逻排班计划---" + response);
                try {
                    BaseInfo bean = YHResponse.getResult(context, response, BaseInfo.class);
                    String toastMsg = bean.getMsg();
                    if (bean.isSuccess()) {
                        // The result code tells the calling activity that a plan was added, and
                        // the activity closes; the server message is still shown as a toast.
                        setResult(RESULT_CODE);
                        closeAct();
                    } else {
                        // Code "1402" replaces the server message with one that names the user and
                        // says the schedule time is a duplicate.
                        if ("1402".equals(bean.getCode())) {
                            toastMsg = "用户：" + userName + "，排班时间重复";
                        }
                    }
                    YHToastUtil.YIHOMEToast(context, toastMsg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
