// Stand-in server, "my assets" (我的资产): its tabs, the membership coupons and film coupons a signed-in user holds (vip.json "assets"), the film coupon used on a series, the user's orders (all unpaid here), the activity prizes with their exchange and the benefit pack's redemption; what each user used, exchanged and redeemed is kept in memory.
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class AssetApi {
    /** Film coupon list statuses as the app asks for them: 1 usable, 2 used, 3 expired. */
    private static final int USABLE = 1;
    private static final int USED = 2;
    private static final int EXPIRED = 3;

    private AssetApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // per user: the film coupons used (token -> season) and the prizes exchanged or redeemed
        Map<String, Map<String, Long>> usedCoupons = new HashMap<>();
        Map<String, Set<String>> exchanged = new HashMap<>();
        JSONObject assets = store.vip.getJSONObject("assets");

        // YstSecondaryApiService.getAssetCenterList (AssetCenterBean): the page's tabs.
        routes.put("/x/tv/asset/center", r -> {
            JSONObject data = new JSONObject(true);
            data.put("list", assets.getJSONArray("center"));
            return LocalServer.ok(data);
        });
        // getCoupon (CouponData): the membership coupons, usable or expired by their expire_time; a guest has none.
        routes.put("/x/tv/svip/coupon/list", r -> {
            JSONArray usable = new JSONArray();
            JSONArray expired = new JSONArray();
            if (store.midOf(r.user()) != null) {
                for (Object o : assets.getJSONArray("coupons")) {
                    JSONObject c = (JSONObject) ((JSONObject) o).clone();
                    boolean over = c.getLongValue("expire_time") < now();
                    c.put("state", over ? 2 : 0);
                    c.put("expire_at", over ? "已过期" : "有效期至" + date(c.getLongValue("expire_time")));
                    (over ? expired : usable).add(c);
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("usable", list(usable));
            data.put("used", list(new JSONArray()));
            data.put("expired", list(expired));
            return LocalServer.ok(data);
        });
        // getMovieCouponData (MovieCouponDataObject): the user's film coupons of a status, paged (page_num from 1, page_size).
        routes.put("/x/tv/ogv/coupon/list", r -> {
            Map<String, Long> used = used(usedCoupons, r.user());
            JSONArray all = new JSONArray();
            if (store.midOf(r.user()) != null) {
                for (Object o : assets.getJSONArray("movie_coupons")) {
                    JSONObject c = (JSONObject) o;
                    int status = used.containsKey(c.getString("coupon_token")) ? USED : c.getLongValue("expire_time") < now() ? EXPIRED : USABLE;
                    if (status == r.num("status", USABLE)) {
                        all.add(movieCoupon(c, status));
                    }
                }
            }
            int size = (int) Math.max(1, r.num("page_size", 20));
            int num = (int) Math.max(1, r.num("page_num", 1));
            JSONArray page = new JSONArray();
            page.addAll(LocalServer.page(all, num, size));
            JSONObject info = new JSONObject(true);
            info.put("num", num);
            info.put("size", size);
            info.put("total", all.size());
            info.put("pages", (all.size() + size - 1) / size);
            JSONObject data = new JSONObject(true);
            data.put("page", info);
            data.put("list", page);
            return LocalServer.ok(data);
        });
        // getCouponViewing (CouponViewingData): the user's usable film coupon for the series (season_id), if any; watch_right 1 once
        // one was used on it.
        routes.put("/x/tv/ogv/coupon/available", r -> {
            Long mid = store.midOf(r.user());
            if (mid == null) {
                return LocalServer.error(-101, "账号未登录");
            }
            Map<String, Long> used = used(usedCoupons, r.user());
            long seasonId = r.num("season_id", -1);
            JSONObject season = Store.find(store.series, "season_id", seasonId);
            JSONObject data = new JSONObject(true);
            data.put("watch_right", used.containsValue(seasonId) ? 1 : 0);
            data.put("title", season == null ? "" : season.getString("title"));
            JSONObject user = new JSONObject(true);
            JSONObject account = store.account(mid);
            user.put("name", account.getString("name"));
            user.put("face", account.getString("face"));
            data.put("user_info", user);
            for (Object o : assets.getJSONArray("movie_coupons")) {
                JSONObject c = (JSONObject) o;
                if (c.getLongValue("season_id") == seasonId && !used.containsKey(c.getString("coupon_token")) && c.getLongValue("expire_time") >= now()) {
                    JSONObject info = new JSONObject(true);
                    info.put("coupon_type", c.getIntValue("coupon_type"));
                    info.put("name", c.getString("name"));
                    info.put("coupon_token", c.getString("coupon_token"));
                    info.put("expire_desc", "有效期至" + date(c.getLongValue("expire_time")));
                    info.put("use_desc", c.getString("use_desc"));
                    info.put("otype", "1");
                    data.put("coupon_info", info);
                    break;
                }
            }
            return LocalServer.ok(data);
        });
        // extrangeFreeViewingCoupon: uses the user's usable coupon (coupon_token) on its series; any other is refused.
        routes.put("/x/tv/ogv/coupon/use", r -> {
            if (store.midOf(r.user()) == null) {
                return LocalServer.error(-101, "账号未登录");
            }
            JSONObject coupon = null;
            for (Object o : assets.getJSONArray("movie_coupons")) {
                if (((JSONObject) o).getString("coupon_token").equals(r.str("coupon_token"))) {
                    coupon = (JSONObject) o;
                }
            }
            Map<String, Long> used = used(usedCoupons, r.user());
            synchronized (usedCoupons) {
                if (coupon == null || used.containsKey(coupon.getString("coupon_token")) || coupon.getLongValue("expire_time") < now()
                        || coupon.getLongValue("season_id") != r.num("season_id", -1)) {
                    return LocalServer.error(-400, "观影券不可用");
                }
                used.put(coupon.getString("coupon_token"), r.num("season_id", -1));
            }
            return LocalServer.ok(new JSONObject());
        });
        // getOrderData (OrderData): the user's orders grouped by type (1 membership, 2 series), newest first, none paid.
        routes.put("/x/tv/order/center", r -> {
            Long mid = store.midOf(r.user());
            JSONArray vip = new JSONArray();
            JSONArray seasons = new JSONArray();
            if (mid != null) {
              synchronized (store) {
                for (Map<String, String> o : store.vipOrders) {
                    if (r.user().equals(o.get("access_key"))) {
                        JSONObject product = Store.find(store.vip.getJSONArray("products"), "id", HomeApi.parse(o.getOrDefault("pid", "")));
                        vip.add(0, order(o, product == null ? "" : product.getString("product_name"), product == null ? 0 : product.getLongValue("price"), 1));
                    }
                }
                for (Map<String, String> o : store.seasonOrders) {
                    if (r.user().equals(o.get("access_key"))) {
                        JSONObject season = Store.find(store.series, "season_id", HomeApi.parse(o.getOrDefault("season_id", "")));
                        JSONObject price = Store.find(store.vip.getJSONArray("seasons"), "season_id", HomeApi.parse(o.getOrDefault("season_id", "")));
                        JSONObject item = order(o, season == null ? "" : season.getString("title"), price == null ? 0 : price.getLongValue("original_amount"), 2);
                        item.put("season_id", o.getOrDefault("season_id", ""));
                        seasons.add(0, item);
                    }
                }
              }
            }
            JSONArray groups = new JSONArray();
            groups.add(group(1, vip));
            groups.add(group(2, seasons));
            JSONObject data = new JSONObject(true);
            data.put("order_list", groups);
            return LocalServer.ok(data);
        });
        // getAwardData (AwardDataObject): the user's activity prizes, paged (pn, ps); icon_status 4 (领取) until exchanged, then 1
        // (查看) with the code; a benefit pack (prize_type 55) stays 4 until redeemed, then 5 with its toast.
        routes.put("/x/tv/fission/prize/center", r -> {
            Set<String> done = exchanged(exchanged, r.user());
            JSONArray all = new JSONArray();
            if (store.midOf(r.user()) != null) {
                for (Object o : assets.getJSONArray("prizes")) {
                    JSONObject p = (JSONObject) ((JSONObject) o).clone();
                    boolean taken = done.contains(p.getString("award_id"));
                    boolean pack = "55".equals(p.getString("prize_type"));
                    p.put("icon_status", !taken ? "4" : pack ? "5" : "1");
                    p.put("icon_text", !taken ? "领取" : pack ? "已领取" : "查看");
                    p.put("can_exchange", taken ? "0" : "1");
                    if (taken && !pack) {
                        p.put("code", code(r.user(), p.getString("award_id")));
                    }
                    if (taken && pack) {
                        p.put("toast_msg", "权益已领取");
                    }
                    all.add(p);
                }
            }
            int size = (int) Math.max(1, r.num("ps", 20));
            int num = (int) Math.max(1, r.num("pn", 1));
            JSONArray page = new JSONArray();
            page.addAll(LocalServer.page(all, num, size));
            JSONObject info = new JSONObject(true);
            info.put("count", all.size());
            info.put("num", num);
            info.put("size", size);
            JSONObject data = new JSONObject(true);
            data.put("page", info);
            data.put("list", page);
            return LocalServer.ok(data);
        });
        // getAwardCode (AwardCodeInfo): exchanges the user's prize (award_id of activity_uid) for its code, once; a prize that is not
        // the user's is refused (161005), one already exchanged too (161007).
        routes.put("/x/tv/fission/prize/exchange", r -> {
            JSONObject prize = prize(assets, r.str("award_id"));
            if (store.midOf(r.user()) == null || prize == null || !prize.getString("activity_uid").equals(r.str("activity_uid"))) {
                return LocalServer.error(161005, "没有领取资格");
            }
            synchronized (exchanged) {
                if (!exchanged(exchanged, r.user()).add(r.str("award_id"))) {
                    return LocalServer.error(161007, "重复领取");
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("code", code(r.user(), r.str("award_id")));
            return LocalServer.ok(data);
        });
        // BiliApiApiService.benefitRedeemPopup (BenefitRedeemPopupResponseData): the benefit pack (benefit_pack_id) and its pop-up texts.
        routes.put("/x/tv/fission/benefit_pack/get_redeem_popup", r -> {
            JSONObject pack = pack(assets, r.num("benefit_pack_id", -1));
            if (store.midOf(r.user()) == null || pack == null) {
                return LocalServer.error(-400, "权益包不存在");
            }
            JSONObject benefit = (JSONObject) pack.clone();
            JSONObject popup = (JSONObject) benefit.remove("popup");
            benefit.put("redeem_start_time", 0);
            benefit.put("redeem_end_time", 1893456000L);
            JSONObject data = new JSONObject(true);
            data.put("benefit_pack", benefit);
            data.put("popup_config", popup);
            return LocalServer.ok(data);
        });
        // benefitRedeem: redeems the pack with the chosen prizes (selected_prize_ids, as many as select_prize_num, each one of the
        // pack's), once per user; the prize of the pack then reads as taken.
        routes.put("/x/tv/fission/benefit_pack/redeem", r -> {
            JSONObject pack = pack(assets, r.num("benefit_pack_id", -1));
            if (store.midOf(r.user()) == null || pack == null) {
                return LocalServer.error(-400, "权益包不存在");
            }
            String[] chosen = r.str("selected_prize_ids").isEmpty() ? new String[0] : r.str("selected_prize_ids").split(",");
            Set<Long> ids = new HashSet<>();
            for (Object o : pack.getJSONArray("prizes")) {
                ids.add(((JSONObject) o).getLongValue("prize_id"));
            }
            for (String id : chosen) {
                if (!ids.contains(HomeApi.parse(id))) {
                    return LocalServer.error(-400, "权益不在权益包中");
                }
            }
            if (chosen.length != pack.getIntValue("select_prize_num")) {
                return LocalServer.error(-400, "请选择" + pack.getIntValue("select_prize_num") + "项权益");
            }
            synchronized (exchanged) {
                for (Object o : assets.getJSONArray("prizes")) {
                    JSONObject p = (JSONObject) o;
                    if (p.getLongValue("benefit_pack_id") == pack.getLongValue("benefit_pack_id")
                            && !exchanged(exchanged, r.user()).add(p.getString("award_id"))) {
                        return LocalServer.error(-400, "权益已领取");
                    }
                }
            }
            return LocalServer.ok(null);
        });
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String date(long seconds) {
        return java.time.LocalDate.ofEpochDay(seconds / 86400).toString();
    }

    private static JSONObject list(JSONArray coupons) {
        JSONObject o = new JSONObject(true);
        o.put("coupon_list", coupons);
        return o;
    }

    private static JSONObject movieCoupon(JSONObject c, int status) {
        JSONObject o = new JSONObject(true);
        o.put("name", c.getString("name"));
        o.put("coupon_token", c.getString("coupon_token"));
        o.put("expire_desc", status == EXPIRED ? "已过期" : "有效期至" + date(c.getLongValue("expire_time")));
        o.put("use_desc", c.getString("use_desc"));
        o.put("icon_status", status);
        o.put("icon_text", status == USABLE ? "去使用" : status == USED ? "已使用" : "已过期");
        o.put("coupon_type", c.getIntValue("coupon_type"));
        o.put("exchange_name", "");
        if (status == USABLE && c.getLongValue("season_id") > 0) {
            o.put("jump_link", "yst://com.galrator.tv.yst?type=3&isBangumi=1&from=in&seasonId=" + c.getLongValue("season_id"));
        }
        return o;
    }

    private static JSONObject order(Map<String, String> o, String title, long fen, int type) {
        JSONObject item = new JSONObject(true);
        item.put("order_no", o.get("order_no"));
        item.put("title", title);
        item.put("price", String.format("%.2f", fen / 100.0));
        item.put("status", 0);
        item.put("status_text", "未支付");
        item.put("content_type", type);
        item.put("pay_type", "");
        item.put("pay_time", "");
        return item;
    }

    private static JSONObject group(int type, JSONArray orders) {
        JSONObject g = new JSONObject(true);
        g.put("order_type", type);
        g.put("order_list", orders);
        return g;
    }

    private static JSONObject prize(JSONObject assets, String awardId) {
        for (Object o : assets.getJSONArray("prizes")) {
            if (((JSONObject) o).getString("award_id").equals(awardId)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONObject pack(JSONObject assets, long id) {
        return Store.find(assets.getJSONArray("benefit_packs"), "benefit_pack_id", id);
    }

    /** A prize's code for a user: the same on each exchange, different per user and prize. */
    private static String code(String user, String awardId) {
        return String.format("GIFT-%s-%08X", awardId, (user + "/" + awardId).hashCode());
    }

    private static Map<String, Long> used(Map<String, Map<String, Long>> all, String user) {
        synchronized (all) {
            return all.computeIfAbsent(user, k -> new java.util.concurrent.ConcurrentHashMap<>());
        }
    }

    private static Set<String> exchanged(Map<String, Set<String>> all, String user) {
        synchronized (all) {
            return all.computeIfAbsent(user, k -> java.util.Collections.synchronizedSet(new HashSet<>()));
        }
    }
}
