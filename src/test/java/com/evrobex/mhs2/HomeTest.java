/*
 * Robolectric tests that drive the main screen, its home tab and the repair role screen against a
 * backend stub whose JSON store, backend.db, each test edits before and during the run. Helpers
 * start activities, grant permissions, feed a GPS fix, and copy or re-date seeded task records.
 * The open helper resets two shared ZJConstant fields and waits for isSign to change, so no test
 * acts before the screen has loaded its check-in state. Assertions read toasts, dialogs, started
 * intents (rendered by screen), adapter data and the stub's records, which change as the app calls
 * the server.
 */
package com.evrobex.mhs2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrobex.AppTest;
import com.evrobex.R;
import com.evrobex.activity.MainActivity;
import com.evrobex.global.ZJConstant;
import com.evrobex.mhs2.activity.NewsActivity;
import com.evrobex.mhs2.activity.RepairActivity;
import com.evrobex.mhs2.activity.TaskActivity;
import com.evrobex.mhs2.modle.ItemNewsBean;
import com.evrobex.mhs2.modle.ItemTaskBean;
import com.evrobex.mhs2.util.toolsUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Main tabs and upgrade check, daily check-in, home dashboard, news feeds, TaskActivity. */
public class HomeTest extends AppTest {
    /**
     * Carried as the fix's "addr" extra; the check-in tests count the stub's sign-in records that
     * contain it, and the no-location test asserts none does.
     */
    private static final String ADDR = "贵州省六盘水市梅花山游客中心东门";

    /**
     * setup() runs the activity through create, start and resume before it is returned, so its
     * views and first requests exist when the caller acts.
     */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Grants go to the shadow application, so every activity started later in the same test passes
     * the check for them.
     */
    public static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Grants the location permissions and gives the device a GPS fix. */
    private static void fix() {
        // Granted before the fix is simulated; without them the first test shows the app refusing
        // location with a toast and sending no check-in.
        grant("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_PHONE_STATE");
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(26.6057);
        l.setLongitude(104.7658);
        l.setTime(System.currentTimeMillis());
        l.setExtras(new Bundle());
        l.getExtras().putString("addr", ADDR);
        // The simulated fix becomes the provider's last known location and is pushed to registered
        // listeners, so screens opened before or after this call can read it.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Both fields are static and survive from an earlier activity; without this reset a value
        // left behind would end the wait below at once.
        ZJConstant.globalLocation = null;
        ZJConstant.isSign = -1;
        T act = start(type, intent);
        // Returns only after app code has moved isSign off -1, i.e. after the screen has its
        // check-in state.
        waitFor(() -> ZJConstant.isSign != -1);
        return act;
    }

    public static View home(FragmentActivity main) {
        // The fragment is looked up by tag; if the main screen never added it, getView is called
        // on null and the test fails there.
        return main.getSupportFragmentManager().findFragmentByTag("homeFragment").getView();
    }

    /** The started screen's short name, then its url extra, else its type extra. */
    public static String screen(Intent i) {
        // Example: a component ending in ".TaskActivity" with neither extra gives "TaskActivity
        // null", since everything up to the last dot is stripped and a null extra concatenates as
        // "null".
        return i.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + (i.hasExtra("url") ? i.getStringExtra("url") : i.getStringExtra("type"));
    }

