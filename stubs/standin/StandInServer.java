// Stand-in for the outside servers the app talks to (licence server, ERP server, WMS server), which cannot be
// had here: one small HTTP server on 127.0.0.1 that hands each request to the side whose path it names
// ("app/" licence and update, "camel/" ERP, "wolfwms/" WMS), answering in the app's envelope
// {"packageHead":{"returnCode":"0000","returnMsg":...},"packageBody":...}. start() also sets the app's one
// address setting, system property "hcpda.server", so every address the code names comes here.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class StandInServer {

    /** One side of the stand-in: answers the requests whose path starts with its prefix. */
    public interface Side {
        /** @param api the path after the side's prefix (e.g. "getUserInfo"); @param request head, body and query */
        JsonObject handle(String api, Request request);
    }

    /** What a request carried: the envelope's packageHead (operId/operPwd else from the HTTP headers), packageBody and query. */
    public static class Request {
        public JsonObject head = new JsonObject();
        public JsonObject body = new JsonObject();
        public Map<String, String> query = new LinkedHashMap<>();
        /** The body as sent (e.g. a multipart upload). */
        public byte[] raw = new byte[0];

        public String param(String key) {
            if (body.has(key) && !body.get(key).isJsonNull()) return body.get(key).getAsString();
            return query.get(key);
        }
    }

    private static final Map<String, Side> SIDES = new LinkedHashMap<>();
    /** Plain files served (GET) at a path under the server's root, made when asked for (e.g. a goods package). */
    public static final Map<String, java.util.function.Supplier<byte[]>> FILES = new LinkedHashMap<>();
    private static HttpServer server;

    public static synchronized void register(String prefix, Side side) {
        SIDES.put(prefix, side);
    }

    /** Starts the server on a free port (once) and points the app's addresses at it; returns its base URL. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", StandInServer::serve);
            server.start();
        }
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("hcpda.server", base);
        return base;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        System.clearProperty("hcpda.server");
    }

    public static JsonObject ok(JsonElement body) {
        return envelope("0000", "成功", body);
    }

    public static JsonObject fail(String code, String message) {
        return envelope(code, message, null);
    }

    private static JsonObject envelope(String code, String message, JsonElement body) {
        JsonObject head = new JsonObject();
        head.addProperty("returnCode", code);
        head.addProperty("returnMsg", message);
        JsonObject answer = new JsonObject();
        answer.add("packageHead", head);
        if (body != null) answer.add("packageBody", body);
        return answer;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try {
            String path = exchange.getRequestURI().getPath();
            if (FILES.containsKey(path.substring(1))) {
                send(exchange, FILES.get(path.substring(1)).get(), "application/octet-stream");
                return;
            }
            Request request = read(exchange);
            answer = fail("9404", "接口不存在：" + path);
            Map.Entry<String, Side> first = null; // the side whose prefix comes first in the path ("camel/app/…" is ERP)
            for (Map.Entry<String, Side> side : SIDES.entrySet()) {
                int at = path.indexOf("/" + side.getKey());
                if (at >= 0 && (first == null || at < path.indexOf("/" + first.getKey()))) first = side;
            }
            if (first != null) {
                int at = path.lastIndexOf("/" + first.getKey());
                answer = first.getValue().handle(path.substring(at + first.getKey().length() + 1), request);
            }
        } catch (RuntimeException e) {
            answer = fail("9500", "服务器错误：" + e);
        }
        send(exchange, new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange exchange, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Request read(HttpExchange exchange) throws IOException {
        Request request = new Request();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) request.query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(bytes);
        }
        request.raw = bytes.toByteArray();
        String text = bytes.toString(StandardCharsets.UTF_8.name()).trim();
        if (text.startsWith("{")) {
            JsonObject json = new JsonParser().parse(text).getAsJsonObject();
            if (json.has("packageHead") && json.get("packageHead").isJsonObject()) request.head = json.getAsJsonObject("packageHead");
            if (json.has("packageBody") && json.get("packageBody").isJsonObject()) request.body = json.getAsJsonObject("packageBody");
            else if (!json.has("packageHead")) request.body = json;
        }
        // Requests sent without the envelope (and GETs) name their operator and device in the HTTP headers instead.
        for (String key : new String[]{"operId", "operPwd", "deviceId"}) {
            String value = exchange.getRequestHeaders().getFirst(key);
            if (!request.head.has(key) && value != null) request.head.addProperty(key, value);
        }
        return request;
    }
}
