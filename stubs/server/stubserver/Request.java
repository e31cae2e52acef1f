package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server: one request, with what handlers read from it: path parameters, query and form
 * parameters, a JSON body, multipart parts (kept as bytes), the user of the token.
 */
public final class Request {
    /** A multipart part. */
    public static final class Part {
        public final String filename, contentType;
        public final byte[] bytes;

        Part(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    final Map<String, String> pathParams = new HashMap<>();
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, Part> parts = new HashMap<>();
    private final HttpExchange exchange;
    private final byte[] body;
    private JSONObject json;

    Request(HttpExchange exchange) throws Exception {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.body = readAll(exchange.getRequestBody());
        parseForm(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null) {
            type = "";
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/")) {
            parseMultipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0 && (type.contains("json") || body[0] == '{')) {
            Object parsed = JSON.parse(new String(body, StandardCharsets.UTF_8));
            if (parsed instanceof JSONObject) {
                json = (JSONObject) parsed;
                for (Map.Entry<String, Object> e : json.entrySet()) {
                    if (e.getValue() != null && !(e.getValue() instanceof JSONObject) && !(e.getValue() instanceof JSONArray)) {
                        params.put(e.getKey(), String.valueOf(e.getValue()));
                    }
                }
            }
        }
    }

    /** A {name} of the route's path. */
    public String path(String name) {
        return pathParams.get(name);
    }

    /** A query, form, multipart-text or top-level JSON parameter; null when absent. */
    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String def) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? def : value;
    }

    public int intParam(String name, int def) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? def : (int) Double.parseDouble(value);
    }

    /** A parameter that must be there; a reply with code 1 when it is not. */
    public String required(String name) {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw Reply.fail("缺少参数" + name);
        }
        return value;
    }

    /** The JSON body (an empty object when the body is not JSON). */
    public JSONObject json() {
        return json == null ? new JSONObject() : json;
    }

    /** A request header, or null. */
    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The raw body. */
    public byte[] body() {
        return body;
    }

    /** A multipart file part, or null. */
    public Part part(String name) {
        return parts.get(name);
    }

    /** A parameter sent AES-encrypted (CryptoUtils) with the request's "iv", decrypted. */
    public String secret(String name) {
        return StubServer.decrypt(required(name), required("iv"));
    }

    /**
     * The signed-in user: the token comes from the "token" parameter or an "Authorization:
     * Bearer" header. Fails with code 20 (unknown token) or 21 (out of date, with a new token).
     */
    public JSONObject user() {
        return Store.userOf(token());
    }

    /** The user when a token is sent, else null (for endpoints guests may call). */
    public JSONObject userOrNull() {
        return token() == null ? null : user();
    }

    public String token() {
        String token = param("token");
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if ((token == null || token.isEmpty()) && header != null && header.startsWith("Bearer ")) {
            token = header.substring(7);
        }
        return token == null || token.isEmpty() ? null : token;
    }

    /** One page of the list: "page" (from 1) and "per_page" (default 10) parameters. */
    public JSONArray page(List<?> list) {
        int size = intParam("per_page", 10);
        int from = Math.min(list.size(), (intParam("page", 1) - 1) * size);
        return new JSONArray(new java.util.ArrayList<Object>(list.subList(from, Math.min(list.size(), from + size))));
    }

    private void parseForm(String form) throws Exception {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private void parseMultipart(String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersFrom = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersFrom);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersFrom);
            String headers = new String(body, headersFrom, headersEnd - headersFrom, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (filename == null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                String type = null;
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        type = line.substring(13).trim();
                    }
                }
                parts.put(name, new Part(filename, type, content));
            }
            start = next;
        }
    }

    private static String attribute(String headers, String name) {
        int i = headers.indexOf(" " + name + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + name + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int from = i + name.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
