package com.evrobex.legacy;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.evrobex.R;
import com.evrobex.activity.DispatchInfoAct;
import com.evrobex.activity.EventDetailsAct;
import com.evrobex.activity.EventViewAct;
import com.evrobex.activity.SchedulingAddAct;
import com.evrobex.activity.SchedulingInfoAct;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Vehicle dispatch and car scheduling (GET_CAR_DISPATCH ... DISPATCH_PLAN_ONE); events in progress and their handler. */
public class DispatchAndEventsTest extends LegacyTest {

    @Test
    public void dispatchPlansAndAddingACarSchedule() {
        login("admin", "123456");
        DispatchInfoAct dispatch = open(DispatchInfoAct.class);
        ListView plans = dispatch.findViewById(R.id.map_reList);
        waitFor(() -> texts(plans).containsAll(asList("观光车一队", "司机：司机一组", "线路：观光车环线")));
        BaiduMap map = ((TextureMapView) dispatch.findViewById(R.id.mapView)).getMap();
        waitFor(() -> map.getOverlays().size() == 8); // 2 vehicles and 6 stations, whichever answer comes first
        dispatch.findViewById(R.id.dispatch_info_right).performClick();
        assertEquals(SchedulingInfoAct.class.getName(), nextStarted().getComponent().getClassName());

        SchedulingInfoAct groups = open(SchedulingInfoAct.class);
        ExpandableListView list = groups.findViewById(R.id.scheduling_info_list);
        waitFor(() -> texts(list).containsAll(asList("观光车一队", "司机一组", "15")));
        list.getChildAt(1).findViewById(R.id.item_sch_info_child_add).performClick();
        Intent add = shadowOf(groups).getNextStartedActivityForResult().intent;
        assertEquals("g1", add.getStringExtra("carGroupId"));
        SchedulingAddAct form = Robolectric.buildActivity(SchedulingAddAct.class, add).setup().get();
        ListView routes = form.findViewById(R.id.sch_add_route_list);
        waitFor(() -> texts(routes).contains("观光车环线"));
        form.findViewById(R.id.sch_add_sure).performClick();
        assertEquals("请选择排班路线", ShadowToast.getTextOfLatestToast());
        routes.getChildAt(1).findViewById(R.id.item_sch_add_route_check).performClick();
        form.findViewById(R.id.sch_add_sure).performClick();
        assertEquals("请选择司机组", ShadowToast.getTextOfLatestToast());
        PatrolScreensTest.pickTime(form.findViewById(R.id.sch_add_time_start), 7, 30);
        form.findViewById(R.id.sch_add_driver_bg).performClick();
        Dialog drivers = ShadowDialog.getLatestDialog();
        ListView names = drivers.findViewById(R.id.dialog_date_end_list);
        waitFor(() -> texts(names).equals(asList("司机一组", "司机二组")));
        names.performItemClick(null, 1, 1);
        assertTrue(texts(form).contains("司机二组"));
        form.findViewById(R.id.sch_add_sure).performClick();
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
        PatrolScreensTest.pickTime(form.findViewById(R.id.sch_add_time_end), 18, 0);
        form.findViewById(R.id.sch_add_sure).performClick();
        waitFor(form::isFinishing);
        JsonObject added = call("GET", "/itmp/sys/appCarDispatch/getCarDispatch", null).getAsJsonObject()
                .getAsJsonArray("rows").get(1).getAsJsonObject();
        assertEquals(asList("观光车一队", "观光车环线", "司机二组", "07:30-18:00"), asList(added.get("carGroupName").getAsString(),
                added.get("routeName").getAsString(), added.get("userGroupName").getAsString(), added.get("timeInterval").getAsString()));
        shadowOf(groups).receiveResult(add, shadowOf(form).getResultCode(), null);
        waitFor(() -> texts(list).containsAll(asList("司机二组", "07:30-18:00")));
    }

    @Test
    public void eventInProgressGetsAHandlerAssigned() {
        login("admin", "123456");
        EventViewAct events = open(EventViewAct.class);
        ListView list = events.findViewById(R.id.event_list);
        events.findViewById(R.id.event_switch).performClick();
        waitFor(() -> texts(list).containsAll(asList("游客走失求助", "一名8岁儿童在梅花广场与家人走散", "未处理")));
        list.performItemClick(null, 0, 0);
        EventDetailsAct details = Robolectric.buildActivity(EventDetailsAct.class,
                shadowOf(events).getNextStartedActivityForResult().intent).setup().get();
        assertTrue(texts(details).containsAll(asList("一名8岁儿童在梅花广场与家人走散", "赵敏")));
        waitFor(() -> ShadowLog.getLogsForTag("gzf").stream().filter(l -> l.msg.startsWith("获取处理人---")
                || l.msg.startsWith("正在巡逻人员---")).count() == 2);
        details.findViewById(R.id.edetails_patrol).performClick();
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).equals(asList("附近巡逻人员", "李巡逻")));
        ShadowDialog.getLatestDialog().dismiss();
        details.findViewById(R.id.edetails_appoint).performClick();
        ListView people = ShadowDialog.getLatestDialog().findViewById(R.id.event_dialog_list);
        waitFor(() -> texts(people).size() == 7);
        assertEquals("张维修", texts(people).get(5));
        people.performItemClick(null, 5, 5);
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray done = call("GET", "/itmp/sys/eventManager/eventManagers?status=eventStatus03", null).getAsJsonObject()
                .getAsJsonArray("items");
        assertEquals("张维修", byId(done, "ev2").get("dealPersonName").getAsString());
        assertEquals(0, call("GET", "/itmp/sys/eventManager/eventManagers?status=eventStatus02", null).getAsJsonObject()
                .getAsJsonArray("items").size());
    }
}
