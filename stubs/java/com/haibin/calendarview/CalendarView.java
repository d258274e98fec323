// Stand-in for CalendarView's CalendarView: a month grid with previous / next month buttons; a tapped day is reported to the OnDateSelectedListener, a change of year to the OnYearChangeListener.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CalendarView extends LinearLayout {
    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private final TextView title;
    private final LinearLayout grid;
    private OnDateSelectedListener onDateSelectedListener;
    private OnYearChangeListener onYearChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        curDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        shownYear = curYear;
        shownMonth = curMonth;
        selected = new Calendar(curYear, curMonth, curDay);

        // The library's CalendarView has no title or previous / next buttons and changes month by
        // swiping; this stub builds its own header row instead.
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView prev = newCell("<");
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(-1);
            }
        });
        title = newCell("");
        TextView next = newCell(">");
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(1);
            }
        });
        header.addView(prev, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        header.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(header);
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        showMonth();
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.onDateSelectedListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        this.onYearChangeListener = listener;
    }

    private void moveMonth(int step) {
        int oldYear = shownYear;
        shownMonth += step;
        if (shownMonth < 1) {
            shownMonth = 12;
            shownYear--;
        } else if (shownMonth > 12) {
            shownMonth = 1;
            shownYear++;
        }
        showMonth();
        if (shownYear != oldYear && onYearChangeListener != null) {
            onYearChangeListener.onYearChange(shownYear);
        }
    }

    private void showMonth() {
        title.setText(shownYear + "年" + shownMonth + "月");
        grid.removeAllViews();
        LinearLayout row = newRow();
        for (String w : WEEK) {
            row.addView(newCell(w), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(shownYear, shownMonth - 1, 1);
        int blanks = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        row = newRow();
        // Days before the 1st are empty cells here, where the library by default fills them with
        // the previous month's days.
        for (int i = 0; i < blanks; i++) {
            row.addView(newCell(""), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        for (int day = 1; day <= days; day++) {
            if (row.getChildCount() == 7) {
                row = newRow();
            }
            final Calendar calendar = new Calendar(shownYear, shownMonth, day);
            TextView cell = newCell(String.valueOf(day));
            if (calendar.getYear() == selected.getYear() && calendar.getMonth() == selected.getMonth()
                    && calendar.getDay() == selected.getDay()) {
                cell.setBackgroundColor(Color.LTGRAY);
            }
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = calendar;
                    showMonth();
                    if (onDateSelectedListener != null) {
                        onDateSelectedListener.onDateSelected(calendar, true);
                    }
                }
            });
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        while (row.getChildCount() < 7) {
            row.addView(newCell(""), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        grid.addView(row);
        return row;
    }

    private TextView newCell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(13);
        cell.setPadding(0, 4, 0, 4);
        return cell;
    }
}
