/*
 * Stand-in for the game's backend: not the real server. A small HTTP server on this machine (the
 * JDK's com.sun.net.httpserver) that answers each request the SDK sends, each answer made from the
 * request. Point the SDK at it with UrlConfig.baseUrl = server.url(). It prints each answer and keeps
 * the purchase reports and billing events it was sent so that a run can read them.
 *
 * Request values that choose an answer:
 *   init: siteCode (the channel) "bzone" answers zone B, "bzone-goto" zone B with the exit button;
 *         any other value, zone A.
 *   pay/change: a gameCode that starts with "two" answers code 1 (pay in the other app
 *         packageName + ".pay"); any other, code 0.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Each request's query and form-body values are merged into one map, with the body winning on a
 * duplicate key, and answer picks a reply by path; an unknown path gets a 404 with an empty body.
 * The shared sets make the order of calls matter: only a SessionID handed out by /session lets
 * /order/create issue an id (LP1, LP2 and so on for this server), and only such an id lets
 * /purchase/report answer code 0. Each report is stored before that check, so rejected reports
 * also appear in reports. /item/info knows only the two fixed items in ITEMS.
 */
public class BackendServer implements HttpHandler {
    /** The item list: itemCode -> lpoint, amount. */
    private static final Map<String, String[]> ITEMS = Map.of("coin60", new String[]{"60", "0.99"}, "coin300", new String[]{"300", "4.99"});
    public final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    public final List<Map<String, String>> events = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final Set<String> sessions = Collections.synchronizedSet(new HashSet<String>());
    private final Set<String> orders = Collections.synchronizedSet(new HashSet<String>());
    private final HttpServer server;
    private int orderCount;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Starts a server on the given port, 0 for a free one. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        JSONObject answer;
        try {
            answer = answer(path, params);
        } catch (Exception e) {
            throw new IOException(e);
        }
        byte[] body = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        System.out.println("backend " + path + " -> " + (answer == null ? "404" : answer));
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private JSONObject answer(String path, Map<String, String> p) throws Exception {
        JSONObject json = new JSONObject();
        switch (path) {
            case "/init": {
                String siteCode = String.valueOf(p.get("siteCode"));
                JSONObject zone = new JSONObject().put("isB", siteCode.startsWith("bzone"));
                if (siteCode.startsWith("bzone")) {
                    zone.put("isGoTo", siteCode.equals("bzone-goto"));
                    zone.put("content", "This version of " + p.get("gameCode") + " has moved.");
                    zone.put("buttonA", "Open");
                    zone.put("buttonB", siteCode.equals("bzone-goto") ? "Exit" : "Continue");
                    zone.put("url", url() + "moved?gameCode=" + p.get("gameCode"));
                }
                return json.put("openFBButton", 1).put("excTime", System.currentTimeMillis() / 1000)
                        .put("protoUrl", url() + "proto").put("isBData", zone);
            }
            case "/item/info": {
                String[] item = ITEMS.get(p.get("itemCode"));
                if (item == null) {
                    return json.put("code", 1).put("msg", "unknown item " + p.get("itemCode"));
                }
                return json.put("itemCode", p.get("itemCode")).put("lpoint", item[0]).put("amount", item[1])
                        .put("currency", "USD").put("coinname", item[0] + " coins");
            }
            case "/pay/change": {
                boolean other = String.valueOf(p.get("gameCode")).startsWith("two");
                JSONObject bmap = new JSONObject().put("code", other ? 1 : 0).put("status", 0)
                        .put("packageName", other ? p.get("packageName") + ".pay" : "")
                        .put("dialogContent", other ? "Install the payment app to pay." : "")
                        .put("url", other ? url() + "payapp" : "");
                return json.put("bmap", bmap);
            }
            case "/session": {
                String session = UUID.randomUUID().toString();
                sessions.add(session);
                return json.put("code", 0).put("SessionID", session);
            }
            case "/order/create": {
                if (!sessions.contains(p.get("SessionID_LP"))) {
                    return json.put("code", 3).put("msg", "unknown session");
                }
                String orderId;
                synchronized (this) {
                    orderId = "LP" + (++orderCount);
                }
                orders.add(orderId);
                return json.put("code", 0).put("itemCode", p.get("itemCode")).put("OrderId", orderId);
            }
            case "/purchase/report": {
                reports.add(p);
                if (!orders.contains(p.get("cpOrderID"))) {
                    return json.put("code", 2).put("msg", "unknown order " + p.get("cpOrderID"));
                }
                return json.put("code", 0).put("orderId", p.get("cpOrderID"));
            }
            case "/billing/event": {
                events.add(p);
                return json.put("code", 0);
            }
            default:
                return null;
        }
    }


    private static Map<String, String> parse(String form) {
        Map<String, String> map = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return map;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
