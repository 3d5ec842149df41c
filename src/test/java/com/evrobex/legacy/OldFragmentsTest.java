/*
 * Hosts the old home, work and management fragments, each in a plain activity after a login, and
 * drives their views against the backend. The home tests cover the grid menu, the news list, the
 * unread-message count and the sign-in. The sign-in needs a simulated location fix after the tap.
 * The work grid answers each tile according to the account's rights. The management page is handed
 * the user's details through JavaScript and calls back into the host.
 */
package com.evrobex.legacy;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.evrobex.R;
import com.evrobex.activity.*;
import com.evrobex.fragment.HomeFragment;
import com.evrobex.fragment.ManageFragment;
import com.evrobex.fragment.WorkFragment;
import com.evrobex.global.ZJConstant;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The old home, work and operations fragments, each in a plain host activity. */
@Config(qualifiers = "h1200dp")
public class OldFragmentsTest extends LegacyTest {

    @Test
    public void oldHomeShowsMenuMessagesAndPublishedNews() {
        loginAsAdmin();
        Host host = host(new HomeFragment());
        GridView menu = host.findViewById(R.id.home_grid);
        // The grid's adapter only exists once the data has loaded, so the counts are read after it
        // appears: 8 tiles collapsed, 11 once the down arrow expands the grid.
        waitFor(() -> menu.getAdapter() != null);
        assertEquals(8, menu.getAdapter().getCount());
        host.findViewById(R.id.home_grid_down).performClick();
        assertEquals(11, menu.getAdapter().getCount());
        // Position 6 of the expanded grid is expected to start the monitor screen, and the
        // assertion compares only the started component's class name.
        menu.performItemClick(null, 6, 6);
        assertEquals(MonitorAct.class.getName(), nextStarted().getComponent().getClassName());

        ListView news = host.findViewById(R.id.news_reList);
        // All three titles must have arrived before the tap, so that position 1 refers to a loaded
        // row and not to an empty list.
        waitFor(() -> texts(news).containsAll(asList("雷阵雨预警", "游步道护栏松动", "今日开放时间调整")));
        news.performItemClick(null, 1, 1);
        Intent page = nextStarted();
        assertEquals("https://wxapi.example/h5/event_point_detail.html", page.getStringExtra("url"));
        // The detail page gets a four-element string array: the item id, a flag, the user id and a
        // comma-joined list.
        assertArrayEquals(new String[]{"ev1", "1", "u1", "app_eTmOrv051,app_eTmOrv052,app_eTmOrv053"}, page.getStringArrayExtra("values"));
        // Opening the item should leave two unread messages for u1 on the server, and the query is
        // polled until the read is recorded.
        waitFor(() -> call("/itmp/sys/appUserMessageLog/getUserMessageLog?userId=u1&readStatus=0", null)
                .getAsJsonObject().getAsJsonArray("rows").size() == 2);

        ((RadioButton) host.findViewById(R.id.dynamics)).setChecked(true);
        // Checking the dynamics button reloads the same ListView with another feed, so the test
        // waits for a title that only that feed has.
        waitFor(() -> texts(news).contains("梅花山滑雪季开幕"));
    }

    @Test
    public void oldHomeSignsInAtTheLocationOncePerDay() {
        loginAsAdmin();
        // Location is granted before the fragment opens, since the sign-in relies on a fix.
        grantLocation();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(26.605757);
        here.setLongitude(104.765848);
        // The fix carries an address in its extras under the key addr, beside the coordinates.
        here.setExtras(new Bundle());
        here.getExtras().putString("addr", "梅花山游客中心");
        Host host = host(new HomeFragment());
        host.findViewById(R.id.home_sign_in).performClick();
        // The fix is delivered only after the tap. The first sign-in then succeeds and the
        // server's isSign for u1 becomes 1.
        shadowOf(host.getSystemService(LocationManager.class)).simulateLocation(here);
        toastSays("签到成功");
        assertEquals(1, call("/itmp/sys/appMain/appAndroidParam?userId=u1", null).getAsJsonObject().get("isSign").getAsInt());
        // A second tap on the same screen gets a different message and needs no new fix, so the
        // screen answers it from what it already knows.
        host.findViewById(R.id.home_sign_in).performClick();
        toastSays("今日已打卡");

        host(new HomeFragment()).findViewById(R.id.home_sign_in).performClick(); // a fresh screen asks the server again
        // The fresh screen starts without the earlier sign-in, so it sends again once it has a
        // fix, and the server's repeat answer is what gets toasted.
        shadowOf(host.getSystemService(LocationManager.class)).simulateLocation(here);
        toastSays("今天已经打过卡了");
    }

    @Test
    public void oldWorkGridOpensTheGrantedPages() {
        login("driver", "123456");
        GridView grid = host(new WorkFragment()).findViewById(R.id.fragment_grid);
        // The twelve tiles exist as children only after the driver's menu has loaded and been laid
        // out.
        waitFor(() -> grid.getChildCount() == 12);
        // Three tiles give three outcomes: tile 0 is not opened yet, tile 4 lacks the driver's
        // right, and tile 8 starts the event report page with name, phone, user id and an empty
        // fourth value.
        grid.getChildAt(0).findViewById(R.id.item_work_content).performClick();
        toastSays("暂未开通，敬请期待");
        grid.getChildAt(4).findViewById(R.id.item_work_content).performClick();
        toastSays("暂无权限");
        grid.getChildAt(8).findViewById(R.id.item_work_content).performClick();
        Intent page = nextStarted();
        assertEquals("https://h5.example/h5/event_report.html", page.getStringExtra("url"));
        assertArrayEquals(new String[]{"刘师傅", "13800000004", "u4", ""}, page.getStringArrayExtra("values"));
    }

    @Test
    public void opsPageGetsTheUserAndDrivesTheHost() {
        loginAsAdmin();
        Host host = host(new ManageFragment());
        WebView web = host.findViewById(R.id.webView);
        // The fragment loads the management page as soon as it is created, without any tap.
        assertEquals("http://203.0.113.10/itmp-app/manage.html", shadowOf(web).getLastLoadedUrl());
        // The shadow WebView never finishes loading on its own, so onPageFinished is called by
        // hand. That call is what makes the fragment evaluate getUserInfo with the token, name and
        // phone.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals("getUserInfo(\"" + ZJConstant.token + "\",\"王建国\",\"13800000001\")", shadowOf(web).getLastEvaluatedJavascript());
        // The page's bridge is registered under the name android. Calling visible and then gone on
        // it must reach the host in that order.
        ManageFragment.JsInteration js = (ManageFragment.JsInteration) shadowOf(web).getJavascriptInterface("android");
        js.visible();
        js.gone();
        assertEquals(asList("visible", "gone"), host.calls);
    }
}
