/*
 * Drives the leader's info-approval list through a pass, a return and a stale pass, checking both
 * the screens and the stored records. read taps a row and waits until the opened RichTextAct shows
 * that title. decide clicks a verdict button, checks the result code the detail finishes with, and
 * hands that result back to the list. The seed runs before the list starts, so info4 is among its
 * rows.
 */
package com.evrobex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.WorkTest;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Arrays;

/** Info awaiting approval is read, then passed or returned, and leaves the list. */
public class ApprovalActTest extends WorkTest {

    private static RichTextAct read(ApprovalAct list, String title) {
        tap(list, title, R.id.item_app_bg);
        RichTextAct info = open(list);
        waitFor(() -> shows(info, title));
        return info;
    }

    private static void decide(ApprovalAct list, RichTextAct info, int button) {
        info.findViewById(button).performClick();
        waitFor(info::isFinishing);
        // The detail must finish with 10006. Replaying that result on the list is what the later
        // waits for a decided row to vanish depend on, because Robolectric never delivers results
        // by itself.
        assertEquals(10006, shadowOf(info).getResultCode());
        shadowOf(list).receiveResult(info.getIntent(), 10006, null);
    }

    @Test
    public void passOrReturnPendingInfo() {
        seed("infos", "{id:'info4',title:'停车场扩建',publishStatus:'informationState01',sendTo:'sendMobile',updateTime:1557000000000}");
        ApprovalAct list = start(menu(workTab("leader"), "资讯审批"));
        waitFor(() -> shows(list, "索道将于下周二检修停运一天") && shows(list, "五一假期游园提示"));

        RichTextAct info = read(list, "索道检修停运通知");
        assertTrue(texts(info).containsAll(Arrays.asList("资讯审批", "赵敏", "通知", "驳回", "通过")));
        assertEquals("索道将于下周二进行年度检修，当天停运。", ((TextView) info.findViewById(R.id.rich_content)).getText().toString().trim());
        decide(list, info, R.id.rich_adopt);
        assertEquals("操作成功", toast());
        waitFor(() -> !shows(list, "索道检修停运通知"));
        // The title shown as 索道检修停运通知 is stored as info2, and passing it moves it to
        // informationState02.
        assertEquals("informationState02", stored("infos", "info2").get("publishStatus").getAsString());

        decide(list, read(list, "五一假期游园提示"), R.id.rich_repulse);
        waitFor(() -> !shows(list, "五一假期游园提示"));
        JsonObject returned = stored("infos", "info1");
        // A return stores state 03 together with a reason. Joining the two lets one assertion
        // check both.
        assertEquals("informationState03 重新编辑", returned.get("publishStatus").getAsString() + " " + returned.get("reasonForCheck").getAsString());

        info = read(list, "停车场扩建");
        // Changing the stored status after the page has loaded makes this pass stale: the app
        // answers with a toast and the screen stays open.
        stored("infos", "info4").addProperty("publishStatus", "informationState02"); // passed by someone else meanwhile
        info.findViewById(R.id.rich_adopt).performClick();
        waitFor(() -> "该资讯已审核".equals(toast()));
        assertFalse(info.isFinishing());
    }
}
