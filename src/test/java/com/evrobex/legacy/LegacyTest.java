package com.evrobex.legacy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.evrobex.AppTest;
import com.evrobex.base.BaseUpgrade;
import com.evrobex.fragment.ManageFragment;
import com.evrobex.tool.OnFragmentInteractionListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.evrobex.seadrainter.util.LoadDeal;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** Helpers for the screens nothing in the app starts (jobs.md H). */
abstract class LegacyTest extends AppTest {

    /** A plain FragmentActivity holding one fragment; records the host callbacks the fragments make. */
    public static class Host extends FragmentActivity implements OnFragmentInteractionListener, ManageFragment.OnFragmentInteractionListener {
        final List<String> calls = new ArrayList<>();

        @Override
        protected void onCreate(Bundle state) {
            super.onCreate(state);
            FrameLayout container = new FrameLayout(this);
            container.setId(android.R.id.content + 1);
            setContentView(container);
        }

        public void onFragmentInteraction() {
            calls.add("refresh");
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

    /** The app's loading dialog is static: one left open would outlive this test's windows. */
    @After
    public void closeLoading() {
        LoadDeal.loadCancel();
    }

    static Host host(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content + 1, fragment).commitNow();
        return host;
    }

    /** Starts the screen with the given string extras (key, value, ...). */
    static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static JsonObject byId(JsonArray records, String id) {
        for (JsonElement e : records) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no record " + id);
    }

    /** The "data" of a request to the back-end stand-in made from outside the app (no token). */
    JsonElement call(String method, String pathAndQuery, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + pathAndQuery).openConnection();
            c.setRequestMethod(method);
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return new JsonParser().parse(s.next()).getAsJsonObject().get("data");
            }
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}
