/*
 * Signs in a fresh user, opens UserAgreementActivity as a sample BaseActivity and ends the session
 * with App.logout. It then checks the toast, the started LoginActivity and that the screen
 * finishes.
 */
package net.garnetec.s_image.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import net.garnetec.s_image.TestUtil;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.ui.auth.LoginActivity;
import net.garnetec.s_image.ui.auth.UserAgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * What every screen inherits: when the session ends (logout, or a token the server refuses), the
 * open screen says so, opens the login screen and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void anEndedSessionSendsTheOpenScreenToLogin() {
        TestUtil.login();
        // Built after login, so the screen opens inside a live session.
        BaseActivity screen = Robolectric.buildActivity(UserAgreementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserAgreementActivity.class)).setup().get();

        App.getApplication().logout();
        // Idling runs whatever the logout posted to the main looper before the checks read its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("登录失效,请重新登录", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns the intent the screen itself started.
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
