/*
 * Stand-in for the game's servers, which are not here: the account server (guest login
 * login/yk, oauth login login/oauth) and the stat server (regstat/log.html), on a loopback
 * port. It answers in HttpResult's shape ({"code","msg","data"}, "200" for success) and points
 * the app at itself through the system properties userplat.base.url and stat.log.url.
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StubServer {
    private static StubServer instance;

    /** Every stat log the server took, as its parameters. */
    public final List<Map<String, String>> statLogs = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final Map<String, Map<String, String>> oauthAccounts = new LinkedHashMap<String, Map<String, String>>();
    private final Gson gson = new Gson();
    private final HttpServer server;

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v1/openApi/user/login/yk", exchange -> answer(exchange, this::guestLogin));
        server.createContext("/v1/openApi/user/login/oauth", exchange -> answer(exchange, this::oauthLogin));
        server.createContext("/regstat/log.html", exchange -> answer(exchange, this::statLog));
        server.start();
    }

    /** Starts the server once and points the app's server addresses at it. */
    public static synchronized StubServer start() throws IOException {
        if (instance == null) {
            instance = new StubServer();
            String base = "http://127.0.0.1:" + instance.server.getAddress().getPort() + "/";
            System.setProperty("userplat.base.url", base);
            System.setProperty("stat.log.url", base + "regstat/log.html");
            System.out.println("[server] listening on " + base);
        }
        return instance;
    }

    private interface Endpoint {
        Map<String, Object> handle(Map<String, String> params);
    }

    private void answer(HttpExchange exchange, Endpoint endpoint) throws IOException {
        Map<String, String> params = new LinkedHashMap<String, String>();
        try (InputStream in = exchange.getRequestBody()) {
            String form = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    // the first value of a name is the one taken
                    params.putIfAbsent(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        String body;
        synchronized (this) {
            body = gson.toJson(endpoint.handle(params));
        }
        System.out.println("[server] " + exchange.getRequestURI().getPath() + " " + params + " -> " + body);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, Object> result(String code, String msg, Object data) {
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        result.put("code", code);
        result.put("msg", msg);
        result.put("data", data);
        return result;
    }

    private static String missing(Map<String, String> params, String... names) {
        for (String name : names) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                return name;
            }
        }
        return null;
    }

    private static Map<String, String> newAccount() {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        Map<String, String> account = new LinkedHashMap<String, String>();
        account.put("uuid", uuid);
        account.put("token", UUID.randomUUID().toString().replace("-", ""));
        account.put("nickName", "guest_" + uuid.substring(0, 6));
        return account;
    }

    private Map<String, Object> guestLogin(Map<String, String> params) {
        String missing = missing(params, "driverid");
        return missing != null ? result("400", "missing " + missing, null) : result("200", "ok", newAccount());
    }

    private Map<String, Object> oauthLogin(Map<String, String> params) {
        String missing = missing(params, "openid", "access_token", "plat");
        if (missing != null) {
            return result("400", "missing " + missing, null);
        }
        String key = params.get("plat") + "|" + params.get("openid");
        Map<String, String> account = oauthAccounts.get(key);
        if (account == null) {
            account = newAccount();
            oauthAccounts.put(key, account);
        }
        // the same account again, with a fresh token for this login
        account.put("token", UUID.randomUUID().toString().replace("-", ""));
        return result("200", "ok", new LinkedHashMap<String, String>(account));
    }

    private Map<String, Object> statLog(Map<String, String> params) {
        String missing = missing(params, "cid", "cert", "driverid");
        if (missing != null) {
            return result("400", "missing " + missing, null);
        }
        statLogs.add(params);
        return result("200", "ok", null);
    }
}
