/*
 * Keeps one shared WebSocket connection to AppConfig.wsUrl() and relays what arrives onto
 * EventBus. On open the client registers the stored token with a CreateMapping event. The first
 * Success reply starts a 20-second HeartLink timer and sends, once, the map given to initSocket.
 * Each parsed JSON frame is posted as MessageEvent code 2, with code 7 added on RecordingTimeOut
 * and code 6 with a success flag on TranscodingCallBack. The client, timer and delay fields are
 * shared by all callbacks, and a close while a token is present waits a growing delay and then
 * reconnects.
 */
package net.garnetec.s_image.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.garnetec.s_image.util.Logger;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.core.AppConfig;
import net.garnetec.s_image.entity.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.java_websocket.exceptions.WebsocketNotConnectedException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * WebSocket连接管理
 */

public class WebSocketHelper {
    private boolean isConnect = false;
    private URI uri;
    private static WebSocketHelper instance = new WebSocketHelper();

        private static String PROTOCOL = "222222";
    public WebSocketClient mWebSocketClient;
    private Subscription subscribe_auto;
    private WebSocketHelper() {

    }

    public static WebSocketHelper getInstance() {

        return instance;
    }

    /**
     * Reconnect delay in milliseconds: each close adds 200 before sleeping, so the first retry
     * waits 1200, the next 1400, and a Success reply resets it to 1000.
     */
    private long time = 1000;

    /**
     * Any exception from fastjson's parse counts as not JSON, so malformed frames are skipped
     * instead of reaching the parsing below.
     */
    public static boolean isJson(String jString) {
        try {
            JSONObject.parse(jString);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    //登陆了每20秒发生一个心跳信息
    private void openTimer() {
        if (subscribe_auto == null) {
            // The first tick fires after 1 second and then every 20 seconds, delivered on the
            // Android main thread; the null check above keeps a second timer from starting.
            subscribe_auto = Observable.interval(1000, 20000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    Map map = new HashMap();
                    map.put("Event", "HeartLink");
                    senMessage(map);
                }
            });
        }
    }

    public void initSocket(Map map) {
        try {

            uri = new URI(AppConfig.wsUrl());

            final String token = App.getApplication().getEncryptConfig("token");
            Logger.info("token present:" + !TextUtils.isEmpty(token));
            // A new client is built only when none exists or the old one is closed; an open or
            // connecting client is left alone, so repeat calls do not open a second connection.
            if (mWebSocketClient == null || mWebSocketClient.isClosed()) {
                mWebSocketClient = new WebSocketClient(uri) {
                    // Per-client flag, so the caller's map is sent after the first Success reply
                    // on this connection and not again on later ones.
                    private boolean mapSent = false;

                    @Override
                    public void onOpen(ServerHandshake handshakedata) {
                        Map map = new HashMap();
                        map.put("Event", "CreateMapping");
                        map.put("Port", "App");
                        map.put("Token", token);
                        // Without a token the CreateMapping registration is skipped, and nothing
                        // here starts the heartbeat until some reply reports Success.
                        if (!TextUtils.isEmpty(token)) {
                            senMessage(map);
                        }
                    }

                    @Override
                    public void onMessage(String resultr) {
                        Logger.info("socket" + resultr);
                        if (!TextUtils.isEmpty(resultr)) {
                            // Frames containing the lowercase text heartlink are ignored before
                            // any parsing.
                            if (!resultr.contains("heartlink")) {
                                if (isJson(resultr)) {
                                    JSONObject jsonObject = JSON.parseObject(resultr);
                                    String status = jsonObject.getString("Status");
                                    String Event = jsonObject.getString("Event");
                                    if (Event.equals("RecordingTimeOut")) {
                                        EventBus.getDefault().post(new MessageEvent(7, null));
                                    }

                                    if (jsonObject.get("Status").equals("Success")) {
                                        openTimer();
                                        time = 1000;
                                        if (!mapSent && map != null && map.size() > 0) {
                                            mapSent = true;
                                            senMessage(map);
                                        }
                                    }

                                    EventBus.getDefault().post(new MessageEvent(2, jsonObject));

                                    if (status.equals("connectAbnormal")) {
                                        throw new ApiException(HttpResult.TOKEN_INVALID, "", "");
                                    }
                                    // The server asks for a fresh connection: the current client
                                    // is closed and cleared, and initSocket builds a new one with
                                    // the same map.
                                    if (status.equals("pleaseReconnect")) {
                                        mWebSocketClient.close();
                                        mWebSocketClient = null;
                                        initSocket(map);
                                    }
                                    if(Event.equals("TranscodingCallBack")){
                                        boolean isSuccess=false;
                                        if(status.equals("Success")){
                                            isSuccess=true;
                                        }
                                        EventBus.getDefault().post(new MessageEvent(6, isSuccess));
                                    }
                                }
                            }

                        }
                    }

                    @Override
                    public void onClose(int code, String reason, boolean remote) {
                        // A close reported by a client that has already been replaced is ignored,
                        // so a stale socket cannot tear down its successor.
                        if (mWebSocketClient != null && mWebSocketClient != this) {
                            return;
                        }
                        if (mWebSocketClient != null) {
                            mWebSocketClient.close();
                        }
                        mWebSocketClient = null;
                        if (subscribe_auto != null) {
                            subscribe_auto.unsubscribe();
                            subscribe_auto = null;
                        }

                        // 有token时延迟递增后重连
                        if (!TextUtils.isEmpty(token)) {
                            try {
                                // Blocks the calling thread for the growing delay before
                                // reconnecting; this happens only when a token was read when the
                                // client was built.
                                Thread.sleep((time += 200));
                                initSocket(map);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        // Clears the client and the heartbeat but schedules no reconnect itself.
                        if (mWebSocketClient != null) {
                            mWebSocketClient.close();
                            mWebSocketClient = null;
                        }
                        mWebSocketClient = null;
                        if (subscribe_auto != null) {
                            subscribe_auto.unsubscribe();
                            subscribe_auto = null;
                        }
                    }
                };
                mWebSocketClient.connect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //发送消息
    public void senMessage(Map map) {
        // With no client, one is created first. Because connect is asynchronous, the socket is
        // usually not yet open below, so this message is not sent now. The same map is handed to
        // initSocket, though, and goes out after the first Success reply.
        if(mWebSocketClient == null ){
            initSocket(map);
        }
        if (mWebSocketClient != null) {
            if (mWebSocketClient.isOpen() && !mWebSocketClient.isClosing()) {
                if (map != null && map.size() > 0) {
                    try {
                        String sendMsg = JSON.toJSONString(map);
                        Logger.info("sendMsg:" + map.get("Event"));
                        mWebSocketClient.send(sendMsg);
                    } catch (WebsocketNotConnectedException e) {
                        // If the socket dropped between the open check and the send, the client is
                        // asked to reconnect; this message itself is not resent.
                        mWebSocketClient.reconnect();
                    }
                }
            }
        }
    }
}
