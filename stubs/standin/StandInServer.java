/*
 * Stand-in for the SDK's game server and its login-verify server, which can't be had here: a small
 * HTTP server on loopback that answers from each request, as {"code":1,"msg":...,"data":{...}} on
 * success and another code with a "msg" on a bad request. The game server's requests carry the
 * signed query of GetDataImpl.getUrl, which it checks with the game's app key.
 *
 * Start it alone: java -cp target/classes standin.StandInServer [port]   (default 18765)
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class StandInServer {
    public static final int DEFAULT_PORT = 18765;
    /** The game's app key (the manifest's meta-data el_game_appkey). */
    static final String APP_KEY = System.getProperty("standin.appkey", "zalrator_demo_appkey");

    private final Map<String, String> tokens = new ConcurrentHashMap<String, String>();
    private final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<String, Map<String, Object>>();
    private final AtomicInteger sequence = new AtomicInteger();
    private final int port;

    private StandInServer(int port) {
        this.port = port;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("stand-in server on http://127.0.0.1:" + port);
    }

    public static HttpServer start(int port) throws IOException {
        final StandInServer server = new StandInServer(port);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", exchange -> server.handle(exchange));
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return http;
    }

    /** Starts the server on the default port unless one already listens there. */
    public static void ensureRunning() {
        try {
            start(DEFAULT_PORT);
        } catch (BindException e) {
            // already up
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        Map<String, String> body = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Map<String, Object> reply;
        if (path.equals("/v1/user/verify")) {
            reply = verify(body);
        } else if (!path.startsWith("/v1/")) {
            send(exchange, 404, "{\"code\":404,\"msg\":\"not found\"}");
            return;
        } else if (!signed(query)) {
            reply = fail(1001, "sign error");
        } else {
            switch (path) {
                case "/v1/game/init":
                    reply = ok(map("gameid", query.get("gameid"), "time", String.valueOf(System.currentTimeMillis() / 1000)));
                    break;
                case "/v1/user/channelLogin":
                    reply = channelLogin(body);
                    break;
                case "/v1/order/createOrder":
                    reply = createOrder(query, body);
                    break;
                case "/v1/order/checkOrder":
                    Map<String, Object> order = orders.get(String.valueOf(body.get("orderid")));
                    reply = order == null ? fail(1004, "no such order") : ok(map("orderid", order.get("orderid"), "status", "checked"));
                    break;
                case "/v1/game/upRole":
                    reply = upRole(query, body);
                    break;
                case "/v1/stat/goErr":
                    reply = ok(map());
                    break;
                default:
                    send(exchange, 404, "{\"code\":404,\"msg\":\"not found\"}");
                    return;
            }
        }
        send(exchange, 200, json(reply));
    }

    /** The channel user's token check: signs the user in and issues the game's uid and token. */
    private Map<String, Object> channelLogin(Map<String, String> body) {
        String chlUid = body.get("chl_uid");
        if (empty(chlUid) || empty(body.get("chl_token"))) {
            return fail(1002, "token check failed");
        }
        String uid = "zt" + body.get("chl_code") + "_" + chlUid;
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(uid, token);
        return ok(map("uid", uid, "username", body.get("username"), "token", token,
                "time", String.valueOf(System.currentTimeMillis() / 1000), "chl_uid", chlUid, "chl_code", body.get("chl_code")));
    }

    private Map<String, Object> createOrder(Map<String, String> query, Map<String, String> body) {
        if (!signedIn(query)) {
            return fail(1003, "not signed in");
        }
        double amount;
        try {
            amount = Double.parseDouble(body.get("amount"));
        } catch (RuntimeException e) {
            amount = 0;
        }
        if (amount <= 0 || empty(body.get("role_id")) || empty(body.get("server_id")) || empty(body.get("goods_name"))) {
            return fail(1003, "bad order");
        }
        String orderId = "ZT" + System.currentTimeMillis() + sequence.incrementAndGet();
        Map<String, Object> order = map("orderid", orderId, "uid", query.get("uid"), "chl", query.get("chl"),
                "gameid", query.get("gameid"), "server_id", body.get("server_id"), "role_id", body.get("role_id"),
                "goods_id", body.get("goods_id"), "goods_name", body.get("goods_name"), "cp_orderid", body.get("cp_orderid"),
                "amount", body.get("amount"), "coin", body.get("coin"), "extra", body.get("extra"),
                "notify_url", "http://127.0.0.1:" + port + "/v1/order/notify", "ext", body.get("extra"));
        orders.put(orderId, order);
        return ok(order);
    }

    private Map<String, Object> upRole(Map<String, String> query, Map<String, String> body) {
        if (!signedIn(query)) {
            return fail(1005, "not signed in");
        }
        String type = body.get("type");
        if (empty(body.get("role_id")) || empty(body.get("server_id")) || !("1".equals(type) || "2".equals(type) || "3".equals(type))) {
            return fail(1005, "bad role");
        }
        return ok(map("role_id", body.get("role_id"), "type", type));
    }

    /** The login-verify server: the uid and token must be ones the game server issued. */
    private Map<String, Object> verify(Map<String, String> body) {
        String uid = body.get("uid");
        if (empty(uid) || !String.valueOf(body.get("token")).equals(tokens.get(uid))) {
            return fail(1006, "login verify failed");
        }
        return ok(map("userID", uid, "sdkUserID", body.get("platformUserId"), "username", uid,
                "sdkUsername", body.get("chl_uid"), "token", body.get("token"), "extension", json(new LinkedHashMap<String, Object>(body))));
    }

    private boolean signedIn(Map<String, String> query) {
        String uid = query.get("uid");
        return !empty(uid) && String.valueOf(query.get("token")).equals(tokens.get(uid));
    }

    /** sign = MD5 of every other key=value in key order, followed by the app key. */
    private static boolean signed(Map<String, String> query) {
        String sign = query.get("sign");
        if (empty(sign)) {
            return false;
        }
        List<String> keys = new ArrayList<String>(query.keySet());
        keys.remove("sign");
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            sb.append(key).append('=').append(query.get(key));
        }
        return sign.equals(md5(sb.append(APP_KEY).toString()));
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parse(String text) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        if (text == null || text.isEmpty()) {
            return params;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> ok(Map<String, Object> data) {
        return map("code", 1, "msg", "ok", "data", data);
    }

    private static Map<String, Object> fail(int code, String msg) {
        return map("code", code, "msg", msg);
    }

    @SuppressWarnings("unchecked")
    private static String json(Map<String, Object> m) {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Object> e : m.entrySet()) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append(quote(e.getKey())).append(':');
            Object v = e.getValue();
            if (v instanceof Map) {
                sb.append(json((Map<String, Object>) v));
            } else if (v instanceof Number) {
                sb.append(v);
            } else {
                sb.append(v == null ? "null" : quote(String.valueOf(v)));
            }
        }
        return sb.append('}').toString();
    }

    private static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
