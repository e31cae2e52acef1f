/*
 * Drives the login screen under Robolectric through a sign-up followed by a login, and through a
 * login with the wrong password. The small helpers build the screen, find a tab fragment's view,
 * fill edit fields, and click while draining the main looper. Server replies arrive
 * asynchronously, so every step that depends on one polls with TestUtil.await instead of asserting
 * at once. Both tests share app-wide config held by App: the saved phone and the token. Each test
 * clears the token before it reopens the screen.
 */
package net.garnetec.s_image.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import net.garnetec.s_image.R;
import net.garnetec.s_image.TestUtil;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.ui.MainActivity;
import net.garnetec.s_image.ui.WelcomeActivityTest;
import net.garnetec.s_image.ui.fragment.TabHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountRoutes;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Calls TestUtil.server() before the activity is built, so whatever it prepares is in place
     * when setup runs the screen through create, start and resume.
     */
    static LoginActivity open() {
        TestUtil.server();
        return Robolectric.buildActivity(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
    }

    /**
     * Returns the view of the first attached fragment that is an instance of the given type. If
     * none is attached, it throws an AssertionError naming the type, so a missing page fails here
     * rather than as a null later.
     */
    static View tab(LoginActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f))
                return f.getView();
        throw new AssertionError(type.getSimpleName());
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * performClick runs the listener synchronously. Idling the main looper afterwards also runs
     * anything the listener posted, such as a pager page change, before the caller asserts.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the launcher: sign-up with the SMS code, then login with the same phone and password; the home tab shows. */
    @Test
    public void signUpThenLogin() {
        String mobile = "13700000001";
        // The intent the welcome flow starts must target LoginActivity, and that same intent then
        // builds the sign-up screen.
        Intent first = WelcomeActivityTest.launch();
        assertEquals(LoginActivity.class.getName(), first.getComponent().getClassName());
        LoginActivity signUp = Robolectric.buildActivity(LoginActivity.class, first).setup().get();
        // Clicking the sign-up entry must move the pager to page 1, which holds TabRegistFragment.
        click(signUp.findViewById(R.id.ll_regist));
        assertEquals(1, signUp.viewpager.getCurrentItem());
        View regist = tab(signUp, TabRegistFragment.class);
        type(regist, R.id.et_phone, mobile);
        click(regist.findViewById(R.id.btn_getverification));
        // The code exists only after the request reaches the stub server. Wait until AccountRoutes
        // has one for this number, then type that same value.
        TestUtil.await(() -> AccountRoutes.smsCode(mobile) != null);
        type(regist, R.id.et_verification, AccountRoutes.smsCode(mobile));
        type(regist, R.id.et_paseword, "secret1");
        click(regist.findViewById(R.id.btn_submit));
        // peek leaves the intent queued, so the next line can take it with getNextStartedActivity
        // and check that it targets MainActivity.
        TestUtil.await(() -> shadowOf(signUp).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        assertEquals(mobile, App.getApplication().getConfig("phone"));

        // Emptying the token before reopening means the isLogin check below can only pass through
        // this login, not through the session left by sign-up.
        App.getApplication().setConfig("token", "");
        LoginActivity login = open();
        View tab = tab(login, TabLoginFragment.class);
        type(tab, R.id.et_phone, mobile);
        type(tab, R.id.et_paseword, "secret1");
        click(tab.findViewById(R.id.btn_submit));
        TestUtil.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(App.getApplication().isLogin());
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // MainActivity is built from the exact intent login started. The test then waits until the
        // home fragment fills the content frame and the bottom navigation has home selected.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        TestUtil.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_layout_content) instanceof TabHomeFragment);
        assertEquals(R.id.nav_home, ((BottomNavigationView) main.findViewById(R.id.main_bottom_nav)).getSelectedItemId());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        // TestUtil.login leaves a phone in config, which is read back here. Emptying the token
        // means the login that follows starts signed out.
        TestUtil.login();
        String mobile = (String) App.getApplication().getConfig("phone");
        App.getApplication().setConfig("token", "");
        LoginActivity login = open();
        View tab = tab(login, TabLoginFragment.class);
        type(tab, R.id.et_phone, mobile);
        type(tab, R.id.et_paseword, "wrong-password");
        click(tab.findViewById(R.id.btn_submit));
        // The test waits for any toast and then checks its text. The screen must start nothing,
        // keep running, and leave the app signed out.
        TestUtil.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(App.getApplication().isLogin());
    }
}
