// Replacement for the app's backend server: accounts, sessions, rewards, leaderboard, search and configuration, worked out on in-memory state and the catalogue.
package com.jalsafen.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.security.spec.KeySpec;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Answers the app's HTTP API and a few HTML pages from in-memory users, sessions and awards plus
 * the Catalogue, which it only reads. handle takes each request: it rejects outdated app versions,
 * then route tries method and path patterns in order and calls the first matching handler, which
 * reads path groups from the shared match field. Handlers report errors by throwing Fail, which
 * handle turns into a JSON envelope with that HTTP code; successes go through ok or json, pages
 * through page. handle is synchronized and the only method callable from outside, so all state
 * changes happen under the instance lock.
 */
final class Backend {
    /**
     * Ends a request from any depth: handle sends code as the HTTP status, status as the envelope
     * status ("error" with the three-argument constructor), the message as its message, and data
     * {"error_type": type}, or null data when type is null.
     */
    static final class Fail extends RuntimeException {
        final int code;
        final String type;
        final String status;

        Fail(int code, String type, String message) {
            this(code, type, message, "error");
        }

        Fail(int code, String type, String message, String status) {
            super(message);
            this.code = code;
            this.type = type;
            this.status = status;
        }
    }

    /**
     * Filled in by the caller of handle; params holds request parameters by name, json the parsed
     * body when there is one, deviceInfo the header text that deviceField reads.
     */
    static final class Request {
        String method, path, ip, host, deviceInfo;
        Map<String, String> params = new HashMap<>();
        JsonObject json;

        String param(String name) {
            // Values are trimmed, so a parameter of only spaces reads as empty.
            String value = params.get(name);
            return value == null ? null : value.trim();
        }

        String required(String name) {
            String value = param(name);
            // Absent, empty and all-space values all fail with 400 naming the parameter.
            if (value == null || value.isEmpty()) {
                throw new Fail(400, "bad_request", "The request lacks " + name + ".");
            }
            return value;
        }

        /**
         * Absolute links in replies (images, reset links, account page) are built on the request's
         * own host, always over http.
         */
        String base() {
            return "http://" + host;
        }
    }

    static final class Reply {
        final int code;
        final String contentType;
        final byte[] body;

        Reply(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /**
     * email is null for accounts made by a Facebook log-in; violations counts rate-limit refusals
     * toward suspension; devices lists each distinct device_id seen when a session was created.
     */
    private static final class User {
        long uid;
        String uuid, email, passwordHash, firstName, lastName, gender, referralId, facebookId;
        LocalDate birthday;
        boolean confirmed, suspended;
        int violations;
        List<String> devices = new ArrayList<>();
    }

    /**
     * Both expiries are epoch milliseconds; expired sessions stay in the list and are skipped by
     * authed and the refresh grant.
     */
    private static final class Session {
        String accessToken, refreshToken;
        long uid, accessExpires, refreshExpires;
    }

    /**
     * at (epoch ms) feeds the rate limits, day (the offset UTC date) the daily cap and
     * leaderboard; ref holds a video uuid so each video pays once; pending awards stay out of
     * balance until the user confirms.
     */
    private static final class Award {
        long uid, at;
        LocalDate day;
        String kind, ref;
        int points, tokens;
        boolean pending;
    }

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}$");
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Catalogue catalogue;
    private final Catalogue.Config config;
    private final List<User> users = new ArrayList<>();
    private final List<Session> sessions = new ArrayList<>();
    private final List<Award> awards = new ArrayList<>();
    /**
     * Lower-cased e-mail to times of failed password log-ins, pruned to the login window on each
     * attempt; a success removes the entry.
     */
    private final Map<String, List<Long>> failedLogins = new HashMap<>();
    /**
     * Show id to detail-page fetch count; programme raises it and shows sorts by it.
     */
    private final Map<String, Integer> programmeViews = new HashMap<>();
    /**
     * Reset token to uid; a token lasts until a password is saved with it.
     */
    private final Map<String, Long> passwordResets = new HashMap<>();
    private final Map<String, Map<String, String>> pushDevices = new HashMap<>();
    private final List<Map<String, String>> notificationOpens = new ArrayList<>();
    private final Map<Long, List<JsonObject>> acrData = new HashMap<>();
    private final List<Map<String, Object>> analyticsEvents = new ArrayList<>();
    /**
     * Set by every is call, failed ones included, so a handler must read match.group right after
     * the is that matched and before calling is again.
     */
    private Matcher match;

    Backend(Catalogue catalogue) {
        this.catalogue = catalogue;
        this.config = catalogue.config;
    }

    /**
     * checkVersion runs first so an outdated app gets 426 on every path except the version check;
     * a Fail from either step becomes a JSON error reply, while any other exception passes to the
     * caller.
     */
    synchronized Reply handle(Request r) {
        try {
            checkVersion(r);
            return route(r);
        } catch (Fail f) {
            return json(f.code, envelope(f.status, f.getMessage(), f.type == null ? null : map("error_type", f.type)));
        }
    }

    private boolean is(Request r, String method, String regex) {
        // The pattern is compiled on each call, and matches() needs the whole path to fit it.
        match = Pattern.compile(regex).matcher(r.path);
        return r.method.equals(method) && match.matches();
    }

