/*
 * Drives the patrol, dispatch and event screens against the backend after a login, checking list
 * texts, map overlays, toasts and the server's records. A patrol begun directly on the server
 * appears in the overview, and the scheduling forms are walked through each of their checks in
 * order. Those forms are started for a result, and the result is handed back by hand so the list
 * reloads. The self patrol starts, reports a position near a station and ends, and each step is
 * read back from the patrol history. The event test first points the client at an unreachable
 * server, then back at the backend, to cover both the failed and the loaded handler lists.
 */
package com.evrobex.legacy;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.activity.*;
import com.evrobex.http.IMOkHttpClientManager;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StubRecords;

/**
 * Patrol overview and scheduling, the self patrol that reports its positions, vehicle dispatch and car
 * scheduling, and events in progress getting their handler.
 */
public class PatrolDispatchEventScreensTest extends LegacyTest {

    @Test
    public void overviewShowsWhoIsOnPatrolAndTheirRoute() {
        // Beginning a patrol for pt1 at station st2 before login gives the overview one person on
        // patrol.
        call("/itmp/sys/app/reportPatrolBegin", "patrolUserId=pt1&lat=26.6041&lon=104.7536&stationInfoId=st2");
        loginAsAdmin();
        PatrolInfoAct overview = open(PatrolInfoAct.class);
        ListView rows = overview.findViewById(R.id.map_reList);
        waitFor(() -> texts(rows).containsAll(asList("姓名：李巡逻   13800000005", "路线：巡逻一号线")));
        // The overview draws one overlay per patroller, so a single overlay means the one active
        // patrol.
        waitFor(() -> map(overview).getOverlays().size() == 1);
        rows.performItemClick(null, 0, 0);
        // The details screen is built from the intent the row tap started, so it shows the same
        // patroller.
        PatrolInfoDetailsAct details = open(PatrolInfoDetailsAct.class, nextStarted());
        assertTrue(texts(details).contains("姓名：李巡逻   13800000005"));
        waitFor(() -> map(details).getOverlays().size() == 6); // 4 stations, the line, the patroller
        overview.findViewById(R.id.patrol_info_right).performClick();
        assertEquals(PatrolSchedulingAct.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void schedulingAddsAPlanThatDoesNotOverlap() {
        loginAsAdmin();
        PatrolSchedulingAct plans = open(PatrolSchedulingAct.class);
        ListView list = plans.findViewById(R.id.patrol_scheduling_list);
        // The plan texts are loaded asynchronously. Row 1's add button then opens the form for a
        // result.
        waitFor(() -> texts(list).containsAll(asList("李巡逻", "1条巡逻路线", "巡逻一号线", "步行", "08:00:00-12:00:00")));
        list.getChildAt(1).findViewById(R.id.item_patrol_group_add_bg).performClick();
        // The form is taken from the pending for-result starts. The same intent is used again
        // later to pass the form's result back to the list.
        Intent add = shadowOf(plans).getNextStartedActivityForResult().intent;
        PatrolSchAddAct form = open(PatrolSchAddAct.class, add);
        // With no route selected, confirming is rejected before any time check is made.
        form.findViewById(R.id.sch_add_sure).performClick();
        toastSays("请选择排班路线");
        ListView routes = form.findViewById(R.id.sch_add_route_list);
        waitFor(() -> texts(routes).contains("巡逻一号线"));
        routes.getChildAt(0).findViewById(R.id.item_sch_add_route_check).performClick();
        form.findViewById(R.id.sch_add_sure).performClick(); // the whole day overlaps the morning plan
        toastSays("用户：李巡逻，排班时间重复");
        // With a start of 13:00, an end of 12:30 is refused as soon as it is picked. An end of
        // 18:00 is then accepted, and 13:00 to 18:00 no longer overlaps the 08:00 to 12:00 plan.
        pickTime(form.findViewById(R.id.sch_add_time_start), 13, 0);
        pickTime(form.findViewById(R.id.sch_add_time_end), 12, 30);
        toastSays("开始时间不能大于结束时间");
        pickTime(form.findViewById(R.id.sch_add_time_end), 18, 0);
        form.findViewById(R.id.sch_add_sure).performClick();
        // Saving finishes the form. Its result code is then delivered to the list activity by hand
        // so that the list reloads.
        waitFor(form::isFinishing);
        shadowOf(plans).receiveResult(add, shadowOf(form).getResultCode(), null);
        waitFor(() -> texts(list).containsAll(asList("2条巡逻路线", "13:00:00-18:00:00")));
    }

    /**
     * Taps the field to open its time picker, sets the time and confirms. It then waits until the
     * dialog has closed, so the next call finds a new dialog as the latest one.
     */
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
        grantLocation();
        PatrolAct patrol = open(PatrolAct.class);
        View state = patrol.findViewById(R.id.patrol_state);
        // The state button stays hidden until the patroller's plan has loaded. Tapping it before
        // then would do nothing.
        waitFor(() -> state.getVisibility() == View.VISIBLE);
        state.performClick();
        // After the start, the button offers to end the patrol and the header shows the plan's
        // time slot. The start report becomes the first history entry.
        assertTrue(texts(patrol).containsAll(asList("结束", "正在巡逻  (08:00:00-12:00:00)")));
        waitFor(() -> history().size() == 1);
        Location nearStation = new Location(LocationManager.NETWORK_PROVIDER); // no GPS fix yet: it listens to the network
        nearStation.setLatitude(26.6042);
        nearStation.setLongitude(104.7536);
        shadowOf(patrol.getSystemService(LocationManager.class)).simulateLocation(nearStation);
        // The position near a station gives a second saved report, and the latitude stored in that
        // entry is the one simulated here.
        waitFor(() -> logged("保存巡逻上报数据---") == 2);
        assertEquals("26.6042", history().get(1).getAsJsonObject().get("lat").getAsString());
        assertEquals("结束", stateText(open(PatrolAct.class))); // a patrol under way is restored

        // The actual-route button starts the details screen for a result, and the details show the
        // patroller, phone, route and walking mode.
        patrol.findViewById(R.id.patrol_actual).performClick();
        PatrolDetailsAct details = open(PatrolDetailsAct.class, shadowOf(patrol).getNextStartedActivityForResult().intent);
        assertTrue(texts(details).containsAll(asList("巡逻员---李巡逻", "13800000005", "巡逻一号线", "路线: 步行")));
        // A second tap ends the patrol. The button returns to start, and a third history entry
        // with reportStatus 1 records the end.
        state.performClick();
        assertEquals("开始", stateText(patrol));
        waitFor(() -> history().size() == 3);
        assertEquals("1", history().get(2).getAsJsonObject().get("reportStatus").getAsString());
        waitFor(() -> logged("保存巡逻上报数据---") == 3);
        assertEquals("开始", stateText(open(PatrolAct.class))); // an ended patrol is not restored
    }

    @Test
    public void selfPatrolWithoutAPlanSaysSo() {
        loginAsAdmin();
        PatrolAct patrol = open(PatrolAct.class);
        toastSays("暂无巡逻计划");
        assertEquals(View.GONE, patrol.findViewById(R.id.patrol_state).getVisibility());
    }

    static String stateText(PatrolAct patrol) {
        return ((TextView) patrol.findViewById(R.id.patrol_state_text)).getText().toString();
    }

    /**
     * Reads the server's patrol history for u5, where the self patrol's start, station and end
     * reports land.
     */
    JsonArray history() {
        return call("/itmp/sys/patrolHistory/patrolHistory?userId=u5", null).getAsJsonArray();
    }

    @Test
    public void dispatchPlansAndAddingACarSchedule() {
        loginAsAdmin();
        DispatchInfoAct dispatch = open(DispatchInfoAct.class);
        waitFor(() -> texts(dispatch.findViewById(R.id.map_reList)).containsAll(asList("观光车一队", "司机：司机一组", "线路：观光车环线")));
        waitFor(() -> map(dispatch).getOverlays().size() == 8); // 2 vehicles and 6 stations, whichever answer comes first
        dispatch.findViewById(R.id.dispatch_info_right).performClick();
        assertEquals(SchedulingInfoAct.class.getName(), nextStarted().getComponent().getClassName());

        SchedulingInfoAct groups = open(SchedulingInfoAct.class);
        ListView list = groups.findViewById(R.id.scheduling_info_list);
        // Row 1's add button belongs to the group whose texts are checked here, and it opens the
        // car scheduling form for a result.
        waitFor(() -> texts(list).containsAll(asList("观光车一队", "司机一组", "15")));
        list.getChildAt(1).findViewById(R.id.item_sch_info_child_add).performClick();
        Intent add = shadowOf(groups).getNextStartedActivityForResult().intent;
        SchedulingAddAct form = open(SchedulingAddAct.class, add);
        ListView routes = form.findViewById(R.id.sch_add_route_list);
        waitFor(() -> texts(routes).contains("观光车环线"));
        // The form checks the route first, then the driver group, then the end time. The start
        // time picked in between does not change that order.
        form.findViewById(R.id.sch_add_sure).performClick();
        toastSays("请选择排班路线");
        routes.getChildAt(1).findViewById(R.id.item_sch_add_route_check).performClick();
        form.findViewById(R.id.sch_add_sure).performClick();
        toastSays("请选择司机组");
        pickTime(form.findViewById(R.id.sch_add_time_start), 7, 30);
        form.findViewById(R.id.sch_add_driver_bg).performClick();
        ListView[] drivers = new ListView[1];
        // The dialog and its list may appear after the tap, so the lookup is repeated on each
        // poll. The one-element array lets the lambda keep the found list for the click after the
        // wait.
        waitFor(() -> (drivers[0] = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_date_end_list)) != null
                && texts(drivers[0]).equals(asList("司机一组", "司机二组")));
        // Position 1 picks the second driver group, which then shows in the new schedule.
        drivers[0].performItemClick(null, 1, 1);
        form.findViewById(R.id.sch_add_sure).performClick();
        toastSays("请选择结束时间");
        pickTime(form.findViewById(R.id.sch_add_time_end), 18, 0);
        form.findViewById(R.id.sch_add_sure).performClick();
        waitFor(form::isFinishing);
        shadowOf(groups).receiveResult(add, shadowOf(form).getResultCode(), null);
        // The reloaded list shows the chosen group and the slot as hours and minutes, 07:30 to
        // 18:00.
        waitFor(() -> texts(list).containsAll(asList("司机二组", "07:30-18:00")));
    }

