// Stand-in for videocache 2.x's HttpProxyCacheServer: a caching proxy on 127.0.0.1.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Streams a remote URL to the player while writing it to a cache file, and serves cached files (with
 * ranges) from disk.
 */
public class HttpProxyCacheServer {

    private static final String TAG = "HttpProxyCacheServer";
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-");

    private final File cacheRoot;
    private final long maxCacheSize;
    private final ServerSocket serverSocket;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, TAG);
        t.setDaemon(true);
        return t;
    });

    private HttpProxyCacheServer(File cacheRoot, long maxCacheSize) {
        this.cacheRoot = cacheRoot;
        this.maxCacheSize = maxCacheSize;
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException("cannot open the proxy socket", e);
        }
        pool.execute(this::acceptLoop);
    }

    /** A cached file's own uri, else the proxy address that caches the url while serving it. */
    public String getProxyUrl(String url) {
        File cached = cacheFile(url);
        if (cached.exists()) {
            cached.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(cached).toString();
        }
        try {
            return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                pool.execute(() -> serve(socket));
            } catch (IOException e) {
                Log.w(TAG, "accept failed", e);
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String requestLine = reader.readLine();
            if (requestLine == null) return;
            long offset = 0;
            for (String header; (header = reader.readLine()) != null && !header.isEmpty(); ) {
                Matcher m = RANGE.matcher(header);
                if (header.toLowerCase().startsWith("range:") && m.find()) offset = Long.parseLong(m.group(1));
            }
            String[] parts = requestLine.split(" ");
            if (parts.length < 2 || parts[1].length() < 2) return;
            String url = URLDecoder.decode(parts[1].substring(1), "UTF-8");
            File cached = cacheFile(url);
            OutputStream out = s.getOutputStream();
            if (cached.exists()) {
                serveFile(cached, offset, contentType(url), out);
            } else {
                // Each request opens its own connection to the source here, whereas videocache
                // shares one source reader among the clients of the same url.
                serveRemote(url, offset, cached, out);
            }
        } catch (IOException e) {
            Log.w(TAG, "proxy request failed", e);
        }
    }

    private void serveFile(File file, long offset, String type, OutputStream out) throws IOException {
        long length = file.length();
        writeHead(out, offset > 0 ? "206 Partial Content" : "200 OK", type, length - offset,
                offset > 0 ? "bytes " + offset + "-" + (length - 1) + "/" + length : null);
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(offset);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        }
        out.flush();
    }

    /** Streams the remote file; a whole-file read is also written to the cache, a ranged one is not. */
    private void serveRemote(String url, long offset, File cached, OutputStream out) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (offset > 0) connection.setRequestProperty("Range", "bytes=" + offset + "-");
        int code = connection.getResponseCode();
        if (code >= 400) {
            writeHead(out, code + " Error", "text/plain", 0, null);
            connection.disconnect();
            return;
        }
        String type = connection.getContentType() != null ? connection.getContentType() : contentType(url);
        long length = connection.getContentLengthLong();
        writeHead(out, code == 206 ? "206 Partial Content" : "200 OK", type, length,
                connection.getHeaderField("Content-Range"));
        File partial = offset > 0 ? null : new File(cached.getPath() + ".download");
        cacheRoot.mkdirs();
        try (InputStream in = connection.getInputStream();
             OutputStream cache = partial != null ? new FileOutputStream(partial) : OutputStream.nullOutputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                cache.write(buffer, 0, n);
                out.write(buffer, 0, n);
            }
            out.flush();
        } catch (IOException e) {
            if (partial != null) partial.delete();
            throw e;
        } finally {
            connection.disconnect();
        }
        if (partial != null && (length < 0 || partial.length() == length) && partial.renameTo(cached)) {
            trimCache();
        }
    }

    private static void writeHead(OutputStream out, String status, String type, long length, String range) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(status).append("\r\n")
                .append("Content-Type: ").append(type).append("\r\n")
                .append("Accept-Ranges: bytes\r\n")
                .append("Connection: close\r\n");
        if (length >= 0) head.append("Content-Length: ").append(length).append("\r\n");
        if (range != null) head.append("Content-Range: ").append(range).append("\r\n");
        out.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    /** Deletes the least recently used files until the cache fits maxCacheSize. */
    private synchronized void trimCache() {
        File[] files = cacheRoot.listFiles(f -> f.isFile() && !f.getName().endsWith(".download"));
        if (files == null) return;
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) total += f.length();
        for (File f : files) {
            if (total <= maxCacheSize) break;
            total -= f.length();
            f.delete();
        }
    }

    private File cacheFile(String url) {
        String path = Uri.parse(url).getPath();
        String name = path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        String extension = dot >= 0 && name.length() - dot <= 5 ? name.substring(dot) : "";
        return new File(cacheRoot, md5(url) + extension);
    }

    private static String contentType(String url) {
        String type = URLConnection.guessContentTypeFromName(Uri.parse(url).getPath());
        return type != null ? type : "application/octet-stream";
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {

        private final File cacheRoot;
        private long maxCacheSize = 512L * 1024 * 1024;

        public Builder(Context context) {
            File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            cacheRoot = new File(base, "video-cache");
        }

        public Builder maxCacheSize(long maxSize) {
            this.maxCacheSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheRoot, maxCacheSize);
        }
    }
}
