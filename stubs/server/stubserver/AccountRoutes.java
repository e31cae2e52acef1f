/*
 * Serves the account endpoints from the in-memory Store: the version check returns the release
 * with the highest dotted version above the caller's version, or an empty entry when none is
 * newer. SMS codes are not texted but printed to standard output and kept in a map until a
 * register or password change uses them once.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in server: version check, SMS codes, register, login, password change, the agreement and the profile.
 * Mobiles and passwords arrive AES-encrypted (CryptoUtils, the shared key, the request's "iv")
 * where the app encrypts them: the SMS request's mobile, every password. The releases in data.json
 * are the versions on offer; each gets a small placeholder package served at its apk_url.
 */
public class AccountRoutes implements Routes {
    private static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private static final Random random = new Random();

    /** The last SMS code sent to the mobile (the stand-in's "phone"). */
    public static String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    @Override
    public void register(Router router) {
        for (Object item : Store.data("releases")) {
            JSONObject release = (JSONObject) item;
            release.put("apk_url", Store.saveFile("s_image-" + release.getString("version") + ".apk",
                    "application/vnd.android.package-archive", ("s_image " + release.getString("version")).getBytes(StandardCharsets.UTF_8)));
        }
        router.shop("POST", "api/versionupgrade", q -> {
            String version = q.required("version_code");
            JSONObject newest = new JSONObject(true).fluentPut("apk_url", "").fluentPut("force", false).fluentPut("upgrade_point", "");
            for (Object item : Store.data("releases")) {
                JSONObject release = (JSONObject) item;
                if (compare(release.getString("version"), version) > 0) {
                    version = release.getString("version");
                    newest = release;
                }
            }
            return Reply.ok(newest);
        });
        router.api("POST", "user/sms", q -> {
            String mobile = q.secret("mobile");
            boolean reset = "1".equals(q.param("flag"));
            if (mobile.length() != 11) {
                throw Reply.fail("手机号码有误");
            }
            if (reset && Store.userByMobile(mobile) == null) {
                throw Reply.fail("该手机号未注册");
            }
            if (!reset && Store.userByMobile(mobile) != null) {
                throw Reply.fail("该手机号已注册");
            }
            String code = String.format("%04d", random.nextInt(10000));
            smsCodes.put(mobile, code);
            System.out.println("[stand-in SMS] " + mobile + ": " + code);
            return Reply.ok(null);
        });
        router.api("POST", "user/register", q -> {
            String mobile = q.required("mobile");
            checkCode(mobile, q.required("code"));
            if (Store.userByMobile(mobile) != null) {
                throw Reply.fail("该手机号已注册");
            }
            return Reply.ok(session(Store.newUser(mobile, password(q))));
        });
        router.api("POST", "user/login", q -> {
            JSONObject user = Store.userByMobile(q.required("mobile"));
            if (user == null || !user.getString("password").equals(q.secret("password"))) {
                throw Reply.fail("账号或密码错误");
            }
            return Reply.ok(session(user));
        });
        router.api("POST", "user/password", q -> {
            String mobile = q.required("mobile");
            JSONObject user = Store.userByMobile(mobile);
            if (user == null) {
                throw Reply.fail("该手机号未注册");
            }
            checkCode(mobile, q.required("code"));
            user.put("password", password(q));
            return Reply.ok(session(user));
        });
        // the user agreement: one page image (a placeholder), read before sign-up, so no token
        String agreement;
        try {
            agreement = Store.saveFile("agreement.png", "image/png", Files.readAllBytes(Paths.get("stubs/server/stubserver/agreement.png")));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        router.api("POST", "protocol", q -> Reply.ok(new JSONObject().fluentPut("imgUrl", agreement)));
        Router.Handler profile = q -> {
            JSONObject user = (JSONObject) q.user().clone();
            user.remove("password");
            return Reply.ok(user);
        };
        router.api("POST", "user/profile", profile);
        router.api("POST", "user/homepage", profile);
    }

    private static JSONObject session(JSONObject user) {
        return new JSONObject(true).fluentPut("token", Store.token(user));
    }

    private static String password(Request q) {
        String password = q.secret("password");
        if (password.length() < 6) {
            throw Reply.fail("密码至少6位");
        }
        return password;
    }

    private static void checkCode(String mobile, String code) {
        if (!code.equals(smsCodes.get(mobile))) {
            throw Reply.fail("验证码有误");
        }
        smsCodes.remove(mobile);
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}
