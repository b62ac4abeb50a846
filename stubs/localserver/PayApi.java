// Stand-in server, purchases (payment): membership products and season prices from data/vip.json, orders recorded with their pay QR link, and every order's state "not paid".
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class PayApi {
    /** VipOrderState.status: 0 waiting for payment (2 paid and 3 failed are never answered here). */
    private static final int UNPAID = 0;

    private PayApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // VipInfoService.getLoginPanel (VipPanel): the signed-in user (no membership) and the products under ALL; a guest's
        // panel offers sign-in with the order (guest_transfer).
        routes.put("/x/tv/svip/panel_user_v2", r -> {
            Long mid = store.midOf(r.user());
            JSONObject panel = new JSONObject(true);
            if (mid != null) {
                JSONObject account = store.account(mid);
                JSONObject user = new JSONObject(true);
                user.put("mid", String.valueOf(mid));
                user.put("name", account.getString("name"));
                user.put("avatar", account.getString("face"));
                user.put("status", "0");
                panel.put("user", user);
            }
            panel.put("guest_transfer", mid == null && store.vip.getBooleanValue("guest_transfer"));
            JSONObject all = new JSONObject(true);
            all.put("price_configs", store.vip.getJSONArray("products"));
            panel.put("ALL", all);
            return LocalServer.ok(panel);
        });
        // BiliApiApiService.getStayWindow (StayWindow): the offer the VIP page shows on leaving, vip.json "stay" by entry
        // (3 the sell page, 4 any other): its title, the product it names with its price in yuan (a signed-in user is
        // named), the buttons (window_event 2 stays, 1 leaves); an entry without an offer gets no window.
        routes.put("/x/tv/stay/window", r -> {
            JSONObject offer = store.vip.getJSONObject("stay").getJSONObject(r.str("entry"));
            JSONObject data = new JSONObject(true);
            if (offer != null) {
                JSONObject product = Store.find(store.vip.getJSONArray("products"), "id", offer.getLongValue("product_id"));
                Long mid = store.midOf(r.user());
                JSONObject window = new JSONObject(true);
                window.put("title", (mid == null ? "" : store.account(mid).getString("name") + "，") + offer.getString("title"));
                window.put("sub_title", String.format(offer.getString("sub_title"), product.getString("product_name"),
                        product.getLongValue("price") / 100.0, product.getLongValue("origin_price") / 100.0));
                window.put("internal_link_id", "stay-" + r.str("entry") + "-" + product.getLongValue("id"));
                window.put("left_button", offer.get("left_button"));
                window.put("right_button", offer.get("right_button"));
                data.put("window", window);
            }
            return LocalServer.ok(data);
        });
        // BiliApiApiService.getBG (PageBG): the VIP page's look (style_173 1 = the page without content rows, no banner).
        routes.put("/x/tv/background/sell", r -> LocalServer.ok(store.vip.getJSONObject("page")));
        // ICashierDeskApiService.getCashierDesk (CashierDesk): the cashier a paid episode's preview end opens, vip.json
        // cashier_desk (style "2" opens /pay_v2, else /pay).
        routes.put("/x/tv/background/cashier_desk", r -> LocalServer.ok(store.vip.getJSONObject("cashier_desk")));
        // VipInfoService.getQrcodeWithLogin (VipQrcode): creates an order for the product pid (times buy_num) and answers its
        // token and the pay link the QR code shows; an unknown product is refused.
        routes.put("/x/tv/svip/order/qr", r -> {
            JSONObject product = Store.find(store.vip.getJSONArray("products"), "id", r.num("pid", -1));
            if (product == null) {
                return LocalServer.error(-400, "商品不存在");
            }
            Map<String, String> order = store.newVipOrder(r.params);
            JSONObject qr = new JSONObject(true);
            qr.put("token", order.get("token"));
            qr.put("url", store.vip.getString("qr_base") + order.get("token"));
            qr.put("expire_at", System.currentTimeMillis() / 1000 + store.vip.getLongValue("qr_lifetime"));
            return LocalServer.ok(qr);
        });
        // VipInfoService.createOrder (a JSON object the app reads as OrderCreateResult): buys a season for the signed-in user at its
        // price in vip.json "seasons" (fen); a guest or a season not for sale is refused.
        routes.put("/x/tv/order/create", r -> {
            Long mid = store.midOf(r.user());
            JSONObject season = Store.find(store.series, "season_id", r.num("season_id", -1));
            JSONObject price = Store.find(store.vip.getJSONArray("seasons"), "season_id", r.num("season_id", -1));
            if (mid == null) {
                return LocalServer.error(-101, "账号未登录");
            }
            if (season == null || price == null) {
                return LocalServer.error(-400, "该内容不支持购买");
            }
            Map<String, String> order = store.newSeasonOrder(r.params);
            JSONObject created = new JSONObject(true);
            created.put("orderId", order.get("order_no"));
            created.put("uid", mid);
            created.put("productId", String.valueOf(season.getLongValue("season_id")));
            created.put("showTitle", season.getString("title"));
            created.put("payAmount", String.valueOf(price.getLongValue("pay_amount")));
            created.put("originalAmount", String.valueOf(price.getLongValue("original_amount")));
            created.put("orderCreateTime", System.currentTimeMillis());
            created.put("orderExpire", store.vip.getLongValue("qr_lifetime"));
            JSONObject show = new JSONObject(true);
            show.put("expire_desc", price.getString("expire_desc"));
            created.put("show_ext", show);
            return LocalServer.ok(created);
        });
        // VipInfoService.getQrCode (PayOrder): the pay link of a created season order and its token; an unknown order is refused.
        routes.put("/x/tv/order/qrcode", r -> {
            Map<String, String> order = store.seasonOrder(r.str("order_id"));
            if (order == null) {
                return LocalServer.error(-400, "订单不存在");
            }
            JSONObject qr = new JSONObject(true);
            qr.put("qr_code_url", store.vip.getString("qr_base") + order.get("token"));
            qr.put("pay_token", order.get("token"));
            qr.put("expire", store.vip.getLongValue("qr_lifetime"));
            return LocalServer.ok(qr);
        });
        // VipInfoService.getOrderState (List<VipOrderState>): each known token (token=a&token=b) with its order, never paid.
        routes.put("/x/tv/svip/token/info", r -> {
            JSONArray states = new JSONArray();
            for (String token : r.str("token").split(",")) {
                Map<String, String> order = store.vipOrder(token);
                if (order == null) {
                    continue;
                }
                JSONObject state = new JSONObject(true);
                state.put("token", token);
                state.put("mid", order.getOrDefault("mid", ""));
                state.put("order_no", order.get("order_no"));
                state.put("status", UNPAID);
                states.add(state);
            }
            return LocalServer.ok(states);
        });
    }

    /**
     * The "renew" pop-up (a Popup whose data is VipRenewData as JSON text): vip.json "renew" with its product as the panel
     * (PopupPanel: prices in fen, the coupon to apply and the pop-up's track id).
     */
    static JSONObject renewPopup(Store store) {
        JSONObject renew = (JSONObject) store.vip.getJSONObject("renew").clone();
        JSONObject product = Store.find(store.vip.getJSONArray("products"), "id", renew.getLongValue("product_id"));
        JSONObject panel = new JSONObject(true);
        for (String key : new String[]{"id", "product_id", "product_name", "panel_type", "month", "remark", "buy_num", "max_num", "suit_type"}) {
            panel.put(key, product.get(key));
        }
        panel.put("original_price", product.getIntValue("origin_price"));
        panel.put("discount_price", product.getLongValue("price"));
        panel.put("coupon_token", renew.remove("coupon_token"));
        panel.put("internal_track_id", renew.remove("internal_track_id"));
        renew.remove("product_id");
        renew.put("vip_status", 0);
        renew.put("panel", panel);
        JSONObject popup = new JSONObject(true);
        popup.put("code", "renew");
        popup.put("data", renew.toJSONString());
        popup.put("delay", 0);
        return popup;
    }
}
