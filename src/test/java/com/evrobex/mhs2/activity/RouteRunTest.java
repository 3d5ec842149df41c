/*
 * Tests the patrol and driver screens by editing their task records in the stub and feeding
 * location fixes, then reading the patrol tip label, toasts, dialogs and the record fields the
 * app's reports change. reportStatus in the record drives the server's answers: after a start it
 * reads 2, and the tests set it to 3 to make the server refuse further reports with a task-ended
 * toast, or to 1 to let a start succeed. Stations count as passed as fixes reach them; passed
 * holds their ids in order and locations the reports received.
 */
package com.evrobex.mhs2.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.baidu.mapapi.map.Marker;
import com.evrobex.R;
import com.evrobex.activity.LoginAct;
import com.evrobex.global.ZJConstant;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** Today's patrol (countdown, stations, finish) and the driver's dispatch run, both reported from location fixes. */
public class RouteRunTest extends RoleScreenTest {
    /** The evening shift pt2 as today's only open patrol, from and to the given seconds from now. */
    private JsonObject eveningShift(int startIn, int endIn) {
        // pt1 is marked finished so pt2 is today's only open patrol; at() turns seconds from now
        // into a time, so eveningShift(60, 3600) starts in a minute and ends in an hour.
        record("tasks", "pt1").addProperty("finishFlag", 1);
        JsonObject task = record("tasks", "pt2");
        task.addProperty("startTime", at(startIn));
        task.addProperty("endTime", at(endIn));
        return task;
    }

    private static void waitTips(PatrolActivity a, String tips) {
        waitFor(() -> tips.equals(text(a, R.id.patrol_time_text)));
    }

