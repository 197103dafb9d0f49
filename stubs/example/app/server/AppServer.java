// Stands in for the app's server (https://app.example/api/<version>/<method>, which can't be had here):
// an HTTPS server (JDK com.sun.net.httpserver) that routes /api/<version>/<method> to a handler by
// <method> and HTTP verb, and answers JSON computed from its in-memory Store.
// Keystore: system property appserver.keystore (PKCS12 file), password appserver.password (default "changeit").
package example.app.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class AppServer {

    // Returns the JSON answer (Map, List, ...) sent with status 200, or throws ApiError.
    public interface Handler {
        Object handle(Call call) throws ApiError;
    }

    private static final Pattern PATH = Pattern.compile("^/api/([0-9]+(?:\\.[0-9]+)*)/(.+?)/?$");

    private final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpsServer server;
    private ExecutorService executor;

    private AppServer() {
        AccountApi.register(this);
        NotificationsApi.register(this);
        ChildrenApi.register(this);
        FormsApi.register(this);
        PhotosApi.register(this);
        NetworksApi.register(this);
        RelativesApi.register(this);
        InviteCodeApi.register(this);
        ProfileApi.register(this);
        BadgesApi.register(this);
        PurchasesApi.register(this);
        ScreensApi.register(this);
        OffersApi.register(this);
        TasksApi.register(this);
        CoursesApi.register(this);
        DashboardApi.register(this);
        StatusesApi.register(this);
    }

    public static AppServer start(int port) {
        AppServer app = new AppServer();
        try {
            String password = System.getProperty("appserver.password", "changeit");
            String keystore = System.getProperty("appserver.keystore");
            if (keystore == null) throw new IllegalStateException("system property appserver.keystore (PKCS12 file) is not set");
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keystore)) {
                keys.load(in, password.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password.toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);

            // Binds to the address appserver.address names, or to the one the tests' hosts file maps
            // app.example to, or else to every address.
            String address = System.getProperty("appserver.address");
            if (address == null && System.getProperty("jdk.net.hosts.file") != null) {
                address = InetAddress.getByName("app.example").getHostAddress();
            }
            app.server = HttpsServer.create(address == null ? new InetSocketAddress(port)
                    : new InetSocketAddress(address, port), 0);
            app.server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            app.executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "appserver");
                t.setDaemon(true);
                return t;
            });
            app.server.setExecutor(app.executor);
            app.server.createContext("/", app::serve);
            app.server.start();
            return app;
        } catch (Exception e) {
            throw new IllegalStateException("AppServer could not start on port " + port + ": " + e, e);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    // Registers a handler for "<httpMethod> <apiMethod>", e.g. ("POST", "oauth2/token"), and returns the one it replaces.
    public Handler route(String httpMethod, String apiMethod, Handler handler) {
        return routes.put(httpMethod + " " + apiMethod, handler);
    }

    private void serve(HttpExchange exchange) {
        int status;
        Object body;
        try {
            Matcher m = PATH.matcher(exchange.getRequestURI().getPath());
            if (!m.matches()) throw ApiError.message(404, "Not found");
            Call call = new Call(exchange, m.group(1), m.group(2));
            Handler handler = routes.get(call.httpMethod + " " + call.apiMethod);
            if (handler == null) {
                boolean known = routes.containsKey("GET " + call.apiMethod) || routes.containsKey("POST " + call.apiMethod);
                throw known ? ApiError.message(405, "Method not allowed") : ApiError.message(404, "Unknown method " + call.apiMethod);
            }
            synchronized (store) {
                body = handler.handle(call);
            }
            status = 200;
        } catch (ApiError e) {
            status = e.status;
            body = e.body;
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = Json.obj("message", "Internal server error");
        }
        if (store.log) {
            System.out.println("[appserver] " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " -> " + status);
        }
        try {
            byte[] bytes = Json.write(body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            // the client went away
        } finally {
            exchange.close();
        }
    }

    // Runs by itself: java example.app.server.AppServer [port] (default 443), logging calls and mails.
    public static void main(String[] args) throws InterruptedException {
        if (System.getProperty("appserver.log") == null) System.setProperty("appserver.log", "true");
        AppServer app = start(args.length > 0 ? Integer.parseInt(args[0]) : 443);
        System.out.println("[appserver] listening on https://0.0.0.0:" + app.getPort() + "/api/");
        Thread.currentThread().join();
    }
}
