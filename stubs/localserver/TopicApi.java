// Stand-in server, topic pages: a topic's contents (TopicBangumiActivity): the series as grid-2 cards, the videos of the topic's region as landscape cards.
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class TopicApi {
    private TopicApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // BiliApiApiService.topicContents (topic_id): TopicContent {id, title, groups[{title, grid, contents[TopicItem]}]}.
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

    private static JSONObject group(String title, int grid, JSONArray contents) {
        JSONObject g = new JSONObject(true);
        g.put("title", title);
        g.put("grid", grid);
        g.put("contents", contents);
        return g;
    }
}
