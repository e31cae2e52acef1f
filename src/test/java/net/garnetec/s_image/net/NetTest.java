/*
 * Runs API requests against the local server and collects each outcome in a Result, a
 * BaseSubscriber that records onCheck, onSuccess and onFailed. call subscribes and idles the main
 * looper until one of the last two fires. The tests cover the version check, SMS registration and
 * login, the token-refresh retry and error codes, including the EventBus event an invalid token
 * raises.
 */
package net.garnetec.s_image.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.TestUtil;
import net.garnetec.s_image.api.ApiRequests;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.MessageEvent;
import net.garnetec.s_image.entity.Register;
import net.garnetec.s_image.entity.UpdateInfo;
import net.garnetec.s_image.entity.UserBean;
import net.garnetec.s_image.util.CryptoUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;

import rx.Observable;

import stubserver.AccountRoutes;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class NetTest {

    /** Collects what a BaseSubscriber hands its callers. */
    static class Result<T> extends BaseSubscriber<T> {
        /**
         * Holds every response onCheck sees, in order; an error that skips onCheck leaves it
         * empty.
         */
        final List<T> checked = new ArrayList<>();
        T success;
        Throwable failure;

        @Override
        public void onCheck(T t) {
            checked.add(t);
            // Passing on to BaseSubscriber keeps its own handling, which the tests expect to end
            // in onSuccess or onFailed.
            super.onCheck(t);
        }

        @Override
        public void onSuccess(T t) {
            success = t;
        }

        @Override
        public void onFailed(Throwable e) {
            failure = e;
        }

        /**
         * A success with a null value does not count, so such a call would wait until
         * TestUtil.await fails at 30 s.
         */
        boolean done() {
            return success != null || failure != null;
        }
    }

    public static class Events {
        final List<MessageEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(MessageEvent event) {
            events.add(event);
        }

        /**
         * Returns the first event with the flag in arrival order, or null.
         */
        MessageEvent find(int flag) {
            for (MessageEvent event : events) {
                if (event.getFlag() == flag) {
                    return event;
                }
            }
            return null;
        }
    }

    static <T> Result<T> call(Observable<T> observable) {
        Result<T> result = new Result<>();
        observable.subscribe(result);
        // await idles the main looper between checks, so callbacks posted there get to run.
        TestUtil.await(result::done);
        return result;
    }

    @Before
    public void setUp() {
        TestUtil.server();
    }

    @Test
    public void versionCheckOffersNewerReleaseWithServedPackage() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("version_code", "2.2.5");
        // A client already on 2.2.5 gets an empty package URL; one on 2.2.0 gets an offer whose
        // URL serves the package text.
        assertEquals("", call(ApiRequests.checkVersionUpgrade(params)).success.getData().getApk_url());

        params.put("version_code", "2.2.0");
        UpdateInfo.DataBean offer = call(ApiRequests.checkVersionUpgrade(params)).success.getData();
        okhttp3.Response apk = new OkHttpClient().newCall(new okhttp3.Request.Builder().url(offer.getApk_url()).build()).execute();
        assertEquals("s_image 2.2.5", apk.body().string());
    }

    @Test
    public void registerWithSmsCodeThenLogin() throws Exception {
        String mobile = "13700001234";
        // One random iv encrypts both the mobile here and the password below, and is sent with
        // each.
        String iv = CryptoUtils.randomString();
        Map<String, Object> sms = new HashMap<>();
        sms.put("mobile", CryptoUtils.encrypt(mobile, iv));
        sms.put("iv", iv);
        sms.put("flag", 0);
        assertEquals(200, call(ApiRequests.sendSms(sms)).success.getCode());

        Map<String, Object> form = new HashMap<>();
        form.put("mobile", mobile);
        // The code is read from the server's own record.
        form.put("code", AccountRoutes.smsCode(mobile));
        form.put("password", CryptoUtils.encrypt("secret1", iv));
        form.put("iv", iv);
        Register registered = call(ApiRequests.register2(form)).success;

        // Login reuses the register form without the code, and each call issues a new token.
        form.remove("code");
        Register loggedIn = call(ApiRequests.login2(form)).success;
        assertNotEquals(registered.getToken(), loggedIn.getToken());

        form.put("password", CryptoUtils.encrypt("wrong12", iv));
        Throwable failure = call(ApiRequests.login2(form)).failure;
        assertEquals("账号或密码错误", failure.getMessage());
    }

    /** Code 21: the new token is kept and the caller's onCheck asks again, which then succeeds. */
    @Test
    public void expiredTokenIsReplacedAndTheCallerAsksAgain() {
        String token = TestUtil.login();
        Store.expire(token);
        final List<UserBean> checks = new ArrayList<>();
        final UserBean[] loaded = new UserBean[1];
        // An anonymous object lets load call itself again from inside the subscriber.
        new Object() {
            void load() {
                Map<String, Object> map = new HashMap<>();
                // Read on each call, so the retry carries the token the refresh stored.
                map.put("token", App.getApplication().getEncryptConfig("token"));
                ApiRequests.getProfile(map).subscribe(new Result<UserBean>() {
                    @Override
                    public void onCheck(UserBean userBean) {
                        checks.add(userBean);
                        if (userBean.getCode() == HttpResult.TOKEN_REFRESHED) {
                            // Retries and returns without super.onCheck, so the first response
                            // never reaches onSuccess.
                            load();
                            return;
                        }
                        super.onCheck(userBean);
                    }

                    @Override
                    public void onSuccess(UserBean userBean) {
                        loaded[0] = userBean;
                    }
                });
            }
        }.load();
        TestUtil.await(() -> loaded[0] != null);
        assertEquals(21, checks.get(0).getCode());
        // Exactly two checks: the refreshed reply, then the one that succeeded.
        assertEquals(2, checks.size());
        assertNotEquals(token, App.getApplication().getEncryptConfig("token"));
    }

    /** An error code reaches onFailed with the server's message; an invalid login asks for a new one. */
    @Test
    public void errorCodesReachOnFailed() {
        Map<String, Object> params = new HashMap<>();
        // Without version_code, the failure reaches onFailed with nothing passed to onCheck.
        Result<UpdateInfo> version = call(ApiRequests.checkVersionUpgrade(params));
        assertTrue(version.failure instanceof ApiException);
        assertTrue(version.checked.isEmpty());

        TestUtil.login();
        Events listener = new Events();
        EventBus.getDefault().register(listener);
        // An unknown token gives code 20, posts the flag-1 event and drops the stored token.
        params.put("token", "unknown");
        Result<UserBean> profile = call(ApiRequests.getProfile(params));
        // Unregistered before asserting, so the listener does not stay on the shared default bus.
        EventBus.getDefault().unregister(listener);
        assertEquals(20, ((ApiException) profile.failure).getCode());
        assertEquals(1, listener.events.get(0).getFlag());
        assertEquals("", App.getApplication().getEncryptConfig("token"));
    }
}
