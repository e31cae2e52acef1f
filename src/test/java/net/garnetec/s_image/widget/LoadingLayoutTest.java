/*
 * Opens LoginActivity against the test server and fills the tab's phone and password fields with a
 * login the server refuses. It then follows the loading overlay's visibility from before the
 * Submit click until after the answer arrives.
 */
package net.garnetec.s_image.widget;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import net.garnetec.s_image.R;
import net.garnetec.s_image.TestUtil;
import net.garnetec.s_image.ui.auth.LoginActivity;
import net.garnetec.s_image.ui.auth.TabLoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The loading overlay as a screen shows it: over the screen while its request runs, gone when the
 * answer (here a refusal) is in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingLayoutTest {

    @Test
    public void coversTheScreenWhileARequestRuns() {
        TestUtil.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        View overlay = login.findViewById(R.id.loadinglayout);
        assertEquals(View.GONE, overlay.getVisibility());
        View tab = null;
        // The phone and password form lives in a TabLoginFragment among the activity's fragments;
        // if none is found, tab stays null and the lookups below throw.
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabLoginFragment) tab = f.getView();
        }
        ((EditText) tab.findViewById(R.id.et_phone)).setText("13600000009");
        ((EditText) tab.findViewById(R.id.et_paseword)).setText("no-such-user");

        tab.findViewById(R.id.btn_submit).performClick();
        // Checked right after the click, before the answer can arrive, so the overlay must show at
        // the moment the request starts.
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Polled, because the refusal comes back asynchronously.
        TestUtil.await(() -> overlay.getVisibility() == View.GONE);
    }
}