    @Test
    public void eventInProgressGetsAHandlerAssigned() {
        loginAsAdmin();
        EventViewAct events = open(EventViewAct.class);
        ListView list = events.findViewById(R.id.event_list);
        // The switch changes which events the list shows. The row at position 0 is an unhandled
        // event.
        events.findViewById(R.id.event_switch).performClick();
        waitFor(() -> texts(list).containsAll(asList("游客走失求助", "一名8岁儿童在梅花广场与家人走散", "未处理")));
        list.performItemClick(null, 0, 0);
        Intent item = shadowOf(events).getNextStartedActivityForResult().intent;
        System.setProperty(IMOkHttpClientManager.SERVER_PROPERTY, "http://127.0.0.1:1"); // the patrol list can't load
        open(EventDetailsAct.class, item).findViewById(R.id.edetails_patrol).performClick();
        // With the server unreachable, tapping the patrol button right away gets the loading toast
        // instead of a dialog.
        assertEquals("数据加载中，请稍后再试", ShadowToast.getTextOfLatestToast());
        // The backend's address is restored before the second opening, so that screen loads both
        // lists.
        System.setProperty(IMOkHttpClientManager.SERVER_PROPERTY, backend.url());
        EventDetailsAct details = open(EventDetailsAct.class, item);
        assertTrue(texts(details).containsAll(asList("一名8岁儿童在梅花广场与家人走散", "赵敏")));
        // Each load logs once, so a sum of 2 means the handlers and the patrollers on duty have
        // both arrived.
        waitFor(() -> logged("获取处理人---") + logged("正在巡逻人员---") == 2);
        details.findViewById(R.id.edetails_patrol).performClick();
        // The nearby-patrol dialog must hold only its title and one patroller. It is dismissed so
        // that the appoint dialog becomes the latest one.
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).equals(asList("附近巡逻人员", "李巡逻")));
        ShadowDialog.getLatestDialog().dismiss();
        details.findViewById(R.id.edetails_appoint).performClick();
        ListView people = ShadowDialog.getLatestDialog().findViewById(R.id.event_dialog_list);
        // The appoint dialog lists seven people, and position 5 is the handler being assigned.
        waitFor(() -> texts(people).size() == 7);
        assertEquals("张维修", texts(people).get(5));
        people.performItemClick(null, 5, 5);
        toastSays("操作成功");
        // Success shows in two places: the in-progress event list now names the handler, and the
        // task record for ev2 on the backend now holds u6.
        assertTrue(call("/itmp/sys/eventManager/eventManagers?status=eventStatus03", null).toString().contains("\"dealPersonName\":\"张维修\""));
        assertEquals("u6", StubRecords.get(backend, "tasks", "ev2").get("userId").getAsString());
    }
}
