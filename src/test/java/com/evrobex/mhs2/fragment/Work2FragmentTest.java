/*
 * Checks the work tab's menu for several roles. workTab opens the tab for an account, menu clicks
 * the item with a given label and returns the intent it started, and assertPages compares each
 * intent with a one-line description of title, page and values.
 */
package com.evrobex.mhs2.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evrobex.R;
import com.evrobex.WorkTest;
import com.evrobex.activity.WebAllAct;

import org.junit.Test;

import java.util.Arrays;

/** The work menu, as the user's rights make it, and the H5 pages it opens in WebAllAct (bridge: WebAllActTest). */
public class Work2FragmentTest extends WorkTest {

    /** Each expected "label page value|value|..." is what that menu item opens in WebAllAct (titled label). */
    private static void assertPages(Activity main, String... expected) {
        for (String e : expected) {
            // The label is the text before the first space, for example 车流导流 in the first expected
            // line.
            Intent web = menu(main, e.substring(0, e.indexOf(' ')));
            assertEquals(WebAllAct.class.getName(), web.getComponent().getClassName());
            // For the leader's first item this must give title 车流导流, page traffic_diversion.html
            // and the four values 赵敏, 13800000002, u2 and Event_Assign,Repair_Assign joined by |.
            assertEquals(e, web.getStringExtra("title") + " " + web.getStringExtra("url").replace("https://h5.example/h5/", "")
                    + " " + String.join("|", web.getStringArrayExtra("values")));
        }
    }

    @Test
    public void publishGuidanceAndWarnings() {
        String who = " 赵敏|13800000002|u2|Event_Assign,Repair_Assign";
        assertPages(workTab("leader"), "车流导流 traffic_diversion.html" + who, "客流导流 passenger_flow_diversion.html" + who,
                "停车场导流 parking_diversion.html" + who, "事件预警 event_warn.html" + who);
    }

    @Test
    public void reportEventOrRepair() {
        Activity main = workTab("duty"); // the menu shows only what the user's rights allow
        assertEquals(Arrays.asList("办公", "上报", "事件上报", "维修申报", "事件处理上报", "投诉处理上报", "任务", "报警任务", "事件任务"),
                texts((View) main.findViewById(R.id.work_publish_text).getParent()));
        // The event report gets the user's rights as its fourth value, while the repair report
        // gets an empty one.
        assertPages(main, "事件上报 event_report.html 陈值班|13800000003|u3|Event_Report,ExecTask_EventHandle,Event_Result_Check,Repair_Report",
                "维修申报 repair_report.html 陈值班|13800000003|u3|");
    }

    @Test
    public void reportHandlingResults() {
        assertPages(workTab("admin"), "事件处理上报 singleSelect.html u1|eventRepair01|" + ADMIN_RIGHTS,
                "维修处理上报 singleSelect.html u1|eventRepair02|" + ADMIN_RIGHTS);
    }

    @Test
    public void myTasksByKind() {
        String page = " personalCenter_mytask.html eventId|isAdmin|u1|" + ADMIN_RIGHTS + "|eventRepair";
        // The kinds differ only in the last value: eventRepair04 dispatch, 03 patrol, 01 event, 02
        // repair.
        assertPages(workTab("admin"), "出车任务" + page + "04", "巡逻任务" + page + "03", "事件任务" + page + "01", "维修任务" + page + "02");
    }
}
