// Stands in for the app backend's replies: the JSON envelope {"code","msg","message","data"} and plain files.
package hosts.backend;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a route answers. JSON replies use the envelope every caller reads: code 0 is success, any
 * other code carries msg (also sent as message); they go out with HTTP status 200, as the app reads
 * errors from the body.
 */
public final class Reply {

    final int status;
    final String contentType;
    final byte[] bytes;
    final Map<String, String> headers = new LinkedHashMap<>();

    private Reply(int status, String contentType, byte[] bytes) {
        this.status = status;
        this.contentType = contentType;
        this.bytes = bytes;
    }

    /** Code 0 with the given data (which may be null). */
    public static Reply ok(Object data) {
        return envelope(200, 0, "ok", data);
    }

    public static Reply ok() {
        return ok(null);
    }

    /** A failure in the body: the code and message the app shows. */
    public static Reply fail(int code, String msg) {
        return envelope(200, code, msg, null);
    }

    /** A failure code that still carries data, as lease/start does with code -2. */
    public static Reply fail(int code, String msg, Object data) {
        return envelope(200, code, msg, data);
    }

    /** Code 0 with data and one more top-level field, as the total of a page or the extra part. */
    public static Reply ok(Object data, String field, Object value) {
        Map<String, Object> body = body(0, "ok", data);
        body.put(field, value);
        return json(200, body);
    }

    static Reply envelope(int status, int code, String msg, Object data) {
        return json(status, body(code, msg, data));
    }

    private static Map<String, Object> body(int code, String msg, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        body.put("message", msg);
        body.put("data", data);
        return body;
    }

    private static Reply json(int status, Map<String, Object> body) {
        return new Reply(status, "application/json;charset=UTF-8",
                Backend.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** A file or page, not an envelope. */
    public static Reply file(String contentType, byte[] bytes) {
        return new Reply(200, contentType, bytes);
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
