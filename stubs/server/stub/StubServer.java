/*
 * Stand-in server for what can't be had here: the college's mobile API (login_access_s,
 * compare_version, req_sso on https://mobile.example) and the store page that
 * MarketVersionChecker reads (https://play.google.com/store/apps/details?id=...). It answers from
 * stubs/server/data.json (users, latest version, SSO tokens, published store versions).
 *
 * It listens on 127.0.0.1:443 with the key made at build time (target/stub-server.p12, also the
 * JVM's trust store); -Djdk.net.hosts.file=stubs/hosts points the host names at it.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import kr.or.kisa.seed.ProcData;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    /** The running server is kept in the system properties, which every Robolectric sandbox shares. */
    private static final String RUNNING = "stub.server";

    private StubServer() {
    }

    public static synchronized void start() throws Exception {
        if (System.getProperties().get(RUNNING) != null) {
            return;
        }
        String store = System.getProperty("javax.net.ssl.trustStore");
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(factory.getKeyManagers(), null, null);

        JSONObject data = new JSONObject(new String(
                Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8));
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        route(server, "/api/login_access_s", exchange -> login(exchange, data.getJSONObject("users")));
        route(server, "/api/compare_version", exchange -> compareVersion(exchange, data.getJSONObject("versions")));
        route(server, "/api/req_sso", exchange -> sso(exchange, data.getJSONObject("sso")));
        route(server, "/store/apps/details", exchange -> storePage(exchange, data.getJSONObject("store")));
        server.start();
        System.getProperties().put(RUNNING, server);
    }

    public static synchronized void stop() {
        Object server = System.getProperties().remove(RUNNING);
        if (server != null) {
            ((HttpsServer) server).stop(0);
        }
    }

    private interface Handler {
        void handle(HttpExchange exchange) throws Exception;
    }

    private static void route(HttpsServer server, String path, Handler handler) {
        server.createContext(path, exchange -> {
            try {
                handler.handle(exchange);
            } catch (Exception e) {
                send(exchange, 400, "text/plain", String.valueOf(e));
            }
        });
    }

    /** u and p (the password as ProcData.simpleEncode gives it): 500 unless they match a user. */
    private static void login(HttpExchange exchange, JSONObject users) throws Exception {
        Map<String, String> form = form(exchange);
        JSONObject user = users.optJSONObject(String.valueOf(form.get("u")));
        if (user == null || !ProcData.simpleEncode(user.getString("password")).equals(form.get("p"))) {
            send(exchange, 500, "application/json", "{\"state\":\"F\",\"message\":\"login failed\"}");
            return;
        }
        JSONObject reply = new JSONObject();
        if (user.has("message")) {
            reply.put("state", "F").put("message", user.getString("message"));
        } else {
            reply.put("state", user.getString("state")).put("data", user.getJSONObject("data"));
        }
        send(exchange, 200, "application/json", reply.toString());
    }

    /** state T with the update message while the sent code is below the latest one. */
    private static void compareVersion(HttpExchange exchange, JSONObject versions) throws Exception {
        Map<String, String> form = form(exchange);
        JSONObject latest = versions.optJSONObject(String.valueOf(form.get("name")));
        JSONObject reply = new JSONObject().put("state", "F");
        if (latest != null && Integer.parseInt(form.get("code")) < latest.getInt("code")) {
            reply.put("state", "T").put("data", new JSONObject()
                    .put("msg", latest.getString("msg")).put("flag", latest.getString("flag")));
        }
        send(exchange, 200, "application/json", reply.toString());
    }

    private static void sso(HttpExchange exchange, JSONObject tokens) throws Exception {
        String userId = tokens.optString(String.valueOf(form(exchange).get("ssoAuth")), "");
        JSONObject reply = userId.isEmpty()
                ? new JSONObject().put("Status", "Fail")
                : new JSONObject().put("Status", "Success").put("userId", userId);
        send(exchange, 200, "application/json", reply.toString());
    }

    private static void storePage(HttpExchange exchange, JSONObject store) throws Exception {
        String query = String.valueOf(exchange.getRequestURI().getRawQuery());
        String id = decode(query).getOrDefault("id", "");
        if (!store.has(id)) {
            send(exchange, 404, "text/html", "<html><body>Not found</body></html>");
            return;
        }
        send(exchange, 200, "text/html; charset=utf-8", "<html><body><h1>" + id + "</h1>"
                + "<div>Current Version</div><div itemprop=\"softwareVersion\"> " + store.getString(id)
                + " </div></body></html>");
    }

    private static Map<String, String> form(HttpExchange exchange) throws java.io.IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try (InputStream in = exchange.getRequestBody()) {
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        return decode(new String(body.toByteArray(), StandardCharsets.UTF_8));
    }

    private static Map<String, String> decode(String form) throws java.io.IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
