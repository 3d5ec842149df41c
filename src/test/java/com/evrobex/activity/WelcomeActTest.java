/*
 * Checks WelcomeAct's three outcomes. With no saved preferences it shows a three-page guide whose
 * visible button leads to LoginAct. With a saved account and the MD5 of its password it logs in
 * silently and opens the screen for the user's role. If the password is refused or the role query
 * fails, it falls back to LoginAct. saveAccount must run before the activity is built, because
 * WelcomeAct reads the preferences while it is created.
 */
package com.evrobex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evrobex.AppTest;
import com.evrobex.R;
import com.evrobex.global.ZJConstant;
import com.evrobex.mhs2.activity.RepairActivity;
import com.evrobex.seadrainter.encrypt.MD5Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.StubRecords;

/** The start, its first-run guide and the automatic login with a saved account. */
public class WelcomeActTest extends AppTest {

    private static void saveAccount(String account, String password) {
        // Writes the preference file the app reads. isFirst "true" lets the start skip the guide,
        // and the password is stored as an MD5 hash, the form the auto-login sends. commit()
        // writes synchronously, so the values are present before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences(ZJConstant.FileName, Context.MODE_PRIVATE).edit()
                .putString("isFirst", "true").putString("account", account)
                .putString("password", MD5Util.getMd5Value(password)).commit();
    }

    @Test
    public void firstRunShowsThreeGuidePagesThenLogin() {
        WelcomeAct act = Robolectric.buildActivity(WelcomeAct.class).setup().get();
        ViewPager pager = act.findViewById(R.id.welcome_viewPager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        // After the jump to the last page, the pager has to lay out its pages; polling until three
        // children exist means the button search below sees every page.
        waitFor(() -> pager.getChildCount() == 3);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.welcome_btn);
            // Only the final page's button is shown, so just that one click starts the next
            // screen.
            if (button.getVisibility() == View.VISIBLE) {
                button.performClick();
            }
        }
        assertEquals(LoginAct.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void savedAccountLogsInToTheRoleScreen() {
        saveAccount("repair", "123456");
        Robolectric.buildActivity(WelcomeAct.class).setup();
        assertEquals(RepairActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A non-empty token shows that the silent login stored a session token, not only that it
        // opened the role screen.
        assertTrue(ZJConstant.token.length() > 0);
    }

    @Test
    public void failedRoleQueryOpensLogin() {
        saveAccount("repair", "123456");
        StubRecords.get(backend, "users", "u6").getAsJsonArray("roleIds").add("99"); // a role since removed: the server fails on it
        Robolectric.buildActivity(WelcomeAct.class).setup();
        assertEquals(LoginAct.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void failedAutoLoginOpensLogin() {
        // The wrong password is also hashed before saving, so the server's refusal, not a format
        // mismatch, is what sends the user to login.
        saveAccount("repair", "wrong");
        Robolectric.buildActivity(WelcomeAct.class).setup();
        assertEquals(LoginAct.class.getName(), nextStarted().getComponent().getClassName());
    }
}
