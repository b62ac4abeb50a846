// Stand-in server, the home's "my" tab (/x/tv/mine/tab): the user's watched, favourite and followed-uploader videos, one tab of them at a time.
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class MineApi {
    private MineApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // BiliTabApiService.mineTab (ModPageResponse<MineTabRes>): app.json mine_tabs, each with the number of its videos
        // (num); the cards (list) of the tab type asks for, else of the first tab that has any. A tab's cards open the
        // feed of them (jump_type feed).
        routes.put("/x/tv/mine/tab", r -> {
            JSONArray tabs = new JSONArray();
            String current = null;
            List<JSONObject> cards = List.of();
            for (Object o : store.app.getJSONArray("mine_tabs")) {
                JSONObject t = (JSONObject) o;
                List<JSONObject> videos = videos(store, t.getString("type"), r.user());
                JSONObject tab = new JSONObject(true);
                tab.put("type", t.getString("type"));
                tab.put("name", t.getString("name"));
                tab.put("num", videos.size());
                tab.put("jump_type", "feed");
                tabs.add(tab);
                if (t.getString("type").equals(r.str("type")) || current == null && r.str("type").isEmpty() && !videos.isEmpty()) {
                    current = t.getString("type");
                    cards = videos;
                }
            }
            JSONArray list = new JSONArray();
            for (JSONObject v : cards) {
                list.add(VideoApi.card(store, v, r.user()));
            }
            JSONObject data = new JSONObject(true);
            data.put("cur_tab_type", current == null ? tabs.getJSONObject(0).getString("type") : current);
            data.put("tab", tabs);
            data.put("list", list);
            data.put("region_scene_page", "mine");
            return LocalServer.ok(data);
        });
    }

    /** The videos of a tab: history the watched ones, last watched first; favorite the favourites; update_remind the followed uploaders' videos, newest first. */
    private static List<JSONObject> videos(Store store, String type, String user) {
        List<JSONObject> list = new ArrayList<>();
        if ("history".equals(type)) {
            for (Store.Watch w : store.history(user)) {
                if (store.video(w.aid) != null) {
                    list.add(store.video(w.aid));
                }
            }
        } else if ("favorite".equals(type)) {
            for (long aid : store.list("fav", user)) {
                if (store.video(aid) != null) {
                    list.add(store.video(aid));
                }
            }
        } else if ("update_remind".equals(type)) {
            List<Long> follows = store.list("follow", user);
            for (int i = 0; i < store.videos.size(); i++) {
                if (follows.contains(store.videos.getJSONObject(i).getLongValue("mid"))) {
                    list.add(store.videos.getJSONObject(i));
                }
            }
            list.sort(Comparator.comparingLong((JSONObject v) -> v.getLongValue("ctime")).reversed());
        }
        return list;
    }
}
