package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's servers (ApiService, ShopService, the WebSocket, the web and media
 * hosts), for tests and the start: HTTP on 127.0.0.1 with a free port, in-memory state (Store),
 * the areas' Routes. start() runs it once per JVM and points core.AppConfig's system properties at
 * it.
 */
public final class StubServer {
    private static HttpServer http;
    private static Sockets sockets;
    private static Router router;
    private static String base;

    private StubServer() {
    }

    public static synchronized void start() {
        if (http != null) {
            return;
        }
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            router = Router.of(AllRoutes.ALL);
            http.createContext("/", StubServer::serve);
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            http.start();
            sockets = new Sockets(router);
            sockets.startAndWait();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server", e);
        }
        System.setProperty("s_image.api.url", base + Router.API);
        System.setProperty("s_image.shop.url", base + Router.SHOP);
        System.setProperty("s_image.web.url", base + "web/");
        System.setProperty("s_image.media.url", base + "media/");
        System.setProperty("s_image.ws.url", "ws://127.0.0.1:" + sockets.getPort());
        if (System.getProperty("s_image.crypto.key") == null) {
            byte[] key = new byte[16];
            new SecureRandom().nextBytes(key);
            StringBuilder text = new StringBuilder();
            for (byte b : key) {
                text.append((char) ('a' + (b & 0xff) % 26));
            }
            System.setProperty("s_image.crypto.key", text.toString());
        }
    }

    /** "http://127.0.0.1:port/" */
    public static String baseUrl() {
        return base;
    }

    /**
     * Sends a WebSocket event (RecordingTimeOut, TranscodingCallBack, PushStream, DeviceGroupChange
     * with Cmd GroupChange...) to the user's open sockets; the app needs "Event" and "Status" in
     * every message. Returns how many sockets got it.
     */
    public static int push(int userId, JSONObject event) {
        return sockets.push(userId, event);
    }

    /** CryptoUtils.decrypt with the shared key: AES/CBC/NoPadding, zero padding stripped. */
    public static String decrypt(String base64, String iv) {
        try {
            byte[] plain = cipher(Cipher.DECRYPT_MODE, iv).doFinal(Base64.getMimeDecoder().decode(base64));
            int end = plain.length;
            while (end > 0 && plain[end - 1] == 0) {
                end--;
            }
            return new String(plain, 0, end, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw Reply.fail("解密失败");
        }
    }

    /** CryptoUtils.encrypt with the shared key. */
    public static String encrypt(String text, String iv) throws Exception {
        byte[] plain = text.getBytes(StandardCharsets.UTF_8);
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, iv).doFinal(Arrays.copyOf(plain, (plain.length + 15) / 16 * 16)));
    }

    private static Cipher cipher(int mode, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(mode, new SecretKeySpec(System.getProperty("s_image.crypto.key").getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }

    private static void serve(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            Object reply;
            String type = "application/json; charset=utf-8";
            if (path.startsWith("files/") && Store.files.containsKey(path.substring(6))) {
                Object[] file = Store.files.get(path.substring(6));
                type = (String) file[0];
                reply = file[1];
            } else {
                Request request = new Request(exchange);
                Router.Route route = router.find(request.method, path, request.pathParams);
                if (route == null) {
                    exchange.sendResponseHeaders(404, -1);
                    return;
                }
                try {
                    reply = route.handler.handle(request);
                } catch (Reply.Fail fail) {
                    reply = fail.body();
                }
                if (reply instanceof byte[]) {
                    type = "application/octet-stream";
                } else if (reply instanceof String && ((String) reply).startsWith("<html")) {
                    type = "text/html; charset=utf-8";
                }
            }
            byte[] bytes = reply == null ? new byte[0] : reply instanceof byte[] ? (byte[]) reply
                    : (reply instanceof String ? (String) reply : JSON.toJSONString(reply, com.alibaba.fastjson.serializer.SerializerFeature.DisableCircularReferenceDetect)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            exchange.close();
        }
    }
}
