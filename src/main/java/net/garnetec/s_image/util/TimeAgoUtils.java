/*
 * Turns the time since a given Date into a single count of seconds, minutes, hours, days, months
 * or years, chosen by the size of the gap, and returns it as text without the unit.
 */
package net.garnetec.s_image.util;

import java.util.Date;

public class TimeAgoUtils {
    //将给出的毫秒转换为秒
    private static long toSeconds(long date) {
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    private static long toDays(long date) {
        return toHours(date) / 24L;
    }

    /**
     * Months are counted as 30 days and years as 365 days.
     */
    private static long toMonths(long date) {
        return toDays(date) / 30L;
    }

    private static long toYears(long date) {
        return toDays(date) / 365L;
    }

    public static String formatTimeAgo(Date date) {
        Date now = new Date();
        // 毫秒ms
        long diff = now.getTime() - date.getTime();
        // A future date gives a negative difference, lands here and is clamped to 1, as are zero
        // counts.
        if (diff < 1L * 60L * 1000L) {
            long sec = toSeconds(diff);
            return (sec <= 0 ? 1 : sec) + "";
        }  else if (diff < 60L * 60L * 1000L) {
            long minite = toMinutes(diff);
            return (minite <= 0 ? 1 : minite) + "";
        }  else if (diff < 24L * 60L * 60L * 1000L) {
            long hour = toHours(diff);
            return (hour <= 0 ? 1 : hour) + "";
        }else if (diff < 48L * 60L * 60L * 1000L) {
            // From 24 to 48 hours, a fixed text comes back instead of a number.
            return "";
        } else if (diff < 30L * 24L * 60L * 60L * 1000L) {
            long day = toDays(diff);
            return (day <= 0 ? 1 : day) + "";
        } else if (diff < 336L * 24L * 60L * 60L * 1000L) {
            long month = toMonths(diff);
            return (month <= 0 ? 1 : month) + "";
        } else {
            // Gaps of 336 days or more use years, so 340 days gives 340 / 365 = 0, clamped to 1.
            long year = toYears(diff);
            return (year <= 0 ? 1 : year) + "";
        }
    }
}
