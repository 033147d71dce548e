// Stands in for the app's backend server, which cannot be had: answers the app's repositories from a
// JSON data file (stubs/data.json). Watched / favorited filters and 1-based pages are real, the
// referral code is kept in memory, sign-in gives "session-<uid>" for a listed account's credential
// (a plain stand-in) and payment always answers unpaid.
// Run: java -cp <test class path> server.BackendServer stubs/data.json 8080
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BackendServer {
    public static HttpServer start(int port, File data) throws IOException {
        JSONObject db;
        try {
            db = new JSONObject(Files.readString(data.toPath()));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            int status = 200;
            String body;
            try {
                body = answer(db, exchange);
            } catch (Exception e) {
                status = e instanceof SecurityException ? 401 : e instanceof NoSuchElementException ? 404 : 400;
                body = "{\"error\":" + status + "}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    private static String answer(JSONObject db, HttpExchange exchange) throws IOException, JSONException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        if (exchange.getRequestMethod().equals("POST")) {
            JSONObject in = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            switch (path[0]) {
                case "signin":
                    return new JSONObject().put("token", "session-" + account(db, "credential", in.optString("credential")).getString("uid")).toString();
                case "referral":
                    return db.getJSONObject("referral").put("code", in.getString("code")).toString();
                case "pay":
                    return new JSONObject().put("paid", false).put("message", "支付未完成").toString();
                default:
                    throw new NoSuchElementException();
            }
        }
        if (path[0].equals("account")) {
            String token = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
            return account(db, "uid", token.startsWith("Bearer session-") ? token.substring(15) : "").toString();
        }
        if (path[0].equals("books") && path.length > 2 && path[2].equals("chapters")) {
            JSONArray chapters = find("id", path[1], db.getJSONArray("manga"), db.getJSONArray("novels")).getJSONArray("chapters");
            if (path.length > 3) return find("id", path[3], chapters).toString();
            JSONArray titles = new JSONArray();
            for (int i = 0; i < chapters.length(); i++) titles.put(new JSONObject(chapters.getJSONObject(i), new String[] {"id", "title"}));
            return titles.toString();
        }
        // The other names of the data file: objects as they are, lists by id or filtered and paged.
        if (path[0].equals("accounts") || !db.has(path[0])) throw new NoSuchElementException();
        Object value = db.get(path[0]);
        if (value instanceof JSONObject) return value.toString();
        if (path.length == 1) return page((JSONArray) value, exchange.getRequestURI().getQuery()).toString();
        // One video by id: long and short videos share the video screen.
        return find("id", path[1], (JSONArray) value, path[0].equals("videos") ? db.getJSONArray("short-videos") : new JSONArray()).toString();
    }

    private static JSONArray page(JSONArray items, String rawQuery) throws JSONException {
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(nameValue[0], nameValue.length > 1 ? nameValue[1] : "");
        }
        int size = Integer.parseInt(query.getOrDefault("size", "1000"));
        int skip = (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * size;
        JSONArray out = new JSONArray();
        for (int i = 0; i < items.length() && out.length() < size; i++) {
            JSONObject item = items.getJSONObject(i);
            if ("true".equals(query.get("watched")) && !item.optBoolean("watched")) continue;
            if ("true".equals(query.get("favorited")) && !item.optBoolean("favorited")) continue;
            if (skip-- <= 0) out.put(item);
        }
        return out;
    }

    private static JSONObject find(String key, String value, JSONArray... lists) throws JSONException {
        for (JSONArray items : lists) {
            for (int i = 0; i < items.length(); i++) {
                if (items.getJSONObject(i).optString(key).equals(value)) return items.getJSONObject(i);
            }
        }
        throw new NoSuchElementException(value);
    }

    // The account whose key has the value; refused (401) when there is none.
    private static JSONObject account(JSONObject db, String key, String value) throws JSONException {
        try {
            return find(key, value, db.getJSONArray("accounts"));
        } catch (NoSuchElementException e) {
            throw new SecurityException();
        }
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[1]), new File(args[0]));
    }
}