    /**
     * Linear search of the stub's tasks by id; an unknown id fails the test with the id as message
     * instead of returning null.
     */
    private JsonObject task(String id) {
        for (JsonElement t : backend.db.getAsJsonArray("tasks")) {
            if (id.equals(t.getAsJsonObject().get("id").getAsString())) {
                return t.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    /**
     * Each copy is a deep copy, so changing it leaves the seed intact; the returned objects are
     * the very ones appended to the store, so later edits by the caller change what the server
     * serves.
     */
    private List<JsonObject> copies(String of, int n, String prefix) {
        List<JsonObject> added = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            added.add(task(of).deepCopy());
            added.get(i).addProperty("id", prefix + i);
            // Minutes run from 10 upward: copies("nt1", 15, "n") yields n0 at 08:10 through n14 at
            // 08:24.
            added.get(i).addProperty("startTime", "2019-05-01 08:" + (10 + i) + ":00");
            backend.db.getAsJsonArray("tasks").add(added.get(i));
        }
        return added;
    }

    /** Moves the seeded items of today to yesterday: none then lies after the moment the app asks up to. */
    private void itemsInThePast() {
        // Only the today's-date part of a startTime is swapped for yesterday's (now minus 86400000
        // ms, one day); records dated on other days are left as they are.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        for (JsonElement t : backend.db.getAsJsonArray("tasks")) {
            JsonObject o = t.getAsJsonObject();
            o.addProperty("startTime", o.get("startTime").getAsString().replace(day.format(new Date()),
                    day.format(new Date(System.currentTimeMillis() - 86400000L))));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> items(RecyclerView list) {
        // Unchecked cast of the adapter's data list; the caller picks the element type, such as
        // ItemNewsBean or ItemTaskBean.
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    private static ViewGroup row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Idling lets the RecyclerView lay out and bind the scrolled-to row; without it the view
        // holder lookup can return null.
        shadowOf(Looper.getMainLooper()).idle();
        return (ViewGroup) list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void loadMore(RecyclerView list, int until) {
        waitFor(() -> {
            // Scrolling to index size, one past the last item, pulls the load-more footer into
            // view; the 300 ms idle gives the next page time to arrive before the size is
            // compared, and the poll repeats until it equals until.
            list.scrollToPosition(items(list).size());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return items(list).size() == until;
        });
    }

    /** Taps the row's view id (else its shown block): it opens the detail of the item's host type, read on the server. */
    private void tapNews(RecyclerView list, int position, int id, String userId) {
        ItemNewsBean item = HomeTest.<ItemNewsBean>items(list).get(position);
        ViewGroup row = row(list, position);
        // An id of 0 means no particular view: the loop then takes the first child of the row that
        // is VISIBLE, trying children from index 0 upward.
        View target = id != 0 ? row.findViewById(id) : null;
        for (int b = 0; target == null; b++) {
            target = row.getChildAt(b).getVisibility() == View.VISIBLE ? row.getChildAt(b) : null;
        }
        target.performClick();
        Intent started = nextStarted();
        // Expected detail by host type: 0 and 1 give the event-point or repair web page followed
        // by the host id; 2 and up index the comma list, so 3 gives "Patrol" and 4 or 5
        // "NotificationDetails" (indices 0 and 1 are empty but never reached).
        String detail = item.getHostType() < 2 ? "WebAllAct https://h5.example/h5/" + (item.getHostType() == 0 ? "event_point" : "repair")
                + "_detail.html " + item.getHostId() : ",,Driver,Patrol,NotificationDetails,NotificationDetails,RichText,FirmAlarm".split(",")[item.getHostType()];
        // For web pages the first "values" extra is the host id; for native screens the "Act" or
        // "Activity" suffix and all after it are cut, so "PatrolActivity null" becomes "Patrol".
        assertEquals(detail, item.getHostType() < 2 ? screen(started) + " " + started.getStringArrayExtra("values")[0]
                : screen(started).replaceAll("(Act|Activity) .*", ""));
        // The tap must also reach the server: the test waits until the record's readBy array
        // contains the user id.
        waitFor(() -> task(item.getHostId()).get("readBy").toString().contains(userId));
    }

    private static String tab(MainActivity act, int id) {
        act.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = new ArrayList<>();
        // Collects every fragment not hidden, so a tab that left another fragment visible would
        // show two names and fail the comparison.
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                shown.add(f.getClass().getSimpleName());
            }
        }
        return shown.toString();
    }

    @Test
    public void mainTabsSwitchThroughFragOperManagerAndWithoutLocationNoCheckInIsSent() {
        // No permission has been granted, so the first toast reports that location is
        // unauthorised.
        MainActivity act = open(MainActivity.class, login("admin", "123456"));
        assertEquals("未授权无法获取定位数据", ShadowToast.getTextOfLatestToast());
        home(act).findViewById(R.id.taskSignin).performClick();
        assertEquals("获取位置信息失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        // Without a fix the check-in tap only toasts; no sign-in record carries the address.
        assertFalse(backend.db.get("signIns").toString().contains(ADDR));
        // The first two tabs show the same Work2Fragment; the second one also starts MapActivity.
        assertEquals("[Work2Fragment]", tab(act, R.id.tabrb1));
        assertEquals("[Work2Fragment]", tab(act, R.id.tabrb2));
        assertEquals("MapActivity null", screen(nextStarted()));
        assertEquals("[MessagesFragment]", tab(act, R.id.tabrb3));
        assertEquals("[PersonalFragment]", tab(act, R.id.tabrb4));
        assertEquals("[Home2Fragment]", tab(act, R.id.tabrb0));
        // Five tabs leave four fragments because two tabs share one, so revisiting a tab reuses
        // its fragment instead of adding one.
        assertEquals(4, act.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void newerVersionOffersTheUpgradeAndBelowTheMinimumCancelClosesTheApp() {
        JsonObject param = backend.db.getAsJsonObject("appParam");
        // A newVersionNum of 3 is enough for the upgrade offer to appear on open; declining it
        // keeps the app running while the minimum version still allows it.
        param.addProperty("newVersionNum", "3");
        MainActivity act = open(MainActivity.class, login("admin", "123456"));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(offer.isShowing() || act.isFinishing());

        // Raising minVersionNum to 3 turns the offer into a forced one; the storage permissions
        // let the new check proceed when the refresh repeats it.
        param.addProperty("minVersionNum", "3");
        param.addProperty("isShowTip", "1");
        grant("android.permission.MOUNT_UNMOUNT_FILESYSTEMS", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        ((SmartRefreshLayout) home(act).findViewById(R.id.homepager_refresh)).autoRefresh();
        // Compared against the first dialog by identity so the old offer cannot satisfy the wait.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != offer);
        // Dismissing a forced upgrade finishes the main activity.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.img_cancel).performClick();
        assertTrue(act.isFinishing());
    }

    /** Starts the offered download, then cancels it once the file is written: it is not fetched again. */
    private static void downloadThenCancel(Activity act) throws InterruptedException {
        // The downloaded file is named after the last segment of the download path set by the
        // test.
        File apk = new File(act.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "securityCode");
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        progress.findViewById(R.id.arrow_download_button).performClick();
        // Waits until some bytes are on disk, so the cancel below happens mid-download rather than
        // before it starts.
        waitFor(() -> apk.length() > 0);
        assertTrue(apk.delete());
        progress.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // A real-time second lets a download that was not stopped write the deleted file again
        // before the check below.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(apk.exists());
    }

    @Test
    public void cancelStopsTheUpgradeDownloadAndAFailedOneSaysSo() throws InterruptedException {
        JsonObject param = backend.db.getAsJsonObject("appParam");
        param.addProperty("newVersionNum", "3");
        // Served by the stub; both the main screen and the repair screen offer the upgrade, so
        // each gets a cancelled download.
        param.addProperty("downloadUrl", backend.url() + "/itmp/securityCode");
        // Without a mounted state the external downloads directory would not be usable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        downloadThenCancel(open(MainActivity.class, login("admin", "123456")));
        downloadThenCancel(open(RepairActivity.class, login("repair", "123456")));
        // A path the stub does not serve, so the next download attempts fail.
        param.addProperty("downloadUrl", backend.url() + "/itmp/files/none");
        open(MainActivity.class, login("admin", "123456"));
        downloadFails();
        open(RepairActivity.class, login("repair", "123456"));
        downloadFails();
    }

    /** Taps download on an address the server does not have: the dialog says the download failed. */
    private static void downloadFails() {
        // Clears earlier toasts so a failure toast from a previous attempt cannot end the wait.
        ShadowToast.reset();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.arrow_download_button).performClick();
        waitFor(() -> "下载失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Checks in on the first screen; the second, opened before it, gets the server's "already signed" (1402). */
    private void checkInTwice(TextView first, TextView second, String userId) {
        // The tap is only useful once the app has stored the fix in globalLocation; tapping
        // earlier gives the location-failure toast.
        waitFor(() -> ZJConstant.globalLocation != null);
        first.performClick();
        waitFor(() -> "打卡成功".equals(ShadowToast.getTextOfLatestToast()));
        // The second screen was opened before the first check-in, so it still shows the unsigned
        // state and sends a request that the server rejects as already signed.
        second.performClick();
        waitFor(() -> "今天已经打过卡了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已打卡 已打卡", first.getText() + " " + second.getText());
        // A third tap is answered at once with a toast, without waiting on the server.
        second.performClick();
        assertEquals("今日已打卡", ShadowToast.getTextOfLatestToast());
        // Splitting on the pattern yields one piece more than the number of matching records, so
        // exactly one sign-in with this user and address gives 2 pieces, minus 1 equals 1.
        assertEquals(1, backend.db.get("signIns").toString().split("\"userId\":\"" + userId + "\",\"signInTime\":\"[^\"]*\",\"location\":\"" + ADDR).length - 1);
    }

    @Test
    public void checkInFromHomeAndFromTheSingleRoleScreenThenA1402FromAnotherScreen() {
        fix();
        // One login intent opens two instances of the same screen; admin checks in as u1 from the
        // home tab, the repair account as u6 from its own screen.
        Intent main = login("admin", "123456");
        TextView first = home(open(MainActivity.class, main)).findViewById(R.id.taskSignin);
        checkInTwice(first, home(open(MainActivity.class, main)).findViewById(R.id.taskSignin), "u1");
        Intent repair = login("repair", "123456");
        first = open(RepairActivity.class, repair).findViewById(R.id.user_sign_in);
        checkInTwice(first, open(RepairActivity.class, repair).findViewById(R.id.user_sign_in), "u6");
    }

    @Test
    public void dashboardShowsTheServersFiguresAndItsTilesAndButtonsOpenTheirScreens() {
        // Assigning ev1 to u1 is what makes the home report one unfinished task.
        task("ev1").addProperty("userId", "u1");
        fix();
        View home = home(open(MainActivity.class, login("admin", "123456")));
        // Every listed figure must be on screen before the tiles are tried, so the clicks below do
        // not race the dashboard load.
        waitFor(() -> texts(home).containsAll(Arrays.asList("阴天", "18.0℃", "186500", "1260", "126000", "28300", "24200", "8000",
                "团队:38.10%(480人)", "散客:61.90%(780人)", "贵州", "49%", "620人", "其他", "60人", " 1 个未完成任务")));
        ViewPager pager = home.findViewById(R.id.vpApp);
        List<String> opened = new ArrayList<>();
        // The pager keeps neighbouring pages as children, so one tile can be seen on several
        // passes; matching its first text against those already opened clicks each tile only once.
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
            for (int c = 0; c < pager.getChildCount(); c++) {
                for (int i = 0; i < ((ViewGroup) pager.getChildAt(c)).getChildCount(); i++) {
                    View tile = ((ViewGroup) pager.getChildAt(c)).getChildAt(i);
                    if (tile.getVisibility() == View.VISIBLE && !opened.toString().contains(texts(tile).get(0))) {
                        tile.performClick();
                        opened.add(texts(tile).get(0) + ": " + screen(nextStarted()).replace("StatisticActivity https://h5.example/h5/", ""));
                    }
                }
            }
        }
        assertEquals("[查看监控: MapActivity camera, 营收统计: MarketingStatistics.html, 门票统计: TicketStatistics.html, 客流统计: "
                + "TouristStatistics.html, 车流统计: VehicleSatistics.html, 停车统计: ParkingStatistics.html, 舆情统计: PublicOpinionStatistics.html, "
                + "司机: DriverActivity null, 维修: RepairActivity null, 巡逻: PatrolActivity null]", opened.toString());
        // Camera and storage rights are needed for the scan icon to start ScanAct instead of
        // asking for permissions.
        grant("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        opened.clear();
        for (int id : new int[]{R.id.taskNub, R.id.mapView, R.id.appDriver, R.id.appPatrol, R.id.appRepair, R.id.scanImage}) {
            home.findViewById(id).performClick();
            opened.add(screen(nextStarted()));
        }
        assertEquals("[TaskActivity null, MapActivity null, DriverActivity null, PatrolActivity null, RepairActivity null, "
                + "ScanAct null]", opened.toString());
        // The customer-service entry opens no screen; it only toasts.
        home.findViewById(R.id.appCustomer).performClick();
        assertEquals("客服被点击", ShadowToast.getTextOfLatestToast());
        // The leader has none of the driver, patrol and repair rights: the tools row is hidden.
        View leader = home(open(MainActivity.class, login("leader", "123456")));
        assertEquals(View.GONE, leader.findViewById(R.id.appView).getVisibility());
        assertEquals(View.INVISIBLE, leader.findViewById(R.id.appRepair).getVisibility());
    }

    @Test
    public void homeFeedListsUnreadItemsATapMarksItReadAndOpensItsDetail() {
        // Dating the seeds yesterday keeps every item before the moment the home asks up to, so
        // all eight appear in the feed.
        itemsInThePast();
        View home = home(open(MainActivity.class, login("admin", "123456")));
        RecyclerView list = home.findViewById(R.id.list);
        waitFor(() -> items(list).size() == 8);
        // Each tap must flip the local item's read flag to 1 as well as record the read on the
        // server.
        for (int i = 0; i < 8; i++) {
            ItemNewsBean item = HomeTest.<ItemNewsBean>items(list).get(i);
            tapNews(list, i, 0, "u1");
            waitFor(() -> item.getAlreadyReadFlag() == 1);
        }
        ((SmartRefreshLayout) home.findViewById(R.id.homepager_refresh)).autoRefresh();
        // With all eight read, a refresh empties the list and shows the no-data text.
        waitFor(() -> items(list).isEmpty() && texts(list).contains("暂无数据"));
        // An item created after the home opened shows on the next pull-to-refresh.
        long later = System.currentTimeMillis() + 1100;
        // Waits over a second of wall-clock time so the new item's timestamp falls after the
        // earlier refresh.
        waitFor(() -> System.currentTimeMillis() > later);
        JsonObject created = copies("nt1", 1, "new").get(0);
        created.addProperty("startTime", toolsUtil.getTodayOfTime());
        // The copy comes from nt1, which u1 read in the loop above; an empty readBy makes it
        // unread again.
        created.add("readBy", new JsonArray());
        ((SmartRefreshLayout) home.findViewById(R.id.homepager_refresh)).autoRefresh();
        waitFor(() -> items(list).size() == 1);
    }

    @Test
    public void singleRoleNewsCardCountsUnreadAndNewsActivityListsAllPageByPage() {
        itemsInThePast();
        // Fifteen copies already read by u6 must count neither in the badge nor on the card, which
        // lists unread items only.
        for (JsonObject read : copies("nt1", 15, "n")) {
            read.getAsJsonArray("readBy").add("u6");
        }
        RepairActivity act = open(RepairActivity.class, login("repair", "123456"));
        TextView badge = act.findViewById(R.id.message_number);
        RecyclerView card = act.findViewById(R.id.news_recyclerview);
        waitFor(() -> "4".equals(badge.getText().toString()) && items(card).size() == 4);
        // Each tap on the top row removes it: 4 items become 3, 2, 1, 0, and the badge follows
        // while the count is above zero.
        for (int left = 3; left >= 0; left--) {
            tapNews(card, 0, R.id.remind_view, "u6");
            assertEquals(left, items(card).size());
            assertTrue(left == 0 || badge.getText().toString().equals(String.valueOf(left)));
        }
        // A fresh unread wn1 copy, added before NewsActivity opens, lands in its full list.
        copies("wn1", 1, "w").get(0).add("readBy", new JsonArray());
        act.findViewById(R.id.mesaage_all).performClick();
        RecyclerView all = start(NewsActivity.class, nextStarted()).findViewById(R.id.news_recycler);
        // NewsActivity lists read and unread items; the first page holds 13 and load-more brings
        // the total to 21.
        waitFor(() -> items(all).size() == 13);
        loadMore(all, 21);
        // Row 21 is the footer past the last item, showing that no more pages follow.
        assertTrue(texts(row(all, 21)).contains("没有更多了"));
        tapNews(all, 20, R.id.news_view, "u6");
    }

    @Test
    public void taskListPagesUnfinishedTasksAndOpensEventAndRepairDetails() {
        for (String of : new String[]{"ev2", "rp2", "al2"}) {
            // Four copies each of ev2, rp2 and al2 are assigned to u3, the duty account, so its
            // task list spans more than one page.
            copies(of, 4, of).forEach(t -> t.addProperty("userId", "u3"));
        }
        fix();
        home(open(MainActivity.class, login("duty", "123456"))).findViewById(R.id.taskNub).performClick();
        RecyclerView list = start(TaskActivity.class, nextStarted()).findViewById(R.id.task_recycler);
        // The first page holds 10 tasks; load-more brings the remaining 3.
        waitFor(() -> items(list).size() == 10);
        loadMore(list, 13);
        for (int i = 10; i < 13; i++) {
            ItemTaskBean item = HomeTest.<ItemTaskBean>items(list).get(i);
            row(list, i).findViewById(R.id.alltask_content).performClick();
            // Read straight from the shadow application because a row whose host type is above 1
            // starts nothing, which the assertion renders as "nothing".
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(item.getHostType() > 1 ? "nothing" : "WebAllAct https://app-host.example/h5/" + (item.getHostType() == 0 ? "event_point"
                    : "repair") + "_detail.html [" + item.getHostId() + ", 1, u3]",
                    opened == null ? "nothing" : screen(opened) + " " + Arrays.asList(opened.getStringArrayExtra("values")).subList(0, 3));
        }
    }
}
