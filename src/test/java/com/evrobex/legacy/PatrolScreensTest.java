package com.evrobex.legacy;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.evrobex.R;
import com.evrobex.activity.PatrolAct;
import com.evrobex.activity.PatrolDetailsAct;
import com.evrobex.activity.PatrolInfoAct;
import com.evrobex.activity.PatrolInfoDetailsAct;
import com.evrobex.activity.PatrolSchAddAct;
import com.evrobex.activity.PatrolSchedulingAct;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Patrol overview and scheduling (GET_PATROL_USER, GET_PATROL_ALL_PLAN, POST_PATROL_PLAN_ONE) and the self patrol. */
public class PatrolScreensTest extends LegacyTest {

    @Test
    public void overviewShowsWhoIsOnPatrolAndTheirRoute() {
        call("POST", "/itmp/sys/app/reportPatrolBegin", "patrolUserId=pt1&lat=26.6041&lon=104.7536&stationInfoId=st2");
        login("admin", "123456");
        PatrolInfoAct overview = open(PatrolInfoAct.class);
        ListView rows = overview.findViewById(R.id.map_reList);
        waitFor(() -> texts(rows).containsAll(asList("姓名：李巡逻   13800000005", "路线：巡逻一号线")));
        BaiduMap map = ((TextureMapView) overview.findViewById(R.id.mapView)).getMap();
        waitFor(() -> map.getOverlays().size() == 1);
        assertEquals(26.6041, map.getMapStatus().target.latitude, 1e-6);
        rows.performItemClick(null, 0, 0);
        PatrolInfoDetailsAct details = Robolectric.buildActivity(PatrolInfoDetailsAct.class, nextStarted()).setup().get();
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertTrue(texts(details).containsAll(asList("姓名：李巡逻   13800000005",
                "线路：巡逻一号线   " + today + " 08:00:00-" + today + " 12:00:00")));
        BaiduMap route = ((TextureMapView) details.findViewById(R.id.mapView)).getMap();
        waitFor(() -> route.getOverlays().size() == 6); // 4 stations, the line, the patroller
        overview.findViewById(R.id.patrol_info_right).performClick();
        assertEquals(PatrolSchedulingAct.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void schedulingAddsAPlanThatDoesNotOverlap() {
        login("admin", "123456");
        PatrolSchedulingAct plans = open(PatrolSchedulingAct.class);
        ExpandableListView list = plans.findViewById(R.id.patrol_scheduling_list);
        waitFor(() -> texts(list).containsAll(asList("李巡逻", "1条巡逻路线", "巡逻一号线", "步行", "08:00:00-12:00:00")));
        list.getChildAt(1).findViewById(R.id.item_patrol_group_add_bg).performClick();
        Intent add = shadowOf(plans).getNextStartedActivityForResult().intent;
        PatrolSchAddAct form = Robolectric.buildActivity(PatrolSchAddAct.class, add).setup().get();
        form.findViewById(R.id.sch_add_sure).performClick();
        assertEquals("请选择排班路线", ShadowToast.getTextOfLatestToast());
        ListView routes = form.findViewById(R.id.sch_add_route_list);
        waitFor(() -> texts(routes).contains("巡逻一号线"));
        routes.getChildAt(0).findViewById(R.id.item_sch_add_route_check).performClick();
        form.findViewById(R.id.sch_add_sure).performClick(); // the whole day overlaps the morning plan
        waitFor(() -> "用户：李巡逻，排班时间重复".equals(ShadowToast.getTextOfLatestToast()));
        pickTime(form.findViewById(R.id.sch_add_time_start), 13, 0);
        pickTime(form.findViewById(R.id.sch_add_time_end), 12, 30);
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        pickTime(form.findViewById(R.id.sch_add_time_end), 18, 0);
        assertTrue(texts(form).containsAll(asList("13:00", "18:00")));
        form.findViewById(R.id.sch_add_sure).performClick();
        waitFor(form::isFinishing);
        assertEquals(10006, shadowOf(form).getResultCode());
        shadowOf(plans).receiveResult(add, 10006, null);
        waitFor(() -> texts(list).containsAll(asList("2条巡逻路线", "13:00:00-18:00:00")));
    }

    static void pickTime(View field, int hour, int minute) {
        field.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !picker.isShowing());
    }

    @Test
    public void selfPatrolReportsItsStartTheStationsItPassesAndItsEnd() {
        login("patrol", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        PatrolAct patrol = open(PatrolAct.class);
        View state = patrol.findViewById(R.id.patrol_state);
        waitFor(() -> state.getVisibility() == View.VISIBLE);
        state.performClick();
        assertTrue(texts(patrol).containsAll(asList("结束", "正在巡逻  (08:00:00-12:00:00)")));
        waitFor(() -> history().size() == 1);
        Location nearStation = new Location(LocationManager.NETWORK_PROVIDER); // no GPS fix yet: it listens to the network
        nearStation.setLatitude(26.6042);
        nearStation.setLongitude(104.7536);
        nearStation.setTime(System.currentTimeMillis());
        shadowOf(patrol.getSystemService(LocationManager.class)).simulateLocation(nearStation);
        waitFor(() -> history().size() == 2);
        assertEquals("26.6042", history().get(1).getAsJsonObject().get("lat").getAsString());
        assertEquals("结束", stateText(open(PatrolAct.class))); // a patrol under way is restored

        patrol.findViewById(R.id.patrol_actual).performClick();
        PatrolDetailsAct details = Robolectric.buildActivity(PatrolDetailsAct.class,
                shadowOf(patrol).getNextStartedActivityForResult().intent).setup().get();
        assertTrue(texts(details).containsAll(asList("巡逻员---李巡逻", "13800000005", "巡逻一号线", "路线: 步行",
                "正在巡逻  (08:00:00-12:00:00)")));
        state.performClick();
        assertEquals("开始", stateText(patrol));
        waitFor(() -> history().size() == 3);
        assertEquals("1", history().get(2).getAsJsonObject().get("reportStatus").getAsString());
    }

    @Test
    public void selfPatrolWithoutAPlanSaysSo() {
        login("admin", "123456");
        PatrolAct patrol = open(PatrolAct.class);
        waitFor(() -> "暂无巡逻计划".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, patrol.findViewById(R.id.patrol_state).getVisibility());
    }

    static String stateText(PatrolAct patrol) {
        return ((TextView) patrol.findViewById(R.id.patrol_state_text)).getText().toString();
    }

    JsonArray history() {
        return call("GET", "/itmp/sys/patrolHistory/patrolHistory?userId=u5", null).getAsJsonArray();
    }
}
