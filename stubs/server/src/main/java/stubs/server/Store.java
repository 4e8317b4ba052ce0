/*
 * Stand-in for the app's backend, which can't be had here: the state part of the server replacement. Users,
 * device sessions, subscriptions (granted only by the tests' own call), favourites, ratings, comments and replies,
 * reports and requests, invite codes and social tasks; every answer is computed from this state.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Keeps every account, device session, subscription grant, favourite, vote, comment, report and
 * invite in memory, and builds each JSON reply from that state, so answers change only through
 * these methods. Each non-private method is synchronized on the one instance, and the counters
 * hand out ids in creation order. Logging in takes two calls: loginCheck stores a one-time ticket
 * that loginStatus spends to open or refresh the device's session, and both are bounded by the
 * catalogue's login_limit. Plans exist only through grant, and activeStatus and comment rows read
 * the unexpired grant that ends last.
 */
final class Store {
    static final int COMMENT_PAGE = 20;
    private static final long DAY = 24L * 60 * 60 * 1000;
    /** The social tasks of the invite screen (add_telegram_insta_free_sub). */
    private static final Set<String> SOCIAL = Set.of("shareapp", "insta", "telegram");

    private static final class User {
        String id, email, username, name, password, phone = "", imageUrl = "", token, inviteCode, invitedBy;
        int invitedCount;
        final Set<String> socialTasks = new HashSet<>();
        final List<Grant> grants = new ArrayList<>();
    }

    private static final class Session {
        String id, userId, androidId, model, type, lastLogin;
    }

    private static final class Grant {
        String plan;
        long start, expire;
    }

    private static final class Comment {
        int id, parent;
        String videoId, userId, text, spoil, at;
    }

    private static final class Report {
        String id, userId, videoType, videoId, name, message, date, status = "progress", adminReply = "";
    }

    private final Catalogue catalogue;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Session> sessions = new ArrayList<>();
    private final Map<String, String> tickets = new HashMap<>();
    private final Map<String, List<String>> favourites = new HashMap<>();
    private final Map<String, Map<String, String>> ratings = new HashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<Report> reports = new ArrayList<>();
    private final Set<String> inviteDevices = new HashSet<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int nextUser = 1, nextSession = 1, nextComment = 1, nextReport = 1, nextUpload = 1;
    private final String baseUrl;

    Store(Catalogue catalogue, String baseUrl) {
        this.catalogue = catalogue;
        this.baseUrl = baseUrl;
    }

    // ---- replies ----

    private static JsonObject status(String status, String dataKey, String data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty(dataKey, data);
        return o;
    }

    /** ResponseStatus / User error: status and data. */
    private static JsonObject dataReply(String status, String data) {
        return status(status, "data", data);
    }

