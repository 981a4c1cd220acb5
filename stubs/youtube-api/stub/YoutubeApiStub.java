/*
 * Stand-in for the YouTube Data API v3, for the tests only: a small HTTP server on a loopback port
 * that answers playlists, playlistItems and videos requests from a JSON data file, in the API's shape.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YoutubeApiStub {

    public static HttpServer start(int port, String dataFile) throws IOException, JSONException {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), "UTF-8"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/youtube/v3/", exchange -> {
            try {
                answer(exchange, data);
            } catch (JSONException e) {
                throw new IOException(e);
            }
        });
        server.start();
        return server;
    }

    /**
     * Ignores the key and part parameters and sends no pageInfo or nextPageToken. The YouTube Data
     * API, by contrast, rejects requests without a valid key, returns only the requested parts and
     * pages long results.
     */
    private static void answer(HttpExchange exchange, JSONObject data) throws IOException, JSONException {
        String resource = exchange.getRequestURI().getPath().substring("/youtube/v3/".length());
        JSONArray all = data.getJSONArray(resource);
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getQuery().split("&")) {
            query.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        // playlists are filtered by channelId, playlistItems by playlistId and videos by their ids.
        String filter = resource.equals("playlists") ? "channelId" : resource.equals("playlistItems") ? "playlistId" : "id";
        List<String> wanted = Arrays.asList(query.getOrDefault(filter, "").split(","));
        int maxResults = Integer.parseInt(query.getOrDefault("maxResults", "5"));
        JSONArray items = new JSONArray();
        for (int i = 0; i < all.length() && items.length() < maxResults; i++) {
            JSONObject item = all.getJSONObject(i);
            if (wanted.contains(filter.equals("id") ? item.getString("id") : item.getJSONObject("snippet").getString(filter))) {
                items.put(item);
            }
        }
        String kind = "youtube#" + resource.substring(0, resource.length() - 1) + "ListResponse";
        byte[] body = new JSONObject().put("kind", kind).put("items", items).toString().getBytes("UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
