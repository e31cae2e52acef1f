/*
 * Checks that the sign-up tab's agreement link starts UserAgreementActivity and that its image
 * view ends up with a drawable. It reuses LoginActivityTest's helpers for opening the screen,
 * finding the registration tab and clicking.
 */
package net.garnetec.s_image.ui.auth;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import net.garnetec.s_image.R;
import net.garnetec.s_image.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UserAgreementActivityTest {

    /** The sign-up tab's agreement link opens the agreement, which loads the server's page image. */
    @Test
    public void theAgreementImageLoads() {
        LoginActivity login = LoginActivityTest.open();
        LoginActivityTest.click(LoginActivityTest.tab(login, TabRegistFragment.class).findViewById(R.id.tv_agreement));
        Intent intent = shadowOf(login).getNextStartedActivity();
        UserAgreementActivity agreement = Robolectric.buildActivity(UserAgreementActivity.class, intent).setup().get();
        // The image arrives asynchronously and is read through the view's private drawable field;
        // polling until it is non-null is the only check.
        TestUtil.await(() -> ReflectionHelpers.getField(agreement.image, "drawable") != null);
    }
}
