/*
 * Checks the admin's delegation lists. Event and repair rows open an H5 detail page with fixed
 * extras, and complaints are either closed in place or handed to a chosen person. detail flattens
 * the intent a row starts into the page name (after the fixed H5 prefix) plus its values joined by
 * '|', so one string compare covers both url and extras. status reads a complaint's stored status
 * as an int. The complaint test walks from the list to ComplaintDetailActivity to
 * ComplaintDelegateActivity and replays each result back up that chain by hand.
 */
package com.evrobex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evrobex.R;
import com.evrobex.WorkTest;
import com.evrobex.mhs2.activity.ComplaintDelegateActivity;
import com.evrobex.mhs2.activity.ComplaintDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** Delegation lists of events and repairs; complaints closed or delegated by the admin. */
public class DelegateActTest extends WorkTest {

    /** The H5 detail page a row opens: "page value|value|...". */
    private static String detail(DelegateAct list, String title) {
        tap(list, title, R.id.item_msg_bg);
        Intent web = nextStarted();
        // For the first event row this yields "event_point_detail.html
        // ev1|1|u1|<rights>|returnApp".
        return web.getStringExtra("url").replace("https://h5.vendor.example/h5/", "") + " " + String.join("|", web.getStringArrayExtra("values"));
    }

    private int status(String complaint) {
        return stored("complaints", complaint).get("status").getAsInt();
    }

    @Test
    public void eventsAndRepairsToDelegate() {
        // Eleven more unassigned events, timed 08:10 to 08:20, push the list past one page, so the
        // load-more row appears and can be driven to its end.
        for (int i = 10; i < 21; i++) {
            seed("tasks", "{hostType:0,title:'旧事件',startTime:'2019-01-01 08:" + i + ":00',userId:'',isAssign:0}");
        }
        Activity main = workTab("admin");
        DelegateAct events = start(menu(main, "事件处理委派"));
        waitFor(() -> shows(events, "观景台下方游步道护栏有两处松动，存在安全隐患"));
        RecyclerView list = events.findViewById(R.id.approval_reList);
        assertEquals(11, list.getAdapter().getItemCount()); // 10 and the load-more row
        loadAll(list, 13);
        // Once everything has loaded, the footer row reads 没有更多了.
        assertTrue(texts(list).contains("没有更多了"));
        // Back to the top so the first row is on screen before it is tapped.
        list.scrollToPosition(0);
        assertEquals("event_point_detail.html ev1|1|u1|" + ADMIN_RIGHTS + "|returnApp", detail(events, "游步道护栏松动"));
        // The second tab lists other events, recognised by two of their titles.
        events.findViewById(R.id.tabrb1).performClick();
        waitFor(() -> shows(events, "游客走失求助") && shows(events, "索道排队拥堵"));

        DelegateAct repairs = start(menu(main, "维修处理委派"));
        waitFor(() -> shows(repairs, "3号监控画面黑屏"));
        assertEquals("repair_detail.html rp1|1|u1|" + ADMIN_RIGHTS + "|returnApp", detail(repairs, "3号监控画面黑屏"));
    }

    @Test
    public void complaintsClosedOrDelegated() {
        // cp4 is seeded unprocessed and unassigned, with empty image and result lists, so it can
        // be closed without delegating.
        seed("complaints", "{id:'cp4',title:'售票窗口排长队',status:0,isAssign:0,images:[],complainResults:[]}");
        DelegateAct list = start(menu(workTab("admin"), "投诉处理委派"));
        waitFor(() -> shows(list, "售票窗口排长队"));
        assertTrue(shows(list, "南门停车场停车两小时收费30元，收费标准没有公示"));

        tap(list, "售票窗口排长队", R.id.item_msg_bg);
        ComplaintDetailActivity closing = open(list);
        waitFor(() -> shows(closing, "未处理"));
        tap(closing, "不处理", R.id.complaint_by_passed);
        confirm(); // 确定
        waitFor(() -> shows(closing, "关闭"));
        // Once closed, the bottom action area is gone and the stored status becomes 2.
        assertEquals(View.GONE, closing.findViewById(R.id.complaint_buttom_content).getVisibility());
        assertEquals(2, status("cp4"));

        tap(list, "停车场收费过高", R.id.item_msg_bg);
        ComplaintDetailActivity detail = open(list);
        waitFor(() -> shows(detail, "未处理"));
        assertTrue(shows(detail, "联系电话:13912345678"));
        tap(detail, "委派", R.id.complaint_designate);
        ComplaintDelegateActivity delegate = open(detail);
        // Delegating before anyone is chosen is refused with a toast, and the screen stays.
        delegate.findViewById(R.id.complaint_delegate_btn).performClick();
        assertEquals("委派处理人不能为空", toast());
        delegate.findViewById(R.id.complaint_delegate_img).performClick();
        // Built on the first answer, the dialog asks for the people again and is shown anew (list at its top) on that answer.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && Collections.frequency(ShadowDialog.getShownDialogs(), ShadowDialog.getLatestDialog()) == 2);
        // The people list lives inside the latest dialog, the MaterialDialog that was shown twice.
        RecyclerView people = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_recycler);
        // Seven people load, but only five rows show at a time, so the wanted one may need a
        // scroll.
        waitFor(() -> people.getAdapter().getItemCount() == 7);
        // Scrolling and settling are repeated inside the wait because the list may not be laid out
        // yet on the first try.
        waitFor(() -> {
            people.scrollToPosition(5); // five rows show at a time
            settle();
            return withText(people, "张维修") != null;
        });
        tap(people, "张维修", R.id.complaint_item);
        delegate.findViewById(R.id.complaint_delegate_btn).performClick();
        waitFor(delegate::isFinishing);
        assertEquals("委派成功", toast());
        // Delegating stores status 1 and the chosen person's id (u6 for 张维修).
        assertEquals("1 u6", status("cp1") + " " + stored("complaints", "cp1").get("dealPersonId").getAsString());

        // Replaying OK on the detail makes it reload, which now shows 处理中 and the delegate's
        // phone.
        shadowOf(detail).receiveResult(delegate.getIntent(), Activity.RESULT_OK, null);
        waitFor(() -> shows(detail, "处理中") && shows(detail, "13800000006"));
        // The list receives CANCELED yet still drops the row from its first tab. The second tab
        // then shows it.
        shadowOf(list).receiveResult(detail.getIntent(), Activity.RESULT_CANCELED, null);
        waitFor(() -> !shows(list, "停车场收费过高"));
        list.findViewById(R.id.tabrb1).performClick();
        waitFor(() -> shows(list, "停车场收费过高"));
    }
}