    private Reply route(Request r) {
        // The first matching pattern wins; the /password/ and /account prefixes come last and do
        // their own matching, and anything unmatched gives 404.
        if (is(r, "POST", "/v1/oauth/token\\.json")) return token(r);
        if (is(r, "POST", "/v1/users\\.json")) return register(r);
        if (is(r, "POST", "/v1/oauth/revoke\\.json")) return revoke(r);
        if (is(r, "POST", "/v1/users/facebook/connect\\.json")) return facebookConnect(r);
        if (is(r, "GET", "/v1/ptvl/init\\.json")) return init(r);
        // country is null when no catalogue prefix fits the address.
        if (is(r, "GET", "/v1/geo\\.json")) return ok(map("geo", map("country", country(r.ip), "ip", r.ip)), null);
        // The path segment is an access token, not a uid: authed resolves it to the session's user
        // or fails with 401 or 403.
        if (is(r, "GET", "/v2/users/([^/]+)\\.json")) return ok(map("user", userJson(r, authed(match.group(1)))), null);
        if (is(r, "PUT", "/v2/users/([^/]+)\\.json")) return updateUser(r, authed(match.group(1)));
        if (is(r, "GET", "/v4/versions\\.json")) return versions(r);
        if (is(r, "GET", "/v6/ppq/tags")) return ppqTags(r);
        if (is(r, "GET", "/ptv/v6/shows")) return shows(r);
        if (is(r, "POST", "/v2/devices/tokens\\.json")) return registerDevice(r);
        if (is(r, "GET", "/v2/pnredir")) return notificationOpened(r);
        if (is(r, "GET", "/announcements")) return announcement(r);
        // Movie search has no paging: offset 0 and no limit.
        if (is(r, "GET", "/ptv/movies")) return search(r, true, r.required("query"), "shows", "image", 0, Integer.MAX_VALUE);
        if (is(r, "POST", "/v2/viggle/program/search")) {
            // Programme search needs a live session; a missing or non-numeric offset or limit
            // falls back to 0 and 50.
            authed(r.param("access_token"));
            return search(r, false, r.required("keyword"), "programs", "image_url",
                    number(r.param("offset"), 0), number(r.param("limit"), 50));
        }
        if (is(r, "GET", "/v4/ptv/tweets\\.json")) return tweets(r);
        if (is(r, "POST", "/v4/ptv/tweets\\.json")) return tweetAward(r);
        if (is(r, "GET", "/v4/ptv/tv-series/([^/]+)\\.json")) return programme(r, match.group(1));
        if (is(r, "GET", "/v4/ptv/program-social-media-links/([^/]+)\\.json")) return ok(map("links", show(match.group(1)).links), null);
        if (is(r, "GET", "/v3/waterfalls/com\\.jalsafen\\.livetv\\.aphone\\.json")) return waterfall(r);
        if (is(r, "POST", "/v4/ptv/commercial-watch\\.json")) return commercialWatch(r);
        if (is(r, "GET", "/v1/ptv/leaderboard")) return leaderboard(r);
        if (is(r, "GET", "/tv/v1/videos/([^/]+)\\.json")) return video(r, match.group(1));
        if (is(r, "POST", "/tv/v1/views\\.json")) return measuredView(r);
        if (is(r, "POST", "/v4/ptv/acr/([^/]+)\\.json")) return acr(r, authed(match.group(1)));
        if (is(r, "POST", "/api/v1/events\\.json")) return analytics(r);
        if (is(r, "GET", "/api/v1/events\\.json")) return ok(map("events", analyticsEvents), null);
        if (is(r, "GET", "/v1\\.1/programs/([^/]+)")) return programmeImage(r, match.group(1));
        if (is(r, "GET", "/images/([^/]+)\\.png")) return new Reply(200, "image/png", Images.png(match.group(1), r.param("aspect")));
        // The page name becomes the title with a capital first letter ("terms" gives "Terms"); the
        // catalogue text is escaped, and a page absent from catalogue.pages gives an empty body.
        if (is(r, "GET", "/(terms|privacy|about)")) return page(200, match.group(1).substring(0, 1).toUpperCase(Locale.US) + match.group(1).substring(1), esc(catalogue.pages.get(match.group(1))));
        if (r.path.startsWith("/password/")) return password(r);
        if (r.path.startsWith("/account")) return account(r);
        throw new Fail(404, "not_found", "There is no " + r.method + " " + r.path + ".");
    }

    // ---- sessions and accounts

    private void checkVersion(Request r) {
        // No Device-Info header, or the version check itself, skips this so an outdated app can
        // still learn the store URL; an absent or unreadable app_version also passes. E.g.
        // app_version "3.1" against minimum "3.2" gives 426.
        if (r.deviceInfo == null || r.path.equals("/v4/versions.json")) {
            return;
        }
        String version = deviceField(r, "app_version");
        if (version != null && compareVersions(version, config.minimumVersion) < 0) {
            throw new Fail(426, "force_update", "This version is no longer supported. Please update the app.");
        }
    }

    private void checkClient(Request r) {
        // api_key, client_id and client_secret must all match one catalogue client; a missing
        // parameter never matches, since equals(null) is false.
        for (Catalogue.Client client : catalogue.clients) {
            if (client.apiKey.equals(r.param("api_key")) && client.clientId.equals(r.param("client_id"))
                    && client.clientSecret.equals(r.param("client_secret"))) {
                return;
            }
        }
        throw new Fail(401, "unauthorized", "Unknown client.");
    }

