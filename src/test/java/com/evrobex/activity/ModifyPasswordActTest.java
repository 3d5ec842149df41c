/*
 * Drives ModifyPasswordAct from the personal tab. A valid change is sent, stored hashed and forces
 * a new login, while the local checks and a wrong old password leave the account as it was. open
 * signs in as admin and builds the screen from the intent the tap started. submit fills all three
 * fields and presses confirm, so each call replaces the whole form. Both tests end by signing in,
 * which proves which password the backend now holds.
 */
package com.evrobex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.evrobex.AccountSupport;
import com.evrobex.R;
import com.evrobex.global.ZJConstant;
import com.evrobex.seadrainter.encrypt.MD5Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Change the password from the 我的 tab. */
public class ModifyPasswordActTest extends AccountSupport {

    private static ModifyPasswordAct open() {
        personal("admin", "123456").getView().findViewById(R.id.personal_password).performClick();
        return Robolectric.buildActivity(ModifyPasswordAct.class, nextScreen()).setup().get();
    }

    private static void submit(ModifyPasswordAct act, String old, String password, String confirm) {
        ((EditText) act.findViewById(R.id.modifypwd_edit_original)).setText(old);
        ((EditText) act.findViewById(R.id.modifypwd_edit_new)).setText(password);
        ((EditText) act.findViewById(R.id.modifypwd_edit_confirm)).setText(confirm);
        act.findViewById(R.id.modifypwd_edit_confirm_btn).performClick();
    }

    @Test
    public void newPasswordReplacesTheOldOne() throws Exception {
        ModifyPasswordAct act = open();
        submit(act, "123456", "654321", "654321");
        waitFor(() -> "密码修改成功，请重新登录!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginAct.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(act.isFinishing());
        // The password kept in preferences is cleared to an empty string after the change.
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences(ZJConstant.FileName, Context.MODE_PRIVATE)
                .getString("password", null));

        // The user record holds the MD5 of the new password, not the plain text.
        assertEquals(MD5Util.getMd5Value("654321"), user("u1").get("password").getAsString());
        // Signing in with the new password reaches MainActivity again.
        assertEquals(MainActivity.class.getName(), signIn("admin", "654321").getComponent().getClassName());
    }

    @Test
    public void formChecksAndAWrongOldPasswordKeepThePassword() {
        ModifyPasswordAct act = open();
        // Each case is old, new, confirm and the expected toast. Their order shows the checks run
        // as old, new, confirm, match, length at least 6, then differs from old.
        String[][] cases = {{"", "", "", "请填写旧密码。"}, {"123456", "", "", "请填写新密码。"}, {"123456", "654321", "", "请填写确认新密码。"},
                {"123456", "654321", "654322", "确认密码与新密码不一致。"}, {"123456", "12345", "12345", "密码长度最小为6位数。"},
                {"123456", "123456", "123456", "原始密码不能与新密码一致。"}};
        for (String[] c : cases) {
            submit(act, c[0], c[1], c[2]);
            // Each of these checks answers synchronously, so the toast can be read without
            // waiting.
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // A well-formed form with a wrong old password passes the local checks and is refused by
        // the server instead.
        submit(act, "000000", "654321", "654321");
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(act.isFinishing());
        assertNoScreenStarted();
        // The old password still signs in, so nothing was changed.
        assertEquals(MainActivity.class.getName(), signIn("admin", "123456").getComponent().getClassName());
    }
}
