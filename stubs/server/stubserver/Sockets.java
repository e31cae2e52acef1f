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
 * socket to the token's user, HeartLink is answered, and routes push events to a user's sockets.
 */
final class Sockets extends WebSocketServer {
    private final Map<WebSocket, Integer> users = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    Sockets() {
        super(new InetSocketAddress("127.0.0.1", 0));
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
            try {
                users.put(conn, Store.userOf(in.getString("Token")).getIntValue("id"));
                reply.put("Status", "Success");
            } catch (Reply.Fail fail) {
                reply.put("Status", fail.code == Reply.TOKEN_REFRESHED ? "pleaseReconnect" : "connectAbnormal");
            }
            conn.send(reply.toJSONString());
        } else if ("HeartLink".equals(event)) {
            conn.send(new JSONObject(true).fluentPut("Event", "heartlink").fluentPut("Status", "Success").toJSONString());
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
