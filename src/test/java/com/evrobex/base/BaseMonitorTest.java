/*
 * Plays live camera video in MapActivity, where the BaseMonitor side holds mPlayManager and the
 * isLogin flag. playing() is the check other tests share: the video platform is logged in, window
 * 0 is playing, and the camera in that window has the expected ID. confirmMobileNetwork accepts
 * the mobile-network prompt that each play start shows first. turn feeds a configuration change
 * through the ActivityController, so the activity reacts as it would to a rotation. The first test
 * follows one session from the popup to the embedded window, into and out of full screen, and to
 * the logout when the activity is destroyed. The second shows that declining the prompt, or having
 * no network, leaves mPlayManager null.
 */
package com.evrobex.base;

import static com.evrobex.mhs2.activity.MapActivityTest.baidu;
import static com.evrobex.mhs2.activity.MapActivityTest.find;
import static com.evrobex.mhs2.activity.MapActivityTest.marker;
import static com.evrobex.mhs2.activity.MapActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.view.View;

import com.android.business.adapter.DataAdapteeImpl;
import com.evrobex.AppTest;
import com.evrobex.R;
import com.evrobex.global.ZJConstant;
import com.evrobex.mhs2.activity.MapActivity;
import com.evrobex.mhs2.activity.MapActivityTest;
import com.mm.Api.Camera;
import com.mm.Api.DPSRTCamera;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** Live camera video through BaseMonitor on the Dahua stand-in. */
public class BaseMonitorTest extends AppTest {

    /** The video platform is logged in, its player plays the camera, and the "stream played" state reached the screen (which clears isLogin). */
    public static boolean playing(BaseMonitor screen, String cameraId) {
        // The && order matters: the null check guards the later calls. The private "mPlaying" map
        // is read by reflection and its window-0 entry cast to DPSRTCamera, so another Camera type
        // would throw ClassCastException. IDs such as "1000001$1$0$0" are compared with equals, so
        // one differing part gives false.
        return screen.mPlayManager != null && screen.mPlayManager.isPlaying(0) && !screen.isLogin && ((DataAdapteeImpl) DataAdapteeImpl.getInstance()).getDPSDKEntityHandle() != 0
                && cameraId.equals(((DPSRTCamera) ReflectionHelpers.<Map<Integer, Camera>>getField(screen.mPlayManager, "mPlaying").get(0)).getCameraParam().getCameraID());
    }

    static void confirmMobileNetwork() {
        // The latest dialog must be the prompt, and its text has to match exactly, including the "
        // \n " in the middle.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("您的网络为移动网络 \n 是否继续播放视频？"));
        ask.findViewById(R.id.dia_sure).performClick();
    }

    static void turn(ActivityController<MapActivity> controller, int orientation) {
        // The current configuration is copied so that only the orientation changes between the old
        // and new configuration.
        Configuration config = new Configuration(controller.get().getResources().getConfiguration());
        config.orientation = orientation;
        controller.configurationChange(config);
    }

    /**
     * The fixed qualifiers give the screen a real size, so the width check and the
     * getTop/getBottom comparison below measure laid-out views instead of zeros.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void cameraPlaysInPopupThenInEmbeddedWindowWithFullScreen() throws Exception {
        ActivityController<MapActivity> controller = MapActivityTest.mapController("admin");
        MapActivity map = controller.get();
        // The map holds three overlays once the camera markers are placed; marker(map, 0) is the
        // one whose popup is named in the next check.
        waitFor(() -> baidu(map).getOverlays().size() == 3);
        // Map shown: a camera marker plays in a popup titled with its name.
        baidu(map).performMarkerClick(marker(map, 0));
        confirmMobileNetwork();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(texts(popup.getWindow().getDecorView()).contains("游客中心1号摄像机"));
        waitFor(() -> playing(map, "1000001$1$0$0"));
        assertTrue(popup.findViewById(R.id.play_window).getWidth() > 0);
        popup.dismiss();
        // Dismissing the popup stops playback in window 0. The later play in the embedded window
        // then starts from a stopped player.
        waitFor(() -> !map.mPlayManager.isPlaying(0));
        // List shown: the second camera plays in the embedded window.
        map.findViewById(R.id.mapbtn).performClick();
        View list = map.findViewById(R.id.expand_test);
        tap(list, "游客中心区域");
        waitFor(() -> find(list, "游客中心2号摄像机") != null);
        tap(list, "游客中心2号摄像机");
        confirmMobileNetwork();
        waitFor(() -> playing(map, "1000001$1$0$1"));
        // The list starts below the embedded player.
        assertTrue(map.findViewById(R.id.map_counters).getTop() >= map.findViewById(R.id.monitor_play).getBottom());
        // Full screen turns the screen and hides the bars; the close button first returns to portrait.
        map.findViewById(R.id.monitor_info_full).performClick();
        // setRequestedOrientation takes effect at once, but Robolectric does not rotate the
        // screen. turn() must deliver the landscape configuration before the title bar hides.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, map.getRequestedOrientation());
        turn(controller, Configuration.ORIENTATION_LANDSCAPE);
        assertEquals(View.GONE, map.findViewById(R.id.titlebar).getVisibility());
        // In landscape, the first cancel only asks for portrait and keeps the video playing; the
        // second cancel, in portrait, stops it and later hides monitor_play.
        map.findViewById(R.id.monitor_info_cancel).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, map.getRequestedOrientation());
        turn(controller, Configuration.ORIENTATION_PORTRAIT);
        assertEquals(View.VISIBLE, map.findViewById(R.id.titlebar).getVisibility());
        assertTrue(map.mPlayManager.isPlaying(0));
        map.findViewById(R.id.monitor_info_cancel).performClick();
        assertFalse(map.mPlayManager.isPlaying(0));
        waitFor(() -> map.findViewById(R.id.monitor_play).getVisibility() == View.GONE);
        // Closing the screen logs out of the video platform.
        controller.pause().stop().destroy();
        // Destroying the activity must clear both the app's login flag and the platform's entity
        // handle.
        assertFalse(ZJConstant.isMonitorLogin);
        assertEquals(0, DataAdapteeImpl.getInstance().getDPSDKEntityHandle());
    }

    @Test
    public void noPlaybackWhenThePromptIsDeclinedOrThereIsNoNetwork() {
        MapActivity map = MapActivityTest.openMap();
        baidu(map).performMarkerClick(marker(map, 0));
        // Declining (dia_cancle, spelled as in the layout) returns before any player is created.
        ShadowDialog.getLatestDialog().findViewById(R.id.dia_cancle).performClick();
        assertNull(map.mPlayManager);
        // Without a network the popup opens, but the video layer is not started.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection for the rest of this test. The second marker
        // tap then shows the popup and a toast but starts no player.
        shadowOf(cm).setActiveNetworkInfo(null);
        baidu(map).performMarkerClick(marker(map, 0));
        waitFor(() -> "网络连接失败，请确保网络正常".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(map.mPlayManager);
    }
}
