/*
 * Signs in, taps log out on the settings screen and checks where the app goes: it starts the login
 * screen on a cleared task, finishes the settings screen and leaves the app logged out.
 */
package net.garnetec.s_image.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import net.garnetec.s_image.R;
import net.garnetec.s_image.TestUtil;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.ui.auth.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeSettingActivityTest {

    @Test
    public void logoutReturnsToLogin() {
        TestUtil.login();
        HomeSettingActivity setting = Robolectric.setupActivity(HomeSettingActivity.class);
        setting.findViewById(R.id.btn_logout).performClick();
        // Runs the work the click posted to the main thread, so the started intent and the finish
        // are in place before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // the login screen replaces the whole task, however many screens were open
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(setting.isFinishing());
        // The app-wide login state is cleared as well.
        assertFalse(App.getApplication().isLogin());
    }
}