    /** FavoriteModel / RatingModel: status and message. */
    private static JsonObject messageReply(String status, String message) {
        return status(status, "message", message);
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date());
    }

    private static String date(long millis) {
        // day-month-year with dashes, the form the app parses its stored expiry with
        return new SimpleDateFormat("dd-MM-yyyy", Locale.ROOT).format(new Date(millis));
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private User user(String id) {
        return id == null ? null : users.get(id);
    }

    private User account(String emailOrUsername) {
        if (blank(emailOrUsername)) {
            return null;
        }
        String a = emailOrUsername.trim();
        for (User u : users.values()) {
            if (u.email.equalsIgnoreCase(a) || u.username.equalsIgnoreCase(a)) {
                return u;
            }
        }
        return null;
    }

    private JsonObject userReply(User u, String message) {
        JsonObject o = dataReply("success", message);
        o.addProperty("user_id", u.id);
        o.addProperty("name", u.name);
        o.addProperty("email", u.email);
        o.addProperty("username", u.username);
        o.addProperty("phone", u.phone);
        o.addProperty("image_url", u.imageUrl);
        o.addProperty("token", u.token);
        return o;
    }

    // ---- accounts ----

    synchronized String addUser(String email, String password, String name, String username) {
        User u = new User();
        u.id = String.valueOf(nextUser++);
        u.email = email;
        u.password = password;
        u.name = name;
        u.username = username;
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.inviteCode = "INV" + (100 + Integer.parseInt(u.id));
        users.put(u.id, u);
        return u.id;
    }

    synchronized String userId(String emailOrUsername) {
        User u = account(emailOrUsername);
        return u == null ? null : u.id;
    }

    synchronized String inviteCode(String userId) {
        User u = user(userId);
        return u == null ? null : u.inviteCode;
    }

    /** postEmailCheckStatus: "success" when no account has this email or user name (the app then offers sign-up),
     * "id_is_not_found" for an unknown user name (sign-up needs an email), "exists" for a known account. */
    synchronized JsonObject emailCheck(String input) {
        if (account(input) != null) {
            return dataReply("exists", "This account exists, enter its password.");
        }
        if (input != null && input.contains("@")) {
            return dataReply("success", "No account has this email yet.");
        }
        return dataReply("id_is_not_found", "User name not found.");
    }

    synchronized JsonObject signUp(String email, String password, String name, String username, String androidId,
                                   String deviceType, String clientInfo) {
        if (blank(email) || !email.contains("@")) {
            return dataReply("error", "Please enter a valid email.");
        }
        if (account(email) != null) {
            return dataReply("error", "This email is already registered.");
        }
        if (blank(username) || username.trim().length() < 3) {
            return dataReply("error", "The user name must have at least 3 characters.");
        }
        if (account(username) != null) {
            return dataReply("error", "This user name is taken.");
        }
        if (blank(name)) {
            return dataReply("error", "Please enter your name.");
        }
        if (password == null || password.length() < 8) {
            return dataReply("error", "The password must have at least 8 characters.");
        }
        User u = user(addUser(email.trim(), password, name.trim(), username.trim()));
        openSession(u, androidId, clientInfo, deviceType);
        return userReply(u, "Registration complete.");
    }

    private int loginLimit() {
        try {
            return Integer.parseInt(catalogue.configString("login_limit"));
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    private List<Session> sessionsOf(String userId) {
        List<Session> out = new ArrayList<>();
        for (Session s : sessions) {
            if (s.userId.equals(userId)) {
                out.add(s);
            }
        }
        return out;
    }

    private Session session(String userId, String androidId) {
        for (Session s : sessionsOf(userId)) {
            if (s.androidId.equals(androidId)) {
                return s;
            }
        }
        return null;
    }

    private boolean roomFor(User u, String androidId) {
        return session(u.id, androidId) != null || sessionsOf(u.id).size() < loginLimit();
    }

    private void openSession(User u, String androidId, String model, String type) {
        Session s = session(u.id, String.valueOf(androidId));
        if (s == null) {
            s = new Session();
            s.id = String.valueOf(nextSession++);
            s.userId = u.id;
            s.androidId = String.valueOf(androidId);
            sessions.add(s);
        }
        s.model = blank(model) ? "Android device" : model;
        s.type = blank(type) ? "android" : type;
        s.lastLogin = now("yyyy-MM-dd HH:mm");
    }

    /** postLoginCheck: the password; "success" with data = a one-time ticket for postLoginStatus, or
     * "device_limit" with user_id when the account already uses login_limit other devices. */
    synchronized JsonObject loginCheck(String emailOrUsername, String password, String androidId) {
        User u = account(emailOrUsername);
        if (u == null || !u.password.equals(password)) {
            return dataReply("error", "Wrong user name or password.");
        }
        if (!roomFor(u, String.valueOf(androidId))) {
            JsonObject o = dataReply("device_limit", "This account is logged in on too many devices.");
            o.addProperty("user_id", u.id);
            return o;
        }
        String ticket = UUID.randomUUID().toString();
        tickets.put(ticket, u.id);
        JsonObject o = dataReply("success", ticket);
        o.addProperty("user_id", u.id);
        return o;
    }

    /** postLoginStatus: turns a ticket of postLoginCheck into a device session and answers the user. */
    synchronized JsonObject loginStatus(String ticket, String androidId, String deviceType, String deviceModel) {
        User u = user(ticket == null ? null : tickets.get(ticket));
        if (u == null) {
            return dataReply("error", "The login has expired, please log in again.");
        }
        if (!roomFor(u, String.valueOf(androidId))) {
            return dataReply("error", "This account is logged in on too many devices.");
        }
        tickets.remove(ticket);
        openSession(u, androidId, deviceModel, deviceType);
        return userReply(u, "Logged in.");
    }

    synchronized JsonObject userData(String userId) {
        User u = user(userId);
        return u == null ? dataReply("error", "User not found.") : userReply(u, "");
    }

    /** updateProfile (multipart): id, name, email, phone, optional photo file. */
    synchronized JsonObject updateProfile(String userId, String name, String email, String phone, byte[] photo) {
        User u = user(userId);
        if (u == null) {
            return dataReply("error", "User not found.");
        }
        if (blank(email) || !email.contains("@")) {
            return dataReply("error", "Please enter a valid email.");
        }
        User other = account(email);
        if (other != null && other != u) {
            return dataReply("error", "This email is already registered.");
        }
        if (blank(name)) {
            return dataReply("error", "Please enter your name.");
        }
        u.email = email.trim();
        u.name = name.trim();
        u.phone = phone == null ? "" : phone.trim();
        if (photo != null) {
            String file = "avatar_" + u.id + "_" + nextUpload++ + ".jpg";
            uploads.put(file, photo);
            u.imageUrl = baseUrl + "media/" + file;
        }
        return dataReply("success", "Profile saved.");
    }

    synchronized byte[] upload(String name) {
        return uploads.get(name);
    }

    synchronized JsonObject setPassword(String userId, String newPassword, String currentPassword) {
        User u = user(userId);
        if (u == null) {
            return dataReply("error", "User not found.");
        }
        if (!u.password.equals(currentPassword)) {
            return dataReply("error", "The current password is wrong.");
        }
        if (newPassword == null || newPassword.length() < 8) {
            return dataReply("error", "The new password must have at least 8 characters.");
        }
        u.password = newPassword;
        return dataReply("success", "Password changed.");
    }

    synchronized JsonObject deactivate(String userId, String password, String reason) {
        User u = user(userId);
        if (u == null) {
            return dataReply("error", "User not found.");
        }
        if (!u.password.equals(password)) {
            return dataReply("error", "The password is wrong.");
        }
        if (blank(reason)) {
            return dataReply("error", "Please write a reason.");
        }
        users.remove(u.id);
        sessions.removeIf(s -> s.userId.equals(u.id));
        tickets.values().removeIf(u.id::equals);
        return dataReply("success", "Your account has been deactivated.");
    }

    // ---- devices ----

    /** gettuseractivedevice: the account's sessions; device_code "yes" marks the asking device. */
    synchronized JsonArray devices(String userId, String androidId) {
        JsonArray out = new JsonArray();
        for (Session s : sessionsOf(String.valueOf(userId))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", s.id);
            o.addProperty("user_id", s.userId);
            o.addProperty("device_code", s.androidId.equals(androidId) ? "yes" : "no");
            o.addProperty("device_model", s.model);
            o.addProperty("device_type", s.type);
            o.addProperty("last_login", s.lastLogin);
            out.add(o);
        }
        return out;
    }

    /** setlog_ot_user: this device logs out. */
    synchronized JsonObject logout(String userId, String androidId) {
        Session s = session(String.valueOf(userId), String.valueOf(androidId));
        if (s == null) {
            return dataReply("error", "This device is not logged in.");
        }
        sessions.remove(s);
        return dataReply("success", "Logged out.");
    }

    /** setlog_ot_user_new: logs out the account's device whose row id is deviceId. */
    synchronized JsonObject logoutDevice(String userId, String deviceId) {
        boolean removed = sessions.removeIf(s -> s.userId.equals(userId) && s.id.equals(deviceId));
        return removed ? dataReply("success", "The device has been logged out.")
                : dataReply("error", "Device not found.");
    }

    // ---- subscriptions ----

    synchronized void grant(String userId, String plan, int days) {
        User u = user(userId);
        if (u == null) {
            throw new IllegalArgumentException("no user " + userId);
        }
        Grant g = new Grant();
        g.plan = plan;
        g.start = System.currentTimeMillis();
        g.expire = g.start + days * DAY;
        u.grants.add(g);
    }

    private static Grant active(User u) {
        Grant best = null;
        long now = System.currentTimeMillis();
        if (u != null) {
            for (Grant g : u.grants) {
                if (g.expire > now && (best == null || g.expire > best.expire)) {
                    best = g;
                }
            }
        }
        return best;
    }

    /** getActiveStatus / getActiveStatusappNew. Unpaid unless a test granted a plan. user_valid_id is "1" while the
     * device (when android_id is sent) still holds a session of the account, else "0". */
    synchronized JsonObject activeStatus(String userId, String androidId) {
        User u = user(userId);
        Grant g = active(u);
        JsonObject o = new JsonObject();
        o.addProperty("status", g == null ? "inactive" : "active");
        o.addProperty("package_title", g == null ? "Free" : g.plan);
        o.addProperty("expire_date", g == null ? "" : date(g.expire));
        o.addProperty("expire_Time", g == null ? "0000000000" : String.valueOf(g.expire / 1000));
        boolean valid = u != null && (androidId == null || session(u.id, androidId) != null);
        o.addProperty("user_valid_id", valid ? "1" : "0");
        return o;
    }

    synchronized JsonObject history(String userId) {
        User u = user(userId);
        JsonArray active = new JsonArray(), inactive = new JsonArray();
        long now = System.currentTimeMillis();
        if (u != null) {
            for (Grant g : u.grants) {
                JsonObject o = new JsonObject();
                o.addProperty("plan_title", g.plan);
                o.addProperty("payment_timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(g.start)));
                o.addProperty("start_date", date(g.start));
                o.addProperty("expire_date", date(g.expire));
                (g.expire > now ? active : inactive).add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("active_subscription", active);
        o.add("inactive_subscription", inactive);
        return o;
    }

    // ---- favourites and ratings ----

    synchronized JsonObject favourite(String op, String userId, String videoId) {
        if (user(userId) == null) {
            return messageReply("error", "Please log in first.");
        }
        if (catalogue.video(videoId) == null) {
            return messageReply("error", "Title not found.");
        }
        List<String> list = favourites.computeIfAbsent(userId, k -> new ArrayList<>());
        switch (op) {
            case "add":
                if (list.contains(videoId)) {
                    return messageReply("error", "Already in your favourites.");
                }
                list.add(0, videoId);
                return messageReply("success", "Added to your favourites.");
            case "remove":
                return list.remove(videoId) ? messageReply("success", "Removed from your favourites.")
                        : messageReply("error", "Not in your favourites.");
            default:
                return list.contains(videoId) ? messageReply("success", "In your favourites.")
                        : messageReply("error", "Not in your favourites.");
        }
    }

    synchronized List<String> favouriteIds(String userId) {
        return new ArrayList<>(favourites.getOrDefault(String.valueOf(userId), new ArrayList<>()));
    }

    synchronized JsonObject rate(String userId, String videoId, String rating) {
        if (user(userId) == null) {
            return messageReply("error", "Please log in first.");
        }
        if (catalogue.video(videoId) == null) {
            return messageReply("error", "Title not found.");
        }
        Map<String, String> map = ratings.computeIfAbsent(videoId, k -> new HashMap<>());
        if (rating == null) {
            return map.remove(userId) != null ? messageReply("success", "Your vote was removed.")
                    : messageReply("error", "You have not voted.");
        }
        if (!rating.equals("1") && !rating.equals("0")) {
            return messageReply("error", "Unknown vote.");
        }
        map.put(userId, rating);
        return messageReply("success", "Your vote was saved.");
    }

    /** verifyvideorating: status is the user's vote ("1" like, "0" dislike, "none"), with the counts. */
    synchronized JsonObject rating(String userId, String videoId) {
        Map<String, String> map = ratings.getOrDefault(String.valueOf(videoId), new HashMap<>());
        int likes = 0, dislikes = 0;
        for (String r : map.values()) {
            if (r.equals("1")) {
                likes++;
            } else {
                dislikes++;
            }
        }
        JsonObject o = messageReply(map.getOrDefault(String.valueOf(userId), "none"), "");
        o.addProperty("user_likes_count", String.valueOf(likes));
        o.addProperty("user_dislikes_count", String.valueOf(dislikes));
        o.addProperty("user_rates_count", String.valueOf(likes + dislikes));
        return o;
    }

    // ---- comments ----

    private JsonObject commentRow(Comment c) {
        User u = user(c.userId);
        JsonObject o = new JsonObject();
        o.addProperty("comments_id", String.valueOf(c.id));
        o.addProperty("videos_id", c.videoId);
        o.addProperty("user_id", c.userId);
        o.addProperty("user_name", u == null ? "Deleted user" : u.name);
        o.addProperty("user_img_url", u == null ? "" : u.imageUrl);
        o.addProperty("comments", c.text);
        int replies = 0;
        for (Comment r : comments) {
            if (r.parent == c.id) {
                replies++;
            }
        }
        o.addProperty("replay_id", String.valueOf(replies));
        o.addProperty("comment_at", c.at);
        o.addProperty("is_liked", ratings.getOrDefault(c.videoId, new HashMap<>()).getOrDefault(c.userId, ""));
        o.addProperty("spoil", c.spoil);
        o.addProperty("is_subscriber", active(u) != null ? "1" : "0");
        o.addProperty("is_admin", "0");
        return o;
    }

    /** getnumberComments: a video's comments, newest first, 20 a page. */
    synchronized JsonArray comments(String videoId, int page) {
        List<Comment> list = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            Comment c = comments.get(i);
            if (c.parent == 0 && c.videoId.equals(videoId)) {
                list.add(c);
            }
        }
        JsonArray out = new JsonArray();
        for (Comment c : Catalogue.slice(list, (Math.max(page, 1) - 1) * COMMENT_PAGE, COMMENT_PAGE)) {
            out.add(commentRow(c));
        }
        return out;
    }

    /** getAllReply: a comment's replies, oldest first. */
    synchronized JsonArray replies(String commentId) {
        JsonArray out = new JsonArray();
        for (Comment c : comments) {
            if (c.parent != 0 && String.valueOf(c.parent).equals(commentId)) {
                out.add(commentRow(c));
            }
        }
        return out;
    }

    /** postComment (parentId null) / postReply: a PostCommentModel. */
    synchronized JsonObject comment(String videoId, String userId, String text, String spoil, String parentId) {
        JsonObject o = new JsonObject();
        Comment parent = null;
        if (parentId != null) {
            for (Comment c : comments) {
                if (c.parent == 0 && String.valueOf(c.id).equals(parentId)) {
                    parent = c;
                }
            }
        }
        String error = user(userId) == null ? "Please log in first."
                : blank(text) ? "Please write a comment."
                : parentId != null && parent == null ? "Comment not found."
                : parentId == null && catalogue.video(videoId) == null ? "Title not found." : null;
        if (error != null) {
            o.addProperty("status", "error");
            o.addProperty("message", error);
            return o;
        }
        Comment c = new Comment();
        c.id = nextComment++;
        c.parent = parent == null ? 0 : parent.id;
        c.videoId = parent == null ? videoId : parent.videoId;
        c.userId = userId;
        c.text = text.trim();
        c.spoil = "1".equals(spoil) ? "1" : "0";
        c.at = now("yyyy-MM-dd HH:mm");
        comments.add(c);
        o.addProperty("status", "success");
        o.addProperty("message", parent == null ? "Your comment was posted." : "Your reply was posted.");
        o.addProperty("comments_id", parent == null ? c.id : parent.id);
        o.addProperty("replay_id", parent == null ? 0 : c.id);
        return o;
    }

    // ---- reports and requests ----

    synchronized JsonObject report(String userId, String videoType, String videoId, String video, String server,
                                   String subtitle, String message) {
        if (user(userId) == null) {
            return dataReply("error", "Please log in first.");
        }
        if (catalogue.video(videoId) == null) {
            return dataReply("error", "Title not found.");
        }
        Report r = newReport(userId, videoType, videoId, catalogue.title(videoId));
        r.message = String.join(" | ", nonBlank(video, server, subtitle, message));
        return dataReply("success", "Your report was sent.");
    }

    private static List<String> nonBlank(String... parts) {
        List<String> out = new ArrayList<>();
        for (String p : parts) {
            if (!blank(p)) {
                out.add(p.trim());
            }
        }
        return out;
    }

    private Report newReport(String userId, String videoType, String videoId, String name) {
        Report r = new Report();
        r.id = String.valueOf(nextReport++);
        r.userId = userId;
        r.videoType = videoType == null ? "" : videoType;
        r.videoId = videoId;
        r.name = name;
        r.date = now("yyyy-MM-dd");
        reports.add(r);
        return r;
    }

    /** submitRequest: a movie request or support message; listed with the reports (video_id "0"). */
    synchronized JsonObject request(String userId, String name, String email, String message) {
        if (blank(message) && blank(name)) {
            return dataReply("error", "Please write your request.");
        }
        Report r = newReport(String.valueOf(userId), "request", "0", blank(name) ? "Request" : name.trim());
        r.message = String.join(" | ", nonBlank(message, email));
        return dataReply("success", "Your request was sent.");
    }

    synchronized void answerReport(String userId, String reply) {
        for (int i = reports.size() - 1; i >= 0; i--) {
            if (reports.get(i).userId.equals(userId)) {
                reports.get(i).adminReply = reply;
                return;
            }
        }
    }

    /** gettuserreport: the user's reports and requests, newest first. */
    synchronized JsonArray reports(String userId) {
        JsonArray out = new JsonArray();
        for (int i = reports.size() - 1; i >= 0; i--) {
            Report r = reports.get(i);
            if (r.userId.equals(userId)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", r.id);
                o.addProperty("video_type", r.videoType);
                o.addProperty("status", r.status);
                o.addProperty("date", r.date);
                o.addProperty("name", r.name);
                o.addProperty("message", r.message);
                o.addProperty("admin_reply", r.adminReply);
                o.addProperty("video_id", r.videoId);
                out.add(o);
            }
        }
        return out;
    }

    // ---- invites and social tasks ----

    /** verifyinvitecode: message = the user's code, user_rates_count = how many used it. */
    synchronized JsonObject inviteInfo(String userId) {
        User u = user(userId);
        if (u == null) {
            return messageReply("error", "User not found.");
        }
        JsonObject o = messageReply("success", u.inviteCode);
        o.addProperty("user_rates_count", String.valueOf(u.invitedCount));
        return o;
    }

    /** verifydevicefreesub: "have_free_sub" when this device already used an invite code. */
    synchronized JsonObject deviceInvite(String androidId) {
        return messageReply("success", inviteDevices.contains(String.valueOf(androidId)) ? "have_free_sub"
                : "no_free_sub");
    }

    /** checkuserinvited: "success" when the user already used someone's code. */
    synchronized JsonObject userInvited(String userId) {
        User u = user(userId);
        return u != null && u.invitedBy != null ? messageReply("success", "You have used an invite code.")
                : messageReply("error", "You have not used an invite code.");
    }

    /** verifyinvitebyuser: redeems another user's code once per user and device; raises the owner's count. */
    synchronized JsonObject redeem(String userId, String code, String androidId) {
        User u = user(userId);
        if (u == null) {
            return messageReply("error", "Please log in first.");
        }
        User owner = null;
        for (User o : users.values()) {
            if (o.inviteCode.equalsIgnoreCase(String.valueOf(code).trim())) {
                owner = o;
            }
        }
        if (owner == null) {
            return messageReply("error", "Invite code not found.");
        }
        if (owner == u) {
            return messageReply("error", "You cannot use your own code.");
        }
        if (u.invitedBy != null) {
            return messageReply("error", "You have already used an invite code.");
        }
        if (inviteDevices.contains(String.valueOf(androidId))) {
            return messageReply("error", "This device has already used an invite code.");
        }
        u.invitedBy = owner.id;
        owner.invitedCount++;
        inviteDevices.add(String.valueOf(androidId));
        return messageReply("success", "The invite code was accepted.");
    }

    /** add_telegram_insta_free_sub: records a social task once per user. */
    synchronized JsonObject socialTask(String userId, String social) {
        User u = user(userId);
        if (u == null) {
            return messageReply("error", "Please log in first.");
        }
        if (!SOCIAL.contains(String.valueOf(social))) {
            return messageReply("error", "Unknown task.");
        }
        return u.socialTasks.add(social) ? messageReply("success", "Task recorded.")
                : messageReply("exists", "This task is already recorded.");
    }
}
