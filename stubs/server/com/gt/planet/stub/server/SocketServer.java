// Stand-in for the app's socket server (not to be had): a socket.io server on 127.0.0.1 speaking what
// socket.io-client 1.0.0 needs of it: engine.io protocol 3 over HTTP long-polling (the handshake
// offers no upgrade, so the client stays on polling), text payloads "<length>:<packet>", pings
// answered with pongs, and the socket.io connect packet of the namespace "/". A client connects with
// the token that the SocketToken call gave its user; the server then sends that user's records of
// the table "socketEvents" (the messages the server's state has for them, e.g. a redemption by a
// shop) as the event "emit" {"message": JSON}, and marks a record received when the client echoes it
// on "emitBak".
package com.gt.planet.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * One running instance per JVM, started like ApiServer: {@link #get()} starts it once and sets the
 * system property {@code planet.socket.host} (http://127.0.0.1:PORT), which Configurator reads for
 * its socket host.
 */
public final class SocketServer {

    public static final String HOST_PROPERTY = "planet.socket.host";
    private static final String STATE_KEY = "planet.socket.server.host";
    /** How long a poll waits for a packet before it answers a no-op. */
    private static final long POLL_MILLIS = 20000;

    private final Db db;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();

    private SocketServer(Db db) {
        this.db = db;
    }

    /** Starts the server once in this JVM (its state is the API server's) and sets its host property. */
    public static String get() {
        synchronized (System.getProperties()) {
            String host = (String) System.getProperties().get(STATE_KEY);
            if (host == null) {
                host = new SocketServer(ApiServer.get().db()).start();
                System.getProperties().put(STATE_KEY, host);
            }
            System.setProperty(HOST_PROPERTY, host);
            return host;
        }
    }

    /** Queues a message for the user: it is sent on every connection of theirs until one echoes it. */
    public static Map<String, Object> send(Db db, Object accountId, Map<String, Object> message) {
        synchronized (db.lock()) {
            return db.insert("socketEvents", "id", db.nextId(), "accountId", accountId,
                    "message", JSON.toJSONString(message), "received", false);
        }
    }

    private static final class Session {
        final Object accountId;
        final LinkedBlockingQueue<String> packets = new LinkedBlockingQueue<>();
        final List<Object> sent = new ArrayList<>();
        volatile boolean closed;

        Session(Object accountId) {
            this.accountId = accountId;
        }
    }

    private String start() {
        HttpServer server = ApiServer.startOnLoopback("socket-server", s -> s.createContext("/socket.io/", this::handle));
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (!"3".equals(query.get("EIO")) || !"polling".equals(query.get("transport"))) {
                reply(exchange, 400, "application/json", "{\"code\":0,\"message\":\"Transport unknown\"}");
                return;
            }
            String sid = query.get("sid");
            if (sid == null) {
                handshake(exchange, query.get("token"));
                return;
            }
            Session session = sessions.get(sid);
            if (session == null || session.closed) {
                reply(exchange, 400, "application/json", "{\"code\":1,\"message\":\"Session ID unknown\"}");
            } else if ("POST".equals(exchange.getRequestMethod())) {
                receive(session, sid, new String(ApiServer.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                reply(exchange, 200, "text/html", "ok");
            } else {
                reply(exchange, 200, "text/plain; charset=UTF-8", poll(session));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, "text/plain; charset=UTF-8", String.valueOf(e));
        }
    }

    /** A new connection: the user is the one the token was given to; unknown tokens are refused. */
    private void handshake(HttpExchange exchange, String token) throws IOException {
        Map<String, Object> user;
        synchronized (db.lock()) {
            user = token == null ? null : db.find("users", "socketToken", token);
        }
        if (user == null) {
            reply(exchange, 403, "application/json", "{\"code\":4,\"message\":\"Forbidden\"}");
            return;
        }
        String sid = Long.toHexString(db.nextId()) + Long.toHexString(System.nanoTime());
        sessions.put(sid, new Session(user.get("accountId")));
        String open = "0" + JSON.toJSONString(Db.map("sid", sid, "upgrades", new ArrayList<>(),
                "pingInterval", 25000, "pingTimeout", 60000));
        // the socket.io server connects the client to its namespace "/" at once
        reply(exchange, 200, "text/plain; charset=UTF-8", payload(open, "40"));
    }

    /** The packets the client posted: pings, its events (the receipts on "emitBak"), a close. */
    private void receive(Session session, String sid, String body) {
        for (String packet : decode(body)) {
            char type = packet.isEmpty() ? ' ' : packet.charAt(0);
            if (type == '2') {
                session.packets.add("3" + packet.substring(1));
            } else if (type == '1' || packet.startsWith("41")) {
                session.closed = true;
                sessions.remove(sid);
                session.packets.add("6");
            } else if (packet.startsWith("42")) {
                JSONArray event = JSON.parseArray(packet.substring(2));
                if ("emitBak".equals(event.getString(0)) && event.size() > 1) {
                    received(session, event.get(1));
                }
            }
        }
    }

    private void received(Session session, Object echoed) {
        String message = echoed instanceof JSONObject ? ((JSONObject) echoed).getString("message") : null;
        synchronized (db.lock()) {
            for (Map<String, Object> event : db.findAll("socketEvents", "accountId", session.accountId)) {
                if (Db.same(event.get("message"), message)) {
                    event.put("received", true);
                }
            }
        }
    }

    /** Waits for packets (the user's new messages among them) and answers them as one payload. */
    private String poll(Session session) {
        long end = System.currentTimeMillis() + POLL_MILLIS;
        while (!session.closed && session.packets.isEmpty() && System.currentTimeMillis() < end) {
            synchronized (db.lock()) {
                for (Map<String, Object> event : db.findAll("socketEvents", "accountId", session.accountId)) {
                    if (!Boolean.TRUE.equals(event.get("received")) && !session.sent.contains(event.get("id"))) {
                        session.sent.add(event.get("id"));
                        session.packets.add("42" + JSON.toJSONString(new Object[]{"emit",
                                Db.map("message", event.get("message"))}));
                    }
                }
            }
            try {
                String first = session.packets.poll(100, TimeUnit.MILLISECONDS);
                if (first != null) {
                    List<String> out = new ArrayList<>();
                    out.add(first);
                    session.packets.drainTo(out);
                    return payload(out.toArray(new String[0]));
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        List<String> out = new ArrayList<>();
        session.packets.drainTo(out);
        return payload(out.isEmpty() ? new String[]{"6"} : out.toArray(new String[0]));
    }

    /** Engine.io 3 text payload: each packet as its length in characters, ':', the packet. */
    private static String payload(String... packets) {
        StringBuilder out = new StringBuilder();
        for (String packet : packets) {
            out.append(packet.length()).append(':').append(packet);
        }
        return out.toString();
    }

    private static List<String> decode(String payload) {
        List<String> packets = new ArrayList<>();
        int at = 0;
        while (at < payload.length()) {
            int colon = payload.indexOf(':', at);
            if (colon < 0) {
                break;
            }
            int length = Integer.parseInt(payload.substring(at, colon));
            packets.add(payload.substring(colon + 1, colon + 1 + length));
            at = colon + 1 + length;
        }
        return packets;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return query;
    }

    private static void reply(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        OutputStream stream = exchange.getResponseBody();
        stream.write(out);
        stream.close();
    }
}
