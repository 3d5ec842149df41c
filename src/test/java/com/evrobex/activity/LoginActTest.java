/*
 * Tests LoginAct against the app's backend. Each role lands on its own screen, a successful login
 * binds the push alias, a wrong password keeps the user on the form, and the local form checks run
 * in a fixed order. login returns the intent of the screen the app starts, so its component class
 * name shows which role screen was chosen. Tests that build LoginAct directly fill the fields and
 * the agreement checkbox by hand.
 */
package com.evrobex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evrobex.AppTest;
import com.evrobex.R;
import com.evrobex.global.ZJConstant;
import com.evrobex.mhs2.activity.DriverActivity;
import com.evrobex.mhs2.activity.PatrolActivity;
import com.evrobex.mhs2.activity.RepairActivity;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Log in and land on the role's screen. */
public class LoginActTest extends AppTest {

    @Test
    public void eachRoleLandsOnItsScreen() {
        // All accounts share one password, so only the account decides the target: admin goes to
        // MainActivity, repair to RepairActivity, and so on.
        assertEquals(MainActivity.class.getName(), login("admin", "123456").getComponent().getClassName());
        assertEquals(RepairActivity.class.getName(), login("repair", "123456").getComponent().getClassName());
        assertEquals(PatrolActivity.class.getName(), login("patrol", "123456").getComponent().getClassName());
        assertEquals(DriverActivity.class.getName(), login("driver", "123456").getComponent().getClassName());
    }

    @Test
    public void loginBindsThePushAliasToTheAccount() {
        // The flag is static and may still be true from an earlier login, so it is reset before
        // waiting for it to flip.
        ZJConstant.isBindAlias = false;
        List<String> push = new ArrayList<>();
        // The debug logger collects the push SDK's log lines, so the bind call made for this
        // account can be looked for.
        PushManager.getInstance().setDebugLogger(RuntimeEnvironment.getApplication(), push::add);
        login("leader", "123456");
        waitFor(() -> ZJConstant.isBindAlias);
        // The whole collected list is the failure message, so a miss shows every line that was
        // logged.
        assertTrue(push.toString(), push.contains("bindAlias leader"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((EditText) act.findViewById(R.id.login_account)).setText("admin");
        ((EditText) act.findViewById(R.id.login_password)).setText("nope");
        // The agreement must be ticked, or the form check stops the click before the password is
        // sent.
        act.<android.widget.CheckBox>findViewById(R.id.login_ref_agreement_btn).setChecked(true);
        act.findViewById(R.id.login_btn).performClick();
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No screen was started, so the server's refusal leaves the user on the login form.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(!act.isFinishing());
    }

    @Test
    public void formChecksComeBeforeAnyRequest() {
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        // With nothing filled in, the agreement check fires first, then the account check, then
        // the password check. Each one stops the click at its own toast.
        act.findViewById(R.id.login_btn).performClick();
        assertEquals("请阅读并同意《使用条款与隐私规则》", ShadowToast.getTextOfLatestToast());
        act.<android.widget.CheckBox>findViewById(R.id.login_ref_agreement_btn).setChecked(true);
        act.findViewById(R.id.login_btn).performClick();
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.login_account)).setText("admin");
        act.findViewById(R.id.login_btn).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void termsLinkOpensTheirPage() {
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        act.findViewById(R.id.login_ref_agreement).performClick();
        Intent web = shadowOf(act).getNextStartedActivity();
        assertEquals(WebAllAct.class.getName(), web.getComponent().getClassName());
        // The terms link opens WebAllAct on a fixed portal page passed as the url extra.
        assertEquals("http://portal.example/mhs.jsp", web.getStringExtra("url"));
    }
}
