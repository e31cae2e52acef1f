package net.garnetec.s_image.util;

import static org.junit.Assert.assertEquals;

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
}
