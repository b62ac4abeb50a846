// Stand-in for the app's outside servers: a small HTTP server on 127.0.0.1 that answers the app's API paths from stubs/localserver/data.
package localserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Serves the app's HTTP API on 127.0.0.1. The app's client sends every request here once
 * BiliConfig's host override (system property yst.host.override) names {@link #origin()}, with the
 * original host in the X-Original-Host header. Paths are matched without their host; an unknown
 * path is logged to stderr and answered with the error envelope (code -404).
 */
public final class LocalServer {

    /** One API method: reads the request, answers the body (an envelope, raw JSON, or protobuf bytes). */
    interface Handler {
        Object handle(Request request);
    }

    /** The parts of a request that handlers read: method, path, query and form fields merged. */
    static final class Request {
        final String method;
        final String path;
        final String host;
        final Map<String, String> params;

        Request(String method, String path, String host, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.host = host;
            this.params = params;
        }

        String str(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        long num(String name, long fallback) {
            try {
                return Long.parseLong(params.get(name).trim());
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        /** The signed-in user, by access key; "" for a guest (guest state is kept under ""). */
        String user() {
            return str("access_key");
        }
    }

    /** A media stream's answer: its play length (the X-Content-Duration header) and no bytes, as the engine stand-in decodes none. */
    static final class Media {
        final long millis;

        Media(long millis) {
            this.millis = millis;
        }
    }

    private final int port;
    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    /** The requests served, oldest first: path and fields. */
    private final java.util.List<Request> served = new java.util.ArrayList<>();
    /** Paths whose next requests the server fails (its error envelope, code -500), and how many more. */
    private final Map<String, Integer> failing = new HashMap<>();
    /** Paths whose next requests the server answers with success and no data (code 0, data null), and how many more. */
    private final Map<String, Integer> emptying = new HashMap<>();
    private HttpServer server;
    /** The broadcast tunnel's stand-in, started and stopped with this server. */
    private final TunnelServer tunnel = new TunnelServer();

    public LocalServer() {
        this(0);
    }

    public LocalServer(int port) {
        this(port, Paths.get(System.getProperty("yst.server.data", "stubs/localserver/data")));
    }

    public LocalServer(int port, Path dataDir) {
        this.port = port;
        this.store = new Store(dataDir);
        HomeApi.register(routes, store);
        VideoApi.register(routes, store);
        AccountApi.register(routes, store);
        SearchApi.register(routes, store);
        HistoryFavApi.register(routes, store);
        SettingApi.register(routes, store);
        KidPlaylistApi.register(routes, store);
        TopicApi.register(routes, store);
        PlayApi.register(routes, store);
        DetailApi.register(routes, store);
        LiveApi.register(routes, store);
        ChildApi.register(routes, store);
        KidBlacklistApi.register(routes, store);
        BrowseApi.register(routes, store);
        PayApi.register(routes, store);
        ModPageApi.register(routes, store);
        LogOffApi.register(routes, store);
        DanmakuApi.register(routes, store);
        NotifyApi.register(routes, store);
        WatchLaterApi.register(routes, store);
        PlayerLabApi.register(routes, store);
        ExitApi.register(routes, store);
        SchemeApi.register(routes, store);
        OgvApi.register(routes, store);
        SmartChannelApi.register(routes, store);
        MineApi.register(routes, store);
        PlayerMenuApi.register(routes, store);
        AboutApi.register(routes, store);
        RedeemApi.register(routes, store);
        DeviceApi.register(routes, store);
        ReportApi.register(routes, store);
        ConfigApi.register(routes, store);
        ModResourceApi.register(routes, store);
        UpgradeApi.register(routes, store);
        ProjectionApi.register(routes, store);
        BookingApi.register(routes, store);
        CourseApi.register(routes, store);
        PersonalApi.register(routes, store);
        AssetApi.register(routes, store);
        PayPointApi.register(routes, store);
        FeedbackApi.register(routes, store);
        RelationApi.register(routes, store);
        ChargeRankApi.register(routes, store);
        EsportsApi.register(routes, store);
        VideoShotApi.register(routes, store);
        TeenagerApi.register(routes, store);
        ScreenOffApi.register(routes, store);
        DynamicApi.register(routes, store);
        RecommendApi.register(routes, store);
        UgcChannelApi.register(routes, store);
        UpperSpaceApi.register(routes, store);
        TvAssistantApi.register(routes, store);
        AdApi.register(routes, store);
        ChargeApi.register(routes, store);
        ShopApi.register(routes, store);
        PlayAuthApi.register(routes, store);
    }

    /** Starts serving and returns the origin, "http://127.0.0.1:PORT". */
    public synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", this::serve);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "local-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            store.setOrigin(origin());
            tunnel.start();
        }
        return origin();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            tunnel.stop();
        }
    }

