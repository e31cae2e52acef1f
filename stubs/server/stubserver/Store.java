package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in server: the in-memory state every area shares. Shared seed data comes from data.json
 * (one top-level key per kind); users (the seeded ones of data.json and those who sign up), sessions
 * and uploaded files live here.
 */
public final class Store {
    /** How long a token stays valid; after that the next call gets code 21 and a fresh token. */
    public static final long TOKEN_TTL_MS = 2 * 60 * 60 * 1000L;

    private static final AtomicInteger ids = new AtomicInteger(1000);
    private static final List<JSONObject> users = new CopyOnWriteArrayList<>();
    private static final Map<String, long[]> sessions = new ConcurrentHashMap<>();
    static final Map<String, Object[]> files = new ConcurrentHashMap<>();
    /** data.json; the files that its entries name (news videos) lie beside it. */
    static final Path DATA = Paths.get(System.getProperty("s_image.stub.data", "stubs/server/stubserver/data.json"));
    private static JSONObject data;

    static {
        for (Object user : data("users")) {
            users.add((JSONObject) user);
        }
    }

    private Store() {
    }

    /** The seed list of one kind in data.json ("clubs", "products", ...); change it in place. */
    public static synchronized JSONArray data(String key) {
        if (data == null) {
            try {
                data = JSON.parseObject(new String(Files.readAllBytes(DATA), StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server data", e);
            }
        }
        JSONArray list = data.getJSONArray(key);
        if (list == null) {
            data.put(key, list = new JSONArray());
        }
        return list;
    }

    /** A new id, unique across the server. */
    public static int nextId() {
        return ids.incrementAndGet();
    }

    public static List<JSONObject> users() {
        return users;
    }

    public static JSONObject user(int id) {
        for (JSONObject user : users) {
            if (user.getIntValue("id") == id) {
                return user;
            }
        }
        return null;
    }

    public static JSONObject userByMobile(String mobile) {
        for (JSONObject user : users) {
            if (user.getString("mobile").equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    /** A new account in the shape UserBean reads, plus its mobile and password. */
    public static JSONObject newUser(String mobile, String password) {
        int id = nextId();
        JSONObject user = new JSONObject(true)
                .fluentPut("id", id).fluentPut("mobile", mobile).fluentPut("password", password)
                .fluentPut("name", "用户" + id).fluentPut("nickname", "用户" + id)
                .fluentPut("avatar", "").fluentPut("sex", "1").fluentPut("birthday", "").fluentPut("signature", "")
                .fluentPut("funs", "0").fluentPut("sharevideocount", "0").fluentPut("readcount", "0")
                .fluentPut("club", new JSONArray());
        users.add(user);
        return user;
    }

    /** Issues a token for the user. */
    public static String token(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new long[]{user.getIntValue("id"), System.currentTimeMillis()});
        return token;
    }

    /** Makes the token out of date, as if TOKEN_TTL_MS had passed. */
    public static void expire(String token) {
        long[] session = sessions.get(token);
        if (session != null) {
            session[1] -= TOKEN_TTL_MS + 1;
        }
    }

    /** The user of a known token, out of date or not; null for an unknown one. */
    static JSONObject sessionUser(String token) {
        long[] session = token == null ? null : sessions.get(token);
        return session == null ? null : user((int) session[0]);
    }

    /**
     * The user of a token. An unknown token fails with code 20; an out-of-date one is replaced:
     * the reply is code 21 with the new token in data.token, and the app asks again with it.
     */
    static JSONObject userOf(String token) {
        long[] session = token == null ? null : sessions.get(token);
        if (session == null) {
            throw Reply.fail(Reply.TOKEN_INVALID, "登录失效,请重新登录");
        }
        JSONObject user = user((int) session[0]);
        if (System.currentTimeMillis() - session[1] > TOKEN_TTL_MS) {
            sessions.remove(token);
            throw new Reply.Fail(Reply.TOKEN_REFRESHED, "token已刷新", new JSONObject().fluentPut("token", token(user)));
        }
        return user;
    }

    /** Keeps the bytes and returns the URL the server serves them under. */
    public static String saveFile(String name, String contentType, byte[] bytes) {
        String key = nextId() + "/" + (name == null || name.isEmpty() ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_"));
        files.put(key, new Object[]{contentType == null ? "application/octet-stream" : contentType, bytes});
        return StubServer.baseUrl() + "files/" + key;
    }
}
