/*
 * Reaches the password-reset screen through the login tab's forget-password link and checks two
 * paths. A full reset with the server's SMS code changes the stored password. A too-short code is
 * refused by the screen before anything is sent.
 */
package net.garnetec.s_image.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import net.garnetec.s_image.R;
import net.garnetec.s_image.TestUtil;
import net.garnetec.s_image.core.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountRoutes;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class ChangePswActivityTest {

    /** The login tab's "forget password" opens the reset screen. */
    static ChangePswActivity open() {
        LoginActivity login = LoginActivityTest.open();
        LoginActivityTest.click(LoginActivityTest.tab(login, TabLoginFragment.class).findViewById(R.id.tv_forget_psw));
        // The intent the link started is consumed and built into the reset screen.
        Intent intent = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(ChangePswActivity.class, intent).setup().get();
    }

    @Test
    public void resetWithTheSmsCode() {
        // The user TestUtil.login creates has the password 123456, with its phone in the config.
        TestUtil.login();
        String mobile = (String) App.getApplication().getConfig("phone");
        ChangePswActivity reset = open();
        View root = reset.getWindow().getDecorView();
        LoginActivityTest.type(root, R.id.et_phone, mobile);
        LoginActivityTest.click(reset.btn_getverification);
        // Waiting for the sent toast makes sure the server holds a code before it is read.
        TestUtil.await(() -> "短信已发送".equals(ShadowToast.getTextOfLatestToast()));
        LoginActivityTest.type(root, R.id.et_verification, AccountRoutes.smsCode(mobile));
        LoginActivityTest.type(root, R.id.et_paseword, "newsecret");
        LoginActivityTest.click(reset.btn_submit);
        TestUtil.await(reset::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The server's record holds the new password as typed.
        assertEquals("newsecret", Store.userByMobile(mobile).getString("password"));
    }

    @Test
    public void aShortCodeIsRefusedBeforeAnyRequest() {
        TestUtil.login();
        String mobile = (String) App.getApplication().getConfig("phone");
        ChangePswActivity reset = open();
        View root = reset.getWindow().getDecorView();
        LoginActivityTest.type(root, R.id.et_phone, mobile);
        LoginActivityTest.type(root, R.id.et_verification, "123");
        LoginActivityTest.type(root, R.id.et_paseword, "newsecret");
        LoginActivityTest.click(reset.btn_submit);
        // Checked right after the click with no waiting, so the refusal happens on the spot.
        assertEquals("验证码有误", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());
        // The password from TestUtil.login is untouched.
        assertEquals("123456", Store.userByMobile(mobile).getString("password"));
    }
}
