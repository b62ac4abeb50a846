// Stand-in server, topic pages: a topic's contents (TopicBangumiActivity): the series as grid-2 cards, the videos of the topic's region as landscape cards; a topic group's episodes (the premium play page).
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class TopicApi {
    private TopicApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // BiliApiApiService.topicContents (topic_id): TopicContent {id, title, groups[{title, grid, contents[TopicItem]}]}.
        routes.put("/x/tv/topic/v2/group/contents", r -> groupContents(store, r));
        routes.put("/x/tv/topic/contents", r -> {
            long id = r.num("topic_id", 0);
            JSONArray seriesItems = new JSONArray();
            for (int i = 0; i < store.series.size(); i++) {
                JSONObject s = store.series.getJSONObject(i);
                JSONArray episodes = s.getJSONArray("episodes");
                JSONObject last = episodes.getJSONObject(episodes.size() - 1);
                JSONObject item = new JSONObject(true);
                item.put("season_id", s.getLongValue("season_id"));
                item.put("title", s.getString("title"));
                item.put("desc", s.getString("desc"));
                item.put("cover", s.getString("cover"));
                item.put("type", 1);
                JSONObject newEp = new JSONObject(true);
                newEp.put("id", last.getLongValue("ep_id"));
                newEp.put("index", last.getString("index"));
                newEp.put("index_show", "更新至第" + last.getString("index") + "话");
                item.put("new_ep", newEp);
                seriesItems.add(item);
            }
            JSONArray videoItems = new JSONArray();
            for (int i = 0; i < store.videos.size() && videoItems.size() < 8; i++) {
                JSONObject v = store.videos.getJSONObject(i);
                JSONObject item = new JSONObject(true);
                item.put("season_id", v.getLongValue("aid"));
                item.put("title", v.getString("title"));
                item.put("desc", v.getString("desc"));
                item.put("cover", v.getString("cover"));
                item.put("type", 2);
                item.put("archive_view", String.valueOf(v.getLongValue("view")));
                videoItems.add(item);
            }
            JSONArray groups = new JSONArray();
            groups.add(group("番剧", 2, seriesItems));
            groups.add(group("视频", 1, videoItems));
            JSONObject data = new JSONObject(true);
            data.put("id", id);
            data.put("title", "专题 " + id);
            data.put("groups", groups);
            return LocalServer.ok(data);
        });
    }

    /**
     * YstTabApiServices.topicGroupPage (TopicGroup): a topic of app.json topics (topic_id, group_id) plays its series'
     * episodes in order, page pn (from 1) of ps.
     */
    private static JSONObject groupContents(Store store, LocalServer.Request r) {
        JSONObject topic = Store.find(store.app.getJSONArray("topics"), "id", r.num("topic_id", -1));
        if (topic == null || topic.getLongValue("group_id") != r.num("group_id", -1)) {
            return LocalServer.error(-404, "专题不存在");
        }
        JSONObject s = Store.find(store.series, "season_id", topic.getLongValue("season_id"));
        JSONArray episodes = s.getJSONArray("episodes");
        int ps = (int) Math.max(1, r.num("ps", 20));
        int pn = (int) Math.max(1, r.num("pn", 1));
        JSONArray items = new JSONArray();
        for (int i = (pn - 1) * ps; i < Math.min(episodes.size(), pn * ps); i++) {
            items.add(VideoApi.episodeCard(s, episodes.getJSONObject(i)));
        }
        JSONObject data = new JSONObject(true);
        data.put("id", topic.getLongValue("group_id"));
        data.put("title", s.getString("title"));
        data.put("topic_title", topic.getString("title"));
        data.put("items", items);
        data.put("has_more", pn * ps < episodes.size());
        return LocalServer.ok(data);
    }

    private static JSONObject group(String title, int grid, JSONArray contents) {
        JSONObject g = new JSONObject(true);
        g.put("title", title);
        g.put("grid", grid);
        g.put("contents", contents);
        return g;
    }
}
