/*
 * A socket is mapped to a user only after CreateMapping names a known token, which
 * Store.sessionUser accepts even when out of date. Route events from an unmapped socket get no
 * reply, and a handler's exception comes back as a Fail reply carrying its message.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Stand-in server: the WebSocket the app keeps open (WebSocketHelper). CreateMapping binds the
 * socket to the token's user, HeartLink is answered, other events go to the routes' socket
 * handlers, and routes push events to a user's sockets.
 */
final class Sockets extends WebSocketServer {
    private final Map<WebSocket, Integer> users = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private final Router router;

    Sockets(Router router) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.router = router;
        setReuseAddr(true);
    }

    void startAndWait() throws InterruptedException {
        start();
        started.await();
    }

    /** Sends the event to every socket of the user; returns how many got it. */
    int push(int userId, JSONObject event) {
        int sent = 0;
        for (Map.Entry<WebSocket, Integer> e : users.entrySet()) {
            if (e.getValue() == userId && e.getKey().isOpen()) {
                e.getKey().send(event.toJSONString());
                sent++;
            }
        }
        return sent;
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JSONObject in = JSON.parseObject(message);
        String event = in.getString("Event");
        if ("CreateMapping".equals(event)) {
            JSONObject reply = new JSONObject(true).fluentPut("Event", "CreateMapping");
            JSONObject user = Store.sessionUser(in.getString("Token"));
            if (user != null) {
                users.put(conn, user.getIntValue("id"));
            }
            reply.put("Status", user != null ? "Success" : "connectAbnormal");
            conn.send(reply.toJSONString());
        } else if ("HeartLink".equals(event)) {
            conn.send(new JSONObject(true).fluentPut("Event", "heartlink").fluentPut("Status", "Success").toJSONString());
        } else if (router.sockets.containsKey(event) && users.containsKey(conn)) {
            JSONObject reply;
            try {
                reply = router.sockets.get(event).handle(Store.user(users.get(conn)), in);
            } catch (Exception e) {
                reply = new JSONObject(true).fluentPut("Event", event).fluentPut("Cmd", in.getString("Cmd"))
                        .fluentPut("Status", "Fail").fluentPut("Msg", e.getMessage());
            }
            if (reply != null) {
                conn.send(reply.toJSONString());
            }
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        users.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
