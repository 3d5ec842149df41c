/*
 * Tests the device map reached from MainActivity's map tab and offers helpers other tests reuse.
 * Each device type is picked by tapping its label in the indicator; the test then waits until the
 * counter row, the grouped list and the map markers all show that type's answer, since they fill
 * in separately. counters() joins the five counter fields into one string, so one comparison
 * checks the whole row. Further tests cover the smart box's restart, a failed load with retry, the
 * heat-map web page's user values and the numbering of broadcast picks across two lists.
 */
package com.evrobex.mhs2.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.evrobex.AppTest;
import com.evrobex.R;
import com.evrobex.activity.MainActivity;
import com.evrobex.activity.WebAllAct;
import com.evrobex.global.ZJConstant;
import com.evrobex.http.IMOkHttpClientManager;
import com.evrobex.mhs2.adapter.ExpandableItem.Level0Item;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.LocalDate;
import java.util.List;

/** Devices by type on the map, passenger heat map tab, broadcast audio selection. */
public class MapActivityTest extends AppTest {

    /** Logs in and opens the map from MainActivity's map tab. */
    public static ActivityController<MapActivity> mapController(String account) {
        // Signing in and leaving the home screen through its map tab reaches the map with the
        // intent the app itself builds.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, login(account, "123456")).setup().get();
        main.findViewById(R.id.tabrb2).performClick();
        Intent map = nextStarted();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The controller is returned rather than the activity, so callers can drive the rest of
        // its lifecycle.
        return Robolectric.buildActivity(MapActivity.class, map).setup();
    }

    public static MapActivity openMap() {
        MapActivity map = mapController("admin").get();
        // Three overlays with total 3, normal 2, abnormal 0 and offline 1 is the first type's
        // answer; waiting for it keeps later steps from reading a half-loaded screen.
        waitFor(() -> baidu(map).getOverlays().size() == 3 && counters(map).equals("3/2/异常0/1/"));
        return map;
    }

