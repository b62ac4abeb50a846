// Stand-in server, the exit and channel-return guide (/x/tv/exit): the videos a user has not yet watched, offered when leaving a page.
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class ExitApi {
    private ExitApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        JSONObject guide = store.app.getJSONObject("exit_guide");
        // GuideExitApi.fetchExitGuide (GuideV2Rsp): scenario is the page left (ChannelReturnHelper: 1 video, 2 smart
        // channel, 3 live square, 4 home). For a page of exit_guide's scenarios the guide shows (guide_show) with the most
        // viewed videos the user has not watched, at most size: card_type 1 one card (single_card), 2 a row of them
        // (multi_card_v2, for that scenario); on other pages, or with nothing left to offer, no guide.
        routes.put("/x/tv/exit", r -> {
            long scenario = r.num("scenario", 0);
            List<JSONObject> unwatched = new ArrayList<>();
            for (int i = 0; i < store.videos.size(); i++) {
                JSONObject v = store.videos.getJSONObject(i);
                if (store.watched(r.user(), v.getLongValue("aid")) == null) {
                    unwatched.add(v);
                }
            }
            unwatched.sort(Comparator.comparingLong((JSONObject v) -> v.getLongValue("view")).reversed());
            JSONObject g = new JSONObject(true);
            boolean show = guide.getJSONArray("scenarios").contains((int) scenario) && !unwatched.isEmpty();
            g.put("guide_show", show);
            if (show) {
                int type = guide.getIntValue("card_type");
                g.put("card_type", type);
                JSONObject first = card(unwatched.get(0));
                if (type == 1) {
                    JSONObject single = new JSONObject(true);
                    single.put("guide_img", first.getString("guide_img"));
                    single.put("button_t_a", guide.getString("button_t_a"));
                    single.put("button_t_b", guide.getString("button_t_b"));
                    single.put("jump_link_b", first.getString("jump_link"));
                    single.put("internal_link_id", "exit-" + scenario);
                    g.put("single_card", single);
                } else {
                    JSONArray items = new JSONArray();
                    for (int i = 0; i < Math.min(unwatched.size(), guide.getIntValue("size")); i++) {
                        items.add(card(unwatched.get(i)));
                    }
                    JSONObject title = new JSONObject(true);
                    title.put("text", guide.getString("title"));
                    JSONObject multi = new JSONObject(true);
                    multi.put("scenario", scenario);
                    multi.put("guide_title", title);
                    multi.put("button_t_a", guide.getString("button_t_a"));
                    multi.put("button_t_b", guide.getString("button_t_b"));
                    multi.put("internal_link_id", "exit-" + scenario);
                    multi.put("card_items", items);
                    JSONArray list = new JSONArray();
                    list.add(multi);
                    g.put("multi_card_v2", list);
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("guide_v2", g);
            return LocalServer.ok(data);
        });
    }

    /** A video as a guide card (CardItem): it opens the video's detail page. */
    private static JSONObject card(JSONObject v) {
        JSONObject c = new JSONObject(true);
        c.put("title", v.getString("title"));
        c.put("sub_title", v.getLongValue("view") + "播放");
        c.put("guide_img", v.getString("cover"));
        c.put("avid", v.getLongValue("aid"));
        c.put("cid", v.getJSONArray("pages").getJSONObject(0).getLongValue("cid"));
        c.put("video_type", 1);
        c.put("jump_link", "yst://com.galrator.tv.yst?type=3&avId=" + v.getLongValue("aid"));
        return c;
    }
}
