/*
 * Provides shared helpers for tests of screens that no flow in the app opens. Host is a bare
 * FragmentActivity with one container. host() adds a fragment to it, and Host records the
 * visible/gone callbacks the fragment sends to its host. open builds and sets up any activity from
 * string extras or a ready intent. call reads the server directly, outside the app. The remaining
 * helpers grant location permissions, reach the map, count the app's log lines and wait for a
 * toast. closeLoading runs after every test because the loading dialog is static.
 */
package com.evrobex.legacy;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.evrobex.AppTest;
import com.evrobex.R;
import com.evrobex.base.BaseUpgrade;
import com.evrobex.fragment.ManageFragment;
import com.evrobex.seadrainter.util.LoadDeal;
import com.evrobex.tool.OnFragmentInteractionListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Helpers for the screens nothing in the app starts. */
abstract class LegacyTest extends AppTest {

    /** A plain activity holding one fragment; records the host callbacks the fragments make. */
    public static class Host extends FragmentActivity implements OnFragmentInteractionListener, ManageFragment.OnFragmentInteractionListener {
        /**
         * The order in which "visible" and "gone" arrive is kept, so tests can check a sequence of
         * calls, not just the last one.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        protected void onCreate(Bundle state) {
            super.onCreate(state);
            FrameLayout container = new FrameLayout(this);
            // The generated id is used both here and in host(), so the fragment lands in this
            // container.
            container.setId(R_CONTAINER);
            setContentView(container);
        }

        /**
         * Empty bodies only satisfy the listener interfaces; these calls are not recorded.
         */
        public void onFragmentInteraction() {
        }

        public void setSign(BaseUpgrade.ISign sign) {
        }

        public void onFragmentInteractionV() {
            calls.add("visible");
        }

        public void onFragmentInteractionG() {
            calls.add("gone");
        }
    }

    /**
     * generateViewId gives an id that does not clash with the app's own resource ids.
     */
    private static final int R_CONTAINER = android.view.View.generateViewId();

    /** The app's loading dialog is static: one left open would outlive this test's windows. */
    @After
    public void closeLoading() {
        LoadDeal.loadCancel();
    }

    static void loginAsAdmin() {
        login("admin", "123456");
    }

    static Host host(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow adds the fragment synchronously, so its view exists when host() returns.
        host.getSupportFragmentManager().beginTransaction().add(R_CONTAINER, fragment).commitNow();
        return host;
    }

    /** Starts the screen with the given string extras (key, value, ...). */
    static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Arguments are read in key/value pairs: open(X, "id", "pk1") puts id=pk1. An odd count
        // throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return open(screen, intent);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views are laid out.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The "data" the back-end stand-in answers to a GET (form == null) or form POST from outside the app. */
    JsonElement call(String path, String form) {
        Request.Builder request = new Request.Builder().url(backend.url() + path);
        if (form != null) {
            // form is sent as the raw encoded body, for example "a=1&b=2".
            request.post(RequestBody.create(MediaType.get("application/x-www-form-urlencoded"), form));
        }
        try (Response answer = new OkHttpClient().newCall(request.build()).execute()) {
            // The body must be a JSON object; otherwise getAsJsonObject throws. If the "data"
            // member is absent, get returns null.
            return new JsonParser().parse(answer.body().string()).getAsJsonObject().get("data");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    static void grantLocation() {
        // READ_PHONE_STATE is granted together with the two location permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    static BaiduMap map(Activity screen) {
        // Throws ClassCastException if the screen's mapView is not a TextureMapView.
        return ((TextureMapView) screen.findViewById(R.id.mapView)).getMap();
    }

    /** How many times the app logged (tag "gzf") a line starting with prefix: it logs each answer it handles. */
    static long logged(String prefix) {
        // Each matching line is counted, so one answer handled twice gives 2.
        return ShadowLog.getLogsForTag("gzf").stream().filter(l -> l.msg.startsWith(prefix)).count();
    }

    /** Waits for the toast (the toast texts appear on the main looper). */
    static void toastSays(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
