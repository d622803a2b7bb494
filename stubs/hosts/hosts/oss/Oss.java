// Stands in for Alibaba Cloud OSS (the object storage behind OssService) on 127.0.0.1.
package hosts.oss;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The OSS REST subset the app's client sends, path-style (http://127.0.0.1:PORT/bucket/key):
 * PUT, GET, HEAD and DELETE of objects, and multipart uploads (POST ?uploads, PUT
 * ?partNumber&amp;uploadId, GET ?uploadId lists the parts for a resume, POST ?uploadId completes,
 * DELETE ?uploadId aborts). Objects live as files in dataDir/bucket/key, unfinished uploads in
 * dataDir/.multipart/uploadId, so a restart keeps both. Requests carrying an Authorization header
 * are checked against the one AccessKey pair it is given (OSS header signature, version 1); writes
 * must carry one. GET and HEAD without it are served as from a public-read bucket, which is how
 * Glide loads covers by plain URL. Errors come as OSS XML error bodies. It speaks HTTP/1.1 on
 * plain sockets, one request a connection, since the client reads response headers such as ETag
 * by their exact case, which the JDK's HTTP server does not keep.
 */
public final class Oss {

    /** Query parameters that belong to the signed resource. */
    private static final String[] SUB_RESOURCES = {"acl", "append", "delete", "partNumber", "position",
            "response-cache-control", "response-content-disposition", "response-content-encoding",
            "response-content-language", "response-content-type", "response-expires", "restore",
            "security-token", "sequential", "symlink", "tagging", "uploadId", "uploads", "x-oss-process"};
    private static final Pattern PART = Pattern.compile(
            "<Part>\\s*<PartNumber>(\\d+)</PartNumber>\\s*<ETag>\"?([^<\"]*)\"?</ETag>\\s*</Part>");

