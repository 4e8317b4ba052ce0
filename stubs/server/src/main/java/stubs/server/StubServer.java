/*
 * Stand-in for the app's backend, which can't be had here: the server replacement. A small HTTP server (the JDK's
 * HttpServer and Gson) on 127.0.0.1 that serves every request of the app at the paths its Retrofit interfaces and
 * Volley URLs use, computed from its state (Store) and its catalogue data file (Catalogue, catalogue.json).
 * Subscriptions answer unpaid unless a test calls grantSubscription; nothing the app can send grants one.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    /** One received request: HTTP method, path without the leading "/", decoded query, form and multipart fields. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;

        Request(String method, String path, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.params = Collections.unmodifiableMap(params);
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params;
        }
    }

    private static final String API = "rest-api/v130/";
    private static final String JSON = "application/json; charset=utf-8";
    /** A 1x1 PNG for every image URL of the catalogue. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    /** Every video URL's body: a playable mp4 of MP4_MILLIS, one timed-text track with one empty sample. */
    static final int MP4_MILLIS = 150_000;
    private static final byte[] MP4 = mp4(MP4_MILLIS);

    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    private final Catalogue catalogue;
    private final Store store;
    private final List<Request> received = new CopyOnWriteArrayList<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private volatile boolean available = true;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        catalogue = new Catalogue(baseUrl);
        store = new Store(catalogue, baseUrl);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on a free port of 127.0.0.1. */
    public static StubServer start() {
        return start(0);
    }

    /** Starts on the given port of 127.0.0.1 (0: a free one). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:&lt;port&gt;/", the value the app takes as its server address. */
    public String baseUrl() {
        return baseUrl;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Every request received so far, oldest first. */
    public List<Request> received() {
        return new ArrayList<>(received);
    }

    /** The received requests whose path ends with the given text (e.g. "getMovies", "tv/send"). */
    public List<Request> received(String pathEnd) {
        List<Request> out = new ArrayList<>();
        for (Request r : received) {
            if (r.path.endsWith(pathEnd)) {
                out.add(r);
            }
        }
        return out;
    }

    public void clearReceived() {
        received.clear();
    }

    // ---- test-only calls: the app can reach none of these over HTTP ----

    /** When false, every request answers HTTP 503 (the splash error path). */
    public void setAvailable(boolean available) {
        this.available = available;
    }

    /** Gives the user an active plan for the given days (0 or less: an already expired one, for the history). */
    public void grantSubscription(String userId, String planTitle, int days) {
        store.grant(userId, planTitle, days);
    }

    /** Creates an account as sign-up would, without a device session; answers its user id. */
    public String addUser(String email, String password, String name, String username) {
        return store.addUser(email, password, name, username);
    }

    /** The user id of an account by email or user name, or null. */
    public String userId(String emailOrUsername) {
        return store.userId(emailOrUsername);
    }

    /** Support's answer to the user's newest report or request, as the admin panel would give it. */
    public void answerReport(String userId, String reply) {
        store.answerReport(userId, reply);
    }

    /** The user's invite code, or null. */
    public String inviteCode(String userId) {
        return store.inviteCode(userId);
    }

    /** The countryCode answer of json/ (default "IR"). */
    public void setCountryCode(String countryCode) {
        catalogue.setSetting("country_code", countryCode);
    }

    /** The page size of the movie lists (default 10), so a small catalogue can show paging. */
    public void setListPageSize(int size) {
        catalogue.listPage = size;
    }

    /** The domain_version answer of the domain probe (default "1"). */
    public void setDomainVersion(String domainVersion) {
        catalogue.setSetting("domain_version", domainVersion);
    }

    /** Sets a config value by its JSON key in app_config, payment_config, apk_version_info or ads_config; a Boolean
     * stays a JSON boolean, anything else becomes a string. */
    public void setConfig(String key, Object value) {
        catalogue.setConfig(key, value instanceof Boolean ? new JsonPrimitive((Boolean) value)
                : new JsonPrimitive(String.valueOf(value)));
    }

    /** app_config.mandatory_login (CONFIG_COLUMN_MANDATORY_LOGIN). */
    public void setMandatoryLogin(boolean mandatory) {
        setConfig("mandatory_login", mandatory);
    }

    /** The LOGIN_CHECK value ("1" turns on the device-session check of the splash). */
    public void setLoginCheck(boolean on) {
        setConfig("razorpay_exchange_rate", on ? "1" : "0");
    }

    /** app_config.ip_check_enable (the app stores "false" over it after reading). */
    public void setIpCheck(boolean on) {
        setConfig("ip_check_enable", on ? "true" : "false");
    }

    /** app_config.login_limit: devices per account. */
    public void setLoginLimit(int devices) {
        setConfig("login_limit", devices);
    }

    /** The IS_APP_FREE / IS_DOWNLOAD_FREE value ("1" free). */
    public void setAppFree(boolean free) {
        setConfig("razorpay_key_secret", free ? "1" : "0");
    }

    /** The LOGIN_OPEN value ("false" disables login). */
    public void setLoginOpen(boolean open) {
        setConfig("offline_payment_instruction", open ? "true" : "false");
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            path = path.startsWith("/") ? path.substring(1) : path;
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8), params);
            } else if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(type, body, params, files);
            }
            received.add(new Request(ex.getRequestMethod(), path, params));
            if (!available) {
                send(ex, 503, JSON, "{\"status\":\"error\",\"data\":\"Service unavailable\"}");
                return;
            }
            if (path.startsWith(API)) {
                JsonElement reply = api(path.substring(API.length()), params, files);
                if (reply == null) {
                    send(ex, 404, JSON, "{\"status\":\"error\",\"data\":\"Not found\"}");
                } else {
                    send(ex, 200, JSON, gson.toJson(reply));
                }
            } else if (path.equals("json") || path.equals("json/")) {
                JsonObject o = new JsonObject();
                o.addProperty("status", "success");
                o.addProperty("countryCode", catalogue.setting("country_code"));
                send(ex, 200, JSON, gson.toJson(o));
            } else if (path.equals("tv/send")) {
                // The send-to-TV address the app scans; it appends &video_url=..&user_id=.. and reads success.
                boolean ok = params.get("session") != null && !params.get("session").isEmpty();
                send(ex, 200, JSON, "{\"success\":\"" + ok + "\"}");
            } else if (path.startsWith("media/") || path.startsWith("uploads/")) {
                media(ex, path.substring(path.indexOf('/') + 1));
            } else if (path.startsWith("pages/") && catalogue.page(path.substring(6)) != null) {
                send(ex, 200, "text/html; charset=utf-8",
                        "<html><body>" + catalogue.page(path.substring(6)) + "</body></html>");
            } else {
                send(ex, 404, JSON, "{\"status\":\"error\",\"data\":\"Not found\"}");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, JSON, "{\"status\":\"error\",\"data\":\"Server error\"}");
        } finally {
            ex.close();
        }
    }

    private void media(HttpExchange ex, String name) throws IOException {
        byte[] upload = store.upload(name);
        if (upload != null) {
            send(ex, 200, "image/jpeg", upload);
        } else if (name.endsWith(".mp4")) {
            send(ex, 200, "video/mp4", MP4);
        } else if (name.endsWith(".jpg") || name.endsWith(".png")) {
            send(ex, 200, "image/png", PNG);
        } else if (name.endsWith(".srt")) {
            send(ex, 200, "application/x-subrip; charset=utf-8", "1\n00:00:00,000 --> 00:00:02,000\nSubtitle\n");
        } else {
            send(ex, 404, JSON, "{\"status\":\"error\",\"data\":\"Not found\"}");
        }
    }

    private static byte[] box(String type, byte[]... parts) {
        int size = 8;
        for (byte[] part : parts) {
            size += part.length;
        }
        ByteBuffer b = ByteBuffer.allocate(size).putInt(size).put(type.getBytes(StandardCharsets.US_ASCII));
        for (byte[] part : parts) {
            b.put(part);
        }
        return b.array();
    }

    private static byte[] ints(int... values) {
        ByteBuffer b = ByteBuffer.allocate(values.length * 4);
        for (int v : values) {
            b.putInt(v);
        }
        return b.array();
    }

    /** ftyp, moov (mvhd, one trak of handler "text" with a tx3g entry, timescale 1000) and mdat. */
    private static byte[] mp4(int millis) {
        byte[] ftyp = box("ftyp", "isom".getBytes(StandardCharsets.US_ASCII), ints(0x200),
                "isommp41".getBytes(StandardCharsets.US_ASCII));
        int[] matrix = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};
        byte[] moov = null;
        for (int pass = 0; pass < 2; pass++) {
            int sampleOffset = pass == 0 ? 0 : ftyp.length + moov.length + 8;
            byte[] stbl = box("stbl",
                    box("stsd", ints(0, 1), box("tx3g", new byte[] {0, 0, 0, 0, 0, 0, 0, 1})),
                    box("stts", ints(0, 1, 1, millis)),
                    box("stsc", ints(0, 1, 1, 1, 1)),
                    box("stsz", ints(0, 2, 1)),
                    box("stco", ints(0, 1, sampleOffset)));
            byte[] mdia = box("mdia",
                    box("mdhd", ints(0, 0, 0, 1000, millis, 0x55C40000)),
                    box("hdlr", ints(0, 0), "text".getBytes(StandardCharsets.US_ASCII), new byte[13]),
                    box("minf", stbl));
            byte[] trak = box("trak", box("tkhd", ints(3, 0, 0, 1, 0, millis, 0, 0, 0, 0), ints(matrix), ints(0, 0)), mdia);
            moov = box("moov", box("mvhd", ints(0, 0, 0, 1000, millis, 0x10000, 0x01000000, 0, 0), ints(matrix),
                    new byte[24], ints(2)), trak);
        }
        return ByteBuffer.allocate(ftyp.length + moov.length + 10).put(ftyp).put(moov).put(box("mdat", new byte[2])).array();
    }

    private static int num(Map<String, String> p, String key, int def) {
        try {
            return Integer.parseInt(p.get(key).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** One reply per method of the app's interfaces (network/apis), by the method name in the path. */
    private JsonElement api(String method, Map<String, String> p, Map<String, byte[]> files) {
        String user = p.get("user_id"), video = p.get("videos_id"), androidId = p.get("android_id");
        int page = num(p, "page", 1);
        switch (method) {
            case "test": {
                JsonObject o = new JsonObject();
                o.addProperty("status", "success");
                o.addProperty("domain_version", catalogue.setting("domain_version"));
                for (int i = 1; i <= 5; i++) {
                    o.addProperty("domain_" + i, baseUrl);
                }
                return o;
            }
            case "getConfigurationData":
                return catalogue.configuration();
            case "getActiveStatus":
                return store.activeStatus(user, null);
            case "getActiveStatusappNew":
                return store.activeStatus(user, androidId);
            case "getSubscriptionHistory":
                return store.history(user);
            case "setwatch_count_admin":
            case "setwatch_count": {
                JsonObject o = new JsonObject();
                boolean known = catalogue.video(video) != null;
                if (known) {
                    catalogue.countView(video, method.equals("setwatch_count_admin"));
                }
                o.addProperty("status", known ? "success" : "error");
                o.addProperty("data", known ? "Counted." : "Title not found.");
                return o;
            }
            case "postEmailCheckStatus":
                return store.emailCheck(p.get("email"));
            case "postLoginCheck":
                return store.loginCheck(p.get("email"), p.get("password"), androidId);
            case "postLoginStatus":
                return store.loginStatus(p.get("data"), androidId, p.get("device_type"), p.get("device_model"));
            case "signUp":
                return store.signUp(p.get("email"), p.get("password"), p.get("name"), p.get("username"), androidId,
                        p.get("device_type"), p.get("client_info"));
            case "getUserData":
                return store.userData(user);
            case "updateProfile":
                return store.updateProfile(p.get("id"), p.get("name"), p.get("email"), p.get("phone"), files.get("photo"));
            case "setPassword":
                return store.setPassword(user, p.get("new_password"), p.get("current_password"));
            case "deactivateAccount":
                return store.deactivate(user, p.get("password"), p.get("reason"));
            case "gettuserreport":
                return store.reports(user);
            case "gettuseractivedevice":
                return store.devices(user, androidId);
            case "getHomeContentInternational":
                return catalogue.home();
            case "getnotifContent":
                return catalogue.notifications();
            case "setlog_ot_user":
                return store.logout(user, androidId);
            case "setlog_ot_user_new":
                return store.logoutDevice(user, p.get("device_id"));
            case "getSearchData":
                return catalogue.search(p.get("q"), p.get("type"), page, num(p, "limit", Catalogue.LIST_PAGE),
                        num(p, "offset", 0), num(p, "range_from", 0), num(p, "range_to", 0), num(p, "genre_id", 0),
                        num(p, "country_id", 0));
            case "getSingleDetails":
                return catalogue.details(p.get("id"));
            case "verifyFavoriteList":
                return store.favourite("verify", user, video);
            case "addToFavorite":
                return store.favourite("add", user, video);
            case "removeFromFavorite":
                return store.favourite("remove", user, video);
            case "addvideorating":
                return store.rate(user, video, String.valueOf(p.get("rating")));
            case "removevideorating":
                return store.rate(user, video, null);
            case "verifyvideorating":
                return store.rating(user, video);
            case "getFavoriteList":
                return catalogue.favourites(store.favouriteIds(user), page);
            case "getBoxOfficeList":
                return catalogue.array("box_office");
            case "verifyinvitecode":
                return store.inviteInfo(user);
            case "checkuserinvited":
                return store.userInvited(user);
            case "verifydevicefreesub":
                return store.deviceInvite(androidId);
            case "add_telegram_insta_free_sub":
                return store.socialTask(user, p.get("social_name"));
            case "verifyinvitebyuser":
                return store.redeem(user, p.get("invite_code"), androidId);
            case "getnumberComments":
                return store.comments(video, page);
            case "getAllReply":
                return store.replies(p.get("comments_id"));
            case "postComment":
                return store.comment(video, user, p.get("comment"), p.get("spoil"), null);
            case "postReply":
                return store.comment(video, user, p.get("comment"), "0", String.valueOf(p.get("comments_id")));
            case "submitReport":
                return store.report(user, p.get("video_type"), video, p.get("video"), p.get("server"), p.get("subtitle"),
                        p.get("message"));
            case "submitRequest":
                return store.request(user, p.get("name"), p.get("email"), p.get("message"));
            case "getTrailer":
                return catalogue.paged("trailers", page, Catalogue.TRAILER_PAGE);
            case "getBlog":
                return catalogue.paged("blog", page, Catalogue.BLOG_PAGE);
            case "getGenre":
                return catalogue.array("genres");
            case "getAllCountry":
                return catalogue.array("countries");
            case "getAllCollections":
                return catalogue.array("collections");
            case "getMovies":
                return catalogue.latest(false, page);
            case "getTvSerieslast":
                return catalogue.latest(true, page);
            case "getMovieByCountryId":
                return catalogue.byName("countries", "country_id", "countries", p.get("title"), page);
            case "getMovieByGenreId":
                return catalogue.byName("genres", "genre_id", "genres", p.get("title"), page);
            case "getMovieByStarId":
                return catalogue.byName("stars", "star_id", "stars", p.get("title"), page);
            case "getMovieByMetaId":
                return catalogue.byId("metas", p.get("id"), page);
            case "getMovieollectionId":
                return catalogue.byId("collections", p.get("id"), page);
            case "getMovieByGenreIdHome":
                return catalogue.byId("genres", p.get("id"), page);
            default:
                return null;
        }
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String attribute(String headers, String key) {
        Matcher m = Pattern.compile("(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    /** multipart/form-data: text parts go to params, file parts to files (their file name to params). */
    private static void parseMultipart(String type, byte[] body, Map<String, String> params, Map<String, byte[]> files) {
        String boundary = null;
        for (String part : type.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) {
                boundary = part.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blankLine = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, blankLine, start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (name != null && fileName != null) {
                files.put(name, content);
                params.put(name, fileName);
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (data[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Runs the server on its own: optional port argument; prints the base URL and stays running. */
    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
        new CountDownLatch(1).await();
    }
}
