/*
 * Stand-in for the app's backend server: the zxjy API (/zyapp/... and /app/... "<Action>!<op>.action"),
 * the FMC parent API (/api/parent_app/..., /api/teacher_app/...) and the static pages and images the
 * app loads. A small working replacement on 127.0.0.1, state in memory, seeded from stubs/seed.json.
 * The app reaches it through the proxy settings http.proxyHost/http.proxyPort, so requests arrive in
 * proxy form (absolute URL of whatever host the app names); routing uses the URL's path only.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The backend server. Routes are kept in one registry keyed by:
 * <ul>
 * <li>"&lt;Action&gt;!&lt;op&gt;" for any path ending in "&lt;Action&gt;!&lt;op&gt;.action" (module
 * and the /zyapp or /app prefix do not matter), e.g. "wapUserAction!login";</li>
 * <li>the path itself for every other path, with a leading /zyapp read as /app, e.g.
 * "/api/parent_app/login", "/app/download/download.jsp";</li>
 * <li>{@link #IMAGES} for image paths (.jpg, .jpeg, .png, .gif) that have no route of their own.</li>
 * </ul>
 * Each area fills the registry from its own class (UserRoutes, HomeRoutes, FmcRoutes, StaticRoutes,
 * ...) with a static register(BackendServer), called from {@link #start(String)}.
 */
public class BackendServer {

    /** Route key of the handler for image paths that have no route of their own. */
    public static final String IMAGES = "*image*";

    /** The seed file, relative to the working directory (the project root). */
    public static final String DEFAULT_SEED = "stubs/seed.json";

    private final JSONObject state;
    private final Map<String, Route> routes = new ConcurrentHashMap<String, Route>();
    private final HttpServer http;
    private final ExecutorService executor;

    private BackendServer(JSONObject state) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                dispatch(exchange);
            }
        });
    }

    /** Starts a server seeded from stubs/seed.json of the working directory. */
    public static BackendServer start() throws IOException {
        return start(DEFAULT_SEED);
    }

    /** Starts a server on 127.0.0.1 with a free port, seeded from the given file. */
    public static BackendServer start(String seedPath) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8);
        JSONObject seed;
        try {
            seed = new JSONObject(text);
        } catch (JSONException e) {
            throw new IOException("seed file is not a JSON object: " + seedPath, e);
        }
        BackendServer server = new BackendServer(seed);
        UserRoutes.register(server);
        HomeRoutes.register(server);
        FmcRoutes.register(server);
        FmcCourseRoutes.register(server);
        FmcExchangeRoutes.register(server);
        MailRoutes.register(server);
        MyRoutes.register(server);
        TopicRoutes.register(server);
        StaticRoutes.register(server);
        GroupRoutes.register(server);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Registers the handler of a route key (see the class comment); a later one replaces it. */
    public void route(String key, Route route) {
        routes.put(key, route);
    }

    /** The whole state: the seed's sections, changed in place by the routes. */
    public JSONObject state() {
        return state;
    }

    /** A section of the state that holds an array (made empty if the seed lacks it). */
    public JSONArray list(String name) {
        JSONArray list = state.optJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            put(name, list);
        }
        return list;
    }

    /** A section of the state that holds an object (made empty if the seed lacks it). */
    public JSONObject section(String name) {
        JSONObject section = state.optJSONObject(name);
        if (section == null) {
            section = new JSONObject();
            put(name, section);
        }
        return section;
    }

    private void put(String name, Object value) {
        try {
            state.put(name, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first object of the array whose key has the value; null if none. */
    public static JSONObject find(JSONArray items, String key, String value) {
        if (items == null || value == null) {
            return null;
        }
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item != null && value.equals(item.optString(key))) {
                return item;
            }
        }
        return null;
    }
    /** The registry key of a request path (see the class comment). */
    static String routeKey(String path) {
        String p = path.replaceAll("/{2,}", "/");
        if (p.endsWith(".action")) {
            String last = p.substring(p.lastIndexOf('/') + 1);
            return last.substring(0, last.length() - ".action".length());
        }
        if (p.equals("/zyapp") || p.startsWith("/zyapp/")) {
            p = "/app" + p.substring("/zyapp".length());
        }
        return p;
    }

    private static boolean isImage(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".png") || p.endsWith(".gif");
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Request req = Request.read(exchange);
            Route route = routes.get(routeKey(req.path()));
            if (route == null && isImage(req.path())) {
                route = routes.get(IMAGES);
            }
            if (route == null) {
                response = Response.notFound(req.path());
            } else {
                synchronized (state) {
                    response = route.handle(req);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            response = Response.error(e);
        }
        response.send(exchange);
    }

    /** Starts the server (seed file as the first argument, if given) and prints its port. */
    public static void main(String[] args) throws IOException {
        BackendServer server = args.length > 0 ? start(args[0]) : start();
        System.out.println("backend server on 127.0.0.1:" + server.port());
        System.out.println("point the app at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="
                + server.port());
    }
}
