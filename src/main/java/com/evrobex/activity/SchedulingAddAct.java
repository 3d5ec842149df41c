/*
 * Builds a new dispatch plan from a picked route, driver group and daily time window, then posts
 * it to the server. Setup starts the route and driver-group loads; both go through getRCData,
 * which fills the route list and caches the driver groups in schedulingCar. One TimePickerDialog
 * serves both time fields and checks the window. The driver-group dialog is built once from the
 * cached groups and reused. On Sure, the three selections are checked and postPlan sends them with
 * carGroupId from the intent. On success it returns RESULT_CODE and closes.
 */
package com.evrobex.activity;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.evrobex.R;
import com.evrobex.adapter.DialogAdapterBase;
import com.evrobex.adapter.SchedulingAddAdapterBase;
import com.evrobex.base.BaseActivity;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.http.model.BaseInfo;
import com.evrobex.modle.SchedulingCar;
import com.evrobex.modle.SchedulingRoute;
import com.evrobex.tool.MyListView;
import com.evrobex.tool.OnIDClick;
import com.evrobex.util.YHToastUtil;

import java.util.Objects;

import okhttp3.Request;

public class SchedulingAddAct extends BaseActivity
{
	private TextView schAddTimeStart, schAddTimeEnd, schAddDriverContent ;
	private MyListView schAddRouteList ;
	/**
	 * The defaults cover the whole day, so a plan can be posted without touching the pickers;
	 * timeInterval is the "start-end" string sent to the server.
	 */
	private String timeStart = "00:00", timeEnd = "23:59", timeInterval = "00:00-23:59" ;
	private String userGroupId, carGroupId ;
	private TimePickerDialog timeDialog ;
	private AlertDialog myDialog ; //自定义Dialog
	/**
	 * isPickingStartTime is true while the start picker is open. isSchedulingCar stays true until the first
	 * driver-group load succeeds, so that background load neither shows progress nor opens the
	 * dialog.
	 */
	private boolean isPickingStartTime, isSchedulingCar = true ;
	/**
	 * Holds the last picked start time for the end-time check; it stays 0:00 until a start is
	 * picked, which matches the default timeStart.
	 */
	private int sHour, sMinute ;
	private String routeId ;
	private SchedulingCar schedulingCar ;


	@Override protected void setLayoutAndInit() {
		setAbContentView(R.layout.activity_add_scheduling) ;
		getTitleBar().setTitleText("添加排班") ;
		setToBack() ;
	}

