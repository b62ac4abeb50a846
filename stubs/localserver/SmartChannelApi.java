// Stand-in server, smart channels (/x/tv/tag/sug, /x/tv/tag/list): the channels (tags) and each one's videos, page by page.
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SmartChannelApi {
    private SmartChannelApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        JSONArray tags = store.app.getJSONObject("smart_channel").getJSONArray("tags");
        // ChannelApi.getSmartChannelTags (SmartChannelTag): app.json smart_channel's tags, the opened one (tag_id) first,
        // page pn (from 1) of ps.
        routes.put("/x/tv/tag/sug", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (Object o : tags) {
                JSONObject t = (JSONObject) o;
                if (t.getString("tid").equals(r.str("tag_id"))) {
                    list.add(0, t);
                } else {
                    list.add(t);
                }
            }
            int ps = (int) r.num("ps", 10);
            int from = (int) (Math.max(1, r.num("pn", 1)) - 1) * ps;
            JSONArray page = new JSONArray();
            for (int i = from; i < Math.min(list.size(), from + ps); i++) {
                JSONObject tag = new JSONObject(true);
                tag.put("tid", list.get(i).getString("tid"));
                tag.put("name", list.get(i).getString("name"));
                tag.put("server_info", "tag-" + list.get(i).getString("tid"));
                page.add(tag);
            }
            JSONObject data = new JSONObject(true);
            data.put("data", page);
            data.put("offset", from + page.size());
            data.put("has_more", from + page.size() < list.size());
            return LocalServer.ok(data);
        });
        // ChannelApi.getSmartChannelVideos (SmartChannelVideo): the videos of the channel tag_id in its order, the one the
        // user came from (aid) first, page pn (from 1) of ps.
        routes.put("/x/tv/tag/list", r -> {
            JSONObject tag = Store.find(tags, "tid", r.num("tag_id", -1));
            if (tag == null) {
                return LocalServer.error(-404, "频道不存在");
            }
            List<JSONObject> videos = new ArrayList<>();
            for (Object aid : tag.getJSONArray("aids")) {
                JSONObject v = store.video(((Number) aid).longValue());
                if (v.getLongValue("aid") == r.num("aid", 0)) {
                    videos.add(0, v);
                } else {
                    videos.add(v);
                }
            }
            int ps = (int) r.num("ps", 10);
            int from = (int) (Math.max(1, r.num("pn", 1)) - 1) * ps;
            JSONArray items = new JSONArray();
            for (int i = from; i < Math.min(videos.size(), from + ps); i++) {
                items.add(VideoApi.card(store, videos.get(i), r.user()));
            }
            JSONObject data = new JSONObject(true);
            data.put("items", items);
            data.put("has_more", from + items.size() < videos.size());
            data.put("offset", String.valueOf(from + items.size()));
            data.put("spmid", "ott-platform.smart-channel.0.0");
            return LocalServer.ok(data);
        });
    }
}
