/*
 * Tests the message centre inside MainActivity's 信息 tab. openMessages logs in, opens the tab and
 * fills main and list, which the other helpers need. row, tap and unread work only on rows
 * currently attached to the list, so a title must be on screen. swipeUp drags the list to trigger
 * loading the next page. get sends requests outside the app with the current token, so the tests
 * can see read state on the server rather than only on screen. The tests cover paging and opening
 * each tab's items, a message missing customParam, a user with no messages, an expired token and
 * an unreachable server.
 */
package com.evrobex.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evrobex.AppTest;
import com.evrobex.R;
import com.evrobex.activity.LoginAct;
import com.evrobex.activity.MainActivity;
import com.evrobex.activity.NotificationDetailsAct;
import com.evrobex.activity.WebAllAct;
import com.evrobex.global.ZJConstant;
import com.evrobex.http.IMOkHttpClientManager;
import com.evrobex.modle.MessagesBean;
import com.evrobex.tool.MyReListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import backend.StubRecords;

/** The message centre's tabs list the user's messages; a tap marks one read and opens it. */
public class MessagesFragmentTest extends AppTest {
    /**
     * Both fields are null until openMessages runs.
     */
    private MainActivity main;
    private MyReListView list;

    /** Logs in, opens MainActivity and its 信息 tab (notices load first). */
    private void openMessages(String account) {
        main = Robolectric.buildActivity(MainActivity.class, login(account, "123456")).setup().get();
        main.findViewById(R.id.tabrb3).performClick();
        // The lambda assigns list on every poll, because the fragment's list view exists only
        // after the tab is shown.
        waitFor(() -> (list = main.findViewById(R.id.news_reList)) != null);
    }

    private void showTab(int tab, String firstTitle) {
        main.findViewById(tab).performClick();
        // The previous tab's rows stay until the new answer arrives, so waiting for this tab's
        // first title avoids acting on stale rows.
        waitFor(() -> texts(list).contains(firstTitle));
    }

    private View row(String title) {
        // Only attached children are searched. A row scrolled out of view counts as absent, and
        // the error lists the texts that are visible.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(title + " not in " + texts(list));
    }

    private void tap(String title) {
        View v = row(title);
        // The position comes from the list itself, so header rows are counted the same way the
        // click handler counts them.
        int position = list.getPositionForView(v);
        list.performItemClick(v, position, list.getItemIdAtPosition(position));
    }

    private boolean unread(String title) {
        // The item_msg_notice marker is visible only on unread rows.
        return row(title).findViewById(R.id.item_msg_notice).getVisibility() == View.VISIBLE;
    }

