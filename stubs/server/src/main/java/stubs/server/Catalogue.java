/*
 * Stand-in for the app's backend, which can't be had here: the catalogue part of the server replacement.
 * It loads catalogue.json (movies, series with seasons and episodes, genres, countries, collections, slides,
 * trailers, blog posts, box office rows, config) and answers the content requests from it, filtered and paged.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

final class Catalogue {
    /** Rows of movie lists (the Movie model); total_view is added from the watch counts. */
    private static final String[] ROW_KEYS = {"videos_id", "title", "is_tvseries", "is_paid", "release", "imdb_rating",
            "isPersian", "slug", "video_quality", "runtime", "description", "thumbnail_url", "poster_url"};
    /** Detail fields the app reads with equals/parseInt, with the value a video without them gets. */
    private static final String[][] DETAIL_DEFAULTS = {{"trailer_url", ""}, {"enable_download", "1"},
            {"imdb_rating_count", "0"}, {"jadvalpakhsh", "0"}, {"movie_update_text", ""}, {"not_sub", "0"},
            {"coming_soon", "0"}, {"ads_video_link", ""}, {"ads_video_go_link", ""}};
    private static final String[] CONFIG_SECTIONS = {"app_config", "payment_config", "apk_version_info", "ads_config"};
    static final int LIST_PAGE = 10;
    static final int BLOG_PAGE = 15;
    static final int TRAILER_PAGE = 15;
    static final int HOME_ROW = 10;
    /** The page size of the movie lists (getMovies, by genre, country, star, meta, collection); a test may lower it. */
    volatile int listPage = LIST_PAGE;

    private final JsonObject data;
    private final JsonObject config;
    private final JsonObject settings;
    private final List<JsonObject> videos = new ArrayList<>();
    private final Map<String, JsonObject> byId = new ConcurrentHashMap<>();
    private final Map<String, Integer> views = new ConcurrentHashMap<>();
    private final Map<String, Integer> resumes = new ConcurrentHashMap<>();

    Catalogue(String baseUrl) {
        String text = readResource("/catalogue.json")
                .replace("@BASE@", baseUrl)
                .replace("@HOST@", baseUrl.substring(0, baseUrl.length() - 1))
                .replace("@MIRROR@", "http://localhost:" + java.net.URI.create(baseUrl).getPort());
        data = new JsonParser().parse(text).getAsJsonObject();
        config = data.getAsJsonObject("config");
        settings = data.getAsJsonObject("settings");
        for (JsonElement e : data.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            videos.add(v);
            byId.put(v.get("videos_id").getAsString(), v);
        }
    }

    private static String readResource(String name) {
        try (InputStream in = Catalogue.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IllegalStateException(name + " is missing beside " + Catalogue.class.getName());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- settings and config ----

    synchronized String setting(String key) {
        return settings.get(key).getAsString();
    }

    synchronized void setSetting(String key, String value) {
        settings.addProperty(key, value);
    }

    /** Sets a key of app_config, payment_config, apk_version_info or ads_config (by its JSON name). */
    synchronized void setConfig(String key, JsonElement value) {
        for (String section : CONFIG_SECTIONS) {
            JsonObject o = config.getAsJsonObject(section);
            if (o.has(key)) {
                o.add(key, value);
                return;
            }
        }
        throw new IllegalArgumentException("no config key " + key);
    }

    synchronized String configString(String key) {
        for (String section : CONFIG_SECTIONS) {
            JsonObject o = config.getAsJsonObject(section);
            if (o.has(key)) {
                return o.get(key).getAsString();
            }
        }
        throw new IllegalArgumentException("no config key " + key);
    }

    /** getConfigurationData. */
    synchronized JsonObject configuration() {
        JsonObject reply = config.deepCopy();
        reply.add("genre", array("genres"));
        reply.add("country", array("countries"));
        reply.add("tv_category", new JsonArray());
        return reply;
    }

    JsonArray array(String key) {
        return data.getAsJsonArray(key).deepCopy();
    }

    String page(String name) {
        JsonObject pages = data.getAsJsonObject("pages");
        return pages.has(name) ? pages.get(name).getAsString() : null;
    }

    // ---- videos ----

    JsonObject video(String id) {
        return id == null ? null : byId.get(id);
    }

    String title(String id) {
        JsonObject v = video(id);
        return v == null ? "" : v.get("title").getAsString();
    }

    static boolean isSeries(JsonObject v) {
        return "1".equals(v.get("is_tvseries").getAsString());
    }

    /** setwatch_count_admin (a first watch: raises total_view) and setwatch_count (every resume). */
    void countView(String id, boolean firstWatch) {
        (firstWatch ? views : resumes).merge(id, 1, Integer::sum);
    }

    int totalView(JsonObject v) {
        return Integer.parseInt(v.get("total_view").getAsString()) + views.getOrDefault(v.get("videos_id").getAsString(), 0);
    }

    /** A Movie row (with total_view, as the home rows' Video). */
    JsonObject row(JsonObject v) {
        JsonObject r = new JsonObject();
        for (String key : ROW_KEYS) {
            r.addProperty(key, v.has(key) ? v.get(key).getAsString() : "");
        }
        r.addProperty("total_view", String.valueOf(totalView(v)));
        return r;
    }

    private List<JsonObject> select(Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : videos) {
            if (filter.test(v)) {
                out.add(v);
            }
        }
        return out;
    }

    static <T> List<T> slice(List<T> list, int from, int size) {
        if (from < 0 || from >= list.size() || size <= 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** Page (from 1) of the given videos as Movie rows. */
    JsonArray rows(List<JsonObject> list, int page, int size) {
        JsonArray out = new JsonArray();
        for (JsonObject v : slice(list, (Math.max(page, 1) - 1) * size, size)) {
            out.add(row(v));
        }
        return out;
    }

    private static Set<String> strings(JsonObject o, String key) {
        Set<String> out = new HashSet<>();
        if (o.has(key)) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    /** Ids of the entries of a table whose name (case-insensitive) or id is the given text. */
    private Set<String> idsNamed(String table, String idKey, String text) {
        Set<String> ids = new HashSet<>();
        String t = text == null ? "" : text.trim();
        for (JsonElement e : data.getAsJsonArray(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("name").getAsString().equalsIgnoreCase(t) || o.get(idKey).getAsString().equals(t)) {
                ids.add(o.get(idKey).getAsString());
            }
        }
        return ids;
    }

    private static boolean anyOf(JsonObject v, String key, Collection<String> ids) {
        for (String id : strings(v, key)) {
            if (ids.contains(id)) {
                return true;
            }
        }
        return false;
    }

    /** getMovies / getTvSerieslast: the catalogue order is newest first. */
    JsonArray latest(boolean series, int page) {
        return rows(select(v -> isSeries(v) == series), page, listPage);
    }

    /** getMovieByGenreId / getMovieByCountryId / getMovieByStarId: by the genre's, country's or star's name. */
    JsonArray byName(String table, String idKey, String listKey, String title, int page) {
        Set<String> ids = idsNamed(table, idKey, title);
        return rows(select(v -> anyOf(v, listKey, ids)), page, listPage);
    }

    /** getMovieByGenreIdHome / getMovieByMetaId / getMovieollectionId: by id. */
    JsonArray byId(String listKey, String id, int page) {
        return rows(select(v -> strings(v, listKey).contains(id)), page, listPage);
    }

    JsonArray favourites(List<String> ids, int page) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : ids) {
            if (byId.containsKey(id)) {
                list.add(byId.get(id));
            }
        }
        return rows(list, page, LIST_PAGE);
    }

    /** getSearchData: titles containing q (case-insensitive) of the type, year range, genre and country; paged by limit. */
    JsonObject search(String q, String type, int page, int limit, int offset, int yearFrom, int yearTo, int genreId,
                      int countryId) {
        String needle = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        String kind = type == null ? "" : type.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = select(v -> {
            if (!v.get("title").getAsString().toLowerCase(Locale.ROOT).contains(needle)) {
                return false;
            }
            if (kind.equals("movie") && isSeries(v) || (kind.equals("tvseries") || kind.equals("series")) && !isSeries(v)) {
                return false;
            }
            int year = year(v);
            if (yearFrom > 0 && year < yearFrom || yearTo > 0 && year > yearTo) {
                return false;
            }
            return (genreId <= 0 || strings(v, "genres").contains(String.valueOf(genreId)))
                    && (countryId <= 0 || strings(v, "countries").contains(String.valueOf(countryId)));
        });
        int size = limit > 0 ? limit : LIST_PAGE;
        JsonArray movie = new JsonArray();
        for (JsonObject v : slice(found, (Math.max(page, 1) - 1) * size + Math.max(offset, 0), size)) {
            movie.add(row(v));
        }
        JsonObject reply = new JsonObject();
        reply.add("movie", movie);
        return reply;
    }

    private static int year(JsonObject v) {
        String r = v.get("release").getAsString();
        try {
            return Integer.parseInt(r.length() >= 4 ? r.substring(0, 4) : r);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonArray entries(String table, String idKey, Set<String> ids, String extraKey) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(table)) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (ids.contains(o.get(idKey).getAsString())) {
                if (extraKey != null) {
                    o.addProperty(extraKey, "");
                }
                out.add(o);
            }
        }
        return out;
    }

    /** getSingleDetails: the SingleDetails shape, every list present; null for an unknown id. */
    JsonObject details(String id) {
        JsonObject v = video(id);
        if (v == null) {
            return null;
        }
        boolean series = isSeries(v);
        JsonObject d = row(v);
        for (String[] kv : DETAIL_DEFAULTS) {
            d.addProperty(kv[0], v.has(kv[0]) ? v.get(kv[0]).getAsString() : kv[1]);
        }
        d.add("cast", entries("stars", "star_id", strings(v, "stars"), "url"));
        d.add("genre", entries("genres", "genre_id", strings(v, "genres"), "url"));
        d.add("country", entries("countries", "country_id", strings(v, "countries"), null));
        Set<String> genres = strings(v, "genres");
        JsonArray related = rows(select(o -> o != v && isSeries(o) == series && anyOf(o, "genres", genres)), 1, 6);
        d.add("related_movie", series ? new JsonArray() : related);
        d.add("related_tvseries", series ? related : new JsonArray());
        d.add("season", v.has("season") ? v.getAsJsonArray("season").deepCopy() : new JsonArray());
        d.add("videos", v.has("videos") ? v.getAsJsonArray("videos").deepCopy() : new JsonArray());
        d.add("servers_list", array("servers"));
        return d;
    }

    // ---- home, notifications, trailers, blog, box office ----

    private JsonObject slider(String type, JsonArray slides) {
        JsonObject s = new JsonObject();
        s.addProperty("slider_type", type);
        s.add("slide", slides);
        return s;
    }

    private JsonObject homeRow(String id, String name, String kind, String image, List<JsonObject> list) {
        JsonObject r = new JsonObject();
        r.addProperty("genre_id", id);
        r.addProperty("name", name);
        r.addProperty("description", kind);
        r.addProperty("image_url", image);
        r.add("videos", rows(list, 1, HOME_ROW));
        return r;
    }

    private JsonObject find(String table, String idKey, String id) {
        for (JsonElement e : data.getAsJsonArray(table)) {
            if (e.getAsJsonObject().get(idKey).getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalStateException("catalogue: no " + table + " " + id);
    }

    /**
     * getHomeContentInternational. The featured rows say in description what a tap opens
     * (OpenScreenClickListener case 5): "movies", "series", "country" (genre_id holds the country's
     * name, sent back as title), "meta", anything else a genre by id.
     */
    JsonObject home() {
        JsonObject h = new JsonObject();
        String sliderType = setting("slider_type");
        h.add("slider", slider(sliderType, array("slides")));
        JsonArray trailers = new JsonArray();
        for (JsonElement t : slice(listOf(array("trailers")), 0, HOME_ROW)) {
            trailers.add(t);
        }
        h.add("trailer", slider(sliderType, trailers));
        h.add("all_genre", array("genres"));
        h.add("all_country", array("countries"));
        JsonArray rows = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("home_rows")) {
            JsonObject spec = e.getAsJsonObject();
            String kind = spec.get("kind").getAsString();
            String id = spec.get("id").getAsString();
            switch (kind) {
                case "movies":
                case "series":
                    rows.add(homeRow(id, spec.get("name").getAsString(), kind, "",
                            select(v -> isSeries(v) == kind.equals("series"))));
                    break;
                case "meta": {
                    JsonObject m = find("metas", "id", id);
                    rows.add(homeRow(id, m.get("name").getAsString(), "meta", "",
                            select(v -> strings(v, "metas").contains(id))));
                    break;
                }
                case "country": {
                    JsonObject c = find("countries", "country_id", id);
                    String name = c.get("name").getAsString();
                    rows.add(homeRow(name, name, "country", c.get("image_url").getAsString(),
                            select(v -> strings(v, "countries").contains(id))));
                    break;
                }
                default: {
                    JsonObject g = find("genres", "genre_id", id);
                    rows.add(homeRow(id, g.get("name").getAsString(), "genre", g.get("image_url").getAsString(),
                            select(v -> strings(v, "genres").contains(id))));
                    break;
                }
            }
        }
        h.add("features_genre_and_movie", rows);
        return h;
    }

    /** getnotifContent: the home shape whose slider holds the notifications. */
    JsonObject notifications() {
        JsonObject h = new JsonObject();
        h.add("slider", slider("image", array("notifications")));
        h.add("trailer", slider("disable", new JsonArray()));
        h.add("all_genre", new JsonArray());
        h.add("all_country", new JsonArray());
        h.add("features_genre_and_movie", new JsonArray());
        return h;
    }

    private static List<JsonElement> listOf(JsonArray a) {
        List<JsonElement> out = new ArrayList<>();
        a.forEach(out::add);
        return out;
    }

    JsonArray paged(String key, int page, int size) {
        JsonArray out = new JsonArray();
        for (JsonElement e : slice(listOf(array(key)), (Math.max(page, 1) - 1) * size, size)) {
            out.add(e);
        }
        return out;
    }
}
