// Stand-in server, a video's recommendations: the detail card's recommend list (play_list, list_type 2: the most viewed
// videos of its category, and app.json recommend.miss_card, a card only the phone app plays, card_type 29, in the lists
// of its category) and that card's QR pop-up (/x/tv/popup/miss_card).
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class RecommendApi {
    private RecommendApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // VideoApiService.getQrInfo: QrInfoEntity of the card (card_type 1), its title, line, QR link and tip.
        routes.put("/x/tv/popup/miss_card", r -> {
            JSONObject miss = store.app.getJSONObject("recommend").getJSONObject("miss_card");
            if (r.num("card_id", 0) != miss.getLongValue("card_id")) {
                return LocalServer.error(-404, "内容不存在");
            }
            return LocalServer.ok(miss.getJSONObject("popup"));
        });
    }

    /** The card's play_list: one recommend list (list_type 2) of at most recommend.size cards, the miss card last. */
    static JSONArray playList(Store store, JSONObject v, String user) {
        JSONObject rec = store.app.getJSONObject("recommend");
        List<JSONObject> same = new ArrayList<>();
        for (int i = 0; i < store.videos.size(); i++) {
            JSONObject o = store.videos.getJSONObject(i);
            if (o.getLongValue("tid") == v.getLongValue("tid") && o.getLongValue("aid") != v.getLongValue("aid")) {
                same.add(o);
            }
        }
        same.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("view")).reversed());
        JSONObject miss = rec.getJSONObject("miss_card");
        boolean withMiss = miss.getLongValue("tid") == v.getLongValue("tid");
        int size = rec.getIntValue("size") - (withMiss ? 1 : 0);
        JSONArray cards = new JSONArray();
        for (int i = 0; i < Math.min(size, same.size()); i++) {
            cards.add(VideoApi.card(store, same.get(i), user));
        }
        if (withMiss) {
            JSONObject c = new JSONObject(true);
            c.put("card_type", 29);
            c.put("card_id", miss.getLongValue("card_id"));
            c.put("title", miss.getString("title"));
            c.put("horizontal_url", miss.getString("cover"));
            c.put("vertical_url", miss.getString("cover"));
            cards.add(c);
        }
        JSONObject play = new JSONObject(true);
        play.put("list_type", 2);
        play.put("list_name", rec.getString("list_name"));
        play.put("list_cards", cards);
        return new JSONArray(List.of(play));
    }
}