	@Override protected void initView() {
		carGroupId = getIntent().getStringExtra("carGroupId") ;

		schAddTimeStart = (TextView)findViewById(R.id.sch_add_time_start) ;
		schAddTimeEnd = (TextView)findViewById(R.id.sch_add_time_end) ;
		schAddDriverContent = (TextView)findViewById(R.id.sch_add_driver_content) ;
		schAddRouteList = (MyListView)findViewById(R.id.sch_add_route_list) ;

		findViewById(R.id.sch_add_driver_bg).setOnClickListener(this);
		findViewById(R.id.sch_add_sure).setOnClickListener(this);

		// The picker's result goes to whichever field isPickingStartTime names; it opens at 00:00
		// in 24-hour mode.
		timeDialog = new TimePickerDialog(this, TimePickerDialog.THEME_HOLO_LIGHT,
				new TimePickerDialog.OnTimeSetListener() {
					@Override public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
						// Pads to two digits, e.g. hour 7 and minute 5 give "07:05".
						String timeTemp = (hourOfDay < 10 ? "0"+hourOfDay : ""+hourOfDay) + ":"
								+ (minute < 10 ? "0"+minute : ""+minute) ;
						if(isPickingStartTime) {
							sHour = hourOfDay ;
							sMinute = minute ;
							timeStart = timeTemp ;
							schAddTimeStart.setText(timeTemp) ;
							// Clearing the end forces it to be picked again, so it can't stay
							// earlier than a new start; Sure refuses an empty timeEnd.
							timeEnd = "" ;
							schAddTimeEnd.setText("") ;
						} else {
							// The end must be strictly later than the start: with start 09:30, an
							// end of 09:10 or 09:30 is rejected and 09:45 is accepted. A rejected
							// pick returns before timeInterval is rebuilt.
							if(sHour > hourOfDay) {
								YHToastUtil.YIHOMEToast(context, "开始时间不能大于结束时间") ;
								return ;
							} else {
								if(sHour == hourOfDay && sMinute >= minute) {
									YHToastUtil.YIHOMEToast(context, "开始时间不能大于结束时间") ;
									return ;
								}
							}
							timeEnd = timeTemp ;
							schAddTimeEnd.setText(timeTemp) ;
						}
						// Right after a start pick this gives e.g. "09:30-" until an end is
						// chosen.
						timeInterval = timeStart+"-"+timeEnd ;
					}
				},
				0, 0, true) ;
	}

	@Override protected void setViewOper() {
		schAddTimeStart.setOnClickListener(this);
		schAddTimeEnd.setOnClickListener(this);
	}

	@Override protected void setOtherOper() {
		// Both loads start at once; the driver-group load shows no progress while isSchedulingCar
		// is still true.
		getRCData("http://203.0.113.10:9000/itmp/sys/stationRoute/stationRoute", true);
		getRCData("http://203.0.113.10:9000/itmp/sys/group", false);
	}

	@Override public void onClick(View v) {
		switch(v.getId()) {
			case R.id.sch_add_time_start:
				isPickingStartTime = true ;
				timeDialog.show() ;
				break ;
			case R.id.sch_add_time_end:
				isPickingStartTime = false ;
				timeDialog.show() ;
				break ;
			case R.id.sch_add_driver_bg:
				// Reuses the cached groups when there are any. Otherwise it reloads them, and the
				// reload opens the dialog when it succeeds after an earlier success has cleared
				// isSchedulingCar.
				if(schedulingCar != null && schedulingCar.getData().getItems().size() > 0) {
					setDialog() ;
				} else {
					getRCData("http://203.0.113.10:9000/itmp/sys/group", false);
				}
				break;
			case R.id.sch_add_sure:
				// Checks run in order: route, driver group, end time. The first one missing shows
				// a toast, and nothing is posted.
				if(TextUtils.isEmpty(routeId)) {
					YHToastUtil.YIHOMEToast(context, "请选择排班路线") ;
					return ;
				}
				if(TextUtils.isEmpty(userGroupId)) {
					YHToastUtil.YIHOMEToast(context, "请选择司机组") ;
					return ;
				}
				if(TextUtils.isEmpty(timeEnd)) {
					YHToastUtil.YIHOMEToast(context, "请选择结束时间") ;
					return ;
				}
				postPlan() ;
				break;
			case R.id.dia_cancel:
				myDialog.dismiss() ;
				break;
		}
	}

	//获取排班路线、排班司机组数据
	private void getRCData(String url, boolean isRouteRequest) {
		// Only the driver-group request takes a query, type=0. mapParam is shared with postPlan,
		// so it is cleared before it is filled.
		if(!isRouteRequest) {
			mapParam.clear() ;
			mapParam.put("type", "0") ;
			url = YHHttpFrameExtend.attachHttpGetParams(url, mapParam);
		}

		YHHttpFrameExtend.okHttpGetAsyn(context, url, new YHResultCallback<String>(context) {
			@Override public void onBefore(Request request) {
				// Progress is shown for route requests, and for driver-group requests only after
				// the first one has succeeded.
				if(isRouteRequest || !isSchedulingCar) {
					super.onBefore(request);
				}
			}

			@Override public void onAfter() {
				if(isRouteRequest || !isSchedulingCar) {
					super.onAfter();
				}
			}

			@Override public void onResponse(String response) {
				try {
					Log.d("gzf", "isCar---"+isRouteRequest+"---获取排班路线与排班司机组数据---"+response) ;
					if(isRouteRequest) {
						SchedulingRoute schedulingRoute = YHResponse.getResult(context, response, SchedulingRoute.class) ;
						if(schedulingRoute.isSuccess()) {
							// The adapter reports the picked route's id through the callback.
							// routeId stays null until a row is picked, so Sure is blocked until
							// then.
							schAddRouteList.setAdapter(new SchedulingAddAdapterBase(context, schedulingRoute.getData().getItems(), new OnIDClick() {
								@Override public void onClick(String id) {
									routeId = id ;
								}
							})) ;
						} else {
							YHToastUtil.YIHOMEToast(context, schedulingRoute.getMsg()) ;
						}
					} else {
						schedulingCar = YHResponse.getResult(context, response, SchedulingCar.class) ;
						// A successful response with no items is treated as a failure and shows a
						// toast.
						if(schedulingCar.isSuccess()&&schedulingCar.getData().getItems().size() > 0) {
							if(isSchedulingCar) {
								isSchedulingCar = false ;
							} else {
								setDialog() ;
							}
						} else {
							YHToastUtil.YIHOMEToast(context, "获取排班司机组数据失败") ;
						}
					}
				} catch(Exception e) {
					// Parse errors or missing fields are only printed; the screen keeps its
					// previous state.
					e.printStackTrace() ;
				}
			}
		});
	}

	//添加排班计划
	private void postPlan() {
		// Cleared so that the type parameter from a driver-group request is not posted.
		mapParam.clear() ;
		mapParam.put("carGroupId", carGroupId) ;
		mapParam.put("routeId", routeId) ;
		mapParam.put("userGroupId", userGroupId) ;
		mapParam.put("timeInterval", timeInterval) ;
		YHHttpFrameExtend.okHttpPostAsyn(context, "http://203.0.113.10:9000/itmp/sys/dispatchPlan/dispatchPlanOne", mapParam, new YHResultCallback<String>(context) {
			@Override public void onResponse(String response) {
				try {
					Log.d("gzf", "添加排班计划---"+response) ;
					BaseInfo baseInfo = YHResponse.getResult(context, response, BaseInfo.class) ;
					// RESULT_CODE is set only on success; the server's message is shown either
					// way.
					if(baseInfo.isSuccess()) {
						// RESULT_CODE is the result code SchedulingInfoAct checks before reloading.
						setResult(RESULT_CODE) ;
						closeAct() ;
					}
					YHToastUtil.YIHOMEToast(context, baseInfo.getMsg()) ;
				} catch(Exception e) {
					e.printStackTrace() ;
				}
			}
		}) ;
	}

	private void setDialog() {
		// Built on the first call and only re-shown after that. The list adapter keeps the items
		// it got at build time.
		if(myDialog == null) {
			myDialog = new AlertDialog.Builder(context).create() ;
			// show() comes before setContentView so that the custom layout replaces the content
			// AlertDialog installs when it is first shown.
			myDialog.show() ;
			Objects.requireNonNull(myDialog.getWindow()).setContentView(R.layout.dialog_scheduling_add_car);
			WindowManager.LayoutParams params = myDialog.getWindow().getAttributes() ;
			params.width = WindowManager.LayoutParams.WRAP_CONTENT ;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT ;
			myDialog.getWindow().setAttributes(params) ;
			myDialog.getWindow().setGravity(Gravity.CENTER) ;
			myDialog.setCancelable(true) ;
			myDialog.setCanceledOnTouchOutside(true) ;
			final ListView listView = (ListView)myDialog.getWindow().findViewById(R.id.dialog_date_end_list) ;
			listView.setAdapter(new DialogAdapterBase(context, schedulingCar.getData().getItems())) ;
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					myDialog.dismiss() ;
					// The picked row's id becomes userGroupId, and its name fills the driver
					// field.
					userGroupId = schedulingCar.getData().getItems().get(position).getId() ;
					schAddDriverContent.setText(schedulingCar.getData().getItems().get(position).getName()) ;
				}
			});
			((TextView)myDialog.getWindow().findViewById(R.id.dia_cancel)).setOnClickListener(this);
		} else {
			myDialog.show() ;
		}
	}
}
