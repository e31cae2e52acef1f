/*
 * Computes a whole-year age from a birth date and formats durations as zero-padded hours, minutes
 * and seconds.
 */
package net.garnetec.s_image.util;

import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * 根据生日计算年龄
     *
     * @param birthday
     * @return
     */
    public static int getAge(Date birthday) {
        int age = 0;
        try {
            //当前时间
            Calendar calNow = Calendar.getInstance();
            calNow.setTime(new Date());

            //生日
            Calendar calBirth = Calendar.getInstance();
            // A null birthday makes setTime throw, and the empty catch returns age 0; a birth date
            // later than now also returns 0.
            calBirth.setTime(birthday);

            //出生日期晚于当前时间，无法计算
            if (!calBirth.after(calNow)) {
                //当前年份
                int yearNow = calNow.get(Calendar.YEAR);
                int monthNow = calNow.get(Calendar.MONTH);
                //当前日期
                int dayOfMonthNow = calNow.get(Calendar.DAY_OF_MONTH);
                //出生的年份
                int yearBirth = calBirth.get(Calendar.YEAR);
                int monthBirth = calBirth.get(Calendar.MONTH);
                //出生的日期
                int dayOfMonthBirth = calBirth.get(Calendar.DAY_OF_MONTH);

                //计算年份
                age = yearNow - yearBirth;
                // One year comes off while this year's birthday is still ahead: in the same month,
                // today day 10 and birthday day 15 give the year difference minus 1.
                if (monthNow < monthBirth || monthNow == monthBirth && dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            }
        } catch (Exception e) {
        }
        return age;
    }

    /**
     * 格式化时间（输入的是秒）
     *
     * @param sec
     * @return
     */
    public static String formatDuration(int sec) {
        // Zero or negative input returns "00:00", which has two fields where the other results
        // have three.
        if (sec <= 0) {
            return "00:00";
        } else {
            int minute = sec / 60;    //分钟
            int hour = minute / 60;    //小时
            minute = minute % 60;    //分钟
            // Example: 3725 s gives minute 62, hour 1, then minute 62 % 60 = 2 and second 3725 −
            // 3600 − 120 = 5, so "01:02:05".
            int second = sec - hour * 3600 - minute * 60;    //秒
            return unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
        }
    }

    /**
     * 时间前加0
     *
     * @param i
     * @return
     */
    public static String unitFormat(int i) {
        String retStr;
        // Only 0–9 get padding; negatives and values of 10 or more, such as 125 hours, print as
        // they are.
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }
}
