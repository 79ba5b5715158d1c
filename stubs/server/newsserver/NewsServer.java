/*
 * Stand-in for the app's news API, which cannot be reached here. It serves the three paths of
 * APIInterface under /jsonapi as JSON {"results": [...]}, from the data file stubs/server/news.json,
 * and the solid-colour PNGs that the articles name under /images. Kept out of the app's build.
 */
package newsserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class NewsServer {

    static final int PAGE_SIZE = 20;

    private static String endpoint;

    private final JsonArray categories;
    private final List<JsonObject> articles = new ArrayList<>();
    private String base;

    private NewsServer(JsonObject data) {
        categories = data.getAsJsonArray("categories");
        for (JsonElement article : data.getAsJsonArray("articles")) {
            articles.add(article.getAsJsonObject());
        }
    }

    /** Starts the server once on a free port of 127.0.0.1 and returns the app's endpoint on it. */
    public static synchronized String start() throws IOException {
        if (endpoint == null) {
            JsonObject data;
            try (Reader reader = new InputStreamReader(
                    Files.newInputStream(Paths.get("stubs/server/news.json")), StandardCharsets.UTF_8)) {
                data = new JsonParser().parse(reader).getAsJsonObject();
            }
            NewsServer news = new NewsServer(data);
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            news.base = "http://127.0.0.1:" + server.getAddress().getPort();
            server.createContext("/", news::handle);
            server.start();
            endpoint = news.base + "/jsonapi";
        }
        return endpoint;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        try {
            if (path.length == 3 && path[1].equals("images") && path[2].endsWith(".png")) {
                reply(exchange, 200, "image/png", png(path[2].substring(0, path[2].length() - 4)));
            } else if (path.length == 3 && path[1].equals("jsonapi") && path[2].equals("categories")) {
                reply(exchange, 200, categories);
            } else if (path.length == 7 && path[2].equals("main") && path[3].equals("page") && path[5].equals("order")) {
                reply(exchange, 200, page(null, Integer.parseInt(path[4]), path[6]));
            } else if (path.length == 9 && path[2].equals("category") && path[3].equals("in")
                    && path[5].equals("page") && path[7].equals("order")) {
                reply(exchange, 200, page(path[4], Integer.parseInt(path[6]), path[8]));
            } else {
                reply(exchange, 404, null);
            }
        } catch (IllegalArgumentException e) {
            reply(exchange, 404, null);
        }
    }

    /** One page of articles in the given order, or null for a category slug it does not know. */
    private JsonArray page(String slug, int page, String order) {
        Comparator<JsonObject> sort;
        if (order.equals("popular")) {
            sort = Comparator.comparingLong(a -> -a.get("echoes").getAsLong());
        } else if (order.equals("newest")) {
            sort = Comparator.comparing((JsonObject a) -> a.get("date").getAsString()).reversed();
        } else {
            throw new IllegalArgumentException(order);
        }
        boolean known = slug == null;
        for (JsonElement category : categories) {
            known |= category.getAsJsonObject().get("slug").getAsString().equals(slug);
        }
        if (!known) {
            return null;
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : articles) {
            if (slug == null || slug.equals(article.get("category").getAsString())) {
                found.add(article);
            }
        }
        found.sort(sort);
        JsonArray results = new JsonArray();
        for (int i = page * PAGE_SIZE; i >= 0 && i < found.size() && i < (page + 1) * PAGE_SIZE; i++) {
            JsonObject article = new JsonObject();
            for (Map.Entry<String, JsonElement> field : found.get(i).entrySet()) {
                article.add(field.getKey(), field.getValue());
            }
            article.addProperty("image", base + "/images/" + article.get("image").getAsString());
            results.add(article);
        }
        return results;
    }

    private static byte[] png(String hexColour) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Color colour = new Color(Integer.parseInt(hexColour, 16));
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, JsonArray results) throws IOException {
        JsonObject body = new JsonObject();
        if (results != null) {
            body.add("results", results);
        }
        reply(exchange, status, "application/json; charset=utf-8",
                new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
