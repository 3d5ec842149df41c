/*
 * Checks what a pushed payload turns into. Each test logs in, delivers a payload through
 * PushManager, waits for notification id 10, and reads its title, text, channel, sound and the
 * activity its content intent starts. The @Before hook captures the MediaPlayer the app creates,
 * so the notification sound and the state it reached can be checked.
 */
package com.evrobex.tool.getui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.evrobex.AppTest;
import com.evrobex.R;
import com.evrobex.activity.LoginAct;
import com.evrobex.activity.MainActivity;
import com.evrobex.global.ZJConstant;
import com.evrobex.mhs2.activity.RepairActivity;
import com.igexin.sdk.PushManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.charset.StandardCharsets;

/** A push payload through the Getui stand-in becomes a notification that opens the user's screen. */
public class PushTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Shadow of the latest player the app created, set by the create listener; it stays null until
     * the app creates one.
     */
    private ShadowMediaPlayer sound;

    @Before
    public void playableSounds() {
        // From its data source on, a player behaves as a real one: a call in the wrong state puts it in ERROR.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // Relies on the create listener having already stored this player's shadow, so the
            // later STARTED assertion shows that the app's calls came in a valid order.
            sound.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            return new ShadowMediaPlayer.MediaInfo();
        });
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sound = shadow);
    }

    /** Delivers the payload and returns the notification it posts (id 10). */
    private Notification push(String json) {
        // Every payload reuses id 10, so clearing first makes the wait end only on a notification
        // from this delivery.
        nm.cancelAll();
        PushManager.getInstance().deliverPayload(app, json == null ? null : json.getBytes(StandardCharsets.UTF_8));
        waitFor(() -> shadowOf(nm).getNotification(10) != null);
        return shadowOf(nm).getNotification(10);
    }

    private static String opens(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void payloadPostsNotificationOpeningTheRoleScreen() {
        login("repair", "123456");
        // The client id stored at login is the one the push library saved in its preferences.
        assertEquals(app.getSharedPreferences("getui_push_stand_in", Context.MODE_PRIVATE).getString("clientid", null),
                ZJConstant.ClientId);

        Notification n = push("{\"title\":\"新维修任务\",\"content\":\"梅花广场广播喇叭无声\"}");
        assertEquals("新维修任务", shadowOf(n).getContentTitle());
        assertEquals("梅花广场广播喇叭无声", shadowOf(n).getContentText());
        assertEquals("1", n.getChannelId());
        // The channel has to exist as well, not only be named on the notification.
        assertNotNull(nm.getNotificationChannel("1"));
        assertEquals(R.raw.msn2, sound.getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, sound.getState());
        assertEquals(RepairActivity.class.getName(), opens(n));
    }

    @Test
    public void tapOpensMainForOfficeRolesAndLoginAfterLogout() {
        login("admin", "123456");
        assertEquals(MainActivity.class.getName(), opens(push("{\"title\":\"通告\",\"content\":\"今日开放至21:00\"}")));

        RepairActivity repair = Robolectric.buildActivity(RepairActivity.class, login("repair", "123456")).setup().get();
        repair.findViewById(R.id.login_out_card).performClick();
        // Logging out through the confirm dialog makes the next notification open LoginAct instead
        // of a role screen.
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.dia_sure).performClick();
        assertEquals(LoginAct.class.getName(), opens(push("{\"title\":\"通告\",\"content\":\"今日开放至21:00\"}")));
    }

    @Test
    public void missingPayloadPostsNothingAndEmptyOneRepeatsTheLast() {
        push("{\"title\":\"雷阵雨预警\",\"content\":\"午后有雷阵雨\"}");
        nm.cancelAll();
        PushManager.getInstance().deliverPayload(app, null);
        // Runs whatever the null delivery queued, so the missing notification shows that none was
        // posted, not that one was still pending.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(nm).getNotification(10));

        // An empty payload reposts the previous title and text.
        Notification again = push("");
        assertEquals("雷阵雨预警", shadowOf(again).getContentTitle());
        assertEquals("午后有雷阵雨", shadowOf(again).getContentText());
    }
}
