// Stand-in for CalendarView's Calendar: one day of the month grid (year, month 1-12, day). No lunar calendar is computed here, so getLunar() is "".
package com.haibin.calendarview;

public class Calendar {
    private final int year;
    private final int month;
    private final int day;

    public Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public String getLunar() {
        return "";
    }
}
