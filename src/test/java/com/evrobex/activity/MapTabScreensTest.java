/*
 * Robolectric tests that open the map's tab screens with intents from mapTab and check what they
 * show against the stubbed backend records. Each test waits with waitFor until list rows and map
 * overlays appear, then reads them with find, texts and markerTexts and checks the intents that
 * taps start through nextStarted. The parking tests cover markers and the diversion button. The
 * event tests cover the status tabs, the pie chart, and the history screen's date-range dialog
 * with its validation toasts.
 */
package com.evrobex.activity;

import static com.evrobex.mhs2.activity.MapActivityTest.baidu;
import static com.evrobex.mhs2.activity.MapActivityTest.find;
import static com.evrobex.mhs2.activity.MapActivityTest.mapTab;
import static com.evrobex.mhs2.activity.MapActivityTest.markerTexts;
import static com.evrobex.mhs2.activity.MapActivityTest.tap;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.evrobex.AppTest;
import com.evrobex.R;
import com.evrobex.global.ZJConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.List;

import backend.StubRecords;

/** Screens the map's option tabs open: parking lots, events/repairs and their history. */
public class MapTabScreensTest extends AppTest {

    /**
     * Finds a lot's release button by climbing from the view holding the lot's name through its
     * parents until one of them contains the button. The name must sit inside such a row, or the
     * climb runs out of parents.
     */
    static View release(ListView list, String lot) {
        View row = find(list, lot);
        while (row.findViewById(R.id.item_parking_release) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.item_parking_release);
    }

    @Test
    public void lotsShowAsRowsAndMarkersAndAFullLotOpensDiversion() {
        Intent intent = mapTab("停车场");
        assertNotNull(intent.getStringExtra("permissions"));
        // The screen is built from this intent, and its permissions extra comes back later as the
        // last of the diversion intent's values.
        ParkingAct act = Robolectric.buildActivity(ParkingAct.class, intent).setup().get();
        ListView list = act.findViewById(R.id.map_reList);
        // Three overlays, one for each stubbed lot, show that all the markers are in place.
        waitFor(() -> find(list, "滑雪场停车场") != null && baidu(act).getOverlays().size() == 3);
        assertTrue(texts(list).containsAll(asList("游客中心停车场", "车位数: 200", "空车位: 20")));
        // Marker text is the lot name followed by free/total spaces.
        assertEquals(asList("南门停车场", "86/400"), markerTexts(act, 0));
        // 97 of 150 free: the diversion button does nothing.
        release(list, "滑雪场停车场").performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // 20 of 200 free (10 %): the button opens the diversion page for this lot.
        release(list, "游客中心停车场").performClick();
        Intent web = nextStarted();
        assertEquals("停车场导流", web.getStringExtra("title"));
        assertEquals("https://api.example/h5/parking_diversion.html?parkId=pk2&parkName=游客中心停车场&resource=parkList",
                web.getStringExtra("url"));
        // The values are the stub user's three values followed by the permissions extra from the
        // opening intent.
        assertArrayEquals(new String[]{"王建国", "13800000001", "u1", act.getIntent().getStringExtra("permissions")},
                web.getStringArrayExtra("values"));
    }

    @Test
    public void aLotWithoutLongitudeGetsNoMarkerAndTheOthersDo() {
        // Blanking pk1's longitude drops its marker. Two overlays remain, and the first marker is
        // now 游客中心停车场 (20/200) instead of the 南门停车场 marker seen in the first test.
        StubRecords.get(backend, "parkingLots", "pk1").addProperty("lon", "");
        ParkingAct act = Robolectric.buildActivity(ParkingAct.class, mapTab("停车场")).setup().get();
        waitFor(() -> find(act.findViewById(R.id.map_reList), "滑雪场停车场") != null && baidu(act).getOverlays().size() == 2);
        assertEquals(asList("游客中心停车场", "20/200"), markerTexts(act, 0));
    }

    @Test
    public void expiredSessionReturnsToLogin() {
        Intent intent = mapTab("停车场");
        // The token is changed after mapTab has built the intent, so the screen starts with an
        // expired session.
        ZJConstant.token = "expired";
        ParkingAct act = Robolectric.buildActivity(ParkingAct.class, intent).setup().get();
        Intent login = nextStarted();
        assertEquals(LoginAct.class.getName(), login.getComponent().getClassName());
        assertEquals("登录过期，请重新登录", ShadowToast.getTextOfLatestToast());
        // Nothing loads: the list stays empty and no markers are added.
        assertEquals(0, ((ListView) act.findViewById(R.id.map_reList)).getCount());
        assertEquals(0, baidu(act).getOverlays().size());
    }

