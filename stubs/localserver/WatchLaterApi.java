// Stand-in server, watch later: the user's watch-later list (the favourites' 稍后再看 folder and its continuous player) and its removal.
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class WatchLaterApi {
    private WatchLaterApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // Each user's list (access key, "" = guest), newest first; it starts as app.json "to_view" (the videos saved
        // for later on the phone, which this app only reads and removes).
        Map<String, List<Long>> lists = new HashMap<>();
        java.util.function.Function<String, List<Long>> list = user -> lists.computeIfAbsent(user,
            k -> new ArrayList<>(store.app.getJSONArray("to_view").toJavaList(Long.class)));

        // BiliApiApiService.getWatchLater: WatchLaterContent {page {total, num, size, pages}, cards}, page pn of ps.
        routes.put("/x/tv/to_views", r -> {
            int ps = (int) Math.max(1, r.num("ps", 100));
            int pn = (int) Math.max(1, r.num("pn", 1));
            List<Long> aids;
            synchronized (store) {
                aids = new ArrayList<>(list.apply(r.user()));
            }
            JSONArray cards = new JSONArray();
            for (int i = (pn - 1) * ps; i < Math.min(aids.size(), pn * ps); i++) {
                JSONObject v = store.video(aids.get(i));
                if (v != null) {
                    cards.add(VideoApi.card(store, v, r.user()));
                }
            }
            JSONObject page = new JSONObject(true);
            page.put("total", aids.size());
            page.put("num", pn);
            page.put("size", ps);
            page.put("pages", (aids.size() + ps - 1) / ps);
            JSONObject data = new JSONObject(true);
            data.put("page", page);
            data.put("cards", cards);
            return LocalServer.ok(data);
        });
        // BiliApiApiService.deleteWatchLater: aid leaves the user's list.
        routes.put("/x/tv/to_views/delete", r -> {
            boolean removed;
            synchronized (store) {
                removed = list.apply(r.user()).remove(Long.valueOf(r.num("aid", 0)));
            }
            return removed ? LocalServer.ok(null) : LocalServer.error(-404, "稍后再看中没有该视频");
        });
    }
}
