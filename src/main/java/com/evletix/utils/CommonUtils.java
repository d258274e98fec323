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

    /**
     * Compares two versions part by part, split on dots, each part read as its leading digits
     * (none counts as 0), so "1.10" is above "1.9" and "1.0.1" above "1.0". Returns -1, 0 or 1.
     */
    public static int compareVersion(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i].trim().replaceAll("\\D.*", "") : "";
            String q = i < y.length ? y[i].trim().replaceAll("\\D.*", "") : "";
            long m = p.isEmpty() ? 0 : Long.parseLong(p);
            long n = q.isEmpty() ? 0 : Long.parseLong(q);
            if (m != n) {
                return m < n ? -1 : 1;
            }
        }
        return 0;
    }
}
