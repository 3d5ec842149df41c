/*
 * Tests the repair, driver and patrol screens on what they share through BaseSingleRoleActivity
 * (news card, report dialog, scanner, today's schedule) together with the repair task list and
 * HistoricalActivity. Each test edits stub records through record() or adds them with
 * StubRecords.add, then opens a screen and waits on its list texts, markers, badge or started
 * intent. backend.stop() makes later loads fail so the error texts and toasts can be checked.
 */
package com.evrobex.mhs2.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrobex.R;
import com.evrobex.activity.ScanAct;
import com.evrobex.mhs2.util.toolsUtil;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import backend.StubRecords;

/** Repair tasks, task history, and what every workbench shares: news card, report dialog, scanner (geofence: RouteRunTest). */
public class WorkbenchTest extends RoleScreenTest {
    /**
     * Opens the role screen, taps its history card, checks the type extra it passes, then opens
     * HistoricalActivity with that same intent and returns its list.
     */
    private RecyclerView history(Class<? extends BaseSingleRoleActivity> role, String account, String type) {
        open(role, login(account, "123456")).findViewById(R.id.history_card).performClick();
        Intent intent = nextStarted();
        assertEquals(type, intent.getStringExtra("type"));
        return open(HistoricalActivity.class, intent).findViewById(R.id.history_recycler);
    }

    @Test
    public void repairTasksShowAsRowsAndMarkersAndOpenTheirDetail() {
        RepairActivity a = open(RepairActivity.class, login("repair", "123456"));
        RecyclerView list = a.findViewById(R.id.repair_task_recyclerview);
        waitFor(() -> texts(list).contains("广播喇叭无声"));
        assertEquals(Arrays.asList("广播喇叭无声", toolsUtil.getTodayOfDate(), "上报: 赵敏", "去处理"), texts(list).subList(0, 4));
        BaiduMap map = map(a, R.id.mapView);
        waitFor(() -> {
            // Polled in 500 ms steps because the markers are redrawn that long after the rows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the map is redrawn 500 ms after the rows
            return markers(map).size() == 1;
        });
        // The marker's icon is built from a view, so its label is read from the icon's source
        // view.
        assertEquals("新任务", text((View) markers(map).get(0).getIcon().getSource(), R.id.item_monitor_name));
        row(list, 0, R.id.recycle_unfinished_content).performClick();
        Intent detail = nextStarted();
        assertEquals("https://wxapi.example/h5/repair_detail.html", detail.getStringExtra("url"));
        assertArrayEquals(new String[]{"rp2", "1", "u6", "APP_ID_PLACEHOLDER"}, detail.getStringArrayExtra("values"));
        // A refresh (on coming back from the news list) loads the first page again, with a task added since.
        StubRecords.add(backend, "tasks", new JsonParser().parse("{hostType:1,userId:u6,finishFlag:0,isAssign:1,readBy:[],title:音箱破损,"
                + "lat:26.6,lon:104.76,startTime:'" + at(-60) + "'}").getAsJsonObject());
        a.findViewById(R.id.mesaage_all).performClick();
        // Delivering RESULT_OK for the started news screen triggers the refresh; seeing both
        // titles shows the first page was loaded again, including the task added since.
        shadowOf(a).receiveResult(nextStarted(), Activity.RESULT_OK, null);
        waitFor(() -> texts(list).containsAll(Arrays.asList("音箱破损", "广播喇叭无声")));
    }

    @Test
    public void emptyOrFailedRepairListsSaySo() {
        // repair2 has no tasks, so the list shows the no-task text before the backend is stopped.
        RepairActivity b = open(RepairActivity.class, login("repair2", "123456"));
        RecyclerView list = b.findViewById(R.id.repair_task_recyclerview);
        waitFor(() -> texts(list).contains("暂无任务"));
        backend.stop();
        b.findViewById(R.id.mesaage_all).performClick();
        shadowOf(b).receiveResult(nextStarted(), Activity.RESULT_OK, null);
        // With the backend stopped the reload fails: the list shows the load-failed text and a
        // system-busy toast appears.
        waitFor(() -> texts(list).contains("加载失败，请稍后重试"));
        assertEquals("系统繁忙，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    /** Today's schedule shows the tasks; once they are moved off today, a refresh empties it. */
    private void scheduleEmptiedOnRefresh(Class<? extends BaseSingleRoleActivity> role, String account, String... tasks) {
        BaseSingleRoleActivity a = open(role, login(account, "123456"));
        RecyclerView list = a.findViewById(R.id.task_recyclerview);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == tasks.length);
        for (String task : tasks) {
            // at(-86400) moves each task back one day, off today's schedule.
            record("tasks", task).addProperty("startTime", at(-86400));
        }
        a.findViewById(R.id.task_refresh).performClick();
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty() && texts(list).contains("暂无任务"));
    }

    @Test
    public void scheduleEmptiedMeanwhileSaysSoOnRefresh() {
        scheduleEmptiedOnRefresh(DriverActivity.class, "driver", "dr1");
        scheduleEmptiedOnRefresh(PatrolActivity.class, "patrol", "pt1", "pt2");
    }

