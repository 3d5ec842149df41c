/*
 * Lists finished event and repair records within a chosen day range, which starts as today for
 * both ends. setViewOper seeds every date field with today, and setOtherOper then runs the first
 * query, which reads those committed dates. The top-right button opens a range dialog built by
 * DensityUtil. Picks in the shared DatePickerDialog change only the pending startTime and endTime.
 * Confirm copies them into mStartTime and mEndTime and queries again.
 */
package com.evrobex.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.adapter.HistoryQueryAdapterBase;
import com.evrobex.base.BaseActivityTitle;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.modle.HistoryQueryBean;
import com.evrobex.tool.DensityUtil;
import com.evrobex.util.YHToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 历史查询页
 */
public class HistoryQueryAct extends BaseActivityTitle implements DatePickerDialog.OnDateSetListener {


    private TextView hisQueryTitle;
    private ListView hisQueryList;
    private HistoryQueryAdapterBase adapter;
    private ConstraintLayout dialogMainTipsBg;//页面无数据
    private AlertDialog mDialog;
    private DatePickerDialog dateDialog;
    private Calendar calendar;//日历
    /**
     * Today, with a 1-based month; the upper bound for a start pick.
     */
    private int mYear, mMonth, mDay;//当前日期
    /**
     * Last accepted start, with a 1-based month; the lower bound for an end pick. It is updated as
     * soon as a start is picked, before confirm.
     */
    private int sYear, sMonth, sDay;//开始时间

    private String startTime, endTime;//开始时间  结束时间  临时
    /**
     * The committed range, sent with each query and shown in the title. It changes only on
     * confirm.
     */
    private String mStartTime, mEndTime;//开始时间  结束时间  正式
    private List<HistoryQueryBean.DataBean.RowsBean> list = new ArrayList<>();
    /**
     * Filled by sureDateDialog: index 0 shows the start date and index 1 the end date. onDateSet
     * writes to these, so the range dialog must have been opened first.
     */
    private ArrayList<TextView> textList = new ArrayList<>();
    private boolean isPickingStartDate;//判断选择的是开始时间还是结束时间  true--开始   false--结束
    private String repair;

    @Override
    protected void setLayoutAndInit() {
        setContentView(R.layout.activity_history_query);
    }

    @Override
    protected void initView() {
        repair = getIntent().getStringExtra("repair");
        hisQueryTitle = (TextView) findViewById(R.id.his_query_title);
        hisQueryList = (ListView) findViewById(R.id.his_query_list);
        dialogMainTipsBg = (ConstraintLayout) findViewById(R.id.dialog_main_tips_bg);
        findViewById(R.id.his_query_return).setOnClickListener(this);
        findViewById(R.id.his_query_right).setOnClickListener(this);
        calendar = Calendar.getInstance();
    }

    @Override
    protected void setViewOper() {
        mYear = calendar.get(Calendar.YEAR);
        // Calendar months count from 0, so 1 is added to get the month as written in dates.
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        sYear = mYear;
        sMonth = mMonth;
        sDay = mDay;
        String date = getDate(sYear, sMonth, sDay);
        mStartTime = date;
        mEndTime = date;
        startTime = date;
        endTime = date;
    }

    @Override
    protected void setOtherOper() {
        getHistoryData();
    }


