// Stand-in server, the detail page: the card of a video or a series with its pages or episodes (/x/tv/card/view_v2), and a
// series' view with the user's status (/x/tv/pgc/view).
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class DetailApi {
    private DetailApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // VideoPlayApiService.requestView (DetailApiModel, the /videoPlay page): card_type 1 = a video (object_id aid, its
        // pages), 2 and 3 = a series (object_id season_id, its episodes); the ids asked for are kept (viewed()).
        routes.put("/x/tv/card/view_v2", r -> {
            long id = r.num("object_id", 0);
            long type = r.num("card_type", 1);
            JSONObject card = null;
            if (type == 1) {
                JSONObject v = store.video(id);
                card = v == null ? null : viewSubtitles(VideoApi.card(store, v, r.user()), v);
                if (card != null) {
                    card.put("play_list", RecommendApi.playList(store, v, r.user()));
                    pages(card, v);
                }
            } else if (type == 2 || type == 3) {
                JSONObject season = Store.find(store.series, "season_id", id);
                card = season == null ? null : seasonCard(store, season);
            }
            if (card == null) {
                return LocalServer.error(-404, "视频不存在");
            }
            store.viewed(type + ":" + id);
            return LocalServer.ok(card);
        });
        // BangumiUniformTvApiService.getViewSeason (PayViewModel.querySeason; BangumiUniformSeasonParser reads "result"):
        // BangumiUniformSeason of season_id, or (type 2) of the series of ep_id: its episodes and the user's status (the
        // series followed; pay false, as nothing is bought here).
        routes.put("/x/tv/pgc/view", r -> {
            for (int i = 0; i < store.series.size(); i++) {
                JSONObject season = store.series.getJSONObject(i);
                JSONArray eps = season.getJSONArray("episodes");
                boolean byEp = r.num("type", 0) == 2 && eps.stream().anyMatch(e -> ((JSONObject) e).getLongValue("ep_id") == r.num("ep_id", -1));
                if (byEp || season.getLongValue("season_id") == r.num("season_id", -1)) {
                    JSONObject s = new JSONObject(true);
                    s.put("season_id", season.getString("season_id"));
                    s.put("title", season.getString("title"));
                    s.put("cover", season.getString("cover"));
                    s.put("season_type", season.getIntValue("season_type"));
                    s.put("total_ep", eps.size());
                    JSONArray episodes = new JSONArray();
                    for (Object o : eps) {
                        JSONObject ep = (JSONObject) o;
                        JSONObject e = new JSONObject(true);
                        e.put("id", ep.getLongValue("ep_id"));
                        e.put("aid", ep.getLongValue("aid"));
                        e.put("cid", ep.getLongValue("cid"));
                        e.put("title", ep.getString("index"));
                        e.put("long_title", ep.getString("long_title"));
                        e.put("watch_right", ep.getIntValue("watch_right"));
                        episodes.add(e);
                    }
                    s.put("episodes", episodes);
                    JSONObject status = new JSONObject(true);
                    status.put("follow", store.has("series", r.user(), season.getLongValue("season_id")));
                    status.put("pay", false);
                    s.put("user_status", status);
                    JSONObject answer = LocalServer.ok(null);
                    answer.remove("data");
                    answer.put("result", s);
                    return answer;
                }
            }
            return LocalServer.error(-404, "番剧不存在");
        });
    }

    /**
     * The detail view's line under the title (ugc_ext.view_subtitles, the first text split on " | "): the uploader, the
     * views and, for a video of several pages, their number; then the uploader (name and face), which the play-list
     * panel's top group shows.
     */
    private static JSONObject viewSubtitles(JSONObject card, JSONObject v) {
        JSONObject up = card.getJSONObject("uploader");
        int pages = v.getJSONArray("pages").size();
        JSONObject sub = new JSONObject(true);
        sub.put("text", (up == null ? "" : up.getString("up_name") + " | ") + v.getLongValue("view") + "播放"
                + (pages > 1 ? " | 共" + pages + "P" : ""));
        JSONArray subs = new JSONArray();
        subs.add(sub);
        if (up != null) {
            JSONObject upper = new JSONObject(true);
            upper.put("text", up.getString("up_name"));
            upper.put("icon", up.getString("up_face"));
            subs.add(upper);
        }
        card.getJSONObject("ugc_ext").put("view_subtitles", subs);
        return card;
    }

    /**
     * The detail card's pages come from an uploader (from vupload). A video of several pages: the play-list panel's 选集
     * (play_list list_type 1, group 1, before the recommend list, group 2), a card for each page whose cid_list holds that
     * page (titled P1, P2 ... over its part), and the panel's tabs (playlist_tab) by group.
     */
    private static void pages(JSONObject card, JSONObject v) {
        JSONArray cids = card.getJSONObject("auto_play").getJSONArray("cid_list");
        for (Object o : cids) {
            // an uploader's video (the player's TvPlayableParams.isUgc: the panel's UP主视频 button)
            ((JSONObject) o).put("from", "vupload");
        }
        JSONArray plays = new JSONArray();
        JSONArray tabs = new JSONArray();
        if (cids.size() > 1) {
            JSONArray cards = new JSONArray();
            for (Object o : cids) {
                JSONObject cid = (JSONObject) ((JSONObject) o).clone();
                cid.put("title", "P" + cid.getIntValue("page"));
                JSONObject c = new JSONObject(true);
                c.put("card_type", 1);
                c.put("card_id", card.getLongValue("card_id"));
                c.put("title", cid.getString("long_title"));
                c.put("horizontal_url", cid.getString("horizontal_url"));
                JSONObject autoPlay = new JSONObject(true);
                JSONArray one = new JSONArray();
                one.add(cid);
                autoPlay.put("cid_list", one);
                c.put("auto_play", autoPlay);
                cards.add(c);
            }
            JSONObject play = new JSONObject(true);
            play.put("list_type", 1);
            play.put("group_id", 1);
            play.put("list_name", "选集");
            play.put("list_cards", cards);
            plays.add(play);
            tabs.add(tab("选集", 1, 1));
        }
        JSONObject rec = card.getJSONArray("play_list").getJSONObject(0);
        rec.put("group_id", 2);
        plays.add(rec);
        card.put("play_list", plays);
        tabs.add(tab(rec.getString("list_name"), 2, 2));
        card.put("playlist_tab", tabs);
    }

    private static JSONObject tab(String title, int group, int listType) {
        JSONObject t = new JSONObject(true);
        t.put("title", title);
        t.put("group_id", group);
        t.put("list_type", listType);
        return t;
    }

    /**
     * A series' card (card_type 2) with all its episodes in auto_play.cid_list, each played by its ep_id; the line under
     * the title (subtitle labels, label_type 1): the series' kind (app.json timeline labels by season_type) and its number
     * of episodes.
     */
    private static JSONObject seasonCard(Store store, JSONObject season) {
        JSONObject c = VideoApi.seriesCard(season);
        JSONArray labels = new JSONArray();
        JSONObject kind = Store.find(store.app.getJSONObject("timeline").getJSONArray("labels"), "label_type",
                season.getLongValue("season_type"));
        if (kind != null) {
            labels.add(subtitleLabel(kind.getString("label_name")));
        }
        labels.add(subtitleLabel(c.getString("subtitle")));
        c.put("labels", labels);
        JSONArray cids = new JSONArray();
        for (Object o : season.getJSONArray("episodes")) {
            JSONObject ep = (JSONObject) o;
            JSONObject cid = VideoApi.episodeCard(season, ep).getJSONObject("auto_play").getJSONArray("cid_list").getJSONObject(0);
            cid.put("card_id", season.getLongValue("season_id"));
            // an episode's video is its ep_id (the player plays object_id = video_id, playurl_type 2)
            cid.put("video_id", ep.getLongValue("ep_id"));
            cids.add(cid);
        }
        JSONObject autoPlay = new JSONObject(true);
        autoPlay.put("cid_list", cids);
        autoPlay.put("cid_count", cids.size());
        c.put("auto_play", autoPlay);
        return c;
    }

    private static JSONObject subtitleLabel(String text) {
        JSONObject label = new JSONObject(true);
        label.put("label_type", 1);
        label.put("text", text);
        return label;
    }
}
