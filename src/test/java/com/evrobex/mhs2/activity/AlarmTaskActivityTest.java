/*
 * Opens the alarm-task list from the duty tab's menu while the server address points at a closed
 * port, so the first load fails and shows the retry row. It then points back at the test backend,
 * taps retry and pages through every seeded task.
 */
package com.evrobex.mhs2.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evrobex.R;
import com.evrobex.WorkTest;
import com.evrobex.http.IMOkHttpClientManager;

import org.junit.Test;

import java.net.ServerSocket;
import java.util.Arrays;

/** The alarm tasks, newest first, page by page; a failed load offers a retry. */
public class AlarmTaskActivityTest extends WorkTest {

    @Test
    public void alarmsListedWithLoadMore() throws Exception {
        stored("tasks", "al1").addProperty("startTime", "2019-05-01 11:00:00"); // else it shows only after 11:20
        // Fourteen extra tasks for the signed-in user, started 10:10 to 10:23, so the list needs
        // more than one page.
        for (int i = 10; i < 24; i++) {
            seed("tasks", "{hostType:7,title:'报警柱呼叫" + i + "',address:'索道上站',startTime:'2019-05-01 10:" + i + ":00',readBy:[]}");
        }
        Intent intent = menu(workTab("duty"), "报警任务");
        // Try-with-resources closes the socket at once, leaving a local port that nothing listens
        // on, so every request is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(IMOkHttpClientManager.SERVER_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort());
        }
        AlarmTaskActivity act = start(intent);
        waitFor(() -> shows(act, "加载失败，点击重试"));
        // The backend must be restored before the retry tap, or the retry fails again.
        System.setProperty(IMOkHttpClientManager.SERVER_PROPERTY, backend.url());
        ((View) withText(act.getWindow().getDecorView(), "加载失败，点击重试").getParent()).performClick();

        RecyclerView list = act.findViewById(R.id.alarm_recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 14); // 13 and the load-more row
        assertTrue(texts(act).containsAll(Arrays.asList("报警任务", "2号报警柱呼叫", "观景台", "立刻接通")));
        loadAll(list, 16);
        // The 10:10 task is the oldest seeded one, so it only shows once the last page is in,
        // together with the end-of-list row.
        assertTrue(texts(list).containsAll(Arrays.asList("报警柱呼叫10", "2019-05-01 10:10", "没有更多了")));
        assertFalse(shows(act, "滑雪场烟感报警")); // another user's alarm
    }
}