    public String origin() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Where the broadcast tunnel's stand-in serves gRPC: "127.0.0.1:PORT". */
    public String tunnelAddress() {
        return tunnel.address();
    }

    /** The target paths the app subscribed on the broadcast tunnel, oldest first. */
    public java.util.List<String> tunnelSubscriptions() {
        return tunnel.subscribed();
    }

    /** Pushes a message on the broadcast tunnel to the app's streams of the method; how many tunnels it reached. */
    public int push(io.grpc.MethodDescriptor<?, ?> method, com.google.protobuf.GeneratedMessageLite<?, ?> message) {
        return tunnel.push(method, message);
    }

    /** Completes the QR sign-in that the app is polling for (the test or start command calls this). */
    public void confirmQrLogin() {
        store.confirmQrLogin();
    }

    /** The operator publishes app.json's pop-up messages (notify): each user's next /x/tv/notify serves them, once. */
    public void publishNotify() {
        synchronized (store) {
            store.notifyPublished = true;
        }
    }

    /** The operator publishes app.json's new version intro (app_intro): each user's next /x/tv/popup serves it, once. */
    public void publishAppIntro() {
        synchronized (store) {
            store.introPublished = true;
        }
    }

    /** The operator publishes app.json's sign-in pop-up (login_panel): each guest's next /x/tv/popup serves it, once. */
    public void publishLoginPanel() {
        synchronized (store) {
            store.loginPanelPublished = true;
        }
    }

    /** The operator sets the sign-in screen: /x/tv/login/combine answers [json] (its style and texts) instead of app.json's login. */
    public void setLoginScreen(String json) {
        synchronized (store) {
            store.app.put("login", JSON.parseObject(json));
        }
    }

    /** The detail cards (/x/tv/card/view_v2) the app asked for, oldest first: "card_type:object_id". */
    public java.util.List<String> viewed() {
        synchronized (store) {
            return new java.util.ArrayList<>(store.viewed);
        }
    }

    /** The URL of the casting phone's NVA link callback on this server. */
    public String nvaCallbackUrl() {
        return origin() + ProjectionApi.NVA_CALLBACK;
    }

    /** The play heartbeats (/x/report/heartbeat/v2) the app posted, oldest first: their form fields. */
    public java.util.List<Map<String, String>> heartbeats() {
        synchronized (store) {
            return new java.util.ArrayList<>(store.heartbeats);
        }
    }

    /** The membership orders the app created (/x/tv/svip/order/qr), oldest first: their fields, token and order_no. */
    public java.util.List<Map<String, String>> vipOrders() {
        synchronized (store) {
            return new java.util.ArrayList<>(store.vipOrders);
        }
    }

    /** The season purchase orders the app created (/x/tv/order/create), oldest first: their fields and order_no. */
    public java.util.List<Map<String, String>> seasonOrders() {
        synchronized (store) {
            return new java.util.ArrayList<>(store.seasonOrders);
        }
    }

    /** The order tokens whose pay state the app asked for (/x/tv/svip/token/info), in order. */
    public java.util.List<String> vipOrderChecks() {
        synchronized (store) {
            return new java.util.ArrayList<>(store.vipOrderChecks);
        }
    }

    /** Revokes the account's tokens on the server, as a sign-out elsewhere does: the app's next token check finds its token gone. */
    public void revokeSignIns(long mid) {
        store.revokeAll(mid);
    }

    /** The server fails the next {@code times} requests to {@code path}: it answers its error envelope (code -500), as a server in trouble does. */
    public void fail(String path, int times) {
        synchronized (failing) {
            failing.put(path, times);
        }
    }

    /** The server answers the next {@code times} requests to {@code path} with success and no data (code 0, data null): it has nothing for them. */
    public void empty(String path, int times) {
        synchronized (failing) {
            emptying.put(path, times);
        }
    }

    /** The requests the app sent to {@code path} (query and form fields), oldest first. */
    public java.util.List<Map<String, String>> requests(String path) {
        java.util.List<Map<String, String>> list = new java.util.ArrayList<>();
        synchronized (served) {
            for (Request r : served) {
                if (r.path.equals(path)) {
                    list.add(r.params);
                }
            }
        }
        return list;
    }