    private final File dataDir;
    private final File uploadsDir;
    private final String accessKeyId;
    private final String accessKeySecret;
    private final ServerSocket server;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "oss-stand-in");
        t.setDaemon(true);
        return t;
    });

    private Oss(File dataDir, int port, String accessKeyId, String accessKeySecret) throws IOException {
        this.dataDir = dataDir;
        this.uploadsDir = new File(dataDir, ".multipart");
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        uploadsDir.mkdirs();
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    /** Starts on an ephemeral port of 127.0.0.1, keeping objects in dataDir, accepting the one key pair. */
    public static Oss start(File dataDir, String accessKeyId, String accessKeySecret) throws IOException {
        return start(dataDir, 0, accessKeyId, accessKeySecret);
    }

    public static Oss start(File dataDir, int port, String accessKeyId, String accessKeySecret) throws IOException {
        Oss oss = new Oss(dataDir, port, accessKeyId, accessKeySecret);
        oss.executor.execute(oss::accept);
        return oss;
    }

    /** The endpoint for the client, without a trailing slash. */
    public String endpoint() {
        return "http://127.0.0.1:" + server.getLocalPort();
    }

    /** The plain URL of an object, as a public-read bucket serves it. */
    public String url(String bucket, String key) {
        return endpoint() + "/" + bucket + "/" + key;
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        executor.shutdownNow();
    }

    // ---- serving ----

    private static final class Failure extends Exception {
        final int status;
        final String code;

        Failure(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** One request as read off the socket, and the reply being built for it. */
    private static final class Exchange {
        String method;
        String rawPath;
        String rawQuery;
        /** Request headers by lower-case name. */
        final Map<String, String> requestHeaders = new TreeMap<>();
        byte[] body;
        int status = 200;
        /** Reply headers, in their exact case. */
        final Map<String, String> headers = new LinkedHashMap<>();
        byte[] reply = new byte[0];

        String header(String name) {
            String value = requestHeaders.get(name.toLowerCase(Locale.ROOT));
            return value == null ? "" : value.trim();
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                executor.execute(() -> serve(socket));
            } catch (IOException | RejectedExecutionException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            Exchange ex = new Exchange();
            String[] requestLine = line(in).split(" ");
            ex.method = requestLine[0].toUpperCase(Locale.ROOT);
            int q = requestLine[1].indexOf('?');
            ex.rawPath = q < 0 ? requestLine[1] : requestLine[1].substring(0, q);
            ex.rawQuery = q < 0 ? null : requestLine[1].substring(q + 1);
            for (String header; !(header = line(in)).isEmpty(); ) {
                int colon = header.indexOf(':');
                ex.requestHeaders.merge(header.substring(0, colon).trim().toLowerCase(Locale.ROOT),
                        header.substring(colon + 1).trim(), (a, b) -> a + "," + b);
            }
            ex.body = new byte[Integer.parseInt(ex.header("Content-Length").isEmpty() ? "0" : ex.header("Content-Length"))];
            new DataInputStream(in).readFully(ex.body);
            handle(ex);
            StringBuilder head = new StringBuilder("HTTP/1.1 ").append(ex.status).append(ex.status < 300 ? " OK" : " Error").append("\r\n");
            ex.headers.putIfAbsent("Content-Length", String.valueOf(ex.reply.length));
            ex.headers.put("Connection", "close");
            for (Map.Entry<String, String> h : ex.headers.entrySet()) {
                head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
            }
            OutputStream out = s.getOutputStream();
            out.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
            if (!ex.method.equals("HEAD")) {
                out.write(ex.reply);
            }
            out.flush();
        } catch (IOException e) {
            // the client went away
        }
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c == -1) throw new IOException("connection closed");
            if (c != '\r') line.write(c);
        }
        return new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    private void handle(Exchange ex) {
        String requestId = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
        ex.headers.put("x-oss-request-id", requestId);
        ex.headers.put("Server", "AliyunOSS");
        try {
            String path = URLDecoder.decode(ex.rawPath.replace("+", "%2B"), "UTF-8");
            int slash = path.indexOf('/', 1);
            String bucket = slash < 0 ? path.substring(1) : path.substring(1, slash);
            String key = slash < 0 ? "" : path.substring(slash + 1);
            Map<String, String> query = query(ex.rawQuery);
            // Only the Authorization header is checked as a signature. A URL signed in its query
            // (OSSAccessKeyId, Expires, Signature) passes as anonymous for GET and HEAD and is
            // refused for writes, and its Expires is never read, unlike OSS, which verifies such
            // URLs.
            String authorization = ex.header("Authorization");
            if (!authorization.isEmpty()) {
                verify(ex, bucket, key, query, authorization);
            } else if (!ex.method.equals("GET") && !ex.method.equals("HEAD")) {
                throw new Failure(403, "AccessDenied", "You have no right to access this object.");
            }
            if (bucket.isEmpty() || key.isEmpty()) {
                throw new Failure(400, "InvalidObjectName", "The object name is missing.");
            }
            synchronized (this) {
                route(ex, bucket, key, query);
            }
        } catch (Exception e) {
            Failure f = e instanceof Failure ? (Failure) e : new Failure(500, "InternalError", String.valueOf(e));
            ex.status = f.status;
            ex.headers.put("Content-Type", "application/xml");
            ex.reply = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + f.code + "</Code><Message>"
                    + escape(f.getMessage()) + "</Message><RequestId>" + requestId + "</RequestId><HostId>127.0.0.1</HostId></Error>")
                    .getBytes(StandardCharsets.UTF_8);
        }
    }

    private void route(Exchange ex, String bucket, String key, Map<String, String> query) throws Exception {
        String method = ex.method;
        byte[] body = ex.body;
        // Any bucket name is accepted, and its directory is made on the first write. OSS answers
        // NoSuchBucket for a bucket that does not exist.
        File object = new File(new File(dataDir, bucket), key);
        String uploadId = query.get("uploadId");
        if (method.equals("POST") && query.containsKey("uploads")) {
            String id = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
            File dir = new File(uploadsDir, id);
            dir.mkdirs();
            Files.write(new File(dir, "target").toPath(), (bucket + "\n" + key).getBytes(StandardCharsets.UTF_8));
            xml(ex, "<InitiateMultipartUploadResult><Bucket>" + bucket + "</Bucket><Key>" + escape(key)
                    + "</Key><UploadId>" + id + "</UploadId></InitiateMultipartUploadResult>");
        } else if (uploadId != null) {
            File dir = upload(uploadId, bucket, key);
            if (method.equals("PUT")) {
                // Part numbers are not held to OSS's range of 1 to 10000. A partNumber that is not
                // a number ends as a 500 InternalError from the catch in handle.
                int number = Integer.parseInt(query.get("partNumber"));
                checkDigest(ex, body);
                Files.write(new File(dir, String.valueOf(number)).toPath(), body);
                ex.headers.put("ETag", etag(body));
            } else if (method.equals("GET")) {
                listParts(ex, dir, bucket, key, uploadId);
            } else if (method.equals("POST")) {
                complete(ex, dir, object, bucket, key, new String(body, StandardCharsets.UTF_8));
            } else if (method.equals("DELETE")) {
                deleteAll(dir);
                ex.status = 204;
            } else {
                throw new Failure(405, "MethodNotAllowed", "The specified method is not allowed.");
            }
        } else if (method.equals("PUT")) {
            checkDigest(ex, body);
            object.getParentFile().mkdirs();
            Files.write(object.toPath(), body);
            ex.headers.put("ETag", etag(body));
        } else if (method.equals("GET") || method.equals("HEAD")) {
            if (!object.isFile()) {
                throw new Failure(404, "NoSuchKey", "The specified key does not exist.");
            }
            // The whole object is always sent with status 200 and any Range header is ignored,
            // where OSS answers a range with 206 and only those bytes.
            byte[] bytes = Files.readAllBytes(object.toPath());
            ex.headers.put("ETag", etag(bytes));
            ex.headers.put("Last-Modified", httpDate(new Date(object.lastModified())));
            String type = Files.probeContentType(object.toPath());
            ex.headers.put("Content-Type", type == null ? "application/octet-stream" : type);
            ex.reply = bytes;
        } else if (method.equals("DELETE")) {
            // Deleting an object that does not exist succeeds, as on OSS.
            object.delete();
            ex.status = 204;
        } else {
            throw new Failure(405, "MethodNotAllowed", "The specified method is not allowed.");
        }
    }

    private File upload(String uploadId, String bucket, String key) throws Exception {
        File dir = new File(uploadsDir, uploadId);
        File target = new File(dir, "target");
        if (uploadId.contains("/") || uploadId.contains("\\") || !target.isFile()
                || !new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8).equals(bucket + "\n" + key)) {
            throw new Failure(404, "NoSuchUpload", "The specified upload does not exist.");
        }
        return dir;
    }

    private void listParts(Exchange ex, File dir, String bucket, String key, String uploadId) throws Exception {
        StringBuilder parts = new StringBuilder();
        for (int number : partNumbers(dir)) {
            File part = new File(dir, String.valueOf(number));
            byte[] bytes = Files.readAllBytes(part.toPath());
            parts.append("<Part><PartNumber>").append(number).append("</PartNumber><LastModified>")
                    .append(isoDate(new Date(part.lastModified()))).append("</LastModified><ETag>")
                    .append(etag(bytes)).append("</ETag><Size>").append(bytes.length).append("</Size></Part>");
        }
        // All parts come in one page. max-parts and part-number-marker are never read, so
        // IsTruncated stays false, while OSS pages a long list.
        xml(ex, "<ListPartsResult><Bucket>" + bucket + "</Bucket><Key>" + escape(key) + "</Key><UploadId>" + uploadId
                + "</UploadId><PartNumberMarker>0</PartNumberMarker><NextPartNumberMarker>0</NextPartNumberMarker>"
                + "<MaxParts>1000</MaxParts><IsTruncated>false</IsTruncated>" + parts + "</ListPartsResult>");
    }

    private void complete(Exchange ex, File dir, File object, String bucket, String key, String request)
            throws Exception {
        ByteArrayOutputStream whole = new ByteArrayOutputStream();
        ByteArrayOutputStream digests = new ByteArrayOutputStream();
        Matcher m = PART.matcher(request);
        int count = 0;
        // Parts are joined in the order the request lists them. Nothing checks that numbers ascend
        // or that parts before the last reach OSS's minimum size, which OSS rejects with
        // InvalidPartOrder and EntityTooSmall.
        while (m.find()) {
            File part = new File(dir, m.group(1));
            byte[] bytes = part.isFile() ? Files.readAllBytes(part.toPath()) : null;
            if (bytes == null || !etag(bytes).equals("\"" + m.group(2) + "\"")) {
                throw new Failure(400, "InvalidPart", "One or more of the specified parts could not be found.");
            }
            whole.write(bytes);
            digests.write(MessageDigest.getInstance("MD5").digest(bytes));
            count++;
        }
        if (count == 0) {
            throw new Failure(400, "MalformedXML", "The XML you provided was not well-formed.");
        }
        object.getParentFile().mkdirs();
        Files.write(object.toPath(), whole.toByteArray());
        deleteAll(dir);
        String etag = "\"" + hex(MessageDigest.getInstance("MD5").digest(digests.toByteArray())) + "-" + count + "\"";
        xml(ex, "<CompleteMultipartUploadResult><Location>" + url(bucket, escape(key)) + "</Location><Bucket>" + bucket
                + "</Bucket><Key>" + escape(key) + "</Key><ETag>" + etag + "</ETag></CompleteMultipartUploadResult>");
    }

    /** OSS signature version 1 over the verb, Content-MD5, Content-Type, Date, x-oss- headers and resource. */
    private void verify(Exchange ex, String bucket, String key, Map<String, String> query, String authorization)
            throws Exception {
        if (!authorization.startsWith("OSS ") || authorization.indexOf(':') < 0) {
            throw new Failure(400, "InvalidArgument", "Authorization header is invalid.");
        }
        String id = authorization.substring(4, authorization.lastIndexOf(':'));
        String signature = authorization.substring(authorization.lastIndexOf(':') + 1);
        if (!id.equals(accessKeyId)) {
            throw new Failure(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
        }
        TreeMap<String, String> ossHeaders = new TreeMap<>();
        for (Map.Entry<String, String> h : ex.requestHeaders.entrySet()) {
            if (h.getKey().startsWith("x-oss-")) {
                ossHeaders.put(h.getKey(), h.getValue());
            }
        }
        StringBuilder toSign = new StringBuilder();
        // The Date header is signed but never compared with the clock, so a stale request still
        // passes, unlike OSS, which answers RequestTimeTooSkewed when the time is too far off.
        toSign.append(ex.method).append('\n')
                .append(ex.header("Content-MD5")).append('\n')
                .append(ex.header("Content-Type")).append('\n')
                .append(ex.header("Date")).append('\n');
        for (Map.Entry<String, String> h : ossHeaders.entrySet()) {
            toSign.append(h.getKey()).append(':').append(h.getValue()).append('\n');
        }
        toSign.append('/').append(bucket).append('/').append(key);
        char separator = '?';
        for (Map.Entry<String, String> p : query.entrySet()) {
            if (Arrays.asList(SUB_RESOURCES).contains(p.getKey())) {
                toSign.append(separator).append(p.getKey());
                if (!p.getValue().isEmpty()) toSign.append('=').append(p.getValue());
                separator = '&';
            }
        }
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(accessKeySecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String expected = Base64.getEncoder().encodeToString(mac.doFinal(toSign.toString().getBytes(StandardCharsets.UTF_8)));
        if (!expected.equals(signature)) {
            throw new Failure(403, "SignatureDoesNotMatch", "The request signature we calculated does not match the signature you provided.");
        }
    }

    // ---- helpers ----

    private static void checkDigest(Exchange ex, byte[] body) throws Exception {
        String md5 = ex.header("Content-MD5");
        if (!md5.isEmpty() && !md5.equals(Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(body)))) {
            throw new Failure(400, "InvalidDigest", "The Content-MD5 you specified was invalid.");
        }
    }

    private static int[] partNumbers(File dir) {
        String[] names = dir.list((d, name) -> name.matches("\\d+"));
        return names == null ? new int[0] : Arrays.stream(names).mapToInt(Integer::parseInt).sorted().toArray();
    }

    private static void deleteAll(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) f.delete();
        }
        dir.delete();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new TreeMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                map.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static String etag(byte[] bytes) throws Exception {
        return "\"" + hex(MessageDigest.getInstance("MD5").digest(bytes)) + "\"";
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02X", b));
        return sb.toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String isoDate(Date date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(date);
    }

    private static String httpDate(Date date) {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(date);
    }

    private static void xml(Exchange ex, String xml) {
        ex.headers.put("Content-Type", "application/xml");
        ex.reply = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xml).getBytes(StandardCharsets.UTF_8);
    }
}
