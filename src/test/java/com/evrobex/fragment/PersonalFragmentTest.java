/*
 * Tests the 我的 tab (PersonalFragment inside MainActivity) for one logged-in user: the profile
 * fields, the avatar upload, logout with confirmation, and the intents each entry starts. The web
 * entries pass the user's name, phone and id in the "values" array that WebAllAct receives.
 */
package com.evrobex.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.evrobex.AccountSupport;
import com.evrobex.R;
import com.evrobex.activity.WebAllAct;
import com.evrobex.global.ZJConstant;
import com.evrobex.mhs2.activity.HistoricalActivity;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** Log out, profile and avatar, pages of the 我的 tab (PersonalFragment in MainActivity). */
public class PersonalFragmentTest extends AccountSupport {

    @Test
    public void showsTheUserAndUploadsAChosenAvatar() throws Exception {
        PersonalFragment f = personal("admin", "123456");
        View v = f.getView();
        assertEquals("王建国", text(v, R.id.personal_name));
        assertEquals("系统管理员", text(v, R.id.personal_identity));
        assertEquals("13800000001", text(v, R.id.personal_phone));
        // The upload's answer sends the user record read on open (getIMG, in parallel) back with the new picture.
        waitFor(() -> ReflectionHelpers.getField(f, "imgInfo") != null);
        choosePicture(f.getActivity(), v.findViewById(R.id.personal_head_down));
        assertAvatarSaved("u1");
        ImageView head = v.findViewById(R.id.personal_head_up);
        // A CircleDrawable in the head view means the saved picture was shown through the image
        // loader's circle displayer.
        waitFor(() -> head.getDrawable() instanceof CircleBitmapDisplayer.CircleDrawable);
    }

    @Test
    public void logoutAfterConfirm() {
        // Clearing the flag first makes the wait below depend on this login binding the alias, not
        // on an earlier test having done it.
        ZJConstant.isBindAlias = false;
        PersonalFragment f = personal("admin", "123456");
        waitFor(() -> ZJConstant.isBindAlias);
        logOut(f.getActivity(), f.getView().findViewById(R.id.personal_cancel));
    }

    @Test
    public void entriesOpenTheirPages() throws Exception {
        PersonalFragment f = personal("admin", "123456");
        View v = f.getView();
        v.findViewById(R.id.personal_about).performClick();
        Intent about = nextScreen();
        assertEquals(WebAllAct.class.getName(), about.getComponent().getClassName());
        assertEquals("关于我们", about.getStringExtra("title"));
        // The about page's URL carries the app version as a query parameter, whereas the event and
        // release pages have no query.
        assertEquals("https://h5.example/h5/about_us.html?version=2.0.0", about.getStringExtra("url"));

        int[] ids = {R.id.personal_event, R.id.personal_release};
        // Parallel to ids: entry i holds the expected title and page name for ids[i].
        String[][] pages = {{"我的事件", "personalCenter_myevent"}, {"我的发布", "personalCenter_myRelease"}};
        for (int i = 0; i < ids.length; i++) {
            v.findViewById(ids[i]).performClick();
            Intent web = nextScreen();
            assertEquals(pages[i][0], web.getStringExtra("title"));
            assertEquals("https://h5.example/h5/" + pages[i][1] + ".html", web.getStringExtra("url"));
            String[] values = web.getStringArrayExtra("values");
            assertEquals(Arrays.asList("王建国", "13800000001", "u1"), Arrays.asList(values).subList(0, 3));
            // The fourth value is a comma-separated list of exactly eight entries.
            assertEquals(8, values[3].split(",").length);
        }

        v.findViewById(R.id.personal_task).performClick();
        Intent task = nextScreen();
        assertEquals(HistoricalActivity.class.getName(), task.getComponent().getClassName());
        // The type extra must equal "personel" exactly as the screen spells it.
        assertEquals("personel", task.getStringExtra("type"));
    }
}
