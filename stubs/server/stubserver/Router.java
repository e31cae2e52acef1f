package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server: handlers by method and path pattern ("api/cart/{id}"), under one of the three
 * roots: ApiService's base URL (api), ShopService's (shop) or the server's own root (root: web
 * pages, media, uploads).
 */
public final class Router {
    public interface Handler {
        /**
         * Returns the reply: a JSONObject/JSONArray/Map/List (sent as JSON), a String (sent as
         * is), byte[] (sent as a file) or null (an empty reply). Throw Reply.fail(...) for an
         * error reply.
         */
        Object handle(Request q) throws Exception;
    }

    public interface SocketHandler {
        /**
         * Answers a WebSocket message of the signed-in user (the socket's CreateMapping user):
         * returns the reply (needs "Event" and "Status"; "Status":"Success" makes the app resend
         * its pending message, so answer a repeated request with null) or null for none.
         */
        JSONObject handle(JSONObject user, JSONObject message) throws Exception;
    }

    static final String API = "app/", SHOP = "mall/", ROOT = "";

    static final class Route {
        final String method;
        final String[] pattern;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.pattern = path.split("/");
            this.handler = handler;
        }
    }

    final List<Route> routes = new ArrayList<>();
    final Map<String, SocketHandler> sockets = new HashMap<>();

    public Router api(String method, String path, Handler handler) {
        return add(method, API + path, handler);
    }

    public Router shop(String method, String path, Handler handler) {
        return add(method, SHOP + path, handler);
    }

    public Router root(String method, String path, Handler handler) {
        return add(method, ROOT + path, handler);
    }

    /** Handles WebSocket messages with this "Event" (PushStream, ...). */
    public Router socket(String event, SocketHandler handler) {
        sockets.put(event, handler);
        return this;
    }

    private Router() {
    }

    static Router of(Routes... all) {
        Router router = new Router();
        for (Routes routes : all) {
            routes.register(router);
        }
        return router;
    }

    private Router add(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
        return this;
    }

    /**
     * Finds the route for the path (without the leading "/"), filling the path parameters. A
     * literal segment beats a {parameter}: "api/offices/current" before "api/offices/{id}".
     */
    Route find(String method, String path, Map<String, String> params) {
        String[] parts = path.split("/");
        Route best = null;
        int bestLiterals = -1;
        for (Route route : routes) {
            if (!route.method.equals(method) || route.pattern.length != parts.length) {
                continue;
            }
            int literals = 0;
            for (int i = 0; i < parts.length && literals >= 0; i++) {
                String p = route.pattern[i];
                if (!p.startsWith("{")) {
                    literals = p.equals(parts[i]) ? literals + 1 : -1;
                }
            }
            if (literals > bestLiterals) {
                best = route;
                bestLiterals = literals;
            }
        }
        if (best != null) {
            for (int i = 0; i < parts.length; i++) {
                String p = best.pattern[i];
                if (p.startsWith("{")) {
                    params.put(p.substring(1, p.length() - 1), parts[i]);
                }
            }
        }
        return best;
    }
}
