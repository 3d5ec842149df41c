/*
 * Builds account-test steps on AppTest: reaching the 我的 tab after login, driving the avatar
 * chooser with a generated picture, logging out through the confirm dialog, and reading back over
 * plain HTTP what the server stored. Every screen helper skips intents whose action ends in
 * REQUEST_PERMISSIONS, because those are recorded as started activities and would otherwise be
 * taken for the next screen. Methods that need the backend field are instance methods. The rest
 * are static and rely on Robolectric's shared application state.
 */
package com.evrobex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.evrobex.activity.LoginAct;
import com.evrobex.activity.MainActivity;
import com.evrobex.fragment.PersonalFragment;
import com.evrobex.global.ZJConstant;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import okio.Okio;

/** Helpers of the account tests: the 我的 tab, the avatar picker, reads from the back-end stand-in. */
public abstract class AccountSupport extends AppTest {

    private static boolean asksPermission(Intent i) {
        // The suffix match catches a request-permissions action from any package; an intent with
        // no action is never skipped.
        return i.getAction() != null && i.getAction().endsWith("REQUEST_PERMISSIONS");
    }

    /** The next screen started, past the permission requests screens make on their own. */
    protected static Intent nextScreen() {
        Intent next;
        // Keeps waiting past permission requests; if nothing but those was started, the next
        // nextStarted call times out and fails.
        do {
            next = nextStarted();
        } while (asksPermission(next));
        return next;
    }

    /** Fails when a screen other than a permission request was started since the last look. */
    protected static void assertNoScreenStarted() {
        // Drains every recorded start, so afterwards the queue is empty and a later nextScreen
        // sees only new starts.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (!asksPermission(i)) {
                throw new AssertionError("started " + i);
            }
        }
    }

    /** AppTest.login, past permission requests of earlier screens. */
    protected static Intent signIn(String account, String password) {
        Intent next = login(account, password);
        // login returns the first start after the click, which may be a permission request, and in
        // that case the real screen follows it.
        return asksPermission(next) ? nextScreen() : next;
    }

    /** Logs in and opens MainActivity on its 我的 tab. */
    protected static PersonalFragment personal(String account, String password) {
        // setup() takes the activity through create, start and resume before the tab is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn(account, password)).setup().get();
        main.findViewById(R.id.tabrb4).performClick();
        PersonalFragment[] found = new PersonalFragment[1];
        // The fragment is found by tag only after the tab click, and its view appears later, so
        // both the lookup and getView are retried under waitFor; the array lets the lambda hand
        // back what it found.
        waitFor(() -> (found[0] = (PersonalFragment) main.getSupportFragmentManager()
                .findFragmentByTag("personalFragment")) != null && found[0].getView() != null);
        return found[0];
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the avatar, picks 从相册选择 in the app's chooser and gives back a real 600x400 PNG as the gallery's choice. */
    protected static void choosePicture(Activity act, View avatar) throws IOException {
        avatar.performClick();
        // Index 1 is the second item of the chooser dialog, 从相册选择.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult asked;
        do {
            asked = shadowOf(act).getNextStartedActivityForResult();
        } while (asksPermission(asked.intent));
        assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
        File file = new File(act.getCacheDir(), "picked.png");
        // A blank 600x400 image is enough, because assertAvatarSaved checks only the size the app
        // crops it to.
        ImageIO.write(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB), "png", file);
        // Delivers the file URI as the gallery's OK result to the pick request found above.
        shadowOf(act).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** After choosePicture: the server holds the cropped 300x300 picture as the user's headImgUrl, which is returned. */
    protected String assertAvatarSaved(String userId) throws IOException {
        // The success toast signals that the upload and the profile update have finished, and only
        // after it is the server record read.
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String url = user(userId).get("headImgUrl").getAsString();
        // The URL must point into this test server's file store, so an old or outside link fails.
        assertTrue(url, url.startsWith(backend.url() + "/itmp/files/"));
        byte[] stored = fetch(url);
        Bitmap avatar = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        assertEquals(300, avatar.getWidth());
        assertEquals(300, avatar.getHeight());
        return url;
    }

    /** Taps the logout button, cancels, taps again and confirms: LoginAct, saved password cleared, push alias unbound. */
    protected static void logOut(Activity act, View button) {
        // Earlier starts must already be gone, so the check after cancelling sees only what the
        // first tap caused.
        assertNoScreenStarted();
        button.performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dia_cancle).performClick();
        assertNoScreenStarted();
        // Cancelling must leave the activity open; only confirming finishes it.
        assertFalse(act.isFinishing());
        button.performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dia_sure).performClick();
        assertEquals(LoginAct.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals("已退出", ShadowToast.getTextOfLatestToast());
        assertTrue(act.isFinishing());
        // Logout stores an empty password instead of removing the key, and a removed key would
        // read as the null default and fail.
        assertEquals("", act.getSharedPreferences(ZJConstant.FileName, Context.MODE_PRIVATE).getString("password", null));
        assertEquals("", ZJConstant.token);
        // Unbinding the push alias finishes asynchronously, so it is polled.
        waitFor(() -> !ZJConstant.isBindAlias);
    }

    protected static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            // Reads the whole body, and try-with-resources closes the stream even when reading
            // throws.
            return Okio.buffer(Okio.source(in)).readByteArray();
        }
    }

    /** The user record as the server now holds it. */
    protected JsonObject user(String id) throws IOException {
        String body = new String(fetch(backend.url() + "/itmp/sys/user/sysUser/id/" + id), StandardCharsets.UTF_8);
        // The server wraps the user record in the data field of its JSON reply.
        return new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("data");
    }
}
