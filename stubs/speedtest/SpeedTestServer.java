// Stand-in for the speed-test service (server list, download, upload, external address) for runs and tests on this machine.
package speedtest;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SpeedTestServer {
    private static final Pattern RANDOM_FILE = Pattern.compile("/speedtest/random(\\d+)x\\1\\.jpg");
    private static final int CHUNK = 64 * 1024;

    private final HttpServer server;
    private final ExecutorService executor;

    private SpeedTestServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
    }

    public static SpeedTestServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/speedtest-config.php", ex -> {
            String ip = ex.getRemoteAddress().getAddress().getHostAddress();
            // Every caller gets the same fixed location, ISP and country, and only the IP is its
            // own, whereas the real config service looks these up from the caller's address.
            send(ex, 200, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<settings>\n"
                    + "<client ip=\"" + ip + "\" lat=\"52.52\" lon=\"13.40\" isp=\"Stub ISP\" country=\"DE\"/>\n</settings>\n");
        });
        server.createContext("/speedtest-servers-static.php", ex -> {
            String host = ex.getRequestHeaders().getFirst("Host");
            // The list holds one server, which points back at this process through the request's
            // Host header, in place of the real service's list of many servers.
            send(ex, 200, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<settings>\n<servers>\n"
                    + "<server url=\"http://" + host + "/speedtest/upload.php\" lat=\"52.50\" lon=\"13.45\" name=\"Berlin\""
                    + " country=\"Germany\" cc=\"DE\" sponsor=\"Local Stub\" id=\"1\" host=\"" + host + "\"/>\n"
                    + "</servers>\n</settings>\n");
        });
        server.createContext("/speedtest/", SpeedTestServer::speedtest);
        ExecutorService executor = Executors.newFixedThreadPool(8);
        server.setExecutor(executor);
        server.start();
        return new SpeedTestServer(server, executor);
    }

    /** GET random<N>x<N>.jpg: N*N*2 bytes made on the fly; POST upload.php: counts the body. */
    private static void speedtest(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.equals("/speedtest/upload.php") && ex.getRequestMethod().equals("POST")) {
            long count = 0;
            byte[] buffer = new byte[CHUNK];
            try (InputStream in = ex.getRequestBody()) {
                for (int read; (read = in.read(buffer)) >= 0; ) count += read;
            }
            send(ex, 200, "size=" + count);
            return;
        }
        Matcher m = RANDOM_FILE.matcher(path);
        if (!m.matches() || !ex.getRequestMethod().equals("GET")) {
            send(ex, 404, "not found");
            return;
        }
        long n = Long.parseLong(m.group(1));
        long size = n * n * 2;
        byte[] chunk = new byte[CHUNK];
        new Random(n).nextBytes(chunk);
        ex.getResponseHeaders().set("Content-Type", "image/jpeg");
        ex.sendResponseHeaders(200, size);
        try (OutputStream out = ex.getResponseBody()) {
            for (long left = size; left > 0; left -= CHUNK) out.write(chunk, 0, (int) Math.min(CHUNK, left));
        }
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        SpeedTestServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }
}
