// Stand-in: the EzeAds ad server (https://adserver.example:8444), in place of the real ad service.
// Answers the serve path with the campaign JSON the SDK parses (ads from data/ezeads.json), serves
// the media its tags point at (a generated PNG of the asked size, a placeholder video), a landing
// page for the ad's redirectUrl, and records the tracker's hits on the analytics path.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

final class EzeAdServer implements HttpHandler {

    final List<String> hits = new CopyOnWriteArrayList<>();
    private final JsonObject ads;

    EzeAdServer() throws IOException {
        ads = JsonParser.parseString(StubServers.readData("ezeads.json")).getAsJsonObject();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/ezeads/api/serveCon")) { // also the /V2 that EzeadsVideoAd.init sets
            serve(ex);
        } else if (path.matches("/ezeads/media/\\d+x\\d+\\.png")) {
            String[] size = path.substring(path.lastIndexOf('/') + 1, path.length() - 4).split("x");
            StubServers.send(ex, 200, "image/png", png(Integer.parseInt(size[0]), Integer.parseInt(size[1])));
        } else if (path.equals("/ezeads/media/video.mp4")) {
            // placeholder: an MP4 file-type box only, no frames
            StubServers.send(ex, 200, "video/mp4", new byte[] {0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm',
                    0, 0, 2, 0, 'i', 's', 'o', 'm'});
        } else if (path.equals("/analytics/ezemo/ezemo.php")) {
            String query = ex.getRequestURI().getRawQuery();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            hits.add((query == null ? "" : query) + (body.isEmpty() ? "" : (query == null ? "" : " ") + body));
            StubServers.send(ex, 204, null, (byte[]) null);
        } else if (path.equals(ads.get("redirect_path").getAsString())) {
            StubServers.send(ex, 200, "text/html", "<html><body><h1>Stand-in ad landing page</h1></body></html>");
        } else {
            StubServers.send(ex, 404, "application/json", "{\"error\":\"not found\"}");
        }
    }

    /** Headers as RequestGet sends them: type (IMAGE/VIDEO), size (IMAGE: WxH), campaign-id, targets, x-api-key. */
    private void serve(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("type"));
        String size = ex.getRequestHeaders().getFirst("size");
        String campaign = ex.getRequestHeaders().getFirst("campaign-id");
        JsonObject ad = ads.has(type) ? ads.getAsJsonObject(type) : null;
        boolean hasSize = ad != null && ad.has("sizes") && size != null
                && ad.getAsJsonArray("sizes").contains(new JsonPrimitive(size));
        if (ad == null || type.equals("IMAGE") && !hasSize
                || campaign != null && !campaign.equals("ALL") && !campaign.equals(ad.get("campaignId").getAsString())) {
            StubServers.send(ex, 404, "application/json", "{\"error\":\"no ad for type " + type + " size " + size + "\"}");
            return;
        }
        String base = "https://" + ex.getRequestHeaders().getFirst("Host");
        String name = ad.get("campaignName").getAsString();
        // _paq.push([command, contentName, actionName, contentPiece]) as AdResponse reads it
        String html = type.equals("IMAGE")
                ? "<img src=\"" + base + "/ezeads/media/" + size + ".png\" onclick='_paq.push([\"trackEvent\",\""
                        + name + "\",\"click\",\"banner-" + size + "\"]);'>"
                : "<video src=\"" + base + "/ezeads/media/video.mp4\" onplay='_paq.push([\"trackEvent\",\""
                        + name + "\",\"play\",\"video\"]);'></video>";
        JsonObject out = new JsonObject();
        out.addProperty("url", html);
        out.add("site_id", ads.get("site_id"));
        out.add("campaignId", ad.get("campaignId"));
        out.addProperty("campaignName", name);
        if (ad.has("duration")) out.add("duration", ad.get("duration"));
        out.addProperty("redirectUrl", base + ads.get("redirect_path").getAsString());
        StubServers.send(ex, 200, "application/json", out.toString());
    }

    private static byte[] png(int width, int height) throws IOException {
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x1E88E5));
        g.fillRect(0, 0, width, height);
        g.setColor(Color.WHITE);
        g.fillRect(width / 8, height / 4, width * 3 / 4, height / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
