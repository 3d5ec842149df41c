/*
 * Opens the fire-alarm scene the way an admin reaches it: a fresh, unassigned alarm is written
 * into the backend, the home feed shows it first, and tapping it starts FirmAlarmActivity with the
 * alarm id. Each test then reads the scene's map markers, taps them by the name in their icon view
 * and checks the dialog each one brings up, including dialling a worker and playing a camera
 * stream once on Wi-Fi. A missing device record must end in the server's message and an empty map.
 */
package com.evrobex.mhs2.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.map.BaiduMap;
import com.evrobex.R;
import com.evrobex.activity.MainActivity;
import com.evrobex.base.BaseMonitorTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The fire-alarm scene, opened from a fire alarm (just raised, not yet assigned) in the admin's home news feed. */
public class FirmAlarmActivityTest extends RoleScreenTest {
    /**
     * Kept so the camera test can ask whether this screen is playing the stream.
     */
    private FirmAlarmActivity scene;

    private BaiduMap fromFeed(String alarmId, String title) {
        // Clearing the assignee and dating the alarm one minute back makes it a just-raised,
        // unassigned alarm, the kind the feed links to the scene.
        JsonObject alarm = record("tasks", alarmId);
        alarm.addProperty("userId", "");
        alarm.addProperty("startTime", at(-60));
        RecyclerView feed = open(MainActivity.class, login("admin", "123456")).findViewById(R.id.list);
        waitFor(() -> texts(feed).contains(title));
        // The alarm is expected in the feed's first row once its title shows.
        row(feed, 0, R.id.dynAlarm).performClick();
        Intent scene = nextStarted();
        // The scene only learns which alarm to show from this extra.
        assertEquals(alarmId, scene.getStringExtra(FirmAlarmActivity.FIRMID));
        this.scene = open(FirmAlarmActivity.class, scene);
        return map(this.scene, R.id.firm_alarm_mapView);
    }

    private static void click(BaiduMap map, String name) {
        // Markers carry a view as their icon, so the name is read from it; get() throws if no
        // marker has that name, failing the test.
        map.performMarkerClick(markers(map).stream().filter(m -> name.equals(text((View) m.getIcon().getSource(), R.id.item_monitor_name))).findFirst().get());
    }

    private static String dialogText(int id) {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), id);
    }

    @Test
    public void sceneShowsItsFacilitiesAndTheirDialogs() {
        BaiduMap map = fromFeed("al2", "滑雪场烟感报警");
        waitFor(() -> markers(map).size() == 4);
        // 18 is the zoom the scene sets when it centres on the alarm.
        assertEquals(18f, map.getMapStatus().zoom, 0f);
        click(map, "服务站烟感探测器");
        // The same card view is read after each later marker tap, so the scene reuses one dialog
        // and refills it.
        View card = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
        // Runs the main looper's pending work so the card's readings are bound before they are
        // read.
        pause(0);
        assertEquals("服务站烟感探测器", text(card, R.id.device_dialog_name));
        assertEquals(Arrays.asList("浓度:", "0.35", "湿度:", "48", "电源:", "95", "温度:", "31"), texts(card.findViewById(R.id.device_dialog_recycler)));
        click(map, "滑雪场广播");
        assertTrue(texts(card).containsAll(Arrays.asList("滑雪场广播", "工作中", "编号:GB-003", "负责人:暂无", "音量:70")));
        // A worker's marker fills the card's number field with a phone number, and its state
        // button becomes a dial action.
        click(map, "李巡逻");
        assertEquals("13800000005", text(card, R.id.device_dialog_number));
        card.findViewById(R.id.device_dialog_state).performClick();
        assertEquals("tel:13800000005", nextStarted().getDataString());
        card.findViewById(R.id.device_dialog_cancel).performClick();
        click(map, "滑雪场3号摄像机");
        // Robolectric's default active network is mobile, so a camera tap first asks before
        // playing over it.
        assertEquals("您的网络为移动网络 \n 是否继续播放视频？", dialogText(R.id.dia_message));
        ShadowDialog.getLatestDialog().findViewById(R.id.dia_cancle).performClick();
        // Once the active network is Wi-Fi the same tap opens the player directly.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        click(map, "滑雪场3号摄像机");
        assertEquals("滑雪场3号摄像机", dialogText(R.id.monitor_drawer_title_popup));
        waitFor(() -> BaseMonitorTest.playing(scene, "1000001$1$0$2"));
        // A width above zero shows the play window was laid out inside the dialog.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.play_window).getWidth() > 0);
    }

    @Test
    public void alarmPillarCallShowsThePillarAndTheNearestWorker() {
        BaiduMap map = fromFeed("al1", "2号报警柱呼叫");
        // Two markers: the pillar that called and the worker nearest it.
        waitFor(() -> markers(map).size() == 2);
        click(map, "观景台2号报警柱");
        assertEquals("观景台2号报警柱", text(((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView(), R.id.device_dialog_name));
    }

    @Test
    public void alarmWithoutASiteRecordShowsTheServersAnswerAndNoMarkers() {
        // Pointing the alarm at a device id with no record makes the server answer with its error
        // text.
        record("tasks", "al1").addProperty("deviceId", "gone");
        BaiduMap map = fromFeed("al1", "2号报警柱呼叫");
        // String.valueOf turns a not-yet-shown toast's null into "null", so the wait keeps polling
        // instead of throwing.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("记录不存在"));
        assertEquals(0, markers(map).size());
    }
}
