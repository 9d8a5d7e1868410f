// Replacement for the app's backend server: an HTTP server on a free loopback port that hands each request to Backend.
package com.jalsafen.backend;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackendServer {
    private static String baseUrl;
    private static final AtomicInteger answering = new AtomicInteger();
    private static volatile long lastAnswered;

    private BackendServer() {
    }

    /**
     * Starts the server once per class loader, sets the system property "jalsafen.server" to its
     * base URL and returns that URL, e.g. "http://127.0.0.1:54321".
     */
    public static synchronized String start() {
        if (baseUrl == null) {
            try {
                final Backend backend = new Backend(Catalogue.load());
                InetAddress loopback = InetAddress.getLoopbackAddress();
                HttpServer server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
                server.createContext("/", exchange -> serve(backend, exchange));
                server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                    Thread thread = new Thread(runnable, "backend");
                    thread.setDaemon(true);
                    return thread;
                }));
                server.start();
                String host = loopback.getHostAddress();
                baseUrl = "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + server.getAddress().getPort();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        System.setProperty("jalsafen.server", baseUrl);
        return baseUrl;
    }

    /** Whether a request is being answered, or was answered too recently for its caller to have it. */
    public static boolean busy() {
        return answering.get() > 0 || System.nanoTime() - lastAnswered < 100_000_000L;
    }

    private static void serve(Backend backend, HttpExchange exchange) throws IOException {
        answering.incrementAndGet();
        try {
            answer(backend, exchange);
        } finally {
            lastAnswered = System.nanoTime();
            answering.decrementAndGet();
        }
    }

    private static void answer(Backend backend, HttpExchange exchange) throws IOException {
        Backend.Reply reply;
        try {
            Backend.Request request = new Backend.Request();
            request.method = exchange.getRequestMethod();
            request.path = exchange.getRequestURI().getPath();
            request.ip = exchange.getRemoteAddress().getAddress().getHostAddress();
            request.host = exchange.getRequestHeaders().getFirst("Host");
            request.deviceInfo = exchange.getRequestHeaders().getFirst("Device-Info");
            parse(exchange.getRequestURI().getRawQuery(), request.params);
            String body = read(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(body, request.params);
            } else if (type != null && type.startsWith("application/json") && !body.isEmpty()) {
                request.json = JsonParser.parseString(body).getAsJsonObject();
            }
            reply = backend.handle(request);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Backend.Reply(500, "application/json",
                    "{\"status\":\"error\",\"message\":\"The server failed.\",\"data\":{\"error_type\":\"server_error\"}}".getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static void parse(String encoded, Map<String, String> into) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
