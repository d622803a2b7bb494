// Stands in for the app backend's routing: method plus path pattern ("model/{uid}/attr") to a handler, with or without login.
package hosts.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * The routes every area registers. A pattern segment in braces matches any one segment; when
 * several routes match, the one with the most literal segments wins.
 */
public final class Router {

    /** Answers one call. */
    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    static final class Route {
        final String method;
        final String[] segments;
        final boolean login;
        final Handler handler;

        Route(String method, String pattern, boolean login, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.login = login;
            this.handler = handler;
        }

        int literals() {
            int n = 0;
            for (String s : segments) {
                if (!s.startsWith("{")) {
                    n++;
                }
            }
            return n;
        }

        boolean matches(String[] path, Call call) {
            if (path.length != segments.length) {
                return false;
            }
            for (int i = 0; i < path.length; i++) {
                if (!segments[i].startsWith("{") && !segments[i].equals(Call.decode(path[i]))) {
                    return false;
                }
            }
            if (call != null) {
                for (int i = 0; i < path.length; i++) {
                    if (segments[i].startsWith("{")) {
                        call.vars.put(segments[i].substring(1, segments[i].length() - 1), Call.decode(path[i]));
                    }
                }
            }
            return true;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    /** A route that needs the login token. */
    public void login(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, true, handler));
    }

    /** A route open to everyone (open/, guest/, login, registration, files). */
    public void open(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, false, handler));
    }

    /** The best route for the call, with its path variables filled in; null when none matches. */
    Route find(Call call) {
        String[] path = call.path.split("/");
        Route best = null;
        for (Route route : routes) {
            if (route.method.equals(call.method) && route.matches(path, null)
                    && (best == null || route.literals() > best.literals())) {
                best = route;
            }
        }
        if (best != null) {
            best.matches(path, call);
        }
        return best;
    }
}
