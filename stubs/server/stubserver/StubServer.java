package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's servers (hall API, pay, risk control, data-link collector, log upload),
 * on 127.0.0.1. Each area registers its routes in the constructor; answers come from the server's own
 * state. The app reaches it through DomainManager's setting "hall.domain".
 */
public class StubServer {

    /** One request as the server saw it. */
    public static class Request {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, List<String>> headers;
        public final byte[] body;

        Request(String method, String path, String query, Map<String, List<String>> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /** What a route answers. */
    public static class Response {
        public final int code;
        public final String body;

        public Response(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }

    public interface Route {
        Response answer(Request request) throws Exception;
    }

    private static StubServer running;

    private final HttpServer server;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    public final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    public final DataLinkRoutes dataLink = new DataLinkRoutes();
    public final PayRoutes pay = new PayRoutes();
    public final AccountRoutes account = new AccountRoutes();
    public final RiskRoutes risk = new RiskRoutes();
    public final WheelRoutes wheel = new WheelRoutes();
    public final HallRoutes hall = new HallRoutes();
    public final LogRoutes log = new LogRoutes();
    public final HallAppRoutes hallApp = new HallAppRoutes();

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        dataLink.register(this);
        pay.register(this);
        account.register(this);
        risk.register(this);
        wheel.register(this);
        hall.register(this);
        log.register(this);
        hallApp.register(this);
        server.start();
    }

    /** Starts the server once and points the app's hosts at it. */
    public static synchronized StubServer start() throws IOException {
        if (running == null) {
            running = new StubServer();
        }
        System.setProperty("hall.domain", "127.0.0.1:" + running.port());
        return running;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public List<Request> requests(String path) {
        List<Request> found = new ArrayList<>();
        synchronized (requests) {
            for (Request r : requests) {
                if (r.path.equals(path)) {
                    found.add(r);
                }
            }
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(), out.toByteArray());
        }
        requests.add(request);
        Response response;
        Route route = routes.get(request.path);
        try {
            response = route == null ? new Response(404, "no route " + request.path) : route.answer(request);
        } catch (Exception e) {
            response = new Response(500, String.valueOf(e));
        }
        byte[] bytes = response.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(response.code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
