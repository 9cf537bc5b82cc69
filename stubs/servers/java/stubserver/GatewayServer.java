// Stand-in: the captive-portal Wi-Fi gateway's app API (http://portal.wifigate.example/gate/app/...),
// in place of the real gateway. Sessions are kept in memory per MAC (upper case) with an expiry
// instant and run down with the clock; amounts and speeds come from data/gateway.json.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.time.Duration;
import java.time.Instant;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class GatewayServer implements HttpHandler {

    private static final String BASE = "/gate/app/";

    private final JsonObject config;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();

    private final class Session {
        Instant expiry = Instant.now();
        double maxbwdown = config.get("maxbwdown").getAsDouble();
        double bwdown = config.get("bwdown").getAsDouble();

        long remaining() {
            return Math.max(0, Duration.between(Instant.now(), expiry).getSeconds());
        }

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("remaining_time", remaining());
            o.addProperty("maxbwdown", maxbwdown);
            o.addProperty("bwdown", bwdown);
            return o;
        }
    }

    GatewayServer() throws IOException {
        config = JsonParser.parseString(StubServers.readData("gateway.json")).getAsJsonObject();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(BASE.length());
        Map<String, String> params = StubServers.params(ex);
        String mac = params.getOrDefault("mac", "").trim().toUpperCase();
        String pathMac = path.substring(path.lastIndexOf('/') + 1).toUpperCase();

        if (path.equals("api/live")) {
            StubServers.send(ex, 200, "text/plain", "");
        } else if (path.equals("get_ad_networks/all")) {
            StubServers.send(ex, 200, "application/json", StubServers.readData("ad_networks.json"));
        } else if (path.equals("login/post")) {
            if (mac.isEmpty()) {
                answer(ex, status("error"));
                return;
            }
            Session s = live(mac);
            if (s == null) {
                s = new Session();
                s.expiry = Instant.now().plusSeconds(config.get("login_seconds").getAsLong());
                sessions.put(mac, s);
            }
            answer(ex, withSession(status("success"), s));
        } else if (path.startsWith("api/is_authenticated/")) {
            JsonObject o = new JsonObject();
            o.addProperty("is_authenticated", live(pathMac) != null);
            answer(ex, o);
        } else if (path.startsWith("api/de_authenticate/")) {
            sessions.remove(pathMac);
            answer(ex, status("success"));
        } else if (path.startsWith("api/time_remaining/")) {
            Session s = sessions.get(pathMac);
            answer(ex, withSession(new JsonObject(), s == null ? new Session() : s));
        } else if (path.equals("api/extend_session")) {
            if (mac.isEmpty()) {
                answer(ex, status("error"));
                return;
            }
            Session s = live(mac);
            if (s == null) {
                s = new Session();
                sessions.put(mac, s);
            }
            long bonusAds = Long.parseLong(params.getOrDefault("bonus_ads_watched", "0"));
            s.expiry = s.expiry.plusSeconds(config.get("extend_seconds").getAsLong()
                    + bonusAds * config.get("bonus_ad_seconds").getAsLong());
            answer(ex, withSession(status("success"), s));
        } else if (path.equals("api/upgrade_speed")) {
            Session s = live(mac);
            if (s == null) {
                answer(ex, status("error"));
                return;
            }
            s.bwdown = Math.min(s.maxbwdown, s.bwdown + config.get("bw_step").getAsDouble());
            answer(ex, withSession(status("success"), s));
        } else {
            StubServers.send(ex, 404, "application/json", "{\"status\":\"error\"}");
        }
    }

    /** The MAC's session while it has time left, else null. */
    private Session live(String mac) {
        Session s = sessions.get(mac);
        return s != null && s.remaining() > 0 ? s : null;
    }

    private static JsonObject status(String status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return o;
    }

    private static JsonObject withSession(JsonObject o, Session s) {
        o.add("session", s.toJson());
        return o;
    }

    private static void answer(HttpExchange ex, JsonObject o) throws IOException {
        StubServers.send(ex, 200, "application/json", o.toString());
    }
}