    /**
     * Waits for the named tip first, so the tap acts on the state that tip stands for.
     */
    private static void tap(PatrolActivity a, String tips) {
        waitTips(a, tips);
        a.findViewById(R.id.patrol_time_text).performClick();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void patrolRunsFromCountdownThroughStationsToFinish() {
        JsonObject task = eveningShift(60, 3600);
        PatrolActivity a = open(PatrolActivity.class, login("patrol", "123456"));
        waitTips(a, "下一次任务开始还有");
        // A start one minute away shows a countdown under ten minutes, hence the 00:0m:ss form.
        assertTrue(text(a, R.id.patrol_timer).matches("00:0\\d:\\d\\d"));
        // Advancing the main looper 61 seconds carries the countdown past the start time, so the
        // start-patrol tip appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        fix(26.6050, 104.7640);
        tap(a, "开始巡逻");
        waitTips(a, "正在巡逻");
        waitFor(() -> a.mAllocateAreaList != null);
        // Starting the patrol sets the record's reportStatus to 2 on the server.
        assertEquals(2, task.get("reportStatus").getAsInt());
        assertTrue(texts(a).containsAll(Arrays.asList("游客中心 - ", "索道下站 - ", "梅花广场 - ", "观景台", "扫码", "上报")));
        // Stations are reached in order; after the nth fix the screen counts n passed and the
        // record's passed array holds the id at index n-1.
        for (int n = 1; n <= 4; n++) {
            fixAt("st" + n);
            int passed = n;
            waitFor(() -> passed(a) == passed);
            assertEquals("st" + n, task.getAsJsonArray("passed").get(n - 1).getAsString());
        }
        assertEquals(5, task.getAsJsonArray("locations").size());
        tap(a, "结束巡逻");
        waitTips(a, "暂无任务");
        assertEquals(1, task.get("finishFlag").getAsInt());
        assertEquals("完成巡逻成功", dialogText());
    }

    @Test
    public void resumedPatrolEndsAtItsEndTimeAndWarnsOutsideItsArea() throws Exception {
        Intent screen = login("patrol", "123456");
        // Started a minute ago and ending 8 s from now, with status 2 and st1 already passed, the
        // screen offers to resume and counts one station.
        JsonObject task = eveningShift(-60, 8);
        task.addProperty("reportStatus", 2);
        task.getAsJsonArray("passed").add("st1");
        PatrolActivity a = open(PatrolActivity.class, screen);
        // A non-Marker overlay means the patrol area is drawn, so the passed-station count is read
        // after the run has loaded.
        waitFor(() -> map(a, R.id.mapView).getOverlays().stream().anyMatch(o -> !(o instanceof Marker)));
        assertEquals(1, passed(a));
        tap(a, "继续巡逻");
        waitTips(a, "正在巡逻");
        waitFor(() -> a.mAllocateAreaList != null);
        // Once the end time has passed, a fix far from the area triggers the off-area warning
        // dialog.
        sleepUntil(task.get("endTime").getAsString());
        fix(26.6200, 104.7800);
        assertEquals("当前位置已偏离信号区域，请及时前往信号区域", dialogText());
        tap(a, "结束巡逻");
        waitTips(a, "暂无任务");
        assertEquals(3, task.getAsJsonArray("locations").get(0).getAsJsonObject().get("reportStatus").getAsInt());
    }

    @Test
    public void patrolReportsNeedAFixAndTheServersConsent() {
        JsonObject task = eveningShift(-60, 3600);
        PatrolActivity a = open(PatrolActivity.class, login("patrol", "123456"));
        // No fix exists yet, so the tap sends nothing: after 300 ms the record still has no
        // locations.
        tap(a, "开始巡逻");
        pause(300);
        assertEquals(0, task.getAsJsonArray("locations").size());
        // With status 3 the server refuses the start and the app toasts that the task has ended.
        task.addProperty("reportStatus", 3);
        fix(26.6050, 104.7640);
        tap(a, "开始巡逻");
        waitFor(() -> "任务已结束".equals(toast()));
        task.addProperty("reportStatus", 1);
        tap(a, "开始巡逻");
        waitTips(a, "正在巡逻");
        waitFor(() -> a.mAllocateAreaList != null);
        task.addProperty("reportStatus", 3);
        task.addProperty("finishFlag", 1);
        // Cleared so the ended toast read below comes from this tap rather than from the earlier
        // refusal.
        ShadowToast.reset();
        fixAt("st1");
        // The refused station report leaves the retry tip; tapping it shows the ended toast and
        // then the no-task tip.
        tap(a, "请重试");
        assertEquals("任务已结束", toast());
        waitTips(a, "暂无任务");
    }

    @Test
    public void patrolWithAnExpiredLoginAsksToRetryAndLogIn() {
        Intent screen = login("patrol", "123456");
        // Set after login() so the screen starts with a token the server rejects; it then shows
        // retry, sends the user to the login screen and finishes.
        ZJConstant.token = "expired";
        PatrolActivity a = open(PatrolActivity.class, screen);
        waitTips(a, "请重试");
        assertEquals("登录过期，请重新登录", toast());
        assertEquals(LoginAct.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void dispatchRunIsReportedFromFixes() {
        JsonObject task = record("tasks", "dr1");
        JsonArray reports = task.getAsJsonArray("locations");
        DriverActivity a = open(DriverActivity.class, login("driver", "123456"));
        waitFor(() -> texts(a).contains("观光车环线 08:00-17:30"));
        fixAt("st1");
        waitFor(() -> passed(a) == 1 && a.mAllocateAreaList != null);
        assertEquals(2, task.get("reportStatus").getAsInt());
        assertTrue(texts(a).containsAll(Arrays.asList("观光车环线 08:00-17:30", "游客中心 - ", "梅花广场 - ", "滑雪场 - ", "南门停车场")));
        // A fix that moves 0.00001° of latitude, about a metre, is not reported: the count stays
        // at 2 after a 500 ms pause.
        fix(26.605780, 104.765848);
        waitFor(() -> reports.size() == 2);
        fix(26.605790, 104.765848);
        pause(500);
        assertEquals(2, reports.size());
        for (String st : new String[]{"st3", "st5", "st6"}) {
            long passed = passed(a) + 1;
            fixAt(st);
            waitFor(() -> passed(a) == passed);
        }
        assertEquals("[\"st1\",\"st3\",\"st5\",\"st6\"]", task.get("passed").toString());
        // A fix after the last station finishes the run: status 3, six reports in all, and the
        // completion dialog.
        fix(26.608900, 104.770100);
        waitFor(() -> task.get("reportStatus").getAsInt() == 3);
        assertEquals(6, reports.size());
        waitFor(() -> "完成出车任务成功".equals(dialogText()));
    }

    @Test
    public void withoutADispatchNothingIsReportedAndAPassedRouteOnlyFinishes() {
        JsonObject task = record("tasks", "dr1");
        // A finished dispatch is not run: the title says there is none and a station fix reports
        // nothing.
        task.addProperty("finishFlag", 1);
        DriverActivity a = open(DriverActivity.class, login("driver", "123456"));
        fixAt("st1");
        waitFor(() -> "暂无出车巡逻".equals(text(a, R.id.site_title)));
        assertEquals(0, task.getAsJsonArray("locations").size());
        task.addProperty("finishFlag", 0);
        task.addProperty("reportStatus", 2);
        Arrays.asList("st1", "st3", "st5", "st6").forEach(task.getAsJsonArray("passed")::add);
        JsonObject begun = new JsonObject();
        // A start two hours before now: the finishing report's useTime then reads "2.0", i.e. 2 ×
        // 3600 × 1000 ms expressed in hours.
        begun.addProperty("realStartTimeStamp", System.currentTimeMillis() - 2 * 3600 * 1000);
        task.getAsJsonArray("locations").add(begun);
        fixAt("st6"); // loads the passed run, its stations and its area
        waitFor(() -> a.mAllocateAreaList != null && passed(a) == 4);
        // With all four stations already passed, the second fix at the last station only finishes
        // the run, adding one report to the one seeded.
        fixAt("st6");
        waitFor(() -> task.get("reportStatus").getAsInt() == 3);
        assertEquals(2, task.getAsJsonArray("locations").size());
        assertEquals("2.0", task.getAsJsonArray("locations").get(1).getAsJsonObject().get("useTime").getAsString());
    }

    @Test
    public void refusedDispatchReportTellsTheDriver() {
        JsonObject task = record("tasks", "dr1");
        DriverActivity a = open(DriverActivity.class, login("driver", "123456"));
        fixAt("st1");
        waitFor(() -> passed(a) == 1 && a.mAllocateAreaList != null);
        // With status 3 the next station report is refused, so passed keeps its single entry.
        task.addProperty("reportStatus", 3);
        fixAt("st3");
        waitFor(() -> "任务已结束".equals(toast()));
        assertEquals(1, task.getAsJsonArray("passed").size());
    }
}
