/*
 * Base class for role workbench tests: it grants location permissions and clears the shared
 * location before each test, and closes every screen it opened afterwards. Screens must be opened
 * through open() to be closed. Time helpers format and wait on times the way the server writes
 * them, and fix() feeds GPS fixes through the shadow LocationManager, advancing the main looper by
 * one scan span first. The rest find rows, texts, dialogs and map markers.
 */
package com.evrobex.mhs2.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.evrobex.AppTest;
import com.evrobex.R;
import com.evrobex.global.ZJConstant;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import backend.StubRecords;

/** Role workbench tests: screens opened here are closed after the test; location fixes go through the LocationManager. */
public abstract class RoleScreenTest extends AppTest {
    /**
     * Matches the server's time format and uses the default time zone, so times built here compare
     * with the ones the screens read.
     */
    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Every controller from open(), so closeScreens can end each one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void grantLocation() {
        // A static field, so it is reset to keep one test's last location out of the next.
        ZJConstant.globalLocation = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void closeScreens() {
        // pause, stop, destroy is the order an activity goes down in, so the screens' teardown
        // code runs as on a device.
        opened.forEach(c -> c.pause().stop().destroy());
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    protected JsonObject record(String coll, String id) {
        return StubRecords.get(backend, coll, id);
    }

    /** Now plus the given seconds, as the server writes times (the screens read the real clock). */
    protected static String at(int seconds) {
        // Multiplying by 1000L keeps the product a long; at(-60) gives the time one minute ago.
        return TIME.format(new Date(System.currentTimeMillis() + seconds * 1000L));
    }

    protected static void sleepUntil(String time) throws Exception {
        // Loops until the clock is strictly past the given second; each round also runs the main
        // looper so screens keep working meanwhile.
        while (System.currentTimeMillis() <= TIME.parse(time).getTime()) {
            pause(100);
        }
    }

    protected static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interruption fails the test instead of being swallowed.
            throw new AssertionError(e);
        }
        // Running posted tasks after the wait lets network answers delivered meanwhile reach the
        // screens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next GPS fix, one scan span (6 s) after the last. */
    protected static void fix(double lat, double lon) {
        // Advancing the looper's clock first makes this fix arrive one scan span after the
        // previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(System.currentTimeMillis());
        // The fix is stamped with the current wall and elapsed times, so it reads as fresh.
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(l);
        // Delivers the fix to the listeners before the caller looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void fixAt(String station) {
        JsonObject s = record("stations", station);
        fix(s.get("lat").getAsDouble(), s.get("lon").getAsDouble());
    }

    protected static View row(RecyclerView list, int position, int childId) {
        // findViewHolderForAdapterPosition gives null for a row not laid out, so this throws for
        // an off-screen row.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(childId);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Text of the newest MaterialDialog shown (the loading dialog may have come after it), or "". */
    protected static String dialogText() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searched newest first and limited to MaterialDialogs, so a loading dialog shown later
        // does not hide the message.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof MaterialDialog) {
                return ((MaterialDialog) shown.get(i)).getContentView().getText().toString();
            }
        }
        return "";
    }

    protected static BaiduMap map(Activity a, int mapViewId) {
        return ((TextureMapView) a.findViewById(mapViewId)).getMap();
    }

    protected static List<Marker> markers(BaiduMap map) {
        return map.getOverlays().stream().filter(o -> o instanceof Marker).map(o -> (Marker) o).collect(Collectors.toList());
    }

    /** Stations passed, as the run's map marks them. */
    protected static long passed(Activity a) {
        // An icon source is an Object, so the drawable id is boxed before comparing; markers
        // showing the passed-station icon are counted.
        return markers(map(a, R.id.mapView)).stream().filter(m -> Integer.valueOf(R.mipmap.map_patrol_does).equals(m.getIcon().getSource())).count();
    }
}
