// Stand-in server, start path and home screen: regions/tabs, modes, top bar, region entry, red dot, privacy pop-up, the tabs' feed, the splash ad (an ad stand-in: app.json splash_ad) and pop-ups.
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class HomeApi {
    private HomeApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        Map<String, List<Integer>> savedOrder = new HashMap<>();
        // the home tab each user chose to open on (real_id; save_type 2); without one, the tab regions.json marks is_default
        Map<String, Integer> savedDefault = new HashMap<>();
        // whether each signed-in user turned smart ordering on (/x/tv/region/smart); a guest's choice comes back as buvid_smart "2"
        Map<String, Boolean> smart = new HashMap<>();

        // RegionService.getRegions / getChildRegions / getRegionList: RegionResponse {allow_sort, setting_name, is_smart}; the
        // settings' list also gets default_regions (app.json "default_regions": the tabs the home may open on, the chosen one default).
        LocalServer.Handler regions = r -> {
            Integer chosen;
            boolean smartOn;
            synchronized (savedOrder) {
                chosen = savedDefault.get(r.user());
                smartOn = r.user().isEmpty() ? r.str("buvid_smart").equals("2") : smart.getOrDefault(r.user(), false);
            }
            JSONArray list = regions(store, savedOrder.get(r.user()));
            for (int i = 0; chosen != null && i < list.size(); i++) {
                JSONObject region = (JSONObject) list.getJSONObject(i).clone();
                region.put("is_default", region.getIntValue("real_id") == chosen);
                list.set(i, region);
            }
            JSONObject o = LocalServer.ok(list);
            o.put("allow_sort", true);
            o.put("setting_name", "频道管理");
            o.put("is_smart", smartOn ? 1 : 0);
            JSONObject defaults = store.app.getJSONObject("default_regions");
            if (r.path.equals("/x/tv/region/list") && defaults != null) {
                JSONArray dft = new JSONArray();
                for (Object id : defaults.getJSONArray("real_ids")) {
                    JSONObject region = Store.find(list, "real_id", ((Number) id).longValue());
                    JSONObject d = new JSONObject(true);
                    d.put("name", region.getString("name"));
                    d.put("real_id", region.getIntValue("real_id"));
                    d.put("default", region.getBooleanValue("is_default"));
                    dft.add(d);
                }
                o.put("default_regions_title", defaults.getString("title"));
                o.put("default_regions", dft);
            }
            return o;
        };
        routes.put("/x/tv/region", regions);
        routes.put("/x/tv/region/list", regions);
        routes.put("/x/tv/region/single", r -> {
            JSONArray list = new JSONArray();
            for (String id : r.str("region_id").split(",")) {
                JSONObject region = Store.find(store.regions, "id", parse(id));
                if (region != null) {
                    list.add(region);
                }
            }
            return LocalServer.ok(list);
        });
        // ids_sort: the tab ids in the order the user chose, comma separated; the settings' region management sends the
        // real ids instead (real_ids_sort).
        routes.put("/x/tv/region/save", r -> {
            // save_type 2: the home tab to open on (default_region_id, a real id)
            if (r.str("save_type").equals("2")) {
                synchronized (savedOrder) {
                    savedDefault.put(r.user(), (int) r.num("default_region_id", 0));
                }
                return LocalServer.ok(new JSONObject());
            }
            boolean real = r.str("ids_sort").isEmpty();
            List<Integer> order = new ArrayList<>();
            for (String id : (real ? r.str("real_ids_sort") : r.str("ids_sort")).split(",")) {
                // a real id can be two tabs' (音乐 and the 纪录片 series tab are both 3): each takes the next one not yet placed
                for (int i = 0; i < store.regions.size(); i++) {
                    JSONObject region = store.regions.getJSONObject(i);
                    if (region.getLongValue(real ? "real_id" : "id") == parse(id) && !order.contains(region.getIntValue("id"))) {
                        order.add(region.getIntValue("id"));
                        break;
                    }
                }
            }
            synchronized (savedOrder) {
                savedOrder.put(r.user(), order);
            }
            return LocalServer.ok(new JSONObject());
        });
        routes.put("/x/tv/region/smart", r -> {
            synchronized (savedOrder) {
                smart.put(r.user(), r.str("status").equals("1"));
            }
            return LocalServer.ok(new JSONObject());
        });

        // YstUIApiServices.getModes: ModesResponse {title, buttons[]}.
        routes.put("/x/tv/modes", r -> LocalServer.ok(store.app.getJSONObject("modes")));
        // YstUIApiServices.topBar: TopBarResponse {items[]}.
        routes.put("/x/tv/topbar/combine", r -> {
            JSONObject data = new JSONObject(true);
            data.put("items", store.app.getJSONArray("topbar"));
            return LocalServer.ok(data);
        });
        // YstUIApiServices.getBroadsideEntrance: BroadsideData.
        routes.put("/x/tv/region/entry", r -> LocalServer.ok(store.app.getJSONObject("region_entry")));
        // YstUIApiServices.reddot: RedDotRes; a dot while a followed uploader has a video the user has not watched.
        routes.put("/x/tv/mine/tab/reddot", r -> {
            JSONObject data = new JSONObject(true);
            data.put("reddot", hasUnwatched(store, r.user()));
            data.put("interval_ts", 300);
            data.put("type", 0);
            return LocalServer.ok(data);
        });
        // BiliUiApiService.fetchRedDotInfo (top bar): HomeRedDotResponse {red_dot}, same rule.
        routes.put("/x/tv/home/reddot", r -> {
            JSONObject data = new JSONObject(true);
            data.put("red_dot", hasUnwatched(store, r.user()) ? 1 : 0);
            return LocalServer.ok(data);
        });
        // BiliApiApiService.feedNum: FeedNum {update_num}, the followed uploaders' videos with aid above offset.
        routes.put("/x/tv/trending/num", r -> {
            long offset = r.num("offset", 0);
            int count = 0;
            for (long mid : store.list("follow", r.user())) {
                for (int i = 0; i < store.videos.size(); i++) {
                    JSONObject v = store.videos.getJSONObject(i);
                    count += v.getLongValue("mid") == mid && v.getLongValue("aid") > offset ? 1 : 0;
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("update_num", count);
            return LocalServer.ok(data);
        });
        // BiliApiApiService.getTripleAbility (MainActivity): {need_triple, family_model_switch} from app.json.
        routes.put("/x/tv/thumbup/like/triple_toast", r -> LocalServer.ok(store.app.getJSONObject("triple_toast")));
        // BiliUiApiService.checkProtocolPop: IntroductionData {show, pop}.
        routes.put("/x/tv/protocol_pop", r -> LocalServer.ok(store.app.getJSONObject("protocol_pop")));

        // BiliApiApiService.getIndividuation (IdvDataLoader, RecommendFeedLoader): MainIndividuation,
        // the cards of the tab whose feed_id is given, page display_id (from 1).
        routes.put("/x/tv/card/feed_v2", r -> {
            JSONObject region = Store.find(store.regions, "feed_id", r.num("feed_id", 1));
            long realId = region == null ? 0 : region.getLongValue("real_id");
            List<JSONObject> cards = new ArrayList<>();
            for (int i = 0; i < store.videos.size(); i++) {
                JSONObject v = store.videos.getJSONObject(i);
                if (realId == 0 || v.getLongValue("tid") == realId) {
                    cards.add(v);
                }
            }
            if (realId == 0) {
                cards.sort(Comparator.comparingLong((JSONObject v) -> v.getLongValue("view")).reversed());
            }
            int size = store.app.getIntValue("page_size");
            int page = (int) Math.max(1, r.num("display_id", 1));
            JSONArray items = new JSONArray();
            for (JSONObject card : LocalServer.page(cards, page, size)) {
                items.add(VideoApi.card(store, card, r.user()));
            }
            JSONObject conf = new JSONObject(true);
            conf.put("auto_play", false);
            conf.put("auto_next", false);
            conf.put("pre_load_num", 3);
            JSONObject data = new JSONObject(true);
            data.put("conf", conf);
            data.put("items", items);
            data.put("ott_request_id", "local-" + r.str("feed_id") + "-" + page);
            data.put("spmid", region == null ? "" : region.getString("spmid"));
            return LocalServer.ok(data);
        });

        // Pictures named in the data (/img/NAME.png): a plain picture in a colour of its own.
        Map<String, byte[]> pictures = new HashMap<>();
        routes.put("/img/", r -> {
            synchronized (pictures) {
                return pictures.computeIfAbsent(r.path, HomeApi::picture);
            }
        });

        // The operator's splash pictures carry campaigns only: answer "none".
        routes.put("/x/tv/splash_v2", r -> LocalServer.ok(new JSONObject()));
        // YstPrimaryApiServices.getSplashAd (SplashAdList): app.json "splash_ad" ads, which the app caches for its next
        // starts (a picture ad, card_type 130, is its thumb; a video ad, 60, its video), each shown at most max_time
        // times; show = the periods the app falls back on when /x/tv/splash/show fails.
        JSONObject splash = store.app.getJSONObject("splash_ad");
        // An ad's video (/ad/NAME.mp4): a stand-in file of the ad's length (seconds) that decodes to nothing.
        for (Object o : splash.getJSONArray("ads")) {
            JSONObject ad = (JSONObject) o;
            if (ad.containsKey("video_url")) {
                routes.put(ad.getString("video_url"), r -> video(ad.getIntValue("seconds")));
            }
        }
        routes.put("/x/tv/splash_ad", r -> {
            JSONArray ads = new JSONArray();
            for (Object o : splash.getJSONArray("ads")) {
                JSONObject ad = (JSONObject) ((JSONObject) o).clone();
                // a video ad names its file's URL on this server and the file's MD5 (video_hash), which the app checks
                if (ad.containsKey("video_url")) {
                    ad.put("video_url", store.origin + ad.getString("video_url"));
                    ad.put("video_hash", LocalServer.md5(video(ad.getIntValue("seconds"))));
                }
                ads.add(ad);
            }
            JSONObject data = new JSONObject(true);
            data.put("list", ads);
            data.put("show", showPeriods(splash));
            data.put("max_time", splash.getIntValue("max_time"));
            data.put("unevitable_time", splash.getIntValue("unevitable_time"));
            data.put("pull_interval", 0);
            data.put("request_id", "local-splash-" + r.str("req_type"));
            return LocalServer.ok(data);
        });
        // SplashShow: this start shows each ad by its id (no splash_content: the app plays the copy it cached).
        routes.put("/x/tv/splash/show", r -> {
            JSONObject data = new JSONObject(true);
            data.put("splash_request_id", "local-splash-show");
            data.put("show_periods", showPeriods(splash));
            return LocalServer.ok(data);
        });
        // BiliApiApiService.getFiringPopupList (FiringEntity): a signed-in user (no membership: orders are never paid here)
        // gets the membership renewal offer (PayApi.renewPopup); a guest gets none. Once published, the new version's
        // intro (code new_app_intro: its pages' covers and buttons) comes first, to each user once; once published, the
        // sign-in pop-up (code login_panel: app.json login_panel's texts and icons) to a guest, once.
        routes.put("/x/tv/popup", r -> {
            JSONObject data = new JSONObject(true);
            JSONArray popups = new JSONArray();
            synchronized (store) {
                if (store.introPublished && store.introduced.add(r.user())) {
                    JSONObject intro = store.app.getJSONObject("app_intro");
                    JSONObject popup = new JSONObject(true);
                    popup.put("code", "new_app_intro");
                    popup.put("data", intro.getJSONArray("list").toJSONString());
                    popup.put("delay", intro.getIntValue("delay"));
                    popups.add(popup);
                }
                if (store.loginPanelPublished && store.midOf(r.user()) == null && store.loginPanelServed.add(r.user())) {
                    JSONObject panel = store.app.getJSONObject("login_panel");
                    JSONObject popup = new JSONObject(true);
                    popup.put("code", "login_panel");
                    popup.put("data", panel.getJSONObject("data").toJSONString());
                    popup.put("delay", panel.getIntValue("delay"));
                    popups.add(popup);
                }
            }
            if (store.midOf(r.user()) != null) {
                popups.add(PayApi.renewPopup(store));
            }
            data.put("popup", popups);
            return LocalServer.ok(data);
        });
        // BiliUiApiService.messageDialog (MessageDialogActivity: a home page change, entry 1; the "my" page, entry 2): MessageRes,
        // the operator's pop-up messages once published (app.json notify), each user served them once.
        routes.put("/x/tv/notify", r -> {
            JSONObject data = new JSONObject(true);
            synchronized (store) {
                boolean serve = store.notifyPublished && store.notified.add(r.user());
                data.put("items", serve ? store.app.getJSONObject("notify").getJSONArray("items") : new JSONArray());
            }
            return LocalServer.ok(data);
        });
        routes.put("/x/tv/new/toast", r -> LocalServer.ok(new JSONArray()));
        routes.put("/x/tv/card/feed_insert", r -> LocalServer.ok(new JSONObject()));
        // BiliApiApiService.refresh_buvid: RefreshBuvidResponse<Boolean>; the device keeps its buvid.
        routes.put("/x/tv/refresh_buvid", r -> {
            JSONObject o = LocalServer.ok(false);
            o.put("new_buvid", r.str("buvid"));
            return o;
        });
    }

    private static JSONArray regions(Store store, List<Integer> order) {
        JSONArray list = new JSONArray();
        if (order != null) {
            for (int id : order) {
                list.add(Store.find(store.regions, "id", id));
            }
        }
        for (int i = 0; i < store.regions.size(); i++) {
            if (!list.contains(store.regions.get(i))) {
                list.add(store.regions.get(i));
            }
        }
        return list;
    }

    /**
     * A video of the given length as its file's header tells it (an MP4 of an ftyp box and a movie header, mvhd, of
     * timescale 1000): the length a media player reads from it.
     */
    private static byte[] video(int seconds) {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(20 + 8 + 108);
        b.putInt(20).put("ftypisom".getBytes()).putInt(0x200).put("isom".getBytes());
        b.putInt(8 + 108).put("moov".getBytes());
        b.putInt(108).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(seconds * 1000);
        b.putInt(0x00010000).putShort((short) 0x0100).put(new byte[10]);
        for (int m : new int[]{0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000}) {
            b.putInt(m);
        }
        b.put(new byte[24]).putInt(2);
        return b.array();
    }

    /** A show period (ShowInfo) for each splash ad, from a day before now to a day after, in epoch seconds. */
    private static JSONArray showPeriods(JSONObject splash) {
        long now = System.currentTimeMillis() / 1000;
        JSONArray periods = new JSONArray();
        for (Object ad : splash.getJSONArray("ads")) {
            JSONObject period = new JSONObject(true);
            period.put("id", ((JSONObject) ad).getLongValue("id"));
            period.put("stime", now - 86400);
            period.put("etime", now + 86400);
            periods.add(period);
        }
        return periods;
    }

    private static boolean hasUnwatched(Store store, String user) {
        for (long mid : store.list("follow", user)) {
            for (int i = 0; i < store.videos.size(); i++) {
                JSONObject v = store.videos.getJSONObject(i);
                if (v.getLongValue("mid") == mid && store.watched(user, v.getLongValue("aid")) == null) {
                    return true;
                }
            }
        }
        return false;
    }

    private static byte[] picture(String name) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(320, 180, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f));
        g.fillRect(0, 0, 320, 180);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    static long parse(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
