/*
 * Renders screens with native graphics on a fixed 360x640 dp xxhdpi screen, so the screenshots
 * have a stable size. It builds WelcomeAct visible, saves the first and last guide pages, taps the
 * visible welcome button, builds LoginAct from the intent that tap started, and checks the login
 * screen shows some text.
 */
package com.evrobex;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evrobex.activity.LoginAct;
import com.evrobex.activity.WelcomeAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

/** The README's run command: starts the app's launcher against the back-end stand-in, walks the guide to the login screen, printing each screen and saving screenshots. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ShowWelcome extends AppTest {

    @Test
    public void showWelcome() throws Exception {
        WelcomeAct act = Robolectric.buildActivity(WelcomeAct.class).setup().visible().get();
        ViewPager pager = act.findViewById(R.id.welcome_viewPager);
        System.out.println("Screen WelcomeAct shows guide page 1 of " + pager.getAdapter().getCount());
        show(act, "target/welcome.png");
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        // One main-looper pass lets the layout work posted by the page switch run before the
        // second screenshot.
        waitFor(() -> true);
        show(act, "target/welcome-last.png");
        // Only the pages the ViewPager currently holds as children are searched, and the button is
        // tapped on any of them where it is visible.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.welcome_btn);
            if (button.getVisibility() == View.VISIBLE) {
                button.performClick();
            }
        }
        Activity login = Robolectric.buildActivity(LoginAct.class, nextStarted()).setup().visible().get();
        assertFalse(show(login, "target/login.png").isEmpty());
    }

    private static List<String> show(Activity act, String file) throws Exception {
        View root = act.getWindow().getDecorView();
        List<String> shown = texts(root);
        System.out.println("Screen " + act.getClass().getSimpleName() + " shows: " + shown);
        // The bitmap takes the laid-out size of the decor view, which is why the activities are
        // made visible first; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect; the target directory must
            // already exist for the stream to open.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot saved to " + file);
        return shown;
    }
}