    /** Picks a date in the date dialog the tapped view opens. */
    static void pick(Dialog range, int id, LocalDate date) {
        range.findViewById(id).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0 and LocalDate months start at 1, hence the minus one.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the confirm click posted before the caller makes its
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eventsByStatusThenHistoryOfADateRange() {
        EventManageAct act = Robolectric.buildActivity(EventManageAct.class, mapTab("事件")).setup().get();
        View list = act.findViewById(R.id.event_recycler);
        // One overlay for the single event in the default tab; its marker shows the status 处理中.
        waitFor(() -> find(list, "游客走失求助") != null && baidu(act).getOverlays().size() == 1);
        assertTrue(texts(act).containsAll(asList("事件管理", "2", "50%", "1件")));
        assertEquals("处理中", markerTexts(act, 0).get(0));
        tap(list, "游客走失求助");
        Intent detail = nextStarted();
        assertEquals("https://h5.itmp-portal.example/h5/event_point_detail.html", detail.getStringExtra("url"));
        assertEquals("ev2", detail.getStringArrayExtra("values")[0]);
        // The unhandled tab lists the other event; its 处理 button opens it too.
        tap(act.findViewById(R.id.event_tab), "未处理");
        // Switching to 未处理 reloads both the list and the map, so the wait also checks that the
        // single marker now shows that status.
        waitFor(() -> find(list, "游步道护栏松动") != null && baidu(act).getOverlays().size() == 1 && markerTexts(act, 0).get(0).equals("未处理"));
        // The pie chart's data field is read by reflection and holds two entries.
        assertEquals(2, ReflectionHelpers.<List<?>>getField(act.findViewById(R.id.pie_chart_view), "data").size());
        tap(list, "处理");
        // Only the first three values of the started intent are compared.
        assertArrayEquals(new String[]{"ev1", "1", "u1"}, java.util.Arrays.copyOf(nextStarted().getStringArrayExtra("values"), 3));
        // History: nothing finished today; the last three days hold the finished event.
        act.findViewById(R.id.event_manage_query).performClick();
        Intent query = nextStarted();
        assertEquals("eventRepair01", query.getStringExtra("repair"));
        // The history screen is built from the intent the query button started, so it receives the
        // repair extra checked above.
        HistoryQueryAct history = Robolectric.buildActivity(HistoryQueryAct.class, query).setup().get();
        LocalDate today = LocalDate.now();
        // When the screen opens, the range defaults to today-today, and the query for that range
        // returns nothing.
        waitFor(() -> texts(history).contains("暂无相关数据") && texts(history).contains(today + "-" + today));
        history.findViewById(R.id.his_query_right).performClick();
        Dialog range = ShadowDialog.getLatestDialog();
        pick(range, R.id.dialog_date_start_content, today.minusDays(3));
        pick(range, R.id.dialog_date_end_content, today);
        // Confirming a start three days back and an end of today queries again and finds the
        // finished event.
        range.findViewById(R.id.dialog_date_end_confirm).performClick();
        View rows = history.findViewById(R.id.his_query_list);
        waitFor(() -> find(rows, "索道排队拥堵") != null);
        assertTrue(texts(history).containsAll(asList(today.minusDays(3) + "-" + today, "上报：刘师傅", "客流疏导")));
        tap(rows, "索道排队拥堵");
        Intent page = nextStarted();
        assertEquals("事件详情", page.getStringExtra("title"));
        assertEquals("https://wxapi.app.example/h5/event_point_detail.html", page.getStringExtra("url"));
        assertArrayEquals(new String[]{"ev3", "1", "u1"}, page.getStringArrayExtra("values"));
    }

    @Test
    public void historyRejectsBadDateRanges() {
        EventManageAct act = Robolectric.buildActivity(EventManageAct.class, mapTab("事件")).setup().get();
        act.findViewById(R.id.event_manage_query).performClick();
        HistoryQueryAct history = Robolectric.buildActivity(HistoryQueryAct.class, nextStarted()).setup().get();
        LocalDate today = LocalDate.now();
        waitFor(() -> texts(history).contains(today + "-" + today)); // the range shows once today's query answers
        history.findViewById(R.id.his_query_right).performClick();
        Dialog range = ShadowDialog.getLatestDialog();
        // A start date after today is refused with a toast.
        pick(range, R.id.dialog_date_start_content, today.plusDays(1));
        assertEquals("开始时间必须小于当前时间", ShadowToast.getTextOfLatestToast());
        pick(range, R.id.dialog_date_start_content, today.minusDays(5));
        // An end date before the start is refused as well.
        pick(range, R.id.dialog_date_end_content, today.minusDays(6));
        assertEquals("结束时间必须大于开始时间", ShadowToast.getTextOfLatestToast());
        // A new start clears the end date, so the range cannot be confirmed yet.
        range.findViewById(R.id.dialog_date_end_confirm).performClick();
        // Because confirm was refused, the screen keeps its earlier today-today range.
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(history).contains(today + "-" + today));
    }
}
