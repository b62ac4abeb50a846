// Stand-in server, a live room's shop: the room's goods (live.json: a room's cart_status, goods, goods_cover), the good
// being explained, and a good's buy link for its QR code.
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class ShopApi {
    /** Goods on one page of the room's list. */
    private static final int PAGE_SIZE = 10;

    private ShopApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // YstSecondaryApiService.getProductList (ProductListEntity): the room's goods (room_id), page pn of PAGE_SIZE,
        // with the room's shop cover.
        routes.put("/x/tv/shop/goods/list", r -> {
            JSONObject room = Store.find(store.live, "room_id", r.num("room_id", 0));
            if (room == null || room.getJSONArray("goods") == null) {
                return LocalServer.error(-404, "直播间没有商品");
            }
            JSONArray goods = room.getJSONArray("goods");
            int page = (int) Math.max(1, r.num("pn", 1));
            JSONArray list = new JSONArray();
            for (Object item : LocalServer.page(goods, page, PAGE_SIZE)) {
                list.add(good((JSONObject) item));
            }
            JSONObject data = new JSONObject(true);
            data.put("list", list);
            data.put("cover_img", room.getString("goods_cover"));
            data.put("ps", PAGE_SIZE);
            data.put("has_next", goods.size() > page * PAGE_SIZE);
            data.put("next_pn", page + 1);
            return LocalServer.ok(data);
        });
        // VideoApiService.getExplainGood (ExplainGoodEntity): the room's good being explained (goods_status 1), none
        // while the anchor explains nothing.
        routes.put("/x/tv/shop/goods/doing", r -> {
            JSONObject room = Store.find(store.live, "room_id", r.num("room_id", 0));
            JSONArray goods = room == null ? null : room.getJSONArray("goods");
            for (int i = 0; goods != null && i < goods.size(); i++) {
                if (goods.getJSONObject(i).getIntValue("goods_status") == 1) {
                    return LocalServer.ok(good(goods.getJSONObject(i)));
                }
            }
            return LocalServer.ok(null);
        });
        // BiliApiApiService.getProductQR (ProductQREntity): the good's buy link (its h5_url) for the QR code, over the
        // room's shop cover.
        routes.put("/x/tv/shop/goods/link", r -> {
            JSONObject room = Store.find(store.live, "room_id", r.num("room_id", 0));
            JSONObject good = room == null || room.getJSONArray("goods") == null ? null
                    : Store.find(room.getJSONArray("goods"), "goods_id", r.num("goods_id", 0));
            if (good == null) {
                return LocalServer.error(-404, "商品不存在");
            }
            JSONObject jump = new JSONObject(true);
            jump.put("qrcode_link", good.getString("h5_url"));
            jump.put("cover_img", room.getString("goods_cover"));
            jump.put("sub_toast", "打开手机扫码购买");
            JSONObject data = new JSONObject(true);
            data.put("jump_info", jump);
            return LocalServer.ok(data);
        });
    }

    /** A good as ExplainGoodEntity: its price in price_info.normal, its buy button. */
    private static JSONObject good(JSONObject g) {
        JSONObject o = new JSONObject(true);
        for (String key : new String[]{"goods_id", "goods_name", "goods_icon", "goods_sort_id", "goods_tag_list",
                "selling_point", "source", "h5_url", "goods_status"}) {
            o.put(key, g.get(key));
        }
        JSONObject normal = new JSONObject(true);
        normal.put("prefix_price", g.getString("prefix_price"));
        normal.put("sale_price", g.getString("sale_price"));
        normal.put("suffix_price", g.getString("suffix_price"));
        normal.put("strock_price", g.getString("strock_price"));
        JSONObject price = new JSONObject(true);
        price.put("normal", normal);
        o.put("price_info", price);
        JSONObject btn = new JSONObject(true);
        btn.put("card_btn_title", "去购买");
        o.put("btn_info", btn);
        return o;
    }
}