    /** Drags the list from its bottom to its top, as a finger would. */
    private void swipeUp() {
        long t = SystemClock.uptimeMillis();
        // With a 500 px list, the drag starts at y=490. Move i goes to 490 - 480*i/10, so i=5
        // reaches 250, and the last move and the ACTION_UP end at y=10.
        float from = list.getHeight() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, from - (from - 10) * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, 10, 0));
    }

    /** A later GET of the stand-in, as the logged-in user. */
    private String get(String pathAndQuery) {
        Request request = new Request.Builder().url(backend.url() + pathAndQuery).header("token", ZJConstant.token).build();
        // try-with-resources closes the response after string() has read the whole body.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            // The IOException is wrapped unchecked so that waitFor lambdas can call get without a
            // throws clause.
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void tabsListLoadMoreMarkReadAndOpen() {
        openMessages("admin");
        waitFor(() -> texts(list).contains("雷阵雨预警"));
        List<String> first = texts(list);
        assertTrue(first.indexOf("雷阵雨预警") < first.indexOf("今日开放时间调整"));
        // The footer is left out of the count: the first page holds 10 messages, and after swipeUp
        // the count becomes 11.
        assertEquals(10, list.getCount() - list.getFooterViewsCount());
        tap("雷阵雨预警");
        Intent notice = nextStarted();
        assertEquals(NotificationDetailsAct.class.getName(), notice.getComponent().getClassName());
        List<String> shown = texts(Robolectric.buildActivity(NotificationDetailsAct.class, notice).setup().get());
        assertTrue(shown.containsAll(Arrays.asList("雷阵雨预警", today() + " 10:00:00", "午后有雷阵雨，请做好游客疏散与设备防护")));
        // The app's answer marks the row read by position: it must come before another tab fills the list.
        waitFor(() -> ((MessagesBean.DataBean.RowsBean) list.getItemAtPosition(0)).getReadStatus() == 1
                && !get("/itmp/sys/appUserMessageLog/getUserMessageLog?catego=3,4&readStatus=0").contains("ml2"));
        // The tapped notice is ml2 on the server, while ml1 is still unread, so the tap marked
        // only that one record.
        assertTrue(get("/itmp/sys/appUserMessageLog/getUserMessageLog?catego=3,4&readStatus=0").contains("ml1"));
        swipeUp();
        waitFor(() -> texts(list).contains("设备巡检月报"));
        assertEquals(11, list.getCount() - list.getFooterViewsCount());

        showTab(R.id.msg_event, "观景台下方游步道");
        assertTrue(unread("观景台下方游步道"));
        tap("观景台下方游步道");
        Intent event = nextStarted();
        assertEquals(WebAllAct.class.getName(), event.getComponent().getClassName());
        assertEquals("事件", event.getStringExtra("title"));
        assertEquals("https://wxapi.portal.example/h5/event_point_detail.html", event.getStringExtra("url"));
        String[] values = event.getStringArrayExtra("values");
        // Only the first three values are fixed (record id, "1", user id); any further ones are
        // not checked.
        assertArrayEquals(new String[]{"ev1", "1", "u1"}, Arrays.copyOf(values, 3));
        waitFor(() -> !unread("观景台下方游步道"));

        showTab(R.id.msg_information, "滑雪场入口");
        tap("滑雪场入口");
        Intent repair = nextStarted();
        assertEquals("维修", repair.getStringExtra("title"));
        assertEquals("https://wxapi.portal.example/h5/repair_detail.html", repair.getStringExtra("url"));
        assertEquals("rp1", repair.getStringArrayExtra("values")[0]);

        showTab(R.id.msg_event, "观景台下方游步道");
        // Coming back to the event tab reloads it, and the row stays read, so the mark-read step
        // reached the server.
        assertFalse(unread("观景台下方游步道"));
    }

    @Test
    public void messageWithoutItsRecordStillOpens() {
        // With customParam removed, the opened screen gets "" as its first value instead of
        // failing.
        StubRecords.get(backend, "messages", "ml3").remove("customParam");
        openMessages("admin");
        waitFor(() -> texts(list).contains("雷阵雨预警"));
        showTab(R.id.msg_event, "游步道护栏松动");
        tap("游步道护栏松动");
        assertEquals("", nextStarted().getStringArrayExtra("values")[0]);
    }

    private static String today() {
        // The detail shows today's date, formatted in the default time zone, followed by the
        // record's 10:00:00 time.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    @Test
    public void userWithoutMessagesSeesNoData() {
        openMessages("leader");
        waitFor(() -> texts(main).contains("暂无相关数据"));
    }

    @Test
    public void expiredSessionGoesBackToLogin() {
        main = Robolectric.buildActivity(MainActivity.class, login("admin", "123456")).setup().get();
        // The token is replaced after login, so the messages request is the first one the server
        // refuses.
        ZJConstant.token = "expired";
        main.findViewById(R.id.tabrb3).performClick();
        waitFor(() -> "登录过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginAct.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void unreachableServerShowsErrorAndKeepsUnread() {
        openMessages("duty");
        waitFor(() -> texts(list).contains("今日开放时间调整"));
        showTab(R.id.msg_event, "梅花广场");
        // Port 1 on localhost is used so that nothing answers there. The property is set after the
        // list loads, so only later requests fail.
        System.setProperty(IMOkHttpClientManager.SERVER_PROPERTY, "http://127.0.0.1:1");
        tap("梅花广场");
        // The detail screen opens even though the mark-read request fails, and the row then stays
        // unread.
        assertEquals(WebAllAct.class.getName(), nextStarted().getComponent().getClassName());
        waitFor(() -> "系统繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(unread("梅花广场"));
        main.findViewById(R.id.msg_notice).performClick();
        waitFor(() -> texts(main).contains("页面出错了"));
    }
}
