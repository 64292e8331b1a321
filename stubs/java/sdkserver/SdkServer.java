/*
 * Stand-in for the game's SDK server: one small HTTP server on 127.0.0.1. It reads the posted
 * form (params = JSON array of cmd tables, sign = md5(appkey + appid + channelid + params)) and
 * answers a JSON array of {cmd, code, message, data}, one entry per table. It prints and keeps
 * each cmd it serves.
 *
 * Run: java -cp target/classes:<android-all jar> sdkserver.SdkServer [port] [appkey]
 */
package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves the posted cmd tables from a loopback HttpServer whose handler threads come from a cached
 * pool, so served and knownUsers are concurrent collections. A wrong sign, or any failure to parse
 * the form or params, gets HTTP 200 with one object of code 0 instead of an array. User ids come
 * from the username's hash, so the same name gets the same userid on every call. isappreg is 1
 * only the first time this server instance sees a name. Cmds 104 and 10902 refuse a request
 * without a user id, and an unknown cmd is answered with its own table as data.
 */
public class SdkServer {

    public static final int DEFAULT_PORT = 18917;
    public static final String DEFAULT_APP_KEY = "xw-demo-appkey-10001";

    private final HttpServer server;
    private final String appKey;
    private final Set<String> knownUsers = ConcurrentHashMap.newKeySet();
    private final AtomicInteger orderSeq = new AtomicInteger();

    /** Each served cmd table, with the request's form fields under "form". */
    public final List<JSONObject> served = new CopyOnWriteArrayList<JSONObject>();

    public SdkServer(int port, String appKey) throws IOException {
        this.appKey = appKey;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new SdkServer(port, args.length > 1 ? args[1] : DEFAULT_APP_KEY).start();
        System.out.println("SdkServer listening on 127.0.0.1:" + port);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String answer;
        try {
            Map<String, String> form = parseForm(readBody(exchange.getRequestBody()));
            String params = form.getOrDefault("params", "");
            String sign = md5(appKey + form.get("appid") + form.get("channelid") + params);
            if (!sign.equals(form.get("sign"))) {
                answer = new JSONObject().put("code", 0).put("message", "签名错误").toString();
            } else {
                JSONArray tables = new JSONArray(params);
                JSONArray answers = new JSONArray();
                for (int i = 0; i < tables.length(); i++) {
                    JSONObject table = tables.getJSONObject(i);
                    System.out.println("SdkServer: cmd " + table.optInt("cmd"));
                    served.add(new JSONObject(table.toString()).put("form", new JSONObject(form)));
                    answers.put(answer(table, form));
                }
                answer = answers.toString();
            }
        } catch (Exception e) {
            answer = "{\"code\":0,\"message\":\"bad request\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(JSONObject table, Map<String, String> form) throws Exception {
        int cmd = table.optInt("cmd");
        String appId = form.get("appid");
        String userId = form.getOrDefault("userid", "");
        switch (cmd) {
            case 102: {
                String username = table.optString("username");
                if (username.length() < 3 || username.length() > 20) {
                    return result(cmd, 0, "账号长度需为3到20位", null);
                }
                if (table.optString("password").isEmpty()) {
                    return result(cmd, 0, "密码不能为空", null);
                }
                return result(cmd, 1, "登录成功", user(username));
            }
            case 103: {
                String username = table.optString("username");
                if (username.isEmpty()) {
                    return result(cmd, 0, "校验失败", null);
                }
                return result(cmd, 1, "校验成功", user(username));
            }
            case 104: {
                if (userId.isEmpty()) {
                    return result(cmd, 0, "请先登录", null);
                }
                String orderId = "XW" + System.currentTimeMillis() + orderSeq.incrementAndGet();
                JSONObject payData = new JSONObject()
                        .put("money", String.valueOf(table.optInt("price")))
                        .put("roleid", table.optString("roleid"))
                        .put("serverid", table.optString("serverid"))
                        .put("productname", table.optString("productname"))
                        .put("productdesc", table.optString("productname"))
                        .put("attach", orderId);
                return result(cmd, 1, "下单成功", new JSONObject().put("orderid", orderId)
                        .put("paydata", payData.toString()).put("ext", table.optString("ext")));
            }
            case 105: {
                JSONArray slots = new JSONArray();
                String[] names = {"激励视频", "插屏广告"};
                for (int i = 0; i < names.length; i++) {
                    slots.put(new JSONObject().put("index", i).put("name", names[i]).put("adid", "ad-" + appId + "-" + i));
                }
                return result(cmd, 1, "ok", slots);
            }
            case 122:
                return result(cmd, 1, "ok", new JSONObject().put("link", "mqqapi://card/show_pslcard?uin=10000")
                        .put("qqintro", "客服QQ").put("qq", "10000").put("qqkey", md5("qq" + appId)));
            case 1301:
                return result(cmd, 1, "ok", new JSONObject().put("reyunappid", "ry-" + appId)
                        .put("reyunadappkey", "ryad-" + appId));
            case 10902:
                if (table.optString("userid").isEmpty()) {
                    return result(cmd, 0, "请先登录", null);
                }
                if (table.optString("role").isEmpty()) {
                    return result(cmd, 0, "角色id不能为空", null);
                }
                return result(cmd, 1, "ok", null);
            default:
                return result(cmd, 1, "ok", table);
        }
    }

    private JSONObject user(String username) throws Exception {
        boolean isNew = knownUsers.add(username);
        String userId = String.valueOf(1000000 + Math.abs(username.hashCode() % 1000000));
        return new JSONObject().put("userid", userId).put("username", username).put("nickname", username)
                .put("unixtime", String.valueOf(System.currentTimeMillis() / 1000))
                .put("token", md5("inner" + userId)).put("apptoken", md5(appKey + userId))
                .put("coin", 0).put("isappreg", isNew ? 1 : 0);
    }

    private static JSONObject result(int cmd, int code, String message, Object data) throws Exception {
        JSONObject result = new JSONObject().put("cmd", cmd).put("code", code).put("message", message);
        return data == null ? result : result.put("data", data);
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }

    private static Map<String, String> parseForm(String body) throws Exception {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
