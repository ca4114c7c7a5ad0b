/* Stand-in for the YouTube Data API's playlistItems (a server that can't be had here): pages one
 * playlist from a data file of "videoId<TAB>title" lines, on this machine. Keys it was not given
 * get 400, other playlists 404; thumbnail urls point back at it and get one placeholder image.
 * It counts the playlistItems requests it answers. */
package youtube;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class PlaylistServer {

    private final HttpServer server;
    private final List<String> videos;
    private final String playlistId;
    private final List<String> keys;
    private final byte[] thumbnail;
    private final AtomicInteger requests = new AtomicInteger();

    public PlaylistServer(int port, String dataFile, String playlistId, String... keys) throws IOException {
        this.videos = Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8);
        this.playlistId = playlistId;
        this.keys = Arrays.asList(keys);
        this.thumbnail = Files.readAllBytes(Paths.get(dataFile).resolveSibling("thumbnail.png"));
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/youtube/v3/playlistItems", this::playlistItems);
        server.createContext("/vi/", exchange -> send(exchange, 200, "image/png", thumbnail));
        server.start();
    }

    public int requests() {
        return requests.get();
    }

    public void stop() {
        server.stop(0);
    }

    private void playlistItems(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
        }
        try {
            if (!keys.contains(query.get("key"))) {
                error(exchange, 400, "API key not valid. Please pass a valid API key.");
            } else if (!playlistId.equals(query.get("playlistId"))) {
                error(exchange, 404, "The playlist identified with the request's playlistId parameter cannot be found.");
            } else {
                String token = query.getOrDefault("pageToken", "");
                int perPage = Math.min(Integer.parseInt(query.getOrDefault("maxResults", "5")), 50);
                // Page tokens here are "page" plus the index of the first item, so "page5" starts
                // at item 5. The YouTube Data API gives opaque tokens that a client cannot build
                // or read.
                int start = token.isEmpty() ? 0 : Integer.parseInt(token.substring("page".length()));
                page(exchange, start, perPage);
            }
        } catch (NumberFormatException | IndexOutOfBoundsException | JSONException e) {
            error(exchange, 400, "Invalid request: " + e.getMessage());
        }
    }

    private void page(HttpExchange exchange, int start, int perPage) throws IOException, JSONException {
        if (start < 0 || start > videos.size() || perPage < 0) {
            throw new IndexOutOfBoundsException("pageToken");
        }
        int end = Math.min(start + perPage, videos.size());
        String base = "http://localhost:" + server.getAddress().getPort() + "/vi/";
        JSONArray items = new JSONArray();
        for (int position = start; position < end; position++) {
            String[] video = videos.get(position).split("\t", 2);
            JSONObject thumbnails = new JSONObject();
            for (String size : new String[]{"default", "medium", "high"}) {
                thumbnails.put(size, new JSONObject().put("url", base + video[0] + "/" + size + ".png"));
            }
            // Each item carries only kind and a snippet of title, position, thumbnails and
            // resourceId. The YouTube Data API also gives etag and id, and snippet fields such as
            // publishedAt and channelId.
            items.put(new JSONObject().put("kind", "youtube#playlistItem").put("snippet", new JSONObject()
                    .put("title", video[1]).put("position", position).put("thumbnails", thumbnails)
                    .put("resourceId", new JSONObject().put("kind", "youtube#video").put("videoId", video[0]))));
        }
        JSONObject answer = new JSONObject().put("kind", "youtube#playlistItemListResponse")
                .put("pageInfo", new JSONObject().put("totalResults", videos.size()).put("resultsPerPage", perPage))
                .put("items", items);
        // Only nextPageToken is set. The YouTube Data API also gives prevPageToken on every page
        // after the first.
        if (end < videos.size()) {
            answer.put("nextPageToken", "page" + end);
        }
        send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void error(HttpExchange exchange, int code, String message) throws IOException {
        String body = "{\"error\":{\"code\":" + code + ",\"message\":" + JSONObject.quote(message) + "}}";
        send(exchange, code, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
