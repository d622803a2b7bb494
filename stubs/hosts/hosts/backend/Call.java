// Stands in for the app backend's request handling: one HTTP request with its query, form, multipart and JSON parameters.
package hosts.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request: the method, the path below the base URL, the path variables of the matched route,
 * the named parameters from the query string, a form body or a multipart body (text parts), the
 * files of a multipart body, a JSON body, the login token and, on routes that need login, the user.
 */
public final class Call {

    /** A multipart part that carried a file name or binary content. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    public final String method;
    /** The path below the base URL, without the leading slash, still encoded. */
    public final String path;
    public final String token;
    final Map<String, String> vars = new LinkedHashMap<>();
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final Map<String, Part> files = new LinkedHashMap<>();
    private JsonElement json;
    /** The logged-in user on routes that need login, else null. */
    public Accounts.User user;

    public Call(HttpExchange exchange, String tokenHeader) throws IOException {
        method = exchange.getRequestMethod().toUpperCase();
        String raw = exchange.getRequestURI().getRawPath();
        path = raw.startsWith("/") ? raw.substring(1) : raw;
        token = exchange.getRequestHeaders().getFirst(tokenHeader);
        addEncoded(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String lower = type == null ? "" : type.toLowerCase();
        if (body.length == 0) {
            return;
        }
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            addEncoded(new String(body, StandardCharsets.UTF_8));
        } else if (lower.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) {
                parseMultipart(body, m.group(1));
            }
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || text.startsWith("[") || lower.contains("json")) {
                json = JsonParser.parseString(text);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void addEncoded(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            add(key, value);
        }
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void add(String key, String value) {
        params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            // The part runs from after the delimiter's CRLF to before the next delimiter's CRLF.
            int partStart = start + 2;
            int partEnd = next - 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headerEnd > 0 && headerEnd < partEnd) {
                String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, partEnd));
                addPart(headers, content);
            }
            pos = next;
        }
    }

    private void addPart(String headers, byte[] content) {
        String disposition = "";
        String contentType = null;
        for (String line : headers.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                disposition = line;
            } else if (lower.startsWith("content-type:")) {
                contentType = line.substring(line.indexOf(':') + 1).trim();
            }
        }
        Matcher name = NAME.matcher(disposition);
        Matcher fileName = FILE_NAME.matcher(disposition);
        String partName = name.find() ? name.group(1) : "";
        if (fileName.find()) {
            files.put(partName, new Part(partName, fileName.group(1), contentType, content));
            return;
        }
        String value = new String(content, StandardCharsets.UTF_8);
        // Retrofit's Gson converter turns a String part into a JSON string: unwrap it.
        if (contentType != null && contentType.toLowerCase().contains("json") && value.startsWith("\"")) {
            value = JsonParser.parseString(value).getAsString();
        }
        add(partName, value);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A path variable of the matched route, decoded. */
    public String var(String name) {
        return vars.get(name);
    }

    public long varLong(String name) {
        return Long.parseLong(vars.get(name));
    }

    public boolean has(String name) {
        return params.containsKey(name);
    }

    /** The first value of a parameter, or null when it was not sent. */
    public String str(String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** The first value of each parameter, in the order sent. */
    public Map<String, Object> params() {
        Map<String, Object> first = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            first.put(e.getKey(), e.getValue().isEmpty() ? null : e.getValue().get(0));
        }
        return first;
    }

    /** Every value of a parameter, such as states=a&states=b. */
    public List<String> all(String name) {
        List<String> values = params.get(name);
        return values == null ? new ArrayList<>() : values;
    }

    public Long lng(String name) {
        String s = str(name);
        return s == null || s.isEmpty() ? null : Long.valueOf(s.trim());
    }

    public Integer integer(String name) {
        String s = str(name);
        return s == null || s.isEmpty() ? null : Integer.valueOf(s.trim());
    }

    public Double dbl(String name) {
        String s = str(name);
        return s == null || s.isEmpty() ? null : Double.valueOf(s.trim());
    }

    public Boolean bool(String name) {
        String s = str(name);
        return s == null || s.isEmpty() ? null : Boolean.valueOf(s.trim());
    }

    /** The file of a multipart part, or null. */
    public Part file(String name) {
        return files.get(name);
    }

    /** The first file of the multipart body, whatever its part name. */
    public Part anyFile() {
        return files.isEmpty() ? null : files.values().iterator().next();
    }

    /** The JSON body, or null. */
    public JsonElement json() {
        return json;
    }

    /** The JSON body read as the given type, or null when there is none. */
    public <T> T body(Class<T> type) {
        return json == null ? null : Backend.GSON.fromJson(json, type);
    }
}