    private Reply token(Request r) {
        checkClient(r);
        String grant = r.required("grant_type");
        User user;
        if (grant.equals("password")) {
            // Lower-cased as register stores it, so log-in ignores case in the address.
            String email = r.required("username").toLowerCase(Locale.US);
            List<Long> failures = failedLogins.get(email);
            if (failures != null) {
                // Failures older than loginWindowSeconds are dropped first; if loginAttempts or
                // more remain, the attempt is refused before the password is checked, so even a
                // correct one gets 429. E.g. with 5 attempts and 900 s, five misses within 15
                // minutes block log-in until the oldest is 15 minutes old.
                for (Iterator<Long> it = failures.iterator(); it.hasNext(); ) {
                    if (it.next() < now() - config.loginWindowSeconds * 1000) it.remove();
                }
                if (failures.size() >= config.loginAttempts) {
                    throw new Fail(429, "too_many_requests", "Too many failed log-ins. Please try again later.");
                }
            }
            user = byEmail(email);
            // The stored hash is "salt:hex"; the given password is hashed with that salt and the
            // whole strings compared. A Facebook-only account has no hash and an unknown address
            // no user, and both count as a failure like a wrong password.
            if (user == null || user.passwordHash == null || !user.passwordHash.equals(hash(r.required("password"), user.passwordHash.split(":")[0]))) {
                if (failures == null) failedLogins.put(email, failures = new ArrayList<>());
                failures.add(now());
                throw new Fail(401, "unauthorized", "The e-mail address or password is incorrect.");
            }
            failedLogins.remove(email);
        } else if (grant.equals("facebook")) {
            String identity = facebookIdentity(r.required("network_token"));
            checkFacebookExpiry(r.param("network_token_expiry"));
            user = byFacebook(identity);
            // An unknown Facebook identity gets a new account with no e-mail, marked confirmed, so
            // its awards are never pending.
            if (user == null) {
                user = newUser(null);
                user.facebookId = identity;
                user.confirmed = true;
            }
        } else if (grant.equals("refresh_token")) {
            Session old = null;
            for (Session s : sessions) {
                // If several unexpired sessions share the token, the last in the list is used.
                if (s.refreshToken.equals(r.param("refresh_token")) && s.refreshExpires > now()) old = s;
            }
            if (old == null) {
                throw new Fail(401, "unauthorized", "The session can no longer be refreshed. Please log in again.");
            }
            // Removing the old session makes the refresh token single-use and ends its access
            // token too.
            sessions.remove(old);
            user = byUid(old.uid);
        } else {
            throw new Fail(400, "bad_request", "Unsupported grant type " + grant + ".");
        }
        // Checked after every grant: for a refresh the old session is already removed, so a
        // suspended user's refresh token is used up even though 403 is returned.
        if (user.suspended) {
            throw new Fail(403, "account_suspended", "This account has been suspended.");
        }
        return newSession(r, user, "Logged in.");
    }

    private Reply register(Request r) {
        checkClient(r);
        String email = r.required("email").toLowerCase(Locale.US);
        String password = r.required("password");
        // Checks run in this order and the first broken rule is reported: address form, password
        // length, confirmation, duplicate address, gender, then the optional birthday.
        if (!EMAIL.matcher(email).matches()) throw new Fail(400, "bad_request", "The e-mail address is not valid.");
        if (password.length() < 6) throw new Fail(400, "bad_request", "The password must have at least 6 characters.");
        if (!password.equals(r.param("password_confirmation"))) throw new Fail(400, "bad_request", "The passwords do not match.");
        if (byEmail(email) != null) throw new Fail(409, "conflict", "An account with this e-mail address already exists.");
        String gender = gender(r.required("gender"));
        LocalDate birthday = r.param("birthday") == null ? null : date(r.param("birthday"));
        // Birthday plus 13 years must not be after today: someone whose 13th birthday is today may
        // join, one a day younger may not.
        if (birthday != null && birthday.plusYears(13).isAfter(today())) {
            throw new Fail(400, "bad_request", "You must be 13 or older to join.");
        }
        // New accounts start unconfirmed, so their awards stay pending until /account/confirm.
        User user = newUser(email);
        // A fresh 16-byte random salt, written as 32 hex characters, for each password.
        user.passwordHash = hash(password, hex(16));
        user.gender = gender;
        user.birthday = birthday;
        return newSession(r, user, "Welcome! Please confirm your e-mail address.");
    }

    private Reply revoke(Request r) {
        boolean revoked = false;
        for (Iterator<Session> it = sessions.iterator(); it.hasNext(); ) {
            // required is only evaluated inside the loop, so with no sessions at all a missing
            // refresh_token gives revoked false rather than 400; every session holding the token
            // is removed.
            if (it.next().refreshToken.equals(r.required("refresh_token"))) {
                it.remove();
                revoked = true;
            }
        }
        return ok(map("revoked", revoked), null);
    }

    private Reply newSession(Request r, User user, String message) {
        Session s = new Session();
        s.uid = user.uid;
        s.accessToken = hex(20);
        s.refreshToken = hex(20);
        // System properties, when set, replace the configured lifetimes in seconds; expires_in
        // reports the access lifetime. Earlier sessions of the user stay valid.
        long lifetime = Long.getLong("stubs.backend.session_seconds", config.sessionSeconds);
        s.accessExpires = now() + lifetime * 1000;
        s.refreshExpires = now() + Long.getLong("stubs.backend.refresh_seconds", config.refreshSeconds) * 1000;
        sessions.add(s);
        String device = deviceField(r, "device_id");
        // Each device id is kept once per user; init uses these lists to flag devices of suspended
        // users.
        if (device != null && !user.devices.contains(device)) user.devices.add(device);
        return ok(map("access_token", s.accessToken, "refresh_token", s.refreshToken, "expires_in", lifetime), message);
    }

    private User authed(String accessToken) {
        // Takes the first unexpired session with this access token; a null token never matches. A
        // suspended user gets 403 even with a live session.
        for (Session s : sessions) {
            if (s.accessToken.equals(accessToken) && s.accessExpires > now()) {
                User user = byUid(s.uid);
                if (user.suspended) throw new Fail(403, "account_suspended", "This account has been suspended.");
                return user;
            }
        }
        throw new Fail(401, "unauthorized", "Your session has expired. Please log in again.");
    }

