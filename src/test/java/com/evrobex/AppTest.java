/*
 * Base class of the Robolectric tests. Before each test it starts a fresh BackendStub and passes
 * its URL to the HTTP client through a system property. After each test it cancels loading, stops
 * the app's thread pools and stops the server. waitFor is the shared way to let main-looper work
 * and replies from other threads arrive, and nextStarted and login wait through it.
 */
package com.evrobex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evrobex.activity.LoginAct;

import com.evrobex.http.IMOkHttpClientManager;
import com.evrobex.seadrainter.util.LoadDeal;
import com.evrobex.tool.thread.ThreadFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendStub;

/** Runs each test against a fresh back-end stand-in on 127.0.0.1, which the app is pointed at. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendStub backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStub.start(0);
        // Set in @Before, before the test body builds any screen, so requests from the first
        // screen already go to this test's server.
        System.setProperty(IMOkHttpClientManager.SERVER_PROPERTY, backend.url());
    }

    @After
    public void stopBackend() {
        LoadDeal.loadCancel();
        ThreadFactory.shutDown(); // as MainActivity does on close: no push-alias retry runs on into the next test
        backend.stop();
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive from other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // 30 s deadline. The condition is checked after each idle pass, so a condition that is
        // already true returns after one pass, as ShowWelcome's waitFor(() -> true) relies on.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // idle runs only main-looper tasks that are due now. Work from other threads lands
            // between passes, which is why the loop sleeps 20 ms.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The next activity started, waiting for it. */
    protected static Intent nextStarted() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] found = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call gives a start not
        // seen before.
        waitFor(() -> (found[0] = app.getNextStartedActivity()) != null);
        return found[0];
    }

    /** Logs in through LoginAct as the program does; returns the intent of the role screen it starts. */
    protected static Intent login(String account, String password) {
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((EditText) act.findViewById(R.id.login_account)).setText(account);
        ((EditText) act.findViewById(R.id.login_password)).setText(password);
        ((CheckBox) act.findViewById(R.id.login_ref_agreement_btn)).setChecked(true);
        act.findViewById(R.id.login_btn).performClick();
        // The first start after the click may be a permission request; AccountSupport.signIn skips
        // past it.
        return nextStarted();
    }

    /** Texts of the visible TextViews under a view. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree, so neither INVISIBLE nor GONE views
        // contribute text.
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty texts are skipped, and the order is depth-first in child order, so a layout
        // holding a title and then a button gives [title, button].
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    protected static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }
}
