// Stand-in: starts the project's stand-in servers on 127.0.0.1 at the ports of the code's own URLs,
// in place of services that cannot be had here: the Wi-Fi gateway (http, 80), the version service
// (https, 443), the EzeAds ad server (https, 8444) and the hotspot API (https, 8008). A hosts file
// (-Djdk.net.hosts.file) maps the code's host names to 127.0.0.1. Not the real services.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServers {

    private static HttpServer gateway, version, adServer;
    private static HotspotServer hotspot;
    private static EzeAdServer ads;
    private static ExecutorService pool;

    private StubServers() {}

    /** Starts all four; a second call while they run does nothing. */
    public static synchronized void start() {
        if (gateway != null) return;
        try {
            SSLContext tls = tls();
            pool = Executors.newCachedThreadPool();
            gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            gateway.createContext("/gate/app/", new GatewayServer());
            version = https(443, tls);
            version.createContext("/app/version", ex -> send(ex, 200, "application/json", readData("version.json")));
            adServer = https(8444, tls);
            ads = new EzeAdServer();
            adServer.createContext("/", ads);
            hotspot = new HotspotServer(tls, 8008);
            for (HttpServer s : new HttpServer[] {gateway, version, adServer}) {
                s.setExecutor(pool);
                s.start();
            }
        } catch (BindException e) {
            // Most likely started already by another class loader (another Robolectric sandbox):
            // those servers keep serving; their state (sessions, tracker hits) stays theirs.
            stop();
            System.err.println("stand-in servers: port in use, using the servers already running: " + e.getMessage());
        } catch (Exception e) {
            stop();
            throw new IllegalStateException("stand-in servers failed to start", e);
        }
    }

    public static synchronized void stop() {
        for (HttpServer s : new HttpServer[] {gateway, version, adServer}) {
            if (s != null) s.stop(0);
        }
        if (hotspot != null) hotspot.stop();
        if (pool != null) pool.shutdownNow();
        gateway = version = adServer = null;
        hotspot = null;
        ads = null;
        pool = null;
    }

    /** Query strings and bodies of the hits the ad server's analytics path took, oldest first. */
    public static synchronized List<String> trackerHits() {
        return ads == null ? List.of() : ads.hits;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stand-in servers: gateway http://127.0.0.1:80/gate/app/, version https :443/app/version,"
                + " EzeAds https :8444, hotspot API https :8008/api/Wifi/Get");
        Thread.currentThread().join();
    }

    private static HttpsServer https(int port, SSLContext tls) throws IOException {
        HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.setHttpsConfigurator(new HttpsConfigurator(tls));
        return s;
    }

    static SSLContext tls() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(System.getProperty("stub.tls.keystore", "target/stub-tls.p12")))) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    static String readData(String name) throws IOException {
        return Files.readString(Path.of(System.getProperty("stub.data", "stubs/servers/data"), name));
    }

    static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type + "; charset=utf-8", body == null ? null : body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        boolean empty = body == null || body.length == 0 || ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(code, empty ? -1 : body.length);
        if (!empty) ex.getResponseBody().write(body);
        ex.close();
    }

    /** Request body as a map: a JSON object or form fields (key=value&...). */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        Map<String, String> params = new HashMap<>();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
            }
        } else if (!body.isEmpty()) {
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }
}
