/*
 * Test helpers for the 办公 menu: seeding and reading records in the test server through
 * StubRecords, logging in and opening the work tab, finding views by their exact text and clicking
 * the ancestor that takes the click. Robolectric records started activities in one shared queue,
 * so workTab empties it before and after opening the tab, and menu and nextStarted then return
 * only the start a tap caused. settle advances the main looper clock by 500 ms so delayed posts
 * run, which a plain idle would not do.
 */
package com.evrobex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.StubRecords;

/** Helpers of the work-menu tests: the menu as a user sees it, screens started, rows found by their text. */
public abstract class WorkTest extends AppTest {
    /** What toolsUtil.getStringAuthorityForH5(true, true) gives the admin. */
    protected static final String ADMIN_RIGHTS = "Event_Report,Event_Assign,ExecTask_EventHandle,Event_Result_Check,"
            + "Repair_Report,Repair_Assign,ExecTask_Repair,Repair_Result_Check";

    protected void seed(String coll, String json) {
        // The JSON text must describe an object; an array or a plain value fails in
        // getAsJsonObject.
        StubRecords.add(backend, coll, new JsonParser().parse(json).getAsJsonObject());
    }

    protected JsonObject stored(String coll, String id) {
        return StubRecords.get(backend, coll, id);
    }

    /** Logs in and opens the 办公 tab of MainActivity. */
    protected static Activity workTab(String account) {
        dropStarted();
        // Every account in these tests logs in with password 123456.
        Activity main = start(login(account, "123456"));
        main.findViewById(R.id.tabrb1).performClick();
        settle();
        dropStarted(); // what the home tab started
        return main;
    }

    private static void dropStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // next
        }
    }

    /** Taps the work-menu item with this label; returns the intent it starts. */
    protected static Intent menu(Activity main, String label) {
        tap(main, label, R.id.menu);
        return nextStarted();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        try {
            // Builds whichever activity class the intent names and passes it the intent, so the
            // screen receives its extras.
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen the activity started last for a result. */
    protected static <T extends Activity> T open(Activity from) {
        // Reads only the queue of starts made for a result; a plain startActivity is not seen
        // here.
        return start(shadowOf(from).getNextStartedActivityForResult().intent);
    }

    /** Lets layout and delayed posts (load-more waits 300 ms) run. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Scrolls to the end of the list until it has this many rows (load-more row included), and shows its end. */
    protected static void loadAll(RecyclerView list, int rows) {
        waitFor(() -> {
            // Scrolling to the last row reaches the load-more row. Each pass settles for 500 ms,
            // which covers the 300 ms delay, and passes repeat until the adapter holds the
            // expected count, for example 25.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            settle();
            return list.getAdapter().getItemCount() == rows;
        });
        list.scrollToPosition(rows - 1);
        settle();
    }

    /** The visible view under root that shows exactly this text, or null. */
    protected static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // Depth-first, and the first match in child order wins; hidden subtrees are skipped by the
        // check above.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static boolean shows(Activity a, String text) {
        return withText(a.getWindow().getDecorView(), text) != null;
    }

    /** Clicks the view with this id that holds the text (a row's click target). */
    protected static void tap(View root, String text, int id) {
        // Settles first so that the latest layout and rows exist before the search.
        settle();
        View v = withText(root, text);
        // Climbs from the text view to the nearest ancestor with this id. The text must be visible
        // under such an ancestor, or the climb fails with an exception.
        while (v.getId() != id) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    protected static void tap(Activity a, String text, int id) {
        tap(a.getWindow().getDecorView(), text, id);
    }

    /**
     * The latest dialog must be a MaterialDialog, and its positive button is clicked.
     */
    protected static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
