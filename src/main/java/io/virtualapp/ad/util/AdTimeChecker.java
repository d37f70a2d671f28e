/*
 * Decides from the local clock whether an ad's daily time window allows it now, comparing minutes
 * of the day.
 */
package io.virtualapp.ad.util;

import java.util.Calendar;

/**
 * 广告投放时间判断
 */
public class AdTimeChecker {

    /**
     * True when an ad may show now. timeType 1 means time is a daily window "HH:mm-HH:mm", which
     * may pass midnight, and the local time must fall in [start, end); any other type has no limit.
     */
    public static boolean isInTime(int timeType, String time)
    {
        if(timeType != 1)
        {
            return true;
        }
        String[] window = time.split("-");
        int start = minutes(window[0]);
        int end = minutes(window[1]);
        Calendar calendar = Calendar.getInstance();
        int now = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        // Ordinary window; with start equal to end, as in 00:00-00:00, no minute matches.
        if(start <= end)
        {
            return now >= start && now < end;
        }
        // Window passes midnight: 22:00-06:00 is 1320 to 360, so 23:30 (1410) and 03:00 (180)
        // match while 12:00 (720) does not.
        return now >= start || now < end;
    }

    private static int minutes(String hhmm)
    {
        String[] parts = hhmm.trim().split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }
}
