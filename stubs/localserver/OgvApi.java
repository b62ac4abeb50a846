// Stand-in server, the series/movie tabs (/x/tv/card/feed_ogv, its labels and red-dot recall): the series of a kind, by label, page by page.
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class OgvApi {
    private OgvApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        JSONObject ogv = store.app.getJSONObject("ogv");
        // the labels whose red dot each user (access key) has seen, "real_id:label_type"
        Map<String, Set<String>> recalled = new HashMap<>();
        // OGVApiService.feedOGVHeaderTab (OGVHeaderTabResponse list): app.json ogv's labels of the tab whose real_id (a
        // series.json season_type) is given; a label's red dot shows until the user has seen it (dot_recall).
        routes.put("/x/tv/card/feed_ogv/labels", r -> {
            Set<String> seen;
            synchronized (recalled) {
                seen = new HashSet<>(recalled.getOrDefault(r.user(), Set.of()));
            }
            JSONArray list = new JSONArray();
            for (Object o : ogv.getJSONArray("labels")) {
                JSONObject l = (JSONObject) o;
                JSONObject label = new JSONObject(true);
                label.put("label_name", l.getString("label_name"));
                label.put("label_type", l.getString("label_type"));
                label.put("default", l.getBooleanValue("default"));
                label.put("red_dot", l.getBooleanValue("red_dot") && !seen.contains(r.str("real_id") + ":" + l.getString("label_type")));
                list.add(label);
            }
            return LocalServer.ok(list);
        });
        // OGVApiService.feedOGVDotRecall: the user has seen the label's red dot.
        routes.put("/x/tv/card/feed_ogv/dot_recall", r -> {
            synchronized (recalled) {
                recalled.computeIfAbsent(r.user(), k -> new HashSet<>()).add(r.str("real_id") + ":" + r.str("label_type"));
            }
            return LocalServer.ok(null);
        });
        // OGVApiService.feedOGV (OGVFeedsResponse): the series of season_type real_id in the label's order (episodes: most
        // episodes first; release: newest first), page display_id (from 1) of page_size, each playing its episodes.
        routes.put("/x/tv/card/feed_ogv", r -> {
            JSONObject label = null;
            for (Object o : ogv.getJSONArray("labels")) {
                if (((JSONObject) o).getString("label_type").equals(r.str("label_type"))) {
                    label = (JSONObject) o;
                }
            }
            if (label == null) {
                label = ogv.getJSONArray("labels").getJSONObject(0);
            }
            List<JSONObject> list = new ArrayList<>();
            for (int i = 0; i < store.series.size(); i++) {
                if (store.series.getJSONObject(i).getLongValue("season_type") == r.num("real_id", 0)) {
                    list.add(store.series.getJSONObject(i));
                }
            }
            if ("release".equals(label.getString("order"))) {
                list.sort(Comparator.comparingLong((JSONObject s) -> s.getLongValue("release")).reversed());
            } else {
                list.sort(Comparator.comparingInt((JSONObject s) -> s.getJSONArray("episodes").size()).reversed());
            }
            int size = ogv.getIntValue("page_size");
            int page = (int) Math.max(1, r.num("display_id", 1));
            JSONArray items = new JSONArray();
            for (JSONObject item : LocalServer.page(list, page, size)) {
                items.add(card(item));
            }
            JSONObject conf = new JSONObject(true);
            conf.put("auto_play", 1);
            conf.put("auto_next", 1);
            JSONObject data = new JSONObject(true);
            data.put("conf", conf);
            data.put("items", items);
            return LocalServer.ok(data);
        });
    }

    /** A series' card (card_type 2) that plays its episodes (auto_play.cid_list, each an episode of the series). */
    static JSONObject card(JSONObject s) {
        JSONObject c = VideoApi.seriesCard(s);
        JSONArray cids = new JSONArray();
        for (Object o : s.getJSONArray("episodes")) {
            cids.addAll(VideoApi.episodeCard(s, (JSONObject) o).getJSONObject("auto_play").getJSONArray("cid_list"));
        }
        JSONObject autoPlay = new JSONObject(true);
        autoPlay.put("cid_list", cids);
        autoPlay.put("cid_count", cids.size());
        c.put("auto_play", autoPlay);
        return c;
    }
}
