package net.garnetec.s_image.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class TimeUtilsTest {
    /** The sport and recording screens show durations through this rule. */
    @Test
    public void formatDurationPadsHoursMinutesAndSeconds() {
        assertEquals("00:00", TimeUtils.formatDuration(0));
        assertEquals("00:00:59", TimeUtils.formatDuration(59));
        assertEquals("01:01:01", TimeUtils.formatDuration(3661));
        assertEquals("100:00:00", TimeUtils.formatDuration(360000));
    }

    /** The profile screens show ages through this rule: a birthday still ahead this year does not count. */
    @Test
    public void getAgeCountsOnlyBirthdaysPassed() {
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -28);
        birthday.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(27, TimeUtils.getAge(birthday.getTime()));

        // Today's month and day in a year of the other length (leap or not) is a birthday passed today.
        GregorianCalendar other = new GregorianCalendar();
        int year = other.get(Calendar.YEAR);
        int years = 30;
        while (other.isLeapYear(year - years) == other.isLeapYear(year)) {
            years++;
        }
        other.add(Calendar.YEAR, -years);
        assertEquals(years, TimeUtils.getAge(other.getTime()));
    }
}
