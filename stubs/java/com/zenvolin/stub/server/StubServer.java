/*
 * Stand-in for the app's server (BaseApiCall's https://app.example/api, the multipart upload URLs
 * and WebActivity's pages), for running the app and its tests on this machine. Point the app at
 * it with -Dzenvolin.server=<the URL it prints>.
 */
package com.zenvolin.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small HTTP server on 127.0.0.1. POST /api takes the app's JSON requests and hands each to the
 * handler registered for its REQUEST_TYPE_SENT; /pages/ serves WebActivity's pages, /files/ the
 * uploaded pictures, other paths the pages registered with {@link #registerPage}. In-process:
 * {@code new StubServer(log).start(0)}, then {@link #getUrl()} and {@link #stop()}. Standalone:
 * main [port], default 8089.
 */
public class StubServer {

    /**
     * Answers one request type; returns the reply (usually a Reply's json()).
     */
    public interface Handler {
        JsonElement handle(ApiRequest request) throws ApiError;
    }

    /**
     * Answers a web page at a path (the stand-ins of outside web services); gets the form fields
     * of the GET query and of a url-encoded POST body, returns the HTML.
     */
    public interface PageHandler {
        String handle(Map<String, String> form) throws ApiError;
    }

    public static final int DEFAULT_PORT = 8089;

    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Handler> uploadHandlers = new HashMap<>();
    private final Map<String, PageHandler> pageHandlers = new ConcurrentHashMap<>();
    private final Store store = new Store();
    private final Consumer<String> log;
    private HttpServer server;

    /**
     * A server that logs to stdout.
     */
    public StubServer() {
        this(System.out::println);
    }

    /**
     * @param log receives the server's log lines, among them the OTPs and reset passwords it
     *            hands out ("OTP for +91...: 123456")
     */
    public StubServer(Consumer<String> log) {
        this.log = log;
        store.checkout.register(this);
        AccountHandlers.register(this);
        FeedHandlers.register(this);
        ChatHandlers.register(this);
        ContactHandlers.register(this);
        SafetyHandlers.register(this);
        WalletHandlers.register(this);
        ShopHandlers.register(this);
        ServiceHandlers.register(this);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer stubServer = new StubServer();
        stubServer.start(port);
        System.out.println("Stand-in server running. Start the app with -Dzenvolin.server=" + stubServer.getUrl());
    }

    /**
     * Adds the handler of a request type; later handlers of the same type replace earlier ones.
     */
    public void register(String requestType, Handler handler) {
        handlers.put(requestType, handler);
    }

    /**
     * Adds the handler of a multipart URL path, e.g. "/api/createAChatGroup".
     */
    public void registerUpload(String path, Handler handler) {
        uploadHandlers.put(path, handler);
    }

    /**
     * Adds the page served at a path, e.g. "/ccavenue/transaction"; a later one replaces it.
     */
    public void registerPage(String path, PageHandler handler) {
        pageHandlers.put(path, handler);
    }

    Store store() {
        return store;
    }

    void log(String line) {
        log.accept(line);
    }

    /**
     * @param port 0 for any free port
     */
    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api", this::serveApi);
        server.createContext("/pages/", this::servePage);
        server.createContext("/files/", this::serveFile);
        server.createContext("/", this::serveRegisteredPage);
        // No executor: requests run one at a time on the server's thread.
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * The address to give the app in zenvolin.server, e.g. http://127.0.0.1:8089.
     */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void serveApi(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "text/plain", bytes("POST only"));
            return;
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        JsonElement reply;
        if (path.equals("/api") || path.equals("/api/")) {
            reply = answer(exchange, new String(body, StandardCharsets.UTF_8));
        } else if (uploadHandlers.containsKey(path)) {
            reply = answerUpload(exchange, path, body);
        } else {
            log("POST " + path + ": not supported");
            reply = error(new ApiError(ApiError.UNKNOWN_REQUEST, "This server does not support " + path));
        }
        send(exchange, 200, "application/json; charset=utf-8", bytes(reply.toString()));
    }

    private JsonElement answer(HttpExchange exchange, String body) {
        String requestType = "";
        try {
            JsonElement parsed = JsonParser.parseString(body);
            if (!parsed.isJsonObject()) {
                throw new ApiError(ApiError.INVALID_FIELD, "The request is not a JSON object");
            }
            ApiRequest request = new ApiRequest(parsed.getAsJsonObject(),
                    exchange.getRequestHeaders().getFirst("device_id"), baseUrl(exchange));
            requestType = request.str("REQUEST_TYPE_SENT");
            Handler handler = handlers.get(requestType);
            if (handler == null) {
                throw new ApiError(ApiError.UNKNOWN_REQUEST, "Unknown request type: " + requestType);
            }
            JsonElement reply = handler.handle(request);
            log(requestType + ": ok");
            return reply;
        } catch (ApiError e) {
            log(requestType + ": error " + e.getCode() + " " + e.getMessage());
            return error(e);
        } catch (RuntimeException e) {
            // Malformed JSON or a fault in a handler.
            log(requestType + ": failed: " + e);
            return error(new ApiError(ApiError.INVALID_FIELD, "The request could not be handled"));
        }
    }

    /**
     * A multipart/form-data POST: its text parts become the request's fields, its file parts its
     * files.
     */
    private JsonElement answerUpload(HttpExchange exchange, String path, byte[] body) {
        try {
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            int at = contentType.indexOf("boundary=");
            if (at < 0) {
                throw new ApiError(ApiError.INVALID_FIELD, "The request is not multipart");
            }
            String boundary = "--" + contentType.substring(at + "boundary=".length()).replace("\"", "").trim();
            JsonObject fields = new JsonObject();
            Map<String, List<ApiRequest.Upload>> uploads = new HashMap<>();
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(Pattern.quote(boundary))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) {
                    continue;
                }
                String headers = part.substring(0, headerEnd);
                String content = part.substring(headerEnd + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                String name = headerValue(headers, "name");
                String fileName = headerValue(headers, "filename");
                if (name == null) {
                    continue;
                }
                byte[] data = content.getBytes(StandardCharsets.ISO_8859_1);
                if (fileName == null) {
                    fields.addProperty(name, new String(data, StandardCharsets.UTF_8));
                } else {
                    String type = "application/octet-stream";
                    for (String line : headers.split("\r\n")) {
                        if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) {
                            type = line.substring("content-type:".length()).trim();
                        }
                    }
                    uploads.computeIfAbsent(name, k -> new ArrayList<>()).add(new ApiRequest.Upload(fileName, type, data));
                }
            }
            ApiRequest request = new ApiRequest(fields, exchange.getRequestHeaders().getFirst("device_id"),
                    baseUrl(exchange), uploads);
            JsonElement reply = uploadHandlers.get(path).handle(request);
            log("POST " + path + ": ok");
            return reply;
        } catch (ApiError e) {
            log("POST " + path + ": error " + e.getCode() + " " + e.getMessage());
            return error(e);
        } catch (RuntimeException e) {
            log("POST " + path + ": failed: " + e);
            return error(new ApiError(ApiError.INVALID_FIELD, "The request could not be handled"));
        }
    }

    /** scheme://host:port the client used to reach the server. */
    private String baseUrl(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort());
    }

    private static String headerValue(String headers, String key) {
        Matcher matcher = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }

    /**
     * The answer of an error: error_code and error_message.
     */
    static JsonObject error(ApiError e) {
        return new Reply().put("error_code", e.getCode()).put("error_message", e.getMessage()).json();
    }

    private void servePage(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/pages/".length());
        byte[] page = name.contains("/") || name.contains("..") ? null : Store.readData("pages/" + name);
        if (page == null) {
            send(exchange, 404, "text/plain", bytes("Not found"));
        } else {
            send(exchange, 200, "text/html; charset=utf-8", page);
        }
    }

    private void serveRegisteredPage(HttpExchange exchange) throws IOException {
        PageHandler handler = pageHandlers.get(exchange.getRequestURI().getPath());
        if (handler == null) {
            send(exchange, 404, "text/plain", bytes("Not found"));
            return;
        }
        Map<String, String> form = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int at = pair.indexOf('=');
            if (at > 0) {
                form.put(URLDecoder.decode(pair.substring(0, at), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
            }
        }
        try {
            send(exchange, 200, "text/html; charset=utf-8", bytes(handler.handle(form)));
            log(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + ": ok");
        } catch (ApiError e) {
            log(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + ": error " + e.getMessage());
            send(exchange, 400, "text/plain; charset=utf-8", bytes(e.getMessage()));
        }
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        Store.StoredFile file = store.files.get(exchange.getRequestURI().getPath());
        if (file == null) {
            send(exchange, 404, "text/plain", bytes("Not found"));
        } else {
            send(exchange, 200, file.contentType, file.bytes);
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
