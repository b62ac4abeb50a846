// Stand-in server, topic pages: a topic's contents (TopicBangumiActivity): the series as grid-2 cards, the videos of the topic's region as landscape cards;
// the topic pages of app.json "topics" (VodTopicActivity: /x/tv/topic/v2/show, a group's pages, following all its series;
// the premium play page: a group's series episodes).
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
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

        // YstSecondaryApiService.vodTopic (topic_id): TopicModel {id, type, title, head_img, color, button (the uploader),
        // bangumi_follow (is_follow 1 when the user follows every series of the topic), groups[{id, title, grid 1, flexible 1, items}]}.
        routes.put("/x/tv/topic/v2/show", r -> {
            JSONObject t = topic(store, r);
            if (t == null) {
                return LocalServer.error(-404, "专题不存在");
            }
            JSONObject data = new JSONObject(true);
            for (String key : new String[]{"id", "type", "title", "head_img", "color"}) {
                data.put(key, t.get(key));
            }
            JSONObject up = store.uploader(t.getLongValue("up_mid"));
            if (up != null) {
                JSONObject button = new JSONObject(true);
                button.put("message", up.getString("name"));
                button.put("mid", up.getLongValue("mid"));
                button.put("avatar", up.getString("face"));
                data.put("button", button);
            }
            boolean all = true;
            for (long id : seasons(store, t)) {
                all &= store.has("series", r.user(), id);
            }
            JSONObject follow = new JSONObject(true);
            follow.put("text", all ? "已追全部" : "追全部番剧");
            follow.put("after_text", "已追全部");
            follow.put("click_toast", "已追专题里的全部番剧");
            follow.put("is_follow", all ? 1 : 0);
            data.put("bangumi_follow", follow);
            JSONArray groups = new JSONArray();
            for (Object o : t.getJSONArray("groups")) {
                JSONObject g = (JSONObject) o;
                JSONObject group = new JSONObject(true);
                group.put("id", g.getLongValue("id"));
                group.put("title", g.getString("title"));
                group.put("grid", 1);
                group.put("flexible", 1);
                group.put("has_more", false);
                group.put("items", items(store, g, r.user()));
                groups.add(group);
            }
            data.put("groups", groups);
            return LocalServer.ok(data);
        });
        // YstSecondaryApiService.topicGroupPage (topic_id, group_id, pn from 1, ps): TopicGroup, one page of a group's items.
        routes.put("/x/tv/topic/v2/group/contents", r -> {
            JSONObject t = topic(store, r);
            JSONObject g = t == null ? null : Store.find(t.getJSONArray("groups"), "id", r.num("group_id", -1));
            if (g == null) {
                return LocalServer.error(-404, "专题不存在");
            }
            List<JSONObject> all = items(store, g, r.user());
            int ps = (int) Math.max(1, r.num("ps", 20));
            int from = (int) Math.min(all.size(), (Math.max(1, r.num("pn", 1)) - 1) * ps);
            JSONObject data = new JSONObject(true);
            data.put("id", g.getLongValue("id"));
            data.put("title", g.getString("title"));
            data.put("topic_title", t.getString("title"));
            data.put("grid", 1);
            data.put("items", all.subList(from, Math.min(all.size(), from + ps)));
            data.put("has_more", from + ps < all.size());
            return LocalServer.ok(data);
        });
        // YstSecondaryApiService.bangumiFollow (topic_id): the user follows every series of the topic.
        routes.put("/x/tv/topic/v2/bangumi/follow", r -> {
            JSONObject t = topic(store, r);
            if (t == null) {
                return LocalServer.error(-404, "专题不存在");
            }
            for (long id : seasons(store, t)) {
                store.toggle("series", r.user(), id, true);
            }
            return LocalServer.ok(null);
        });
    }

    /** A topic of app.json "topics" (a home card names it), or null. */
    private static JSONObject topic(Store store, LocalServer.Request r) {
        return Store.find(store.app.getJSONArray("topics"), "id", r.num("topic_id", -1));
    }

    /**
     * A topic group's cards (AutoPlayCard): the episodes of its series (season_id), else the series of its season_type, else the
     * videos of its tid, most viewed first, at most size.
     */
    private static List<JSONObject> items(Store store, JSONObject g, String user) {
        List<JSONObject> items = new ArrayList<>();
        if (g.containsKey("season_id")) {
            JSONObject s = Store.find(store.series, "season_id", g.getLongValue("season_id"));
            for (Object ep : s.getJSONArray("episodes")) {
                items.add(VideoApi.episodeCard(s, (JSONObject) ep));
            }
            return items;
        }
        if (g.containsKey("season_type")) {
            for (int i = 0; i < store.series.size(); i++) {
                JSONObject s = store.series.getJSONObject(i);
                if (s.getLongValue("season_type") == g.getLongValue("season_type")) {
                    items.add(VideoApi.seriesCard(s));
                }
            }
            return items;
        }
        List<JSONObject> videos = new ArrayList<>();
        for (int i = 0; i < store.videos.size(); i++) {
            if (store.videos.getJSONObject(i).getLongValue("tid") == g.getLongValue("tid")) {
                videos.add(store.videos.getJSONObject(i));
            }
        }
        videos.sort(Comparator.comparingLong((JSONObject v) -> v.getLongValue("view")).reversed());
        for (JSONObject v : videos.subList(0, Math.min(videos.size(), g.containsKey("size") ? g.getIntValue("size") : videos.size()))) {
            items.add(VideoApi.card(store, v, user));
        }
        return items;
    }

    /** The season ids of a topic's series groups. */
    private static List<Long> seasons(Store store, JSONObject t) {
        List<Long> ids = new ArrayList<>();
        for (Object g : t.getJSONArray("groups")) {
            if (((JSONObject) g).containsKey("season_type")) {
                for (JSONObject c : items(store, (JSONObject) g, "")) {
                    ids.add(c.getLongValue("card_id"));
                }
            }
        }
        return ids;
    }

    private static JSONObject group(String title, int grid, JSONArray contents) {
        JSONObject g = new JSONObject(true);
        g.put("title", title);
        g.put("grid", grid);
        g.put("contents", contents);
        return g;
    }
}