    private User newUser(String email) {
        User user = new User();
        // Users are never removed, so uids run 1001, 1002 and on, and stay unique.
        user.uid = 1000 + users.size() + 1;
        user.uuid = UUID.randomUUID().toString();
        user.email = email;
        // Base 36 of uid × 7919 + 13, upper-cased: uid 1001 gives 7926932, written as 4PWGK.
        user.referralId = Long.toString(user.uid * 7919 + 13, 36).toUpperCase(Locale.US);
        users.add(user);
        return user;
    }

    private User byEmail(String email) {
        // Calling equals on the argument lets accounts with a null e-mail be passed over.
        for (User u : users) if (email.equals(u.email)) return u;
        return null;
    }

    private User byFacebook(String identity) {
        for (User u : users) if (identity.equals(u.facebookId)) return u;
        return null;
    }

    private User byUid(long uid) {
        for (User u : users) if (u.uid == uid) return u;
        // Never returns null: an unknown uid fails with 404.
        throw new Fail(404, "not_found", "No such user.");
    }

    /** A Facebook token of the form "FB.<user id>.<nonce>" names its user; any other token is its own identity. */
    private static String facebookIdentity(String token) {
        // E.g. "FB.42.x" gives "42", while "FB.42", having two parts, is kept whole as the
        // identity.
        String[] parts = token.split("\\.");
        return parts.length == 3 && parts[0].equals("FB") ? parts[1] : token;
    }

    private void checkFacebookExpiry(String expiry) {
        // A missing expiry, or the literal text "null", means there is nothing to check.
        if (expiry == null || expiry.isEmpty() || expiry.equals("null")) return;
        try {
            // The pattern is the form Date.toString writes; the Fail for a past time passes
            // through, since only ParseException is caught.
            if (new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(expiry).getTime() <= now()) {
                throw new Fail(401, "unauthorized", "The Facebook log-in has expired.");
            }
        } catch (ParseException e) {
            throw new Fail(400, "bad_request", "The Facebook token expiry is not a date.");
        }
    }

    private Reply facebookConnect(Request r) {
        User user = authed(r.param("access_token"));
        String identity = facebookIdentity(r.required("network_token"));
        User owner = byFacebook(identity);
        // Connecting an identity already on this account is allowed, and the account's previous
        // identity is replaced; the conflict uses envelope status "fail" instead of "error".
        if (owner != null && owner != user) {
            throw new Fail(409, "already_connected", "This Facebook account is connected to another member.", "fail");
        }
        user.facebookId = identity;
        return ok(map("connected", true), "Facebook connect successful");
    }

    private Reply updateUser(Request r, User user) {
        // Only gender and birthday can change and an absent one keeps its value; a bad gender
        // fails before anything changes, a bad birthday after gender is already set.
        if (r.param("gender") != null) user.gender = gender(r.param("gender"));
        if (r.param("birthday") != null) user.birthday = date(r.param("birthday"));
        return ok(map("user", userJson(r, user)), "Profile updated.");
    }

    private Map<String, Object> userJson(Request r, User u) {
        // Points earned before confirmation are pending; tokens are summed whatever the pending
        // flag.
        int available = 0, pending = 0, tokens = 0;
        for (Award a : awards) {
            if (a.uid != u.uid) continue;
            if (a.pending) pending += a.points;
            else available += a.points;
            tokens += a.tokens;
        }
        // birthday is sent as the ISO date plus " 00:00:00"; m21_and_over is true from the 21st
        // birthday on; redeemed_perks is always 0.
        return map("uid", u.uid, "uuid", u.uuid, "email", u.email, "first_name", u.firstName, "last_name", u.lastName,
                "birthday", u.birthday == null ? null : u.birthday + " 00:00:00", "gender", u.gender,
                "m21_and_over", u.birthday != null && !u.birthday.plusYears(21).isAfter(today()),
                "available_perks", available, "pending_perks", pending, "redeemed_perks", 0, "available_tokens", tokens,
                "referral_id", u.referralId, "profile_image", r.base() + "/images/user-" + u.uid + ".png");
    }

    private static String gender(String text) {
        // Accepts m, male, f or female in any case and returns the long form.
        String g = text.toLowerCase(Locale.US);
        if (g.equals("m") || g.equals("male")) return "male";
        if (g.equals("f") || g.equals("female")) return "female";
        throw new Fail(400, "bad_request", "Gender must be male or female.");
    }

    /** "1990-03-05" or "March 5, 1990". */
    private static LocalDate date(String text) {
        try {
            // The numeric form takes one- or two-digit month and day; any other text is tried as a
            // full month name, day, comma and year.
            return text.matches("\\d{4}-\\d{1,2}-\\d{1,2}") ? LocalDate.parse(text, DateTimeFormatter.ofPattern("yyyy-M-d"))
                    : LocalDate.parse(text, DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US));
        } catch (DateTimeParseException e) {
            throw new Fail(400, "bad_request", "The birth date " + text + " is not a date.");
        }
    }

