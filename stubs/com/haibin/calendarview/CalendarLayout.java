// Stand-in for the CalendarView library: a vertical layout holding a CalendarView (a direct child) above other
// content. Expanded, the calendar shows the whole month; shrunk, only the week of the selected day.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private CalendarView mCalendarView;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CalendarView) {
                mCalendarView = (CalendarView) getChildAt(i);
            }
        }
    }

    public boolean isExpand() {
        return mCalendarView == null || mCalendarView.isMonthView();
    }

    /** Shows the whole month; false if it already did. */
    public boolean expand() {
        if (mCalendarView == null || mCalendarView.isMonthView()) {
            return false;
        }
        // The view switches at once here; the library animates the calendar opening out to the
        // month.
        mCalendarView.setMonthView(true);
        return true;
    }

    /** Shows only the selected day's week; false if it already did. */
    public boolean shrink() {
        if (mCalendarView == null || !mCalendarView.isMonthView()) {
            return false;
        }
        // This also switches at once, where the library animates the calendar shrinking to one
        // week.
        mCalendarView.setMonthView(false);
        return true;
    }

    public void hideCalendarView() {
        if (mCalendarView != null) {
            mCalendarView.setVisibility(View.GONE);
        }
    }
}
