package com.evletix.utils;

import java.util.Calendar;
import java.util.Date;

public class CommonUtils {

    /**
     * True when nowTime lies strictly between beginTime and endTime.
     */
    public static boolean belongCalendar(Date nowTime, Date beginTime, Date endTime) {
        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);
        Calendar begin = Calendar.getInstance();
        begin.setTime(beginTime);
        Calendar end = Calendar.getInstance();
        end.setTime(endTime);
        return date.after(begin) && date.before(end);
    }
}
