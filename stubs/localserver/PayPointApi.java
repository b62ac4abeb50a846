// Stand-in server, buying a series or an episode on the spot (pay-point): the series' SKUs (vip.json "pay_point"), orders with their pay QR link, and every order's state "not paid".
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class PayPointApi {
    /** PayCheckOrderInfo.status: 1 paid is never answered here. */
    private static final int UNPAID = 0;

    private PayPointApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // order_id -> the order's fields (sku_id, season_id, ep_id, the user, token)
        Map<String, Map<String, String>> orders = new LinkedHashMap<>();
        JSONObject payPoint = store.vip.getJSONObject("pay_point");

        // VipInfoService.getPayPointPanel (SkuInfos): the SKUs of the series (season_id) with their prices in yuan, the rule and,
        // for a signed-in user, the account; a series without SKUs is refused.
        routes.put("/x/tv/ogv/order/panel", r -> {
            JSONObject season = Store.find(store.series, "season_id", r.num("season_id", -1));
            JSONArray skus = new JSONArray();
            for (Object o : payPoint.getJSONArray("skus")) {
                JSONObject sku = (JSONObject) o;
                if (season != null && sku.getLongValue("season_id") == season.getLongValue("season_id")) {
                    JSONObject info = new JSONObject(true);
                    info.put("sku_id", sku.getString("sku_id"));
                    info.put("title", sku.getString("title"));
                    info.put("subtitle", sku.getString("subtitle"));
                    info.put("display_price", yuan(sku.getLongValue("price")));
                    info.put("display_price_major", String.valueOf(sku.getLongValue("price") / 100));
                    info.put("display_price_minor", String.format("%02d", sku.getLongValue("price") % 100));
                    info.put("display_origin_price", yuan(sku.getLongValue("origin_price")));
                    JSONObject params = new JSONObject(true);
                    params.put("sku_id", sku.getString("sku_id"));
                    params.put("season_id", season.getLongValue("season_id"));
                    params.put("scope", sku.getString("scope"));
                    info.put("order_params", params.toJSONString());
                    info.put("qrcode_msg", payPoint.getString("qrcode_msg"));
                    skus.add(info);
                }
            }
            if (skus.isEmpty()) {
                return LocalServer.error(-400, "该内容暂不支持购买");
            }
            JSONObject data = new JSONObject(true);
            data.put("title", season.getString("title"));
            data.put("sku_info", skus);
            data.put("pay_rule_title", payPoint.getString("rule_title"));
            data.put("pay_rule", payPoint.getString("rule"));
            Long mid = store.midOf(r.user());
            if (mid != null) {
                JSONObject user = new JSONObject(true);
                JSONObject account = store.account(mid);
                user.put("name", account.getString("name"));
                user.put("face", account.getString("face"));
                user.put("is_vip", false);
                data.put("user_info", user);
            }
            return LocalServer.ok(data);
        });
        // payPointOrderCreate (CreateData): an order for a SKU of the series; an unknown SKU is refused.
        routes.put("/x/tv/ogv/order/create", r -> {
            JSONObject sku = null;
            for (Object o : payPoint.getJSONArray("skus")) {
                JSONObject s = (JSONObject) o;
                if (s.getString("sku_id").equals(r.str("sku_id")) && s.getLongValue("season_id") == r.num("season_id", -1)) {
                    sku = s;
                }
            }
            if (sku == null) {
                return LocalServer.error(-400, "商品不存在");
            }
            Map<String, String> order = new LinkedHashMap<>(r.params);
            String orderId;
            synchronized (orders) {
                orderId = String.valueOf(8000000 + orders.size());
                order.put("order_id", orderId);
                order.put("token", UUID.randomUUID().toString().replace("-", ""));
                orders.put(orderId, order);
            }
            JSONObject data = new JSONObject(true);
            data.put("order_id", orderId);
            data.put("order_param", "{\"sku_id\":\"" + sku.getString("sku_id") + "\"}");
            return LocalServer.ok(data);
        });
        // payPointQrcode (PayOrder): the pay link of a created order and its token; an unknown order is refused.
        routes.put("/x/tv/ogv/order/qrcode", r -> {
            Map<String, String> order;
            synchronized (orders) {
                order = orders.get(r.str("order_id"));
            }
            if (order == null) {
                return LocalServer.error(-400, "订单不存在");
            }
            JSONObject qr = new JSONObject(true);
            qr.put("qr_code_url", store.vip.getString("qr_base") + order.get("token"));
            qr.put("pay_token", order.get("token"));
            qr.put("expire", store.vip.getLongValue("qr_lifetime"));
            return LocalServer.ok(qr);
        });
        // payPointOrderCheck (PayCheckOrder): each known order of order_nos, never paid, under the key the app sent (the page keys
        // its orders by SKU: a key that is no order id names the user's latest order of that SKU); the pay token is valid while it
        // names one of the orders.
        routes.put("/x/tv/ogv/order/check", r -> {
            JSONArray infos = new JSONArray();
            boolean tokenKnown = false;
            synchronized (orders) {
                for (Map<String, String> o : orders.values()) {
                    tokenKnown |= o.get("token").equals(r.str("pay_token"));
                }
                for (String no : r.str("order_nos").split(",")) {
                    Map<String, String> order = orders.get(no);
                    for (Map<String, String> o : orders.values()) {
                        if (!orders.containsKey(no) && no.equals(o.get("sku_id")) && r.user().equals(o.get("access_key"))) {
                            order = o;
                        }
                    }
                    if (order != null) {
                        JSONObject info = new JSONObject(true);
                        info.put("order_no", no);
                        info.put("sku_id", order.get("sku_id"));
                        info.put("status", UNPAID);
                        infos.add(info);
                    }
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("infos", infos);
            data.put("token_available", tokenKnown);
            return LocalServer.ok(data);
        });
    }

    private static String yuan(long fen) {
        return fen % 100 == 0 ? String.valueOf(fen / 100) : String.format("%.2f", fen / 100.0);
    }
}