    @Override
    protected void setTitleEmpty() {
        if (null != adapter) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void setTitleRefresh() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.his_query_return:
                closeAct();
                break;//返回
            case R.id.his_query_right://选择日期dialog
                if (mDialog == null) {
                    // Both dialogs are built once and reused. The picker opens on today and needs
                    // the 0-based month, so it reads the calendar instead of mMonth.
                    mDialog = new AlertDialog.Builder(context).create();
                    //myYear 当前年   mMonth 当前月   mDay 当前日
                    dateDialog = new DatePickerDialog(this, this, mYear, calendar.get(Calendar.MONTH), mDay);
                }
                textList = DensityUtil.sureDateDialog(mDialog, this, mStartTime, mEndTime);
                break;

            case R.id.dialog_main_tips_refresh:
                getHistoryData();
                break;
            // Both date fields open the same picker, and the flag tells onDateSet which bound the
            // pick is for.
            case R.id.dialog_date_start_content://开始日期
                isPickingStartDate = true;
                dateDialog.show();
                break;
            case R.id.dialog_date_end_content://结束日期
                isPickingStartDate = false;
                dateDialog.show();
                break;
            case R.id.dialog_date_end_cancel:
                mDialog.dismiss();
                break;//取消
            case R.id.dialog_date_end_confirm://确定
                mDialog.dismiss();
                mStartTime = startTime;
                mEndTime = endTime;
                // Picking a new start clears endTime, so an empty value here means no end was
                // picked after the last start, and the query is skipped.
                if (!TextUtils.isEmpty(mEndTime)) {
                    getHistoryData();
                } else {
                    YHToastUtil.YIHOMEToast(context, "请选择结束时间");
                }
                break;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The picker reports a 0-based month. Converting it first keeps comparisons in the same
        // 1-based form as mMonth and sMonth.
        monthOfYear = monthOfYear + 1;

        String date = getDate(year, monthOfYear, dayOfMonth);

        if (isPickingStartDate) {//开始时间

            // Year, then month, then day are compared, and only a strictly later part rejects the
            // pick, so today itself is accepted. With today as month 5 day 10, month 5 day 11 is
            // rejected and month 4 day 30 passes.
            if (mYear < year) {
                YHToastUtil.YIHOMEToast(context, "开始时间必须小于当前时间");
                return;
            } else if (mYear == year) {
                if (mMonth < monthOfYear) {
                    YHToastUtil.YIHOMEToast(context, "开始时间必须小于当前时间");
                    return;
                } else if (mMonth == monthOfYear) {
                    if (mDay < dayOfMonth) {
                        YHToastUtil.YIHOMEToast(context, "开始时间必须小于当前时间");
                        return;
                    }
                }
            }

            sYear = year;
            sMonth = monthOfYear;
            sDay = dayOfMonth;
            textList.get(0).setText(date);
            // A new start invalidates any earlier end, so the end text and endTime are cleared and
            // the end must be picked again.
            textList.get(1).setText("");
            startTime = date;
            endTime = "";
        } else {
            // The same cascade runs against the last accepted start: an end on the start's day is
            // allowed, and an earlier one is rejected.
            if (sYear > year) {
                YHToastUtil.YIHOMEToast(context, "结束时间必须大于开始时间");
                return;
            } else if (sYear == year) {
                if (sMonth > monthOfYear) {
                    YHToastUtil.YIHOMEToast(context, "结束时间必须大于开始时间");
                    return;
                } else if (sMonth == monthOfYear) {
                    if (sDay > dayOfMonth) {
                        YHToastUtil.YIHOMEToast(context, "结束时间必须大于开始时间");
                        return;
                    }
                }
            }
            textList.get(1).setText(date);
            endTime = date;
        }
    }

    /**
     * 获取事件与维修历史查询
     */
    private void getHistoryData() {
        // mapParam is inherited and reused, so it is cleared before this request's four parameters
        // are added.
        mapParam.clear();
        mapParam.put("repair", repair);
        mapParam.put("status", "eventStatus03");
        // Dates are widened to whole days: the start begins at 00:00:00 and the end runs to
        // 23:59:59.
        mapParam.put("startTime", mStartTime + " 00:00:00");
        mapParam.put("endTime", mEndTime + " 23:59:59");
        // The empty-state view is hidden before each request and shown again only when a
        // successful response has no rows.
        dialogMainTipsBg.setVisibility(View.GONE);
        String url = YHHttpFrameExtend.attachHttpGetParams(
                "http://203.0.113.1:9000/itmp/sys/appMain/getEventManagersHistoryByTwo", mapParam);
        YHHttpFrameExtend.okHttpGetAsyn(context, url, new YHResultCallback<String>(context, this) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    Log.d("gzf", "事件与维修历史查询---" + response);
                    HistoryQueryBean bean = YHResponse.getResult(context, response,
                            HistoryQueryBean.class);
                    if (bean.isSuccess()) {
                        hisQueryTitle.setText(mStartTime + "-" + mEndTime);
                        list.clear();
                        list.addAll(bean.getData().getRows());
                        // The adapter holds this list, so after the first response it is enough to
                        // refill the list and notify the adapter.
                        if (null == adapter) {
                            adapter = new HistoryQueryAdapterBase(context, list, repair);
                            hisQueryList.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        if (list.size() <= 0) {
                            dialogMainTipsBg.setVisibility(View.VISIBLE);
                        }
                    } else {
                        YHToastUtil.YIHOMEToast(context, bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置日期格式
     */
    private String getDate(int year, int month, int day) {
        // Builds year-month-day with month and day zero-padded to two digits. Month 3 and day 7
        // give -03-07, while 12 and 25 stay unchanged.
        String date = "";
        date += year + "-";
        if (month < 10) {
            date += "0" + month + "-";
        } else {
            date += month + "-";
        }
        if (day < 10) {
            date += "0" + day;
        } else {
            date += day;
        }
        return date;
    }
}
