// Stand-in server, the my page's personal centre: the setting entries and asset texts of app.json "personal_center", the user's
// card, and the asset line of the user's orders (unpaid: payment here never completes). The asset centre itself is AssetApi.
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class PersonalApi {
    private PersonalApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        JSONObject center = store.app.getJSONObject("personal_center");
        // BiliApiApiService.getPersonalCenter: PersonalCenterBean {settings, asset {title, remind_msg(s), pop_num, schema}, version}.
        routes.put("/x/tv/personal_center", r -> {
            List<JSONObject> orders = orders(store, r.user());
            JSONObject asset = new JSONObject(true);
            asset.put("title", center.getJSONObject("asset").getString("title"));
            JSONArray msgs = new JSONArray();
            for (JSONObject o : orders) {
                msgs.add("「" + o.getString("title") + "」订单待支付");
            }
            if (msgs.isEmpty()) {
                msgs.add(center.getJSONObject("asset").getString("none"));
            }
            asset.put("remind_msg", msgs.getString(0));
            asset.put("remind_msgs", msgs);
            asset.put("pop_num", String.valueOf(orders.size()));
            asset.put("schema", center.getJSONObject("asset").getString("schema"));
            JSONObject version = new JSONObject(true);
            version.put("has_update", false);
            JSONObject data = new JSONObject(true);
            data.put("settings", center.getJSONArray("settings"));
            data.put("asset", asset);
            data.put("version", version);
            return LocalServer.ok(data);
        });
        // TvAccountService.getVipUserCombineInfo: VipUserCombineInfo {personal_card {title, assert}, vip_info}, for a signed-in user.
        routes.put("/x/tv/user/combine", r -> {
            Long mid = store.midOf(r.user());
            if (mid == null) {
                return LocalServer.error(-101, "账号未登录");
            }
            JSONObject assets = new JSONObject(true);
            assets.put("icon_text", center.getJSONObject("asset").getString("icon_text"));
            assets.put("pop_num", orders(store, r.user()).size());
            assets.put("jump_url", center.getJSONObject("asset").getString("jump_url"));
            JSONObject card = new JSONObject(true);
            card.put("title", center.getJSONObject("asset").getString("title"));
            card.put("assert", assets);
            JSONObject vip = new JSONObject(true);
            vip.put("mid", mid);
            vip.put("status", 0);
            JSONObject data = new JSONObject(true);
            data.put("personal_card", card);
            data.put("vip_info", vip);
            return LocalServer.ok(data);
        });
        // BiliApiApiService.getCollection (the my page's 已购): CollectionContent {page, cards}, the series the user paid for: none.
        routes.put("/x/tv/serials/bought", r -> {
            JSONObject page = new JSONObject(true);
            page.put("total", 0);
            page.put("num", r.num("pn", 1));
            page.put("size", r.num("ps", 20));
            page.put("pages", 0);
            JSONObject data = new JSONObject(true);
            data.put("page", page);
            data.put("cards", new JSONArray());
            return LocalServer.ok(data);
        });
    }

    /**
     * The orders the user (access key) made, newest first, as the order centre's Order: membership orders (content_type 2,
     * the product's name) and series orders (content_type 1, the series' title); none is ever paid here.
     */
    private static List<JSONObject> orders(Store store, String user) {
        List<JSONObject> list = new ArrayList<>();
        List<Map<String, String>> made = new ArrayList<>();
        synchronized (store) {
            made.addAll(store.vipOrders);
            made.addAll(store.seasonOrders);
        }
        for (Map<String, String> o : made) {
            if (!user.equals(o.get("access_key"))) {
                continue;
            }
            boolean vip = o.containsKey("pid");
            JSONObject product = vip ? Store.find(store.vip.getJSONArray("products"), "id", Long.parseLong(o.get("pid"))) : null;
            JSONObject season = vip ? null : Store.find(store.series, "season_id", Long.parseLong(o.getOrDefault("season_id", "0")));
            JSONObject price = vip ? null : Store.find(store.vip.getJSONArray("seasons"), "season_id", Long.parseLong(o.getOrDefault("season_id", "0")));
            if (product == null && (season == null || price == null)) {
                continue;
            }
            long fen = vip ? product.getLongValue("price") : price.getLongValue("pay_amount");
            JSONObject order = new JSONObject(true);
            order.put("content_type", vip ? 2 : 1);
            order.put("order_no", o.get("order_no"));
            order.put("title", vip ? product.getString("product_name") : season.getString("title"));
            order.put("price", String.format("%.2f元", fen / 100.0));
            order.put("status", 0);
            order.put("status_text", "待支付");
            order.put("season_id", vip ? "" : String.valueOf(season.getLongValue("season_id")));
            list.add(0, order);
        }
        return list;
    }
}
