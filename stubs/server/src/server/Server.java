// Replaces the store backend (the RequestApiInfo endpoints), its object store for photo uploads and its mobile web host.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sylaza.driver.seller.utils.DesEncrypt;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HTTP server on 127.0.0.1: POST /&lt;group&gt;/&lt;action&gt; speaks the app's protocol (form field m =
 * DES text of the JSON parameters, answer {"json": DES text of {"code","msg","json"}}), /media/&lt;key&gt;
 * is the object store the OSS SDK uploads to (path-style), /mobile/... serves the web pages.
 */
public class Server {
    /** An endpoint: parameters in, data (the "json" of the answer) out; a {@link Fail} answers an error. */
    public interface Api {
        Object handle(Req r);
    }

    /** An answer with a non-zero code and a message the app shows. */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static final int NOT_LOGGED_IN = 401, BAD_PARAM = 1001, NOT_FOUND = 1002, LOGIN_FAILED = 1003,
            CONFLICT = 1004, FORBIDDEN = 1005, NEED_UPDATE = -98;

    private static final Map<String, Api> ROUTES = new HashMap<>();

    static {
        UserApi.routes(ROUTES);
        StoreApi.routes(ROUTES);
        OrderApi.routes(ROUTES);
        ContentApi.routes(ROUTES);
        MoneyApi.routes(ROUTES);
    }

    private static volatile Server current;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Store store;

    private Server(int port, String seedPath) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        try {
            store = new Store(seedPath, "http://127.0.0.1:" + http.getAddress().getPort());
        } catch (IOException | RuntimeException e) {
            http.stop(0);
            pool.shutdownNow();
            throw e;
        }
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server with fresh seed data (stubs/server/seed.json, or system property stub.seed). */
    public static synchronized Server start(int port) throws IOException {
        if (current != null) current.stop();
        current = new Server(port, System.getProperty("stub.seed", "stubs/server/seed.json"));
        return current;
    }

    public synchronized void stop() {
        http.stop(0);
        pool.shutdownNow();
        if (current == this) current = null;
    }

    /** What the server holds, for tests to read and change. */
    public Store data() {
        return store;
    }

    public static void main(String[] args) throws Exception {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 28080);
        System.out.println("stub server on " + s.store.host);
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/media/")) objects(ex, path.substring("/media/".length()));
            else if (path.startsWith("/mobile/")) page(ex, path.substring("/mobile".length()));
            else if (ROUTES.containsKey(path)) api(ex, path);
            else send(ex, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws Exception {
        Map<String, String> form = new HashMap<>();
        String body = new String(read(ex.getRequestBody()), StandardCharsets.UTF_8);
        for (String part : body.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
        }
        int code = 0;
        String msg = "";
        Object data;
        try {
            String m = form.get("m");
            if (m == null) throw new Fail(BAD_PARAM, "缺少参数 m");
            JSONObject params = JSON.parseObject(DesEncrypt.getDesString(m));
            synchronized (store) {
                store.log.add(new JSONObject().fluentPut("path", path).fluentPut("params", params));
                Req r = new Req(store, params);
                r.checkVersion();
                data = ROUTES.get(path).handle(r);
            }
        } catch (Fail f) {
            code = f.code;
            msg = f.getMessage();
            data = null;
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            msg = "服务器错误：" + e;
            data = null;
        }
        JSONObject inner = new JSONObject().fluentPut("code", code).fluentPut("msg", msg).fluentPut("json", data == null ? new JSONObject() : data);
        String enc = DesEncrypt.getEncString(JSON.toJSONString(inner, SerializerFeature.DisableCircularReferenceDetect));
        send(ex, 200, "application/json;charset=UTF-8", new JSONObject().fluentPut("json", enc).toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    /** The object store: PUT stores the bytes, GET/HEAD serve them back, as OSS answers a path-style request. */
    private void objects(HttpExchange ex, String key) throws IOException {
        String method = ex.getRequestMethod();
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase());
        // A PUT is stored here without checking the Authorization signature or a Content-MD5
        // header, whereas OSS refuses a request whose signature does not match and a body that
        // does not match its Content-MD5.
        if (method.equals("PUT")) {
            Store.Blob b;
            synchronized (store) {
                b = store.putObject(key, read(ex.getRequestBody()), ex.getRequestHeaders().getFirst("Content-Type"));
            }
            ex.getResponseHeaders().set("ETag", "\"" + b.etag + "\"");
            ex.sendResponseHeaders(200, -1);
            return;
        }
        Store.Blob b = store.objects.get(key);
        // Only PUT, GET and HEAD are served in this stub; a DELETE or a multipart upload's POST
        // gets 405 here (404 when the key is unknown), where OSS carries them out.
        if (b == null || !(method.equals("GET") || method.equals("HEAD"))) {
            String err = b == null ? "NoSuchKey" : "MethodNotAllowed";
            // The error body lacks the RequestId and HostId elements that OSS puts in its error
            // XML.
            send(ex, b == null ? 404 : 405, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + err
                    + "</Code><Message>" + err + "</Message><Key>" + key + "</Key></Error>").getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.getResponseHeaders().set("ETag", "\"" + b.etag + "\"");
        ex.getResponseHeaders().set("Content-Type", b.contentType);
        if (method.equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(b.bytes.length));
            ex.sendResponseHeaders(200, -1);
        } else {
            // The whole object is always sent because a Range header is ignored here, whereas OSS
            // answers a range request with 206 and only the asked bytes.
            send(ex, 200, b.contentType, b.bytes);
        }
    }

    private void page(HttpExchange ex, String path) throws IOException {
        JSONObject p = store.root.getJSONObject("pages").getJSONObject(path);
        if (p == null) {
            send(ex, 404, "text/html;charset=UTF-8", "<!DOCTYPE html><html><body><h1>404</h1></body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String query = ex.getRequestURI().getQuery();
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + p.getString("title") + "</title></head><body><h1>" + p.getString("title") + "</h1><p>" + p.getString("body") + "</p>"
                + (query == null ? "" : "<p class=\"query\">" + query.replace("&", " ").replace("<", "&lt;") + "</p>") + "</body></html>";
        send(ex, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0 && !ex.getRequestMethod().equals("HEAD")) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }
}
