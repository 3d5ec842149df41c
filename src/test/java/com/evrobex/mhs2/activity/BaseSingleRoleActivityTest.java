/*
 * Signs in the repair account and drives RepairActivity's user card: name and role, the avatar
 * chooser, the help card and log out. The avatar test first meets the permission refusal, then
 * waits for the user info the screen loads on open before picking a picture. The log-out test
 * waits for the alias binding that sign-in starts, so logging out cannot race it.
 */
package com.evrobex.mhs2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.evrobex.AccountSupport;
import com.evrobex.R;
import com.evrobex.activity.HelpAct;
import com.evrobex.global.ZJConstant;
import com.evrobex.mhs2.Global.MHScontrolAuthority;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Log out and user card on a single-role user's screen (BaseSingleRoleActivity as RepairActivity). */
public class BaseSingleRoleActivityTest extends AccountSupport {

    @Test
    public void userCardShowsTheUserAndUploadsAChosenAvatar() throws Exception {
        // setup() runs create, start and resume, so the card is filled as the user sees it.
        RepairActivity act = Robolectric.buildActivity(RepairActivity.class, signIn("repair", "123456")).setup().get();
        View card = act.findViewById(R.id.user_info_card);
        assertEquals("张维修", text(card, R.id.user_name));
        assertEquals("维修员", text(card, R.id.user_role));

        act.findViewById(R.id.user_head_img).performClick();
        // With no camera or storage permission granted, the chooser's first item only answers with
        // the permission toast below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("通过相机和存储权限后才能拍照", ShadowToast.getTextOfLatestToast());
        waitFor(() -> ReflectionHelpers.getField(act, "imgInfo") != null); // the upload's answer reads the user the screen asked for on open
        choosePicture(act, act.findViewById(R.id.user_head_img));
        // u6 is the id the picture must be saved under for the signed-in repair user.
        assertAvatarSaved("u6");

        act.findViewById(R.id.help_card).performClick();
        assertEquals(HelpAct.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void logoutAfterConfirm() {
        // Cleared first, so the wait below can only pass once this sign-in sets the flag again.
        ZJConstant.isBindAlias = false;
        RepairActivity act = Robolectric.buildActivity(RepairActivity.class, signIn("repair", "123456")).setup().get();
        waitFor(() -> ZJConstant.isBindAlias);
        logOut(act, act.findViewById(R.id.login_out_card));
        // Logging out clears the role's authority flag, which shows the session really ended.
        assertFalse(MHScontrolAuthority.View_RepairPager);
    }
}