    /** The membership captchas the server made (/x/tv/svip/captcha), oldest first: token and code. */
    public java.util.List<Map<String, String>> captchas() {
        return store.calls("/x/tv/svip/captcha");
    }

    /** The keywords searched (/x/tv/search/v2) by any user, in the order they came. */
    public java.util.List<String> searchedKeywords() {
        java.util.List<String> list = new java.util.ArrayList<>();
        synchronized (store) {
            for (String[] s : store.searches) {
                list.add(s[1]);
            }
        }
        return list;
    }

    /** Sets the account's mode as another device did (e.g. 5, children's mode, set from the phone): /x/tv/family/model's mid_model. */
    public void setAccountMode(String user, int mode) {
        synchronized (store) {
            store.accountModes.put(user, mode);
        }
    }

    /** Confirms the teenager verify QR codes handed out and not yet used, as the parent's phone would. */
    public void confirmTeenagerQr() {
        synchronized (store) {
            store.teenagerCodes.replaceAll((k, v) -> true);
        }
    }

    /** The account mid plays on another device (named device) now: its plays here are refused past player.json multi_device's limit. */
    public void playOnOtherDevice(long mid, String device) {
        synchronized (store) {
            store.otherDevices.computeIfAbsent(mid, k -> new java.util.LinkedHashSet<>()).add(device);
        }
    }

    /** The user (access key) follows the uploader mid, as on another device. */
    public void follow(String user, long mid) {
        store.toggle("follow", user, mid, true);
    }

    /** The user (access key) blocks the video aid for the child, as the kids' player's block button posts it (/x/tv/kid/blacklist/act). */
    public void kidBlock(String user, long aid) {
        Map<String, String> fields = new java.util.HashMap<>();
        fields.put("access_key", user);
        fields.put("action", "1");
        fields.put("business", "archive");
        fields.put("aid", String.valueOf(aid));
        routes.get("/x/tv/kid/blacklist/act").handle(new Request("POST", "/x/tv/kid/blacklist/act", "", fields));
    }

    /** The account modes the app switched to (/x/tv/family/switch_mode, e.g. "5" for children's mode), in order. */
    public java.util.List<String> modeSwitches() {
        java.util.List<String> list = new java.util.ArrayList<>();
        synchronized (store) {
            for (String[] s : store.modeSwitches) {
                list.add(s[1]);
            }
        }
        return list;
    }

    /** The device ids the fingerprint endpoint (/x/resource/fingerprint) answered, oldest first. */
    public java.util.List<String> deviceIds() {
        synchronized (store) {
            return new java.util.ArrayList<>(store.deviceIds);
        }
    }

    /** The upgrade packages the app downloaded (/upgrade/...), oldest first. */
    public java.util.List<String> upgradeDownloads() {
        synchronized (store) {
            return new java.util.ArrayList<>(store.upgradeDownloads);
        }
    }

    /** Marks the mod resource package (pool, name) as one the app updates on Wi-Fi only (is_wifi 1). */
    public void modWifiOnly(String pool, String name) {
        ModResourceApi.wifiOnly(store, pool, name);
    }

    /** The mod resource packages the app downloaded (/mod/...), oldest first: "pool/name/ver". */
    public java.util.List<String> modDownloads() {
        synchronized (store) {
            return new java.util.ArrayList<>(store.modDownloads);
        }
    }

    /** The fawkes files (/bfs/fawkes/ff/...) the app fetched, oldest first. */
    public java.util.List<String> fawkesFetched() {
        synchronized (store) {
            return new java.util.ArrayList<>(store.fawkesFetched);
        }
    }

    /** The A/B flags the server sends (ConfigApi: header version, white list, flags) and their data version. */
    public String[] fawkesFlags() {
        JSONObject ab = store.fawkes.getJSONObject("ab");
        return new String[] {ab.getString("version"), ConfigApi.flags(ab)};
    }

    /** The neuron event ids the log endpoints received, oldest first. */
    public java.util.List<String> events() {
        synchronized (store) {
            return new java.util.ArrayList<>(store.events);
        }
    }

    /** The extended fields of the last neuron event [id] the log endpoints received (null: none received). */
    public Map<String, String> eventFields(String id) {
        synchronized (store) {
            int i = store.events.lastIndexOf(id);
            return i < 0 ? null : new HashMap<>(store.eventFields.get(i));
        }
    }

