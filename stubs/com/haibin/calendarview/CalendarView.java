// Stand-in for the CalendarView library: a month grid (weeks start on Sunday) with one selected day, today at first.
// Tapping a day selects it and calls onCalendarSelect(day, true); scrollToPre/scrollToNext move a month (a week when
// CalendarLayout has shrunk it to the selected day's week) and select a day there with isClick false: today in the
// current month, otherwise the 1st. No range is set, so onCalendarOutOfRange is never called.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.GregorianCalendar;

public class CalendarView extends LinearLayout {
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_ACCENT = 0xFF2196F3;

    private final TextView[][] mDayViews = new TextView[6][7];
    private final LinearLayout[] mWeekRows = new LinearLayout[6];
    private final GregorianCalendar mToday;
    private GregorianCalendar mSelected;
    private int mShownYear;
    private int mShownMonth;
    private boolean mMonthView = true;

    private OnCalendarSelectListener mCalendarSelectListener;
    private OnViewChangeListener mViewChangeListener;

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        GregorianCalendar now = new GregorianCalendar();
        mToday = new GregorianCalendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH),
                now.get(java.util.Calendar.DAY_OF_MONTH));
        mSelected = (GregorianCalendar) mToday.clone();
        mShownYear = mToday.get(java.util.Calendar.YEAR);
        mShownMonth = mToday.get(java.util.Calendar.MONTH) + 1;

        LinearLayout weekBar = new LinearLayout(context);
        for (String name : WEEK_NAMES) {
            TextView view = newCell(context);
            view.setText(name);
            weekBar.addView(view, new LayoutParams(0, dp(30), 1f));
        }
        addView(weekBar);
        for (int row = 0; row < 6; row++) {
            mWeekRows[row] = new LinearLayout(context);
            for (int column = 0; column < 7; column++) {
                TextView view = newCell(context);
                view.setOnClickListener(v -> {
                    if (v.isEnabled()) {
                        select((GregorianCalendar) v.getTag(), true);
                    }
                });
                mDayViews[row][column] = view;
                mWeekRows[row].addView(view, new LayoutParams(0, dp(40), 1f));
            }
            addView(mWeekRows[row]);
        }
        render();
    }

    private TextView newCell(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(COLOR_TEXT);
        return view;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        // The library calls a newly set listener at once with the selected day (isClick false).
        // This stub calls it only on later selections.
        mCalendarSelectListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        mViewChangeListener = listener;
    }

    public int getCurYear() {
        return mToday.get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return mToday.get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return mToday.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public void scrollToPre() {
        scroll(-1);
    }

    public void scrollToNext() {
        scroll(1);
    }

    private void scroll(int direction) {
        GregorianCalendar target;
        if (mMonthView) {
            target = new GregorianCalendar(mShownYear, mShownMonth - 1, 1);
            target.add(java.util.Calendar.MONTH, direction);
            if (target.get(java.util.Calendar.YEAR) == mToday.get(java.util.Calendar.YEAR)
                    && target.get(java.util.Calendar.MONTH) == mToday.get(java.util.Calendar.MONTH)) {
                target = (GregorianCalendar) mToday.clone();
            }
        } else {
            target = (GregorianCalendar) mSelected.clone();
            target.add(java.util.Calendar.DAY_OF_MONTH, 7 * direction);
        }
        select(target, false);
    }

    private void select(GregorianCalendar day, boolean isClick) {
        mSelected = day;
        mShownYear = day.get(java.util.Calendar.YEAR);
        mShownMonth = day.get(java.util.Calendar.MONTH) + 1;
        render();
        if (mCalendarSelectListener != null) {
            Calendar calendar = new Calendar();
            calendar.setYear(mShownYear);
            calendar.setMonth(mShownMonth);
            calendar.setDay(day.get(java.util.Calendar.DAY_OF_MONTH));
            mCalendarSelectListener.onCalendarSelect(calendar, isClick);
        }
    }

    boolean isMonthView() {
        return mMonthView;
    }

    /** Called by CalendarLayout: true shows the selected day's month, false only its week. */
    void setMonthView(boolean monthView) {
        if (mMonthView == monthView) {
            return;
        }
        mMonthView = monthView;
        mShownYear = mSelected.get(java.util.Calendar.YEAR);
        mShownMonth = mSelected.get(java.util.Calendar.MONTH) + 1;
        render();
        if (mViewChangeListener != null) {
            mViewChangeListener.onViewChange(monthView);
        }
    }

    private void render() {
        GregorianCalendar start;
        int rows;
        if (mMonthView) {
            start = new GregorianCalendar(mShownYear, mShownMonth - 1, 1);
            int offset = start.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
            int days = start.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
            rows = (offset + days + 6) / 7;
            start.add(java.util.Calendar.DAY_OF_MONTH, -offset);
        } else {
            start = (GregorianCalendar) mSelected.clone();
            start.add(java.util.Calendar.DAY_OF_MONTH,
                    java.util.Calendar.SUNDAY - start.get(java.util.Calendar.DAY_OF_WEEK));
            rows = 1;
        }
        for (int row = 0; row < 6; row++) {
            mWeekRows[row].setVisibility(row < rows ? View.VISIBLE : View.GONE);
            for (int column = 0; column < 7; column++) {
                GregorianCalendar day = (GregorianCalendar) start.clone();
                day.add(java.util.Calendar.DAY_OF_MONTH, row * 7 + column);
                TextView view = mDayViews[row][column];
                // Days of the neighbouring months are blank and cannot be tapped here. By default
                // the library shows them, and tapping one moves to its month.
                boolean shown = !mMonthView || day.get(java.util.Calendar.MONTH) == mShownMonth - 1;
                view.setTag(day);
                view.setText(shown ? String.valueOf(day.get(java.util.Calendar.DAY_OF_MONTH)) : "");
                view.setEnabled(shown);
                boolean selected = shown && day.equals(mSelected);
                view.setBackgroundColor(selected ? COLOR_ACCENT : Color.TRANSPARENT);
                view.setTextColor(selected ? Color.WHITE : day.equals(mToday) ? COLOR_ACCENT : COLOR_TEXT);
                view.setTypeface(null, day.equals(mToday) ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
    }
}
