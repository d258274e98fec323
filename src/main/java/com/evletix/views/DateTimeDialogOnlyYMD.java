/*
 * Dialog with year, month and day NumberPickers, any of which can be hidden, opening on today's
 * date with years ten either side of the current one. Year and month changes recompute the day
 * range for the chosen month. Confirm closes the dialog and builds a date from the visible
 * pickers, with January and the 1st standing in for hidden ones. It then passes that date and the
 * year to the listener.
 */
package com.evletix.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;

import com.evletix.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 年月日选择Dialog，可只显示其中的年、月或日。
 */
public class DateTimeDialogOnlyYMD extends Dialog {

    public interface MyOnDateSetListener {
        /**
         * @param date the picked day (the 1st of the month or January when those are hidden)
         * @param year the picked year
         */
        void onDateSet(Date date, int year);
    }

    private MyOnDateSetListener mOnDateSetListener;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;

    public DateTimeDialogOnlyYMD(Context context, MyOnDateSetListener callBack,
                                 boolean isDayVisible, boolean isMonthVisible, boolean isYearVisible) {
        super(context, R.style.transparentFrameWindowStyle);
        this.mOnDateSetListener = callBack;
        setContentView(R.layout.date_time_dialog_only_ymd);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Window width is 80% of the screen width, for example 864 pixels on a 1080-pixel screen.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(params);

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        yearPicker = (NumberPicker) findViewById(R.id.date_time_dialog_year);
        monthPicker = (NumberPicker) findViewById(R.id.date_time_dialog_month);
        dayPicker = (NumberPicker) findViewById(R.id.date_time_dialog_day);
        yearPicker.setMinValue(year - 10);
        yearPicker.setMaxValue(year + 10);
        yearPicker.setValue(year);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        // The month picker runs 1 to 12 while Calendar months start at 0, hence the +1 here and
        // the -1 where dates are built.
        monthPicker.setValue(calendar.get(Calendar.MONTH) + 1);
        dayPicker.setMinValue(1);
        // The day maximum is set from the initial year and month before today's day is set, so
        // today's value is in range.
        updateDays();
        dayPicker.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        yearPicker.setVisibility(isYearVisible ? View.VISIBLE : View.GONE);
        monthPicker.setVisibility(isMonthVisible ? View.VISIBLE : View.GONE);
        dayPicker.setVisibility(isDayVisible ? View.VISIBLE : View.GONE);

        NumberPicker.OnValueChangeListener daysListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Moving to a shorter month lowers the day maximum, and NumberPicker then clamps
                // the current day, for example 31 becomes 30 on moving to April.
                updateDays();
            }
        };
        yearPicker.setOnValueChangedListener(daysListener);
        monthPicker.setOnValueChangedListener(daysListener);

        findViewById(R.id.date_time_dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Calendar picked = Calendar.getInstance();
                // clear() drops the current time of day, so the date is midnight of the picked day
                // in the default time zone.
                picked.clear();
                picked.set(yearPicker.getValue(),
                        monthPicker.getVisibility() == View.VISIBLE ? monthPicker.getValue() - 1 : 0,
                        dayPicker.getVisibility() == View.VISIBLE ? dayPicker.getValue() : 1);
                if (mOnDateSetListener != null) {
                    mOnDateSetListener.onDateSet(picked.getTime(), yearPicker.getValue());
                }
            }
        });
        findViewById(R.id.date_time_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 显示或隐藏
     */
    public void hideOrShow() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Setting the first of the picked month lets getActualMaximum return its length, for
        // example 29 for February of a leap year and 28 otherwise.
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
