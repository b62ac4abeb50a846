// Stand-in server, following updates (/x/tv/dynamic/v2/all, /x/tv/dynamic/v2/single): the uploaders the user follows and their videos, newest first, page by page; with none followed, the hot videos.
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class DynamicApi {
    private DynamicApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // YstSecondaryApiService.loadUpersAndFeeds (DynamicUpers): user.list the followed uploaders after the "all" entry
        // (mid 0), last followed first; list the page from offset of their videos (src_type 1). With none followed, one
        // entry of user_type -1 and the hot videos, most viewed first (src_type 2).
        routes.put("/x/tv/dynamic/v2/all", r -> {
            List<Long> follows = store.list("follow", r.user());
            JSONArray ups = new JSONArray();
            List<JSONObject> videos = new ArrayList<>();
            if (follows.isEmpty()) {
                JSONObject none = new JSONObject(true);
                none.put("mid", 0);
                none.put("user_type", -1);
                ups.add(none);
                for (int i = 0; i < store.videos.size(); i++) {
                    videos.add(store.videos.getJSONObject(i));
                }
                videos.sort(Comparator.comparingLong((JSONObject v) -> v.getLongValue("view")).reversed());
            } else {
                ups.add(up(0, "全部动态", ""));
                for (long mid : follows) {
                    JSONObject u = store.uploader(mid);
                    ups.add(up(mid, u.getString("name"), u.getString("face")));
                }
                videos = videosOf(store, follows);
            }
            JSONObject user = new JSONObject(true);
            user.put("title", follows.isEmpty() ? "" : "我关注的UP主");
            user.put("list", ups);
            JSONObject data = new JSONObject(true);
            data.put("user", user);
            data.put("list", page(store, videos, r.num("offset", 0), follows.isEmpty() ? 2 : 1, r.user()));
            return LocalServer.ok(data);
        });
        // YstSecondaryApiService.loadUpSFeeds (DynamicUpers): list the page from offset of the uploader mid's videos.
        routes.put("/x/tv/dynamic/v2/single", r -> {
            if (store.uploader(r.num("mid", 0)) == null) {
                return LocalServer.error(-404, "UP主不存在");
            }
            JSONObject data = new JSONObject(true);
            data.put("list", page(store, videosOf(store, List.of(r.num("mid", 0))), r.num("offset", 0), 1, r.user()));
            return LocalServer.ok(data);
        });
    }

    private static JSONObject up(long mid, String name, String face) {
        JSONObject u = new JSONObject(true);
        u.put("mid", mid);
        u.put("name", name);
        u.put("face", face);
        u.put("user_type", 1);
        return u;
    }

    /** The videos of the uploaders mids, newest first. */
    static List<JSONObject> videosOf(Store store, List<Long> mids) {
        List<JSONObject> videos = new ArrayList<>();
        for (int i = 0; i < store.videos.size(); i++) {
            if (mids.contains(store.videos.getJSONObject(i).getLongValue("mid"))) {
                videos.add(store.videos.getJSONObject(i));
            }
        }
        videos.sort(Comparator.comparingLong((JSONObject v) -> v.getLongValue("ctime")).reversed());
        return videos;
    }

    /** DynamicContent: page_size videos from offset (the index the last page ended at, history_offset) as cards. */
    private static JSONObject page(Store store, List<JSONObject> videos, long offset, int srcType, String user) {
        int size = store.app.getIntValue("page_size");
        int from = (int) Math.min(videos.size(), Math.max(0, offset));
        int to = Math.min(videos.size(), from + size);
        JSONArray cards = new JSONArray();
        for (int i = from; i < to; i++) {
            cards.add(VideoApi.card(store, videos.get(i), user));
        }
        JSONObject content = new JSONObject(true);
        content.put("history_offset", to);
        content.put("max_dynamic_id", videos.isEmpty() ? 0 : videos.get(0).getLongValue("aid"));
        content.put("has_more", to < videos.size() ? 1 : 0);
        content.put("cards", cards);
        content.put("src_type", srcType);
        content.put("title", srcType == 1 ? "关注动态" : "热门推荐");
        return content;
    }
}