    /** Grants the location permissions the screens ask for, opens the map and taps one of its option tabs. */
    public static Intent mapTab(String tab) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        ((View) find(openMap().findViewById(R.id.option_tab), tab).getParent()).performClick();
        // The tab starts another screen; its intent is returned for the caller to check or open.
        return nextStarted();
    }

    /** Taps the view showing this text, or its nearest parent that listens for clicks. */
    public static void tap(View root, String text) {
        View v = find(root, text);
        // Labels usually sit inside a clickable row, so the search climbs parents until one has a
        // listener or the root is reached.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    public static View find(View v, String text) {
        // Depth-first, pre-order: the first TextView whose whole text matches wins, and null means
        // no match anywhere below.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    public static BaiduMap baidu(Activity a) {
        return ((TextureMapView) a.findViewById(R.id.mapView)).getMap();
    }

    public static Marker marker(Activity a, int index) {
        // The index is into all overlays, so the cast fails if that overlay is not a marker.
        return (Marker) baidu(a).getOverlays().get(index);
    }

    public static List<String> markerTexts(Activity a, int index) {
        return texts((View) marker(a, index).getIcon().getSource());
    }

    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static String counters(Activity a) {
        StringBuilder b = new StringBuilder();
        for (int id : new int[]{R.id.total_num, R.id.normal_num, R.id.abnormal_title, R.id.abnormal_num, R.id.off_num}) {
            // The abnormal title gets no slash because its number follows it directly; total 2,
            // normal 1, title 异常, abnormal 1, off 0 gives "2/1/异常1/0/".
            b.append(((TextView) a.findViewById(id)).getText()).append(id == R.id.abnormal_title ? "" : "/");
        }
        return b.toString();
    }

    static void type(Activity map, String type) {
        tap(map.findViewById(R.id.magic_indicator), type);
    }

    @Test
    public void eachTypeLoadsListCountersAndMarkers() {
        MapActivity map = openMap();
        assertTrue(texts(map).containsAll(asList("游客中心区域", "滑雪场区域")));
        assertEquals("游客中心1号摄像机", markerTexts(map, 0).get(0));
        // WIFI through the grouped list: open the group, tap the access point.
        View list = map.findViewById(R.id.expand_test);
        type(map, "WIFI");
        // The WIFI groups share a name with the camera groups, so only wifiListed shows that the
        // list really holds the new answer.
        waitFor(() -> counters(map).equals("2/1/异常1/0/") && wifiListed(list));
        tap(list, "游客中心区域");
        waitFor(() -> find(list, "游客中心AP-01") != null);
        tap(list, "游客中心AP-01");
        assertTrue(texts(dialog()).containsAll(asList("正常", "编号:AP-01", "连接数:86", "512 k/s", "2048 k/s")));
        // Closing the dialog makes sure the next dialog() call reads the next one shown.
        dialog().findViewById(R.id.device_dialog_cancel).performClick();
        // The other types: counters, first marker, and what a tap on it shows.
        String[][] types = {{"广播", "2/1/空闲1/0/", "梅花广场1号广播", "音量:0"}, {"报警柱", "2/1/异常0/1/", "观景台1号报警柱", "编号:BJ-001"},
                {"水质检查", "1/1/异常0/0/", "测试设备", "7.93"}, {"售货机", "1/1/异常0/0/", "测试设备", "负责人:暂无"},
                {"火灾检查", "1/0/空闲1/0/", "滑雪场服务站火灾监测点", "0.35"}, {"设备杆", "1/1/空闲0/0/", "测试设备", "测试设备2"}};
        for (String[] t : types) {
            type(map, t[0]);
            // Counters can change before the markers do, so all three are waited for; the
            // emptiness check comes first so marker(map, 0) is never called on an empty map.
            waitFor(() -> counters(map).equals(t[1]) && !baidu(map).getOverlays().isEmpty() && markerTexts(map, 0).get(0).equals(t[2]));
            baidu(map).performMarkerClick(marker(map, 0));
            waitFor(() -> texts(dialog()).contains(t[3]));
            dialog().findViewById(R.id.device_dialog_cancel).performClick();
        }
    }

    @Test
    public void smartBoxShowsItsReadingsAndRestarts() {
        MapActivity map = openMap();
        type(map, "智能箱");
        waitFor(() -> counters(map).equals("1/0/空闲0/1/") && baidu(map).getOverlays().size() == 1);
        baidu(map).performMarkerClick(marker(map, 0));
        View box = dialog();
        // The backend stores the box's update time as today at 11:58:00, so the expected text is
        // built from today's date.
        String seeded = "更新时间:" + LocalDate.now() + " 11:58:00";
        waitFor(() -> texts(box).containsAll(asList("IP地址:192.168.10.21", "设备编号:ZNX-021", seeded, "温度:", "26.5℃", "箱门状态:", "关闭")));
        tap(box, "重启");
        // After a restart the readings reload with a new update time, so the seeded time must be
        // gone while the temperature row is back.
        waitFor(() -> "重启成功".equals(ShadowToast.getTextOfLatestToast()) && texts(box).contains("温度:") && !texts(box).contains(seeded));
        box.findViewById(R.id.device_dialog_cancel).performClick();
        // The server keeps the box running: loaded again, the type counts it so. (售货机's fixed
        // counters would read the same under the box's label, so another type is shown between.)
        type(map, "WIFI");
        waitFor(() -> counters(map).equals("2/1/异常1/0/"));
        type(map, "智能箱");
        waitFor(() -> counters(map).equals("1/1/空闲0/0/"));
    }

    @Test
    public void failedLoadShowsRetryViewThatReloads() throws Exception {
        MapActivity map = openMap();
        // Opening and closing a socket leaves a local port nothing listens on, so every request to
        // it is refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty(IMOkHttpClientManager.SERVER_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort());
        type(map, "WIFI");
        View list = map.findViewById(R.id.expand_test);
        waitFor(() -> find(list, "加载失败，点击重试") != null);
        // A refused request shows the generic busy toast and leaves the map with no markers.
        assertEquals("系统繁忙，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(0, baidu(map).getOverlays().size());
        // The toast count is taken first so the wait can prove the tap sent a new request, which
        // failed again and left the retry row up.
        int toasts = ShadowToast.shownToastCount();
        tap(list, "加载失败，点击重试");
        waitFor(() -> ShadowToast.shownToastCount() > toasts && find(list, "加载失败，点击重试") != null);
        System.setProperty(IMOkHttpClientManager.SERVER_PROPERTY, backend.url());
        tap(list, "加载失败，点击重试");
        // With the backend restored, one retry fills both the list and the two WIFI markers.
        waitFor(() -> find(list, "梅花广场区域") != null && baidu(map).getOverlays().size() == 2);
    }

    @Test
    public void heatMapTabOpensPassengerFlowPageWithUserValues() {
        Intent web = mapTab("热力图");
        assertEquals(WebAllAct.class.getName(), web.getComponent().getClassName());
        // The web page gets the user's name, phone and id as extra values.
        assertArrayEquals(new String[]{"王建国", "13800000001", "u1"}, web.getStringArrayExtra("values"));
        WebAllAct page = Robolectric.buildActivity(WebAllAct.class, web).setup().get();
        WebView view = page.findViewById(R.id.webView);
        assertEquals("https://h5.example/h5/datashow_passengerflow.html", shadowOf(view).getLastLoadedUrl());
        // Finishing the page load must hand the token and those values to the page through one
        // JavaScript call.
        shadowOf(view).getWebViewClient().onPageFinished(view, web.getStringExtra("url"));
        assertEquals("getUserInfo(\"" + ZJConstant.token + "\",\"王建国\",\"13800000001\",\"u1\")", shadowOf(view).getLastEvaluatedJavascript());
    }

    /** The visible texts of a list row, joined: the pick number (if picked) and the name. */
    static String row(View list, String name) {
        // A picked row shows its pick number before the name, so "2录音 0" means 录音 0 is second.
        return String.join("", texts((View) find(list, name).getParent()));
    }

    @Test
    public void broadcastScreenNumbersPicksAcrossBothLists() {
        MapActivity map = openMap();
        View button = map.findViewById(R.id.voice_broad);
        // Every load hides the broadcast button; its handler is still the way in.
        assertEquals(View.GONE, button.getVisibility());
        // performClick runs the listener even on a hidden view, which is how the test gets past
        // the hidden button.
        button.performClick();
        BroadCastActivity act = Robolectric.buildActivity(BroadCastActivity.class, nextStarted()).setup().get();
        View records = act.findViewById(R.id.broadcast_record_recyclerview);
        View music = act.findViewById(R.id.broadcast_music_recyclerview);
        act.findViewById(R.id.record).performClick();
        waitFor(() -> find(records, "录音 5") != null && find(music, "音乐 2") != null);
        tap(music, "音乐 1");
        // Picks run across both lists: 音乐 1 is 1, 录音 0 is 2, 音乐 2 is 3.
        tap(records, "录音 0");
        tap(music, "音乐 2");
        waitFor(() -> row(records, "录音 0").equals("2录音 0") && row(music, "音乐 2").equals("3音乐 2"));
        tap(music, "音乐 1");
        // Unpicking 音乐 1 removes its number and moves every later pick down by one: 录音 0 to 1, 音乐
        // 2 to 2.
        waitFor(() -> row(records, "录音 0").equals("1录音 0") && row(music, "音乐 2").equals("2音乐 2") && row(music, "音乐 1").equals("音乐 1"));
    }

    /** The WIFI answer has replaced the camera list (both have a group of the same name). */
    private static boolean wifiListed(View list) {
        // The answer counts as WIFI only when a group's first child is the access point, not a
        // camera.
        for (Object item : ((BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter()).getData()) {
            if (item instanceof Level0Item && !((Level0Item) item).getSubItems().isEmpty()
                    && "游客中心AP-01".equals(((Level0Item) item).getSubItems().get(0).getName())) {
                return true;
            }
        }
        return false;
    }
}