    @Test
    public void historyLoadsPageByPageAndOpensADetail() {
        for (int i = 1; i <= 10; i++) {
            // Ten finished repairs dated three days back plus i minutes, so the larger i is, the
            // older the record; old repair 10 is the oldest of them.
            StubRecords.add(backend, "tasks", new JsonParser().parse("{hostType:1,userId:u6,finishFlag:1,readBy:[],title:旧维修" + i
                    + ",startTime:'" + at(-3 * 86400 - i * 60) + "'}").getAsJsonObject());
        }
        RecyclerView list = history(RepairActivity.class, "repair", "repair");
        // The first page gives 11 items; scrolling to index 10 loads the next page, 12 items, and
        // only then does the oldest added record appear.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals(Arrays.asList(toolsUtil.getStringOfDate(at(-86400)), "维修", "11:00"), texts(list).subList(0, 3));
        waitFor(() -> {
            list.scrollToPosition(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return list.getAdapter().getItemCount() == 12 && texts(list).contains("旧维修10");
        });
        list.scrollToPosition(0);
        pause(0);
        row(list, 0, R.id.history_content_view).performClick();
        Intent detail = nextStarted();
        assertEquals("https://h5.example/h5/repair_detail.html", detail.getStringExtra("url"));
        assertArrayEquals(new String[]{"rp3", "1", "u6", toolsUtil.getStringAuthorityForH5(true, true)}, detail.getStringArrayExtra("values"));
    }

    @Test
    public void historyPatrolRowsOpenNothingAndEmptyOrFailedLoadsSaySo() {
        RecyclerView list = history(PatrolActivity.class, "patrol", "patrol");
        waitFor(() -> texts(list).containsAll(Arrays.asList("巡逻", "巡逻一号线 08:00-12:00")));
        // Tapping a patrol history row starts no activity.
        row(list, 0, R.id.history_content_view).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        RecyclerView empty = history(RepairActivity.class, "repair2", "repair");
        waitFor(() -> texts(empty).contains("暂无数据"));
        open(DriverActivity.class, login("driver", "123456")).findViewById(R.id.history_card).performClick();
        // Stopped after the history card's intent is captured but before HistoricalActivity opens,
        // so only the history load fails.
        backend.stop();
        RecyclerView failed = open(HistoricalActivity.class, nextStarted()).findViewById(R.id.history_recycler);
        waitFor(() -> texts(failed).contains("加载失败，点击重试"));
    }

    @Test
    public void newsCardListsUnreadItemsAndATapReadsAndOpensOne() {
        String[] feed = {"rp1", "rp2", "nt1", "wn1"};
        for (int i = 0; i < feed.length; i++) {
            // Start times 600, 540, 480 and 420 s ago for rp1, rp2, nt1 and wn1; newest first, row
            // 2 is rp2, the row tapped below.
            record("tasks", feed[i]).addProperty("startTime", at(i * 60 - 600));
        }
        RepairActivity a = open(RepairActivity.class, login("repair", "123456"));
        RecyclerView news = a.findViewById(R.id.news_recyclerview);
        waitFor(() -> news.getAdapter().getItemCount() == 4);
        assertTrue(texts(news).containsAll(Arrays.asList("预警", "雷阵雨预警", "通知", "今日开放时间调整", "任务", "广播喇叭无声", "3号监控画面黑屏")));
        assertEquals("4", text(a, R.id.message_number));
        row(news, 2, R.id.remind_view).performClick();
        assertArrayEquals(new String[]{"rp2", "1", "u6", toolsUtil.getStringAuthorityForH5(true, true)}, nextStarted().getStringArrayExtra("values"));
        // The badge drops from 4 to 3 as soon as the row is tapped, while the read reaches the
        // server's readBy afterwards.
        assertEquals("3", text(a, R.id.message_number));
        waitFor(() -> record("tasks", "rp2").getAsJsonArray("readBy").size() == 1);
    }

    @Test
    public void reportCardOffersWhatTheRoleMayReport() {
        open(RepairActivity.class, login("repair", "123456")).findViewById(R.id.report_card).performClick();
        // The repair role is offered a single choice, the repair report.
        assertArrayEquals(new CharSequence[]{"维修申报"}, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent report = nextStarted();
        assertEquals("https://h5.example/h5/repair_report.html", report.getStringExtra("url"));
        // The report page gets the user's name, phone, id u6 and an empty last value.
        assertArrayEquals(new String[]{"张维修", "13800000006", "u6", ""}, report.getStringArrayExtra("values"));
    }

    @Test
    public void scanAsksForTheCameraFirst() {
        DriverActivity a = open(DriverActivity.class, login("driver", "123456"));
        a.findViewById(R.id.report_scan).performClick();
        // Without camera and storage rights the tap toasts that they are permanently denied and
        // opens the app's settings page; once they are granted it starts ScanAct.
        assertEquals("被永久拒绝授权，请手动授予存储和拍照权限", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        a.findViewById(R.id.report_scan).performClick();
        assertEquals(ScanAct.class.getName(), nextStarted().getComponent().getClassName());
    }
}
