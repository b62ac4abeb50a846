// Stand-in server, the home's "my" tab (/x/tv/mine/tab): the user's watched, favourite and followed-uploader videos, one tab of them at a time; the followed uploaders to filter the last by; the user's bookings.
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
            // update_remind lists the followed uploaders (up_filter: 全部 first, then each uploader); up_mid keeps the cards of one
            long upMid = r.num("up_mid", 0);
            JSONArray list = new JSONArray();
            for (JSONObject v : cards) {
                if (upMid == 0 || v.getLongValue("mid") == upMid) {
                    list.add(VideoApi.card(store, v, r.user()));
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("cur_tab_type", current == null ? tabs.getJSONObject(0).getString("type") : current);
            data.put("tab", tabs);
            data.put("list", list);
            if ("update_remind".equals(current) && !store.list("follow", r.user()).isEmpty()) {
                JSONArray ups = new JSONArray();
                JSONObject all = new JSONObject(true);
                all.put("up_name", "全部");
                all.put("is_all", true);
                ups.add(all);
                for (long mid : store.list("follow", r.user())) {
                    JSONObject uploader = Store.find(store.uploaders, "mid", mid);
                    JSONObject up = new JSONObject(true);
                    up.put("up_mid", mid);
                    up.put("up_name", uploader.getString("name"));
                    up.put("up_face", uploader.getString("face"));
                    up.put("red_dot", false);
                    ups.add(up);
                }
                JSONObject filter = new JSONObject(true);
                filter.put("list", ups);
                data.put("up_filter", filter);
            }
            // the booking tab (我的预约) shows the user's bookings
            if ("booking".equals(current)) {
                data.put("booking_list", BookingApi.bookings(store, r.user()));
            }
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