    /** The Buvid header the last request to each path carried (path to header). */
    public Map<String, String> buvids() {
        synchronized (store) {
            return new HashMap<>(store.buvids);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            if (!path.startsWith("/")) {
                path = "/" + path;
            }
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0 && type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            } else if (body.length > 0 && type != null && type.startsWith("application/json")) {
                JSONObject json = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
                for (Map.Entry<String, Object> e : json.entrySet()) {
                    params.put(e.getKey(), String.valueOf(e.getValue()));
                }
            } else if (body.length > 0 && type != null && (type.startsWith("application/octet-stream") || type.startsWith("text/plain"))) {
                // a binary or text upload (log batches, files): its bytes as is
                params.put("body", new String(body, StandardCharsets.ISO_8859_1));
            } else if (body.length > 0 && type != null && type.startsWith("application/grpc")) {
                // a gRPC call over HTTP/1.1 (the moss client's fallback): its frame as is; the answer is framed, status OK
                params.put("grpc", new String(body, StandardCharsets.ISO_8859_1));
                exchange.getResponseHeaders().set("grpc-status", "0");
            } else if (exchange.getRequestMethod().equals("PUT")) {
                // a file uploaded as is: its size
                params.put("size", String.valueOf(body.length));
            }
            String host = exchange.getRequestHeaders().getFirst("X-Original-Host");
            String buvid = exchange.getRequestHeaders().getFirst("Buvid");
            if (buvid != null) {
                synchronized (store) {
                    store.buvids.put(path, buvid);
                }
            }
            Request request = new Request(exchange.getRequestMethod(), path, host, params);
            synchronized (served) {
                served.add(request);
            }
            Handler handler = path.startsWith("/img/") ? routes.get("/img/")
                    : path.startsWith("/upos/") ? routes.get("/upos/")
                    : path.startsWith(ConfigApi.ROOT) ? routes.get(ConfigApi.ROOT)
                    : path.startsWith(ModResourceApi.ROOT) ? routes.get(ModResourceApi.ROOT) : routes.get(path);
            exchange.getResponseHeaders().set("FF-V", ConfigApi.headerVersion(store));
            Object answer;
            boolean fail;
            boolean empty;
            synchronized (failing) {
                fail = failing.getOrDefault(path, 0) > 0;
                if (fail) {
                    failing.merge(path, -1, Integer::sum);
                }
                empty = !fail && emptying.getOrDefault(path, 0) > 0;
                if (empty) {
                    emptying.merge(path, -1, Integer::sum);
                }
            }
            if (fail) {
                answer = error(-500, "服务器错误");
            } else if (empty) {
                answer = ok(null);
            } else if (handler == null) {
                System.err.println("[local-server] no handler: " + request.method + " " + (host == null ? "" : host) + path + " " + params.keySet());
                answer = notFound(path);
            } else {
                answer = handler.handle(request);
            }
            if (answer instanceof Media) {
                exchange.getResponseHeaders().set("Content-Type", "video/x-flv");
                exchange.getResponseHeaders().set("X-Content-Duration", String.valueOf(((Media) answer).millis / 1000.0));
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            } else if (answer instanceof byte[]) {
                send(exchange, path.startsWith("/img/") ? "image/png" : "application/octet-stream", (byte[]) answer);
            } else {
                sendJson(exchange, JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect));
            }
        } catch (RuntimeException e) {
            System.err.println("[local-server] failed on " + exchange.getRequestURI() + ": " + e);
            sendJson(exchange, JSON.toJSONString(error(-500, "服务器错误: " + e)));
        }
    }

    /** The app's success envelope {code 0, message "0", ttl 1, data}. */
    static JSONObject ok(Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", 0);
        o.put("message", "0");
        o.put("ttl", 1);
        o.put("data", data);
        return o;
    }

    /** The app's error envelope: a non-zero code and its message, no data. */
    static JSONObject error(int code, String message) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        o.put("ttl", 1);
        return o;
    }

    /** Page page (from 1) of size items of list: what stands there, empty past its end. */
    static <T> java.util.List<T> page(java.util.List<T> list, int page, int size) {
        return list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size));
    }

    /** The answer to a call that no handler serves. */
    static JSONObject notFound(String path) {
        return error(-404, "啥都木有 (no such method: " + path + ")");
    }

    /** The lower-case hex MD5 of bytes, as the app's checks of a served file compare it. */
    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sendJson(HttpExchange exchange, String json) throws IOException {
        send(exchange, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), StandardCharsets.UTF_8);
            // a list parameter (token=a&token=b) is kept as "a,b"
            into.put(k, seen.add(k) ? v : into.get(k) + "," + v);
        }
    }
}
