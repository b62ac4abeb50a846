// Stand-in server's data: the JSON files of stubs/localserver/data, and what users do (history, favourites, likes, follows, reports, QR sign-in) kept in memory.
package localserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Store {
    final JSONArray regions;
    final JSONArray videos;
    final JSONArray series;
    final JSONArray uploaders;
    final JSONArray danmaku;
    final JSONArray live;
    final JSONObject app;
    /** This server's origin, "http://127.0.0.1:PORT" (set on start). */
    String origin = "";
    /** Pinyin of the Han characters of the data's titles and names. */
    final JSONObject pinyin;
    final JSONObject settings;
    /** The membership products and the pay QR code's link (vip.json). */
    final JSONObject vip;
    /** The player's menus (player.json). */
    final JSONObject player;
    /** The remote A/B flags (fawkes.json). */
    final JSONObject fawkes;
    /** The mod resource pools and packages (mods.json). */
    final JSONObject mods;
    /** The data directory (a mod package's file given as {"file": PATH} is read from it). */
    final Path dir;
    /** The newer build the upgrade check offers (upgrade.json). */
    final JSONObject upgrade;

    /** One played item: the last cid and position of a video, per user, newest first. */
    static final class Watch {
        long aid;
        long cid;
        long seasonId;
        long epId;
        long progress;
        long viewAt;
    }

    private final Map<String, LinkedHashMap<Long, Watch>> history = new HashMap<>();
    private final Map<String, Set<Long>> favourites = new HashMap<>();
    private final Map<String, Set<Long>> likes = new HashMap<>();
    private final Map<String, Set<Long>> follows = new HashMap<>();
    /** Per account mid: the other devices it plays on now (LocalServer.playOnOtherDevice, the test's own call). */
    final Map<Long, Set<String>> otherDevices = new HashMap<>();
    /** The operator's pop-up messages (app.json notify): whether published (LocalServer.publishNotify, the test's own call), and the users (access keys) served them. */
    boolean notifyPublished;
    final Set<String> notified = new HashSet<>();
    /** The new version's intro (app.json app_intro): whether published (LocalServer.publishAppIntro, the test's own call), and the users (access keys) served it. */
    boolean introPublished;
    final Set<String> introduced = new HashSet<>();
    /** The sign-in pop-up for guests (app.json login_panel): whether published (LocalServer.publishLoginPanel, the test's own call), and the guests (devices) served it. */
    boolean loginPanelPublished;
    final Set<String> loginPanelServed = new HashSet<>();
    private final Map<String, Set<Long>> followedSeries = new HashMap<>();
    private final Map<String, Set<Long>> bookings = new HashMap<>();
    private final Map<String, Set<Long>> courses = new HashMap<>();
    final List<Map<String, String>> reports = new ArrayList<>();

    /** QR sign-in: the codes handed out, and whether the user on the phone confirmed them. */
    private final Map<String, Boolean> qrCodes = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();

    Store(Path dir) {
        this.dir = dir;
        regions = JSON.parseArray(read(dir, "regions.json"));
        videos = JSON.parseArray(read(dir, "videos.json"));
        series = JSON.parseArray(read(dir, "series.json"));
        uploaders = JSON.parseArray(read(dir, "uploaders.json"));
        danmaku = JSON.parseArray(read(dir, "danmaku.json"));
        live = JSON.parseArray(read(dir, "live.json"));
        app = JSON.parseObject(read(dir, "app.json"));
        pinyin = JSON.parseObject(read(dir, "pinyin.json"));
        settings = JSON.parseObject(read(dir, "settings.json"));
        vip = JSON.parseObject(read(dir, "vip.json"));
        player = JSON.parseObject(read(dir, "player.json"));
        fawkes = JSON.parseObject(read(dir, "fawkes.json"));
        mods = JSON.parseObject(read(dir, "mods.json"));
        upgrade = JSON.parseObject(read(dir, "upgrade.json"));
    }

    /** Makes the data's picture paths ("/img/...": cover, face, icon, pic) absolute on this server's origin. */
    void setOrigin(String origin) {
        this.origin = origin;
        for (Object data : new Object[]{regions, videos, series, uploaders, live, app}) {
            absolute(data, origin);
        }
    }

    private static void absolute(Object node, String origin) {
        if (node instanceof JSONObject) {
            for (Map.Entry<String, Object> e : ((JSONObject) node).entrySet()) {
                if (e.getValue() instanceof String && ((String) e.getValue()).startsWith("/img/")) {
                    e.setValue(origin + e.getValue());
                } else {
                    absolute(e.getValue(), origin);
                }
            }
        } else if (node instanceof JSONArray) {
            for (Object o : (JSONArray) node) {
                absolute(o, origin);
            }
        }
    }

    private static String read(Path dir, String name) {
        try {
            return new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("local server data missing: " + dir.resolve(name).toAbsolutePath(), e);
        }
    }

    static JSONObject find(JSONArray list, String key, long id) {
        for (int i = 0; i < list.size(); i++) {
            JSONObject o = list.getJSONObject(i);
            if (o.getLongValue(key) == id) {
                return o;
            }
        }
        return null;
    }

    JSONObject video(long aid) {
        return find(videos, "aid", aid);
    }

    JSONObject uploader(long mid) {
        return find(uploaders, "mid", mid);
    }

    /** The series and episode that hold aid, or null when aid is a plain video. */
    JSONObject[] episodeOf(long aid) {
        for (int i = 0; i < series.size(); i++) {
            JSONObject s = series.getJSONObject(i);
            JSONObject ep = find(s.getJSONArray("episodes"), "aid", aid);
            if (ep != null) {
                return new JSONObject[]{s, ep};
            }
        }
        return null;
    }

    // ---- what users do, kept per access key ("" = guest) ----

    synchronized void addHistory(String user, Watch w) {
        LinkedHashMap<Long, Watch> list = history.computeIfAbsent(user, k -> new LinkedHashMap<>());
        list.remove(w.aid);
        list.put(w.aid, w);
    }

    synchronized List<Watch> history(String user) {
        List<Watch> list = new ArrayList<>(history.getOrDefault(user, new LinkedHashMap<>()).values());
        java.util.Collections.reverse(list);
        return list;
    }

    synchronized Watch watched(String user, long aid) {
        return history.getOrDefault(user, new LinkedHashMap<>()).get(aid);
    }

    synchronized void removeHistory(String user, long aid) {
        LinkedHashMap<Long, Watch> list = history.get(user);
        if (list != null) {
            list.remove(aid);
        }
    }

    /** Moves the guest's history (the account keeps its own newer entries) and favourites to the user. */
    synchronized void transfer(String guest, String user) {
        if (guest.isEmpty() || guest.equals(user)) {
            return;
        }
        LinkedHashMap<Long, Watch> from = history.remove(guest);
        if (from != null) {
            LinkedHashMap<Long, Watch> to = history.computeIfAbsent(user, k -> new LinkedHashMap<>());
            LinkedHashMap<Long, Watch> merged = new LinkedHashMap<>(from);
            for (Watch w : to.values()) {
                merged.remove(w.aid);
                merged.put(w.aid, w);
            }
            to.clear();
            to.putAll(merged);
        }
        Set<Long> favs = favourites.remove(guest);
        if (favs != null) {
            favourites.computeIfAbsent(user, k -> new LinkedHashSet<>()).addAll(favs);
        }
    }

    synchronized boolean toggle(String kind, String user, long id, boolean on) {
        Set<Long> set = set(kind).computeIfAbsent(user, k -> new LinkedHashSet<>());
        return on ? set.add(id) : set.remove(id);
    }

    synchronized boolean has(String kind, String user, long id) {
        return set(kind).getOrDefault(user, Set.of()).contains(id);
    }

    synchronized List<Long> list(String kind, String user) {
        List<Long> list = new ArrayList<>(set(kind).getOrDefault(user, Set.of()));
        java.util.Collections.reverse(list);
        return list;
    }

    /** The coins each user gave, by aid. */
    private final Map<String, Map<Long, Integer>> coins = new HashMap<>();

    synchronized int coinsGiven(String user, long aid) {
        return coins.getOrDefault(user, Map.of()).getOrDefault(aid, 0);
    }

    synchronized void giveCoins(String user, long aid, int n) {
        coins.computeIfAbsent(user, k -> new HashMap<>()).merge(aid, n, Integer::sum);
    }

    private Map<String, Set<Long>> set(String kind) {
        switch (kind) {
            case "fav": return favourites;
            case "like": return likes;
            case "follow": return follows;
            case "series": return followedSeries;
            case "booking": return bookings;
            case "course": return courses;
            default: throw new IllegalArgumentException(kind);
        }
    }

    /** The play heartbeats posted, oldest first: their fields. */
    final List<Map<String, String>> heartbeats = new ArrayList<>();

    /** The player lab choices (/x/tv/setting/privacy_submit) per user: setting name to the chosen option. */
    final Map<String, Map<String, Integer>> labChoices = new HashMap<>();
    /** The detail cards asked for (/x/tv/card/view_v2), oldest first: "card_type:object_id". */
    final List<String> viewed = new ArrayList<>();

    synchronized void viewed(String card) {
        viewed.add(card);
    }

    synchronized void heartbeat(Map<String, String> fields) {
        heartbeats.add(new LinkedHashMap<>(fields));
    }

    synchronized void report(Map<String, String> fields) {
        reports.add(new LinkedHashMap<>(fields));
    }

    /** The device ids /x/resource/fingerprint answered, oldest first. */
    final List<String> deviceIds = new ArrayList<>();
    /** The Buvid header of the requests, by path (the last one's). */
    final Map<String, String> buvids = new HashMap<>();

    /** The upgrade packages downloaded (/upgrade/...), oldest first. */
    final List<String> upgradeDownloads = new ArrayList<>();
    /** The mod packages downloaded (pool/name/ver), oldest first. */
    final List<String> modDownloads = new ArrayList<>();
    /** The fawkes files the app fetched (ConfigApi), oldest first. */
    final List<String> fawkesFetched = new ArrayList<>();
    /** The neuron events the log endpoints received, by event id, oldest first. */
    final List<String> events = new ArrayList<>();
    /** Each of those events' extended fields, in the same order. */
    final List<Map<String, String>> eventFields = new ArrayList<>();

    /** The keywords searched, oldest first: {user, keyword}. */
    final List<String[]> searches = new ArrayList<>();
    /** The account modes set on another device (the account's mid_model), by user. */
    final Map<String, Integer> accountModes = new HashMap<>();
    /** The account modes switched to (/x/tv/family/switch_mode): user, mode, oldest first. */
    final List<String[]> modeSwitches = new ArrayList<>();
    /** Each user's kids' blacklist (KidBlacklistApi), newest first; its size is the settings' ban_count. */
    final Map<String, List<JSONObject>> kidBlacklists = new HashMap<>();
    /** The teenager verify QR codes handed out (/x/tv/teenager/auth_code): confirmed or not yet. */
    final Map<String, Boolean> teenagerCodes = new HashMap<>();

    synchronized void searched(String user, String keyword) {
        searches.add(new String[]{user, keyword});
    }

    /** A user's search history: each keyword once, newest first. */
    synchronized List<String> searches(String user) {
        List<String> list = new ArrayList<>();
        for (int i = searches.size() - 1; i >= 0; i--) {
            if (searches.get(i)[0].equals(user) && !list.contains(searches.get(i)[1])) {
                list.add(searches.get(i)[1]);
            }
        }
        return list;
    }

    /** What the server itself made for a path, oldest first (the membership captchas: token and code). */
    private final Map<String, List<Map<String, String>>> calls = new HashMap<>();

    synchronized void record(String path, Map<String, String> fields) {
        calls.computeIfAbsent(path, k -> new ArrayList<>()).add(new LinkedHashMap<>(fields));
    }

    synchronized List<Map<String, String>> calls(String path) {
        return new ArrayList<>(calls.getOrDefault(path, new ArrayList<>()));
    }

    // ---- membership orders (never paid here) ----

    /** The membership orders created (/x/tv/svip/order/qr): their fields and token, oldest first. */
    final List<Map<String, String>> vipOrders = new ArrayList<>();
    /** The order tokens whose state the app asked for (/x/tv/svip/token/info), in order. */
    final List<String> vipOrderChecks = new ArrayList<>();

    /** The season purchase orders created (/x/tv/order/create): their fields, order_id and token, oldest first. */
    final List<Map<String, String>> seasonOrders = new ArrayList<>();

    synchronized Map<String, String> newVipOrder(Map<String, String> fields) {
        return newOrder(vipOrders, fields);
    }

    synchronized Map<String, String> newSeasonOrder(Map<String, String> fields) {
        return newOrder(seasonOrders, fields);
    }

    private Map<String, String> newOrder(List<Map<String, String>> list, Map<String, String> fields) {
        Map<String, String> order = new LinkedHashMap<>(fields);
        order.put("token", UUID.randomUUID().toString().replace("-", ""));
        order.put("order_no", String.valueOf(7000000 + vipOrders.size() + seasonOrders.size()));
        list.add(order);
        return order;
    }

    synchronized Map<String, String> seasonOrder(String orderNo) {
        for (Map<String, String> order : seasonOrders) {
            if (order.get("order_no").equals(orderNo)) {
                return order;
            }
        }
        return null;
    }

    synchronized Map<String, String> vipOrder(String token) {
        vipOrderChecks.add(token);
        for (Map<String, String> order : vipOrders) {
            if (order.get("token").equals(token)) {
                return order;
            }
        }
        return null;
    }

    // ---- QR sign-in ----

    synchronized String newQrCode() {
        String code = UUID.randomUUID().toString().replace("-", "");
        qrCodes.put(code, false);
        return code;
    }

    /** Confirms every QR code handed out and not yet used, as the phone's user would. */
    synchronized void confirmQrLogin() {
        qrCodes.replaceAll((k, v) -> true);
    }

    /** null: no such code; "": not yet confirmed; else the access token of the signed-in user. */
    synchronized String pollQr(String code) {
        Boolean confirmed = qrCodes.get(code);
        if (confirmed == null) {
            return null;
        }
        if (!confirmed) {
            return "";
        }
        qrCodes.remove(code);
        String token = UUID.randomUUID().toString().replace("-", "");
        JSONArray accounts = app.getJSONArray("accounts");
        tokens.put(token, accounts.getJSONObject(signIns++ % accounts.size()).getLongValue("mid"));
        return token;
    }

    /** A sign-in by SMS code or password: a new access token for the account with this mid. */
    synchronized String newToken(long mid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, mid);
        return token;
    }

    /** QR sign-ins so far: the phone's users take app.json "accounts" in turn. */
    private int signIns;

    /** The account of app.json "accounts" with this mid. */
    JSONObject account(long mid) {
        return find(app.getJSONArray("accounts"), "mid", mid);
    }

    private final Map<String, String[]> guests = new HashMap<>();

    /** The guest {id, access key} of a device (buvid), made on first sign-in. */
    synchronized String[] guest(String buvid) {
        return guests.computeIfAbsent(buvid, k -> new String[]{String.valueOf(800000 + guests.size()), "guest" + UUID.randomUUID().toString().replace("-", "")});
    }

    synchronized Long midOf(String token) {
        return tokens.get(token);
    }

    /** Revokes every token of the account, as a sign-out elsewhere (say, a password changed) does. */
    synchronized void revokeAll(long mid) {
        tokens.values().removeIf(m -> m == mid);
    }

    /** Signs the token's user out: the token no longer names anyone. */
    synchronized void revoke(String token) {
        tokens.remove(token);
    }
}
