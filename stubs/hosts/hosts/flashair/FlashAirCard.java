// Stands in for a Toshiba FlashAir SD card's own HTTP server (the card in a camera or a Faro scanner, reached on its Wi-Fi): the command.cgi?op=100 file listing and plain file downloads.
package hosts.flashair;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The card's files are a folder on disk (the card root). GET /command.cgi?op=100&amp;DIR=/x lists
 * folder /x as "WLANSD_FILELIST" then one line per entry, "/x,name,size,attribute,date,time",
 * attribute 16 for a folder and 32 for a file, date and time packed as FAT stores them; a folder
 * that does not exist lists nothing. Any other GET /path serves that file, 404 if missing.
 */
public final class FlashAirCard {

    private final File root;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "flashair-stand-in");
        t.setDaemon(true);
        return t;
    });

    private FlashAirCard(File root) throws IOException {
        this.root = root;
        root.mkdirs();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    /** Starts a card whose files are under root, on an ephemeral port of 127.0.0.1. */
    public static FlashAirCard start(File root) throws IOException {
        FlashAirCard card = new FlashAirCard(root);
        card.server.start();
        return card;
    }

    /** The card's address as the app's setting BaseUrl.FLASHAIR takes it: no trailing "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Writes a file on the card, as the camera or scanner does, e.g. "/DCIM/100__TSB/IMG_0001.JPG". */
    public File put(String path, byte[] bytes) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        return file;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        int status = 200;
        String type = "text/plain";
        if (path.equals("/command.cgi")) {
            String query = exchange.getRequestURI().getRawQuery();
            String op = param(query, "op");
            if ("100".equals(op)) {
                body = list(param(query, "DIR")).getBytes(StandardCharsets.UTF_8);
            } else {
                // Only op=100 is served here; a real card answers further ops too, such as the
                // file count of op=101.
                status = 400;
                body = "unsupported op".getBytes(StandardCharsets.UTF_8);
            }
        } else {
            File file = new File(root, path);
            if (file.isFile() && file.getCanonicalPath().startsWith(root.getCanonicalPath())) {
                body = Files.readAllBytes(file.toPath());
                type = "application/octet-stream";
            } else {
                status = 404;
                body = new byte[0];
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String list(String dir) {
        if (dir == null || dir.isEmpty()) {
            dir = "/";
        }
        String shown = dir.length() > 1 && dir.endsWith("/") ? dir.substring(0, dir.length() - 1) : dir;
        StringBuilder out = new StringBuilder("WLANSD_FILELIST\r\n");
        File[] entries = new File(root, dir).listFiles();
        if (entries != null) {
            Arrays.sort(entries);
            for (File f : entries) {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(f.lastModified());
                int date = ((c.get(Calendar.YEAR) - 1980) << 9) | ((c.get(Calendar.MONTH) + 1) << 5) | c.get(Calendar.DAY_OF_MONTH);
                int time = (c.get(Calendar.HOUR_OF_DAY) << 11) | (c.get(Calendar.MINUTE) << 5) | (c.get(Calendar.SECOND) / 2);
                // The attribute is only ever 16 or 32 here. A card reports the entry's full FAT
                // attribute byte, which can include read-only, hidden or system bits.
                out.append(shown).append(',').append(f.getName()).append(',').append(f.isDirectory() ? 0 : f.length())
                        .append(',').append(f.isDirectory() ? 16 : 32).append(',').append(date).append(',').append(time).append("\r\n");
            }
        }
        return out.toString();
    }

    private static String param(String query, String name) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
