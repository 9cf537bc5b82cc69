// Stand-in: the hotspot API (https://wifi-api.example:8008/api/Wifi/Get), in place of the real
// service; answers the hotspots of data/hotspots.json. A plain TLS socket server rather than
// HttpServer, because the app asks Wifi/Get?screen="ALLWIFI" with raw quotes, which the JVM's
// HttpURLConnection sends as they are and com.sun.net.httpserver rejects (400).
package stubserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.SSLContext;

final class HotspotServer implements Runnable {

    private final ServerSocket socket;

    HotspotServer(SSLContext tls, int port) throws IOException {
        socket = tls.getServerSocketFactory().createServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this, "stub-hotspot-api");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void run() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                client.setSoTimeout(10000);
                answer(client);
            } catch (IOException e) {
                // closed by stop(), or a client that went away
            }
        }
    }

    private void answer(Socket client) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
        String[] request = String.valueOf(in.readLine()).split(" "); // GET /api/Wifi/Get?screen="ALLWIFI" HTTP/1.1
        int length = 0;
        for (String h; (h = in.readLine()) != null && !h.isEmpty(); ) {
            if (h.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(h.substring(15).trim());
        }
        in.skip(length);
        String target = request.length > 1 ? request[1] : "";
        String path = target.split("\\?")[0];
        String query = target.contains("?") ? URLDecoder.decode(target.substring(target.indexOf('?') + 1), StandardCharsets.UTF_8) : "";
        int code = 200;
        String body;
        if (!path.equals("/api/Wifi/Get")) {
            code = 404;
            body = "{\"error\":\"not found\"}";
        } else if (query.replace("\"", "").contains("screen=ALLWIFI")) {
            body = StubServers.readData("hotspots.json");
        } else {
            body = "{\"result\":[]}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        OutputStream out = client.getOutputStream();
        out.write(("HTTP/1.1 " + code + (code == 200 ? " OK" : " Not Found") + "\r\nContent-Type: application/json; charset=utf-8"
                + "\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
    }

    void stop() {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
