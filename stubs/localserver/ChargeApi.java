// Stand-in server, tipping (charging) an uploader: the half-screen cashier's panel (the uploader, who charged them, app.json "charge_panel"'s
// tiers and benefits), an order with its pay QR link for a tier, and every order's state "waiting for payment" (nothing is paid here).
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class ChargeApi {
    /** ChargeOrderStatus.PENDING_PAY: the only state an order has here. */
    private static final int PENDING_PAY = 1;

    private ChargeApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // order_id -> the order's fields (goods_id, up_mid, the user, pay token)
        Map<String, Map<String, String>> orders = new LinkedHashMap<>();
        JSONObject config = store.app.getJSONObject("charge_panel");

        // ChargeOrderApiService.getPanel (ChargePanel): up_mid's name and face, the faces of its chargers (charge_rank, most charged
        // first) with their count, and the tiers; an unknown uploader is refused.
        routes.put("/x/tv/charging/order/panel", r -> {
            JSONObject up = store.uploader(r.num("up_mid", -1));
            if (up == null) {
                return LocalServer.error(-404, "UP主不存在");
            }
            JSONArray charges = store.app.getJSONObject("charge_rank").getJSONArray(up.getString("mid"));
            JSONArray avatars = new JSONArray();
            int count = charges == null ? 0 : charges.size();
            if (charges != null) {
                charges.stream().map(o -> (JSONObject) o)
                        .sorted((a, b) -> Long.compare(b.getLongValue("amount"), a.getLongValue("amount")))
                        .limit(3)
                        .forEach(c -> {
                            JSONObject user = store.account(c.getLongValue("mid"));
                            if (user == null) {
                                user = store.uploader(c.getLongValue("mid"));
                            }
                            avatars.add(user == null ? "" : user.getString("face"));
                        });
            }
            JSONObject followers = new JSONObject(true);
            followers.put("avatars", avatars);
            followers.put("text", count + "人为TA充电");
            JSONObject data = new JSONObject(true);
            data.put("up_name", up.getString("name"));
            data.put("up_avatar", up.getString("face"));
            data.put("followers", followers);
            data.put("panel", config.getJSONObject("panel"));
            data.put("packages", config.getJSONArray("packages"));
            data.put("fixed_qr_panel", config.getJSONObject("fixed_qr_panel"));
            data.put("compliance_notice", config.getString("compliance_notice"));
            return LocalServer.ok(data);
        });
        // createOrderQr (ChargeOrderQr): an order of a tier (goods_id) for up_mid with its pay link and token; an unknown tier is refused.
        routes.put("/x/tv/charging/order/create_order_qr", r -> {
            JSONObject pkg = null;
            for (Object o : config.getJSONArray("packages")) {
                if (((JSONObject) o).getString("goods_id").equals(r.str("goods_id"))) {
                    pkg = (JSONObject) o;
                }
            }
            if (pkg == null || store.uploader(r.num("up_mid", -1)) == null) {
                return LocalServer.error(-400, "商品不存在");
            }
            Map<String, String> order = new LinkedHashMap<>(r.params);
            String orderId;
            synchronized (orders) {
                orderId = String.valueOf(6000000 + orders.size());
                order.put("order_id", orderId);
                order.put("token", UUID.randomUUID().toString().replace("-", ""));
                orders.put(orderId, order);
            }
            JSONObject data = new JSONObject(true);
            data.put("order_id", orderId);
            data.put("code_url", store.vip.getString("qr_base") + order.get("token"));
            data.put("expire", store.vip.getLongValue("qr_lifetime"));
            data.put("payment_tip", config.getString("payment_tip"));
            data.put("pay_token", order.get("token"));
            return LocalServer.ok(data);
        });
        // checkOrders (ChargeOrderCheckResult): each known order of order_ids (the cashier checks one at a time; a repeated
        // parameter keeps its last value here) waiting for payment, its QR still valid while the pay token is the order's.
        routes.put("/x/tv/charging/order/check", r -> {
            JSONArray list = new JSONArray();
            synchronized (orders) {
                Map<String, String> order = orders.get(r.str("order_ids"));
                if (order != null) {
                    JSONObject state = new JSONObject(true);
                    state.put("order_id", order.get("order_id"));
                    state.put("order_status", PENDING_PAY);
                    state.put("qr_available", order.get("token").equals(r.str("pay_tokens")));
                    list.add(state);
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("orders", list);
            return LocalServer.ok(data);
        });
    }
}
