/*
 * Stand-in of the want-need-api web service, which can't be had here: it is not the real server.
 * It listens on this machine only, on the JDK's HTTP server, keeps the items posted to it in memory
 * and answers in the envelope that ItemWsPo reads (status, code, message, count, entity).
 *
 *   POST /want-need-api/items/add-item     the item's JSON; answers it back with code 200
 *   POST /want-need-api/items/search-item  {"filter": {"name": ...}}; answers the kept items whose
 *                                          name contains that name, all of them when it is absent
 *
 * Start it with the port as the only argument, or as the system property wantneed.port that points
 * the app's client at it (README.md); 8080 without either.
 */
package com.brinetia.wantneed.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class WantNeedApiStub {

    private static final String APP_PATH = "/want-need-api/";

    private final HttpServer server;
    private final List<JsonObject> items = new ArrayList<>();

    public WantNeedApiStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(APP_PATH + "items/add-item", new JsonHandler() {
            @Override
            JsonObject answer(JsonObject request) {
                return addItem(request);
            }
        });
        server.createContext(APP_PATH + "items/search-item", new JsonHandler() {
            @Override
            JsonObject answer(JsonObject request) {
                return searchItems(request);
            }
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private synchronized JsonObject addItem(JsonObject item) {
        items.add(item);
        return envelope("Item added", 1, item);
    }

    private synchronized JsonObject searchItems(JsonObject request) {
        JsonObject filter = request.has("filter") ? request.getAsJsonObject("filter") : new JsonObject();
        String name = filter.has("name") ? filter.get("name").getAsString() : null;
        JsonArray found = new JsonArray();
        for (JsonObject item : items) {
            String itemName = item.has("name") ? item.get("name").getAsString() : "";
            if (name == null || itemName.contains(name)) {
                found.add(item);
            }
        }
        return envelope(found.size() + " items found", found.size(), found);
    }

    private static JsonObject envelope(String message, int count, JsonElement entity) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "OK");
        answer.addProperty("code", 200);
        answer.addProperty("message", message);
        answer.addProperty("count", count);
        answer.add("entity", entity);
        return answer;
    }

    /**
     * Takes a POST whose body is a JSON object; anything else gets 405 or 400 in the same envelope.
     */
    private abstract static class JsonHandler implements HttpHandler {

        abstract JsonObject answer(JsonObject request);

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            int status = 200;
            JsonObject answer;
            if (!"POST".equals(exchange.getRequestMethod())) {
                status = 405;
                answer = error(status, "Only POST is served");
            } else {
                try (InputStream body = exchange.getRequestBody()) {
                    JsonElement request = JsonParser.parseString(new String(body.readAllBytes(), StandardCharsets.UTF_8));
                    if (request.isJsonObject()) {
                        answer = answer(request.getAsJsonObject());
                    } else {
                        status = 400;
                        answer = error(status, "The body is not a JSON object");
                    }
                } catch (JsonParseException | IllegalStateException | ClassCastException e) {
                    status = 400;
                    answer = error(status, "The body is not valid JSON");
                }
            }
            byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }

        private static JsonObject error(int status, String message) {
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "ERROR");
            answer.addProperty("code", status);
            answer.addProperty("message", message);
            answer.addProperty("count", 0);
            return answer;
        }
    }

    public static void main(String[] args) throws IOException {
        String port = args.length > 0 ? args[0] : System.getProperty("wantneed.port", "8080");
        WantNeedApiStub stub = new WantNeedApiStub(Integer.parseInt(port));
        stub.start();
        System.out.println("want-need-api stand-in listening on http://127.0.0.1:" + stub.getPort() + APP_PATH);
    }
}
