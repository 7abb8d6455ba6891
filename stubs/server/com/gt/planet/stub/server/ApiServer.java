// Stand-in for the app's API server (not to be had): an HTTP server on 127.0.0.1 that answers the
// calls of com.gt.planet.net.ApiService from the state it keeps (Db, seeded by Seed) and from the
// request, in the server's envelope {"code":0,"msg":"...","data":...}. It checks each request's
// "sign" header against the JSON body it received, and answers a missing or unknown login token
// with 3001 where the call needs a user.
package com.gt.planet.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.gt.api.util.sign.SignUtils;
import com.gt.planet.net.StarHttp;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * One running instance per JVM. Tests call {@link #get()} before the app's Configurator class is
 * first loaded: it starts the server once and sets the system property {@code planet.api.host}
 * (http://127.0.0.1:PORT), which Configurator reads for its API host.
 */
public final class ApiServer {

    public static final String HOST_PROPERTY = "planet.api.host";
    /** Where the shared state lives: System properties are one map for all class loaders. */
    private static final String STATE_KEY = "planet.api.server.state";
    private static final String PREFIX = "/app/starcard/";

    /** The areas whose calls the server answers; each area's issue adds its class here. */
    private static Route.Area[] areas() {
        return new Route.Area[]{
                new StartHomeCalls(),
                new ShopCalls(),
                new PayCalls(),
                new GiftCalls(),
                new CardCalls(),
                new MyCalls(),
                new OrderCalls(),
                new PacketCalls(),
                new ReviewCalls(),
                new PowerCalls(),
                new WalletCalls(),
                new SettingsCalls(),
                new NoticeCalls(),
                new AddShopCalls(),
                new SearchListCalls(),
        };
    }

    private static ApiServer instance;

    private final Map<String, Object> shared;
    private final Db db;

    private ApiServer(Map<String, Object> shared) {
        this.shared = shared;
        this.db = new Db(shared);
    }

    /** The running server, started on the first call in this JVM. */
    @SuppressWarnings("unchecked")
    public static synchronized ApiServer get() {
        if (instance == null) {
            Map<String, Object> shared;
            synchronized (System.getProperties()) {
                shared = (Map<String, Object>) System.getProperties().get(STATE_KEY);
                if (shared == null) {
                    shared = Collections.synchronizedMap(new HashMap<String, Object>());
                    start(shared);
                    System.getProperties().put(STATE_KEY, shared);
                }
            }
            instance = new ApiServer(shared);
        }
        System.setProperty(HOST_PROPERTY, instance.host());
        return instance;
    }

    /** http://127.0.0.1:PORT */
    public String host() {
        return (String) shared.get("host");
    }

    public Db db() {
        return db;
    }

    /** The requests received so far, oldest first: call, version, args, params, sign, files, code, msg. */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> requests() {
        List<Map<String, Object>> requests = (List<Map<String, Object>>) shared.get("requests");
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The last request of this call, or null. */
    public Map<String, Object> lastRequest(String call) {
        List<Map<String, Object>> requests = requests();
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (call.equals(requests.get(i).get("call"))) {
                return requests.get(i);
            }
        }
        return null;
    }

    /** How many requests of this call arrived so far. */
    public int count(String call) {
        int n = 0;
        for (Map<String, Object> request : requests()) {
            n += call.equals(request.get("call")) ? 1 : 0;
        }
        return n;
    }

    /** A login token for the user with this phone, as logging in with the sent code gives. */
    public String login(String phone) {
        synchronized (db.lock()) {
            return StartHomeCalls.issueToken(db, db.get("users", "phone", phone));
        }
    }

    private static void start(final Map<String, Object> shared) {
        final Db db = new Db(shared);
        Seed.fill(db);
        final Map<String, Route> routes = new HashMap<>();
        for (Route.Area area : areas()) {
            area.seed(db);
            area.register(routes);
        }
        shared.put("requests", Collections.synchronizedList(new ArrayList<Map<String, Object>>()));
        HttpServer server = startOnLoopback("api-server", s -> {
            s.createContext("/", exchange -> answer(exchange, db, routes, (String) shared.get("host"), shared));
            s.createContext("/files/", exchange -> sendFile(exchange, db));
        });
        shared.put("server", server);
        shared.put("host", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * Starts an HTTP server on a free loopback port, with the handlers that contexts adds. It is
     * started from a daemon thread, so the server's own threads are daemons and the JVM can end.
     */
    static HttpServer startOnLoopback(final String name, final Consumer<HttpServer> contexts) {
        final Object[] result = new Object[1];
        Thread starter = new Thread(() -> {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                contexts.accept(server);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread thread = new Thread(r, name);
                    thread.setDaemon(true);
                    return thread;
                }));
                server.start();
                result[0] = server;
            } catch (IOException e) {
                result[0] = e;
            }
        }, name + "-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (!(result[0] instanceof HttpServer)) {
            throw new IllegalStateException(name + " did not start", (Throwable) result[0]);
        }
        return (HttpServer) result[0];
    }

    /** Serves a picture kept by an upload (the "images" table) at /files/ID.jpg. */
    private static void sendFile(HttpExchange exchange, Db db) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length()).replace(".jpg", "");
        Map<String, Object> image = null;
        synchronized (db.lock()) {
            try {
                image = db.find("images", "id", Long.parseLong(name));
            } catch (NumberFormatException e) {
                image = null;
            }
        }
        if (image == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = (byte[]) image.get("bytes");
        exchange.getResponseHeaders().set("Content-Type", String.valueOf(image.get("contentType")));
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @SuppressWarnings("unchecked")
    private static void answer(HttpExchange exchange, Db db, Map<String, Route> routes, String host,
                               Map<String, Object> shared) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        Map<String, Object> record = new LinkedHashMap<>();
        try {
            byte[] body = readAll(exchange.getRequestBody());
            String path = exchange.getRequestURI().getPath();
            if (!path.startsWith(PREFIX)) {
                throw new ApiError(ApiError.UNKNOWN_CALL, "unknown call: " + path);
            }
            List<String> segments = new ArrayList<>(Arrays.asList(path.substring(PREFIX.length()).split("/")));
            String version = segments.remove(0);
            String name = segments.isEmpty() ? "" : segments.remove(0);
            String sign = exchange.getRequestHeaders().getFirst("sign");
            List<Map<String, Object>> files = new ArrayList<>();
            Map<String, Object> params = params(exchange.getRequestHeaders().getFirst("Content-Type"), body, files);
            record.put("call", name);
            record.put("version", version);
            record.put("args", segments);
            record.put("params", params);
            record.put("sign", sign);
            record.put("files", files);
            synchronized (db.lock()) {
                checkSign(sign, params);
                Route route = routes.get(name);
                if (route == null) {
                    throw new ApiError(ApiError.UNKNOWN_CALL, "unknown call: " + name);
                }
                Object data = route.answer(new Call(version, name, segments, params, files, db, host));
                envelope.put("code", 0);
                envelope.put("msg", "success");
                envelope.put("data", data);
            }
        } catch (ApiError e) {
            envelope.put("code", e.code);
            envelope.put("msg", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope.put("code", ApiError.SERVER_ERROR);
            envelope.put("msg", String.valueOf(e));
        }
        record.put("code", envelope.get("code"));
        record.put("msg", envelope.get("msg"));
        ((List<Map<String, Object>>) shared.get("requests")).add(record);
        byte[] out = new Gson().toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        OutputStream stream = exchange.getResponseBody();
        stream.write(out);
        stream.close();
    }

    /** The signature the app made (StarHttp.getSign) must be the one of the parameters received. */
    private static void checkSign(String sign, Map<String, Object> params) {
        JSONObject bean;
        try {
            bean = sign == null ? null : JSON.parseObject(sign);
        } catch (RuntimeException e) {
            bean = null;
        }
        if (bean == null || bean.getString("signature") == null) {
            throw new ApiError(ApiError.BAD_SIGN, "missing sign");
        }
        String expected = SignUtils.signMap(StarHttp.SIGN_KEY, new TreeMap<>(params),
                bean.getString("nonce"), bean.getString("timestamp")).getSignature();
        if (!expected.equals(bean.getString("signature"))) {
            throw new ApiError(ApiError.BAD_SIGN, "sign does not match the parameters");
        }
    }

    /**
     * The parameters: the JSON body, or for an upload the JSON of its "params" part, with the other
     * parts' files added to files. Decimals come back as the doubles the app put in its map.
     */
    private static Map<String, Object> params(String contentType, byte[] body, List<Map<String, Object>> files) {
        String json = null;
        if (contentType != null && contentType.startsWith("multipart/")) {
            String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
            for (Map<String, Object> part : multipart(body, boundary)) {
                if ("params".equals(part.get("name"))) {
                    json = new String((byte[]) part.get("bytes"), StandardCharsets.UTF_8);
                } else if (part.get("filename") != null) {
                    files.add(part);
                }
            }
        } else if (body.length > 0) {
            json = new String(body, StandardCharsets.UTF_8);
        }
        Map<String, Object> params = new LinkedHashMap<>();
        if (json != null && !json.trim().isEmpty()) {
            JSONObject object;
            try {
                object = JSON.parseObject(json);
            } catch (RuntimeException e) {
                throw new ApiError(ApiError.BAD_REQUEST, "the body is not JSON");
            }
            for (Map.Entry<String, Object> entry : object.entrySet()) {
                Object value = entry.getValue();
                params.put(entry.getKey(), value instanceof BigDecimal ? ((BigDecimal) value).doubleValue() : value);
            }
        }
        return params;
    }

    /** The parts of a multipart/form-data body: name, filename, contentType, bytes. */
    private static List<Map<String, Object>> multipart(byte[] body, String boundary) {
        List<Map<String, Object>> parts = new ArrayList<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0 || headersStart > body.length) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            Map<String, Object> part = new LinkedHashMap<>();
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.put("name", attribute(line, "name"));
                    part.put("filename", attribute(line, "filename"));
                } else if (lower.startsWith("content-type:")) {
                    part.put("contentType", line.substring(13).trim());
                }
            }
            part.put("bytes", Arrays.copyOfRange(body, headersEnd + 4, next - 2));
            parts.add(part);
            start = next;
        }
        return parts;
    }

    private static String attribute(String header, String name) {
        String key = "; " + name + "=\"";
        int at = header.indexOf(key);
        if (at < 0) {
            return null;
        }
        int from = at + key.length();
        return header.substring(from, header.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
