/*
 * Follows the help flow from the personal tab: the list loads two entries, the newest opens its
 * detail, and a feedback form is validated and then posted. Each screen is built by Robolectric
 * from the intent the previous tap started (nextScreen), because a tap only records the start.
 * loaded waits until the list has exactly the given number of child rows, so it also proves that a
 * new entry arrived. After posting, a fresh HelpAct must show three rows with the new feedback
 * first.
 */
package com.evrobex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.evrobex.AccountSupport;
import com.evrobex.R;
import com.evrobex.mhs2.activity.HelpDetailsAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Help list, one help item, and new feedback. */
public class HelpActTest extends AccountSupport {

    /**
     * Waits on the exact child count, not a minimum. A list that loads more rows than expected
     * keeps the wait from ending.
     */
    private static ListView loaded(HelpAct help, int rows) {
        ListView list = help.findViewById(R.id.help_list);
        waitFor(() -> list.getChildCount() == rows);
        return list;
    }

    @Test
    public void listsFeedbackOpensAnItemAndPostsNewFeedback() {
        personal("admin", "123456").getView().findViewById(R.id.personal_help).performClick();
        HelpAct help = Robolectric.buildActivity(HelpAct.class, nextScreen()).setup().get();
        ListView list = loaded(help, 2);
        String newest = "打卡时提示定位失败怎么办？请打开手机定位权限后重试。";
        // Row 0 is the newest entry, and the detail page must show the same text.
        assertEquals(newest, text(list.getChildAt(0), R.id.item_device_name));

        list.getChildAt(0).findViewById(R.id.item_device_content).performClick();
        HelpDetailsAct details = Robolectric.buildActivity(HelpDetailsAct.class, nextScreen()).setup().get();
        View root = details.getWindow().getDecorView();
        assertEquals(newest, text(root, R.id.help_details_content));
        assertEquals("0858-8888888", text(root, R.id.help_details_tell));
        // The expected day is five days back from the current clock (5 × 86400000 ms), formatted
        // yyyy-MM-dd, with a fixed time of 14:30:00.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 5 * 86400000L));
        assertEquals(day + " 14:30:00", text(root, R.id.help_details_time));

        help.findViewById(R.id.help_btn).performClick();
        FeedbackAct feedback = Robolectric.buildActivity(FeedbackAct.class, nextScreen()).setup().get();
        EditText content = feedback.findViewById(R.id.feedback_problem);
        EditText phone = feedback.findViewById(R.id.feedback_phone);
        // Empty content is refused first, before the phone number is looked at.
        feedback.findViewById(R.id.feedback_btn).performClick();
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        content.setText("扫码后页面没有反应");
        // A seven-digit number fails the phone check, while the eleven-digit one below passes.
        phone.setText("1390000");
        feedback.findViewById(R.id.feedback_btn).performClick();
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        phone.setText("13900000009");
        feedback.findViewById(R.id.feedback_btn).performClick();
        waitFor(() -> "感谢您的反馈！我们会尽快核实处理".equals(ShadowToast.getTextOfLatestToast()));
        // Posting finishes the help list as well as the form, so the list is rebuilt fresh below.
        assertTrue(help.isFinishing());
        waitFor(feedback::isFinishing);

        ListView again = loaded(Robolectric.buildActivity(HelpAct.class).setup().get(), 3);
        // The new feedback heads the list, ahead of the older entries.
        assertEquals("扫码后页面没有反应", text(again.getChildAt(0), R.id.item_device_name));
    }
}