    private static String hash(String password, String salt) {
        try {
            // PBKDF2 with HMAC-SHA256, 10000 rounds, 256-bit key, salted with the UTF-8 bytes of
            // the salt text itself. The result is salt, colon and 64 hex digits: 97 characters for
            // a 32-character salt.
            KeySpec spec = new PBEKeySpec(password.toCharArray(), salt.getBytes("UTF-8"), 10000, 256);
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
            StringBuilder sb = new StringBuilder(salt).append(':');
            for (byte b : key) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- rewards

    private void limit(User user, String kind, int max, long windowSeconds) {
        // Counts this user's awards of the kind within the window; refused claims add no award and
        // so do not extend it. E.g. with max 3 and 60 s, a fourth claim inside a minute gets 429.
        int recent = 0;
        for (Award a : awards) {
            if (a.uid == user.uid && a.kind.equals(kind) && a.at > now() - windowSeconds * 1000) recent++;
        }
        if (recent >= max) {
            // Each refusal is a violation; the one that reaches suspendAfterViolations suspends
            // the account, though that request still gets 429 and only later calls get 403.
            if (++user.violations >= config.suspendAfterViolations) user.suspended = true;
            throw new Fail(429, "too_many_requests", "Rewards are being claimed too quickly. Please slow down.");
        }
    }

    private Award award(User user, String kind, int points, int tokens) {
        Award a = new Award();
        a.uid = user.uid;
        a.at = now();
        a.day = today();
        a.kind = kind;
        a.points = points;
        a.tokens = tokens;
        a.pending = !user.confirmed;
        awards.add(a);
        return a;
    }

    private int balance(User user) {
        int points = 0;
        // Only confirmed points count here.
        for (Award a : awards) if (a.uid == user.uid && !a.pending) points += a.points;
        return points;
    }

    private int score(long uid, LocalDate day) {
        int points = 0;
        // Pending points count too, so the daily cap and leaderboard include them.
        for (Award a : awards) if (a.uid == uid && a.day.equals(day)) points += a.points;
        return points;
    }

    private Reply commercialWatch(Request r) {
        User user = authed(r.param("access_token"));
        // Non-numeric input becomes -1 so it fails the positive check.
        int count = number(r.required("ad_played_count"), -1);
        if (count < 1) throw new Fail(400, "bad_request", "ad_played_count must be a positive number.");
        limit(user, "commercial", config.adPostsPerMinute, 60);
        // Ads beyond maxAdsPerPost earn nothing, and the award never takes the day past
        // dailyPointsCap. E.g. 10 per ad, max 3 ads, cap 100 and 85 earned today: 5 ads give
        // min(30, 15) = 15. At or over the cap it is 0, and that zero award is still recorded and
        // counts toward the rate limit.
        int points = Math.max(0, Math.min(config.pointsPerAd * Math.min(count, config.maxAdsPerPost),
                config.dailyPointsCap - score(user.uid, today())));
        award(user, "commercial", points, 0);
        String toast = points > 0 ? "You earned " + points + " points!" : "You have reached today's limit of " + config.dailyPointsCap + " points.";
        return ok(map("toast_message", toast, "points", points, "balance", balance(user)), toast);
    }

    private Reply tweetAward(Request r) {
        User user = authed(r.param("access_token"));
        limit(user, "tweet", config.tweetsPerHour, 3600);
        // Tweets earn tokens only, no points.
        award(user, "tweet", 0, config.tokensPerTweet);
        String toast = "You earned " + config.tokensPerTweet + (config.tokensPerTweet == 1 ? " token" : " tokens") + " for your tweet!";
        return ok(map("toast_message", toast, "tokens", config.tokensPerTweet), toast);
    }

    private Reply measuredView(Request r) {
        // The body must be {"view": {...}} holding access_token, video_id and optionally an ad
        // object.
        JsonObject view = r.json != null && r.json.has("view") ? r.json.getAsJsonObject("view") : null;
        if (view == null) throw new Fail(400, "bad_request", "The request lacks view.");
        User user = authed(text(view, "access_token"));
        Catalogue.Video video = catalogue.video(text(view, "video_id"));
        if (video == null) throw new Fail(404, "not_found", "No such video.");
        // Each video pays a user once: an earlier award with its uuid as ref gives a 200 reply
        // with 0 points.
        for (Award a : awards) {
            if (a.uid == user.uid && video.uuid.equals(a.ref)) {
                return ok(map("points", 0, "balance", balance(user)), "This video has already been rewarded.");
            }
        }
        JsonObject ad = view.has("ad") ? view.getAsJsonObject("ad") : new JsonObject();
        // The bonus is paid only when ad.filled reads as the text "1"; a missing or non-numeric
        // bonus is 0.
        int bonus = "1".equals(text(ad, "filled")) ? number(text(ad, "bonus"), 0) : 0;
        award(user, "video", video.points + bonus, 0).ref = video.uuid;
        return ok(map("points", video.points + bonus, "balance", balance(user)), "Points awarded");
    }

    private Reply leaderboard(Request r) {
        User user = authed(r.param("access_token"));
        String dayName = r.required("day");
        // Only "today" and "yesterday" are accepted, both on the offset UTC date.
        LocalDate day = dayName.equals("today") ? today() : dayName.equals("yesterday") ? today().minusDays(1) : null;
        if (day == null) throw new Fail(400, "bad_request", "day must be today or yesterday.");
        List<User> ranked = new ArrayList<>();
        // Users with no points that day are left off the list, though the caller's own entry is
        // always returned.
        for (User u : users) if (score(u.uid, day) > 0) ranked.add(u);
        // Highest score first, ties by lower uid.
        ranked.sort(Comparator.comparingInt((User u) -> -score(u.uid, day)).thenComparingLong(u -> u.uid));
        // Pages are 1-based and pages below 1 count as 1: with 20 per page, page 3 covers ranks 41
        // to 60, and a page past the end gives an empty list.
        int size = config.leaderboardPageSize, from = (Math.max(1, number(r.param("page"), 1)) - 1) * size;
        List<Object> list = new ArrayList<>();
        for (int i = from; i < Math.min(ranked.size(), from + size); i++) list.add(entry(r, ranked.get(i), day));
        return ok(map("list", list, "user", entry(r, user, day)), null);
    }

    private Map<String, Object> entry(Request r, User u, LocalDate day) {
        // First name plus last initial and a dot, else the e-mail before its @, else "Viewer " and
        // the uid.
        String name = u.firstName != null ? u.firstName + (u.lastName != null ? " " + u.lastName.charAt(0) + "." : "")
                : u.email != null ? u.email.substring(0, u.email.indexOf('@')) : "Viewer " + u.uid;
        return map("id", u.uid, "image", r.base() + "/images/user-" + u.uid + ".png", "name", name, "score", String.valueOf(score(u.uid, day)));
    }

    private Reply acr(Request r, User user) {
        if (r.json == null) throw new Fail(400, "bad_request", "The request lacks a JSON body.");
        List<JsonObject> stored = acrData.get(user.uid);
        if (stored == null) acrData.put(user.uid, stored = new ArrayList<>());
        // Bodies are kept whole per user; the reply gives how many that user has stored so far.
        stored.add(r.json);
        return ok(map("stored", stored.size()), null);
    }

    // ---- catalogue

    private Catalogue.Show show(String id) {
        Catalogue.Show show = catalogue.show(id);
        if (show == null) throw new Fail(404, "not_found", "No programme " + id + ".");
        return show;
    }

    private Reply shows(Request r) {
        String filter = r.required("filter");
        if (!filter.equals("featured") && !filter.equals("popular")) throw new Fail(400, "bad_request", "Unknown filter " + filter + ".");
        List<Catalogue.Show> picked = new ArrayList<>();
        for (Catalogue.Show s : catalogue.shows) {
            // featured takes shows flagged featured; popular takes every series.
            if (filter.equals("featured") ? s.featured : s.entityType.equals("series")) picked.add(s);
        }
        // Most detail-page fetches first; List.sort is stable, so ties keep catalogue order.
        picked.sort((a, b) -> views(b) - views(a));
        List<Object> out = new ArrayList<>();
        for (Catalogue.Show s : picked) {
            out.add(map("id", s.id, "title", s.title, "description", s.description,
                    filter.equals("featured") ? "image" : "image_url", r.base() + "/images/" + s.id + ".png?aspect=3x4"));
        }
        return ok(map("shows", out), null);
    }

    private int views(Catalogue.Show s) {
        Integer n = programmeViews.get(s.id);
        return n == null ? 0 : n;
    }

    private Reply search(Request r, boolean movies, String query, String key, String imageKey, int offset, int limit) {
        List<Object> out = new ArrayList<>();
        // Walks the catalogue in order: a show must be of the asked type and match the query; the
        // first offset matches are skipped, then at most limit are kept. E.g. offset 2, limit 3
        // over matches A to F returns C, D and E.
        int skipped = 0;
        for (Catalogue.Show s : catalogue.shows) {
            if (s.isMovie() != movies || !s.matches(query) || out.size() >= limit) continue;
            if (skipped++ < offset) continue;
            out.add(map("id", s.id, "title", s.title, imageKey, r.base() + "/images/" + s.id + ".png?aspect=3x4"));
        }
        return ok(map(key, out), null);
    }

    private Reply programme(Request r, String id) {
        authed(r.param("access_token"));
        Catalogue.Show s = show(id);
        // Each detail fetch counts one view, which moves the show up in shows.
        programmeViews.put(s.id, views(s) + 1);
        List<Object> cast = new ArrayList<>(), recommendations = new ArrayList<>();
        for (Map<String, String> member : s.cast) cast.add(map("name", member.get("name"), "character_name", member.get("character_name")));
        for (String other : s.recommendations) {
            Catalogue.Show o = catalogue.show(other);
            // Recommended ids not in the catalogue are dropped; rootId and tmsId both carry the
            // show id.
            if (o != null) recommendations.add(map("title", o.title, "rootId", o.id, "tmsId", o.id));
        }
        return ok(map("keyword", map("moods", s.moods), "entity_type", s.entityType, "genres", s.genres, "title", s.title,
                "short_description", s.description, "ratings", s.ratings, "episode_title", s.episodeTitle, "cast", cast,
                "release_year", s.releaseYear, "total_episodes", s.totalEpisodes, "total_seasons", s.totalSeasons,
                "recommendations", recommendations), null);
    }

    private Reply ppqTags(Request r) {
        authed(r.param("access_token"));
        // The parameter is literally named filters[tms_id]; an unknown id gives 404.
        return ok(map("tags", show(r.required("filters[tms_id]")).ppq), null);
    }

    private Reply tweets(Request r) {
        // An empty or all-space search returns no tweets, while a missing one reaches required and
        // gives 400.
        if ("".equals(r.param("search"))) {
            return ok(map("tweets", new ArrayList<>()), null); // an empty term matches no tweet
        }
        String term = r.required("search").toLowerCase(Locale.US);
        SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        List<Catalogue.TweetSeed> found = new ArrayList<>();
        for (Catalogue.TweetSeed t : catalogue.tweets) {
            Catalogue.Show s = catalogue.show(t.show);
            String text = t.text.toLowerCase(Locale.US);
            // && binds before ||, so a tweet matches when its show's title has the term, its text
            // has it, or its text has it as a hashtag without spaces: "big game" also finds
            // "#biggame".
            if (s != null && s.title.toLowerCase(Locale.US).contains(term) || text.contains(term) || text.contains("#" + term.replace(" ", ""))) {
                found.add(t);
            }
        }
        found.sort((a, b) -> Long.compare(a.minutesAgo, b.minutesAgo));
        List<Object> out = new ArrayList<>();
        for (Catalogue.TweetSeed t : found) {
            out.add(map("name", t.name, "username", t.username, "text", t.text,
                    "image_url", r.base() + "/images/tw-" + t.username + ".png", "created_at", format.format(new Date(now() - t.minutesAgo * 60000))));
        }
        return ok(map("tweets", out), null);
    }

    private Reply video(Request r, String uuid) {
        Catalogue.Video video = catalogue.video(uuid);
        if (video == null) throw new Fail(404, "not_found", "No such video.");
        // Only a tablet resolution is offered, at /media/<uuid>.mp4 on this host.
        return ok(map("video", map("resolutions", map("tablet", r.base() + "/media/" + video.uuid + ".mp4"), "neilsen", true)), null);
    }

    private Reply programmeImage(Request r, String id) {
        if (catalogue.show(id) == null) {
            // Bare JSON with errorCode and errorMessage, outside the status/message/data envelope.
            return json(404, map("errorCode", 404, "errorMessage", "No programme " + id + "."));
        }
        String aspect = r.param("imageAspectTV") == null ? "4x3" : r.param("imageAspectTV");
        return json(200, map("preferredImage", map("uri", r.base() + "/images/" + id + ".png?aspect=" + aspect)));
    }

    // ---- configuration

    private Reply init(Request r) {
        boolean flagged = false;
        String device = deviceField(r, "device_id");
        // The device is flagged when any suspended user has its device_id; ids are recorded in
        // newSession.
        for (User u : users) flagged |= u.suspended && device != null && u.devices.contains(device);
        return ok(map("initializer", map("tv_on_duration", config.tvOnDuration, "idle_duration", config.idleDuration,
                "idle_activation", config.idleActivation, "is_flagged", flagged, "acr_sdks", map())), null);
    }

    private String country(String ip) {
        // The first catalogue prefix that starts the address wins, so a longer prefix must come
        // before a shorter one it extends.
        for (Catalogue.Geo geo : catalogue.geo) if (ip.startsWith(geo.prefix)) return geo.country;
        return null;
    }

    private Reply versions(Request r) {
        String version = r.required("version");
        // update when below latest_version, force_update when below minimum_version; only the sign
        // of compareVersions is used.
        return ok(map("update", compareVersions(version, config.latestVersion) < 0,
                "force_update", compareVersions(version, config.minimumVersion) < 0,
                "latest_version", config.latestVersion, "minimum_version", config.minimumVersion, "url", config.storeUrl), null);
    }

    private Reply waterfall(Request r) {
        String placement = r.required("placement");
        List<Catalogue.WaterfallEntry> sdks = catalogue.waterfalls.get(placement);
        if (sdks == null) throw new Fail(404, "not_found", "No waterfall for placement " + placement + ".");
        return ok(map("waterfall", map("placement", placement, "sdks", sdks)), null);
    }

    private Reply announcement(Request r) {
        String type = r.required("type");
        Catalogue.Announcement latest = null;
        for (Catalogue.Announcement a : catalogue.announcements) {
            // Active from starts to ends, both days included, on the offset UTC date.
            boolean active = !LocalDate.parse(a.starts).isAfter(today()) && !LocalDate.parse(a.ends).isBefore(today());
            // Among active announcements of the type the latest start wins; ISO date strings
            // compare in date order, and on a tie the first found stays.
            if (a.type.equals(type) && active && (latest == null || a.starts.compareTo(latest.starts) > 0)) latest = a;
        }
        // No active announcement gives an empty data object, not an error.
        if (latest == null) return ok(map(), null);
        return ok(map("announcements", map("description", latest.description, "default_text", latest.defaultText,
                "default_url", latest.defaultUrl, "default_image", r.base() + "/images/announcement-" + latest.id + ".png?aspect=754x340",
                "additional_text", map("txt1", latest.cta))), null);
    }

    private Reply registerDevice(Request r) {
        String device = r.required("device_id");
        // Registering the same device again replaces its earlier entry.
        pushDevices.put(device, map("token", r.required("token"), "product_identifier", r.param("product_identifier"),
                "device_model", r.param("device_model"), "version", r.param("version")));
        return ok(map("device_id", device), null);
    }

    private Reply notificationOpened(Request r) {
        String id = r.required("notification_id");
        notificationOpens.add(map("notification_id", id, "device_id", r.param("device_id"), "uid", r.param("uid")));
        int opens = 0;
        // Counts every recorded open of this notification, this one included: a second open
        // replies 2.
        for (Map<String, String> open : notificationOpens) if (id.equals(open.get("notification_id"))) opens++;
        return ok(map("notification_id", id, "opens", opens), null);
    }

    private Reply analytics(Request r) {
        JsonObject data = r.json != null && r.json.has("data") ? r.json.getAsJsonObject("data") : null;
        // Events are stored one by one, so if a later one lacks its name, earlier ones of the
        // batch stay stored though the reply is 400.
        if (data == null || !data.has("events")) throw new Fail(400, "bad_request", "The request lacks data.events.");
        int stored = 0;
        for (JsonElement e : data.getAsJsonArray("events")) {
            JsonObject event = e.getAsJsonObject();
            if (!event.has("name")) throw new Fail(400, "bad_request", "An event lacks its name.");
            analyticsEvents.add(map("name", event.get("name").getAsString(), "data", event.get("data"), "device_info", r.deviceInfo, "at", now()));
            stored++;
        }
        return json(201, envelope("success", null, map("stored", stored)));
    }

    // ---- web pages

    private Reply password(Request r) {
        // The reset flow: a forgot form, a POST that makes a token, then a form and a POST that
        // set a new password with that token.
        if (is(r, "GET", "/password/forgot")) {
            return page(200, "Forgot your password?", "<form method='post'><input name='email' type='email' placeholder='E-mail'>"
                    + "<button>Send reset link</button></form>");
        }
        if (is(r, "POST", "/password/forgot")) {
            User user = byEmail(r.required("email").toLowerCase(Locale.US));
            // The reply is the same whether or not the address has an account; the link is printed
            // to standard output in place of a mail.
            if (user != null) {
                String token = hex(16);
                passwordResets.put(token, user.uid);
                System.out.println("[backend] mail to " + user.email + ": " + r.base() + "/password/reset?token=" + token);
            }
            return page(200, "Check your e-mail", "If an account uses that address, a reset link is on its way.");
        }
        Long uid = passwordResets.get(r.param("token"));
        // Every other /password/ path needs a known token, checked before the method, so an
        // unknown token gives this 404 page.
        if (uid == null) return page(404, "Link expired", "This reset link is no longer valid.");
        if (is(r, "GET", "/password/reset")) {
            // The token is escaped because it is echoed into an HTML attribute.
            return page(200, "Choose a new password", "<form method='post'><input type='hidden' name='token' value='" + esc(r.param("token"))
                    + "'><input name='password' type='password'><button>Save</button></form>");
        }
        if (is(r, "POST", "/password/reset")) {
            String password = r.required("password");
            if (password.length() < 6) return page(400, "Choose a new password", "The password must have at least 6 characters.");
            User user = byUid(uid);
            user.passwordHash = hash(password, hex(16));
            // The token is removed so it works once, and all of the user's sessions end, forcing a
            // new log-in.
            passwordResets.remove(r.param("token"));
            for (Iterator<Session> it = sessions.iterator(); it.hasNext(); ) if (it.next().uid == uid) it.remove();
            return page(200, "Password changed", "Log in with your new password.");
        }
        throw new Fail(404, "not_found", "There is no " + r.method + " " + r.path + ".");
    }

    private Reply account(Request r) {
        User user;
        try {
            // Auth failures are shown as an HTML page with the Fail's code, not as JSON.
            user = authed(r.param("access_token"));
        } catch (Fail f) {
            return page(f.code, "My account", esc(f.getMessage()));
        }
        // Escaped because it goes into an href; the confirm link is built from it by swapping the
        // path.
        String self = "/account?access_token=" + esc(r.param("access_token"));
        if (is(r, "GET", "/account/confirm")) {
            user.confirmed = true;
            // Releases every pending award of the user; later awards are not pending, since award
            // checks confirmed.
            for (Award a : awards) if (a.uid == user.uid) a.pending = false;
        } else if (!is(r, "GET", "/account")) {
            throw new Fail(404, "not_found", "There is no " + r.method + " " + r.path + ".");
        }
        Map<String, Object> u = userJson(r, user);
        return page(200, "My account", "<p>" + esc(user.email != null ? user.email : "Facebook member " + user.facebookId) + "</p>"
                + "<p>Points: " + u.get("available_perks") + " available, " + u.get("pending_perks") + " pending</p>"
                + "<p>Tokens: " + u.get("available_tokens") + "</p><p>Referral code: " + user.referralId + "</p>"
                + (user.confirmed ? "" : "<p><a href='" + self.replace("/account?", "/account/confirm?") + "'>Confirm my e-mail address</a></p>")
                + "<p><a href='perklogout:'>Log out</a></p>");
    }

    private static Reply page(int code, String title, String body) {
        // The title is escaped here but body is inserted as given, so callers escape any text they
        // put in it.
        String html = "<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
        return new Reply(code, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String text) {
        // & is replaced first so the entities added after it are not escaped again; double quotes
        // are left, and these pages quote attributes with single quotes.
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;");
    }

    // ---- helpers

    private static Map<String, Object> envelope(String status, String message, Object data) {
        return map("status", status, "message", message, "data", data);
    }

    private static Reply ok(Object data, String message) {
        return json(200, envelope("success", message, data));
    }

    private static Reply json(int code, Object body) {
        return new Reply(code, "application/json; charset=utf-8",
                Catalogue.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> map(Object... keysAndValues) {
        Map<String, V> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], (V) keysAndValues[i + 1]);
        return map;
    }

    private static int number(String text, int fallback) {
        try {
            // Trims first; null or non-integer text gives the fallback: " 7 " is 7, "7.5" falls
            // back.
            return text == null ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static int compareVersions(String a, String b) {
        // Dot-separated parts are compared as numbers after non-digits are dropped, missing parts
        // counting as 0: "3.10" vs "3.9" gives 1, "3.2" vs "3.2.0" gives 0, "2-beta" reads as 2,
        // an all-letter part as 0. Only the sign carries meaning.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = number(i < x.length ? x[i].replaceAll("\\D", "") : "0", 0) - number(i < y.length ? y[i].replaceAll("\\D", "") : "0", 0);
            if (d != 0) return d;
        }
        return 0;
    }

    /** A field of the Device-Info header, a JSON object. */
    private static String deviceField(Request r, String key) {
        try {
            // Any failure, such as no header, text that is not a JSON object or a field that is
            // not text, gives null.
            return text(JsonParser.parseString(r.deviceInfo).getAsJsonObject(), key);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String hex(int bytes) {
        // Twice as many hex characters as bytes: hex(20) gives a 40-character token.
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** Real time: the app's host may run on a simulated clock. */
    private static long now() {
        return Instant.now().toEpochMilli();
    }

    /** The UTC date, moved by stubs.backend.day_offset days (awards on another day). */
    private static LocalDate today() {
        // The property is read on every call, so the offset can change while running; awards keep
        // the day they were stamped with.
        return LocalDate.now(ZoneOffset.UTC).plusDays(Long.getLong("stubs.backend.day_offset", 0));
    }
}
