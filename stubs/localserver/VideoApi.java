// Stand-in server, videos and what users do with them: cards, video details, the player's history report, likes, follows, reports.
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import java.util.List;
import java.util.Map;

final class VideoApi {
    private VideoApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // BiliApiApiService.getVideoDetails: BiliVideoDetail of aid.
        routes.put("/x/tv/ugc/view", r -> {
            JSONObject v = store.video(r.num("aid", 0));
            return v == null ? LocalServer.error(-404, "视频不存在") : LocalServer.ok(detail(store, v, r.user()));
        });

        // BiliPlayerHistoryService: history of the user (access_key), newest first.
        routes.put("/x/tv/history/add", r -> {
            Store.Watch w = new Store.Watch();
            w.aid = r.num("aid", 0);
            w.cid = r.num("cid", 0);
            w.seasonId = r.num("sid", 0);
            w.epId = r.num("epid", 0);
            w.progress = r.num("pro", 0);
            w.viewAt = System.currentTimeMillis() / 1000;
            if (store.video(w.aid) == null && store.episodeOf(w.aid) == null) {
                return LocalServer.error(-404, "视频不存在");
            }
            store.addHistory(r.user(), w);
            JSONObject data = new JSONObject(true);
            data.put("chid_broadcast_list", new JSONArray());
            return LocalServer.ok(data);
        });
        // The history list, its removal and the favourites: HistoryFavApi.
        // Likes (YstUIApiServices.like/unLike), follows (upFollow/upUnfollow), series follows.
        routes.put("/x/tv/thumbup/like", r -> toggle(store, "like", r.user(), r.num("aid", 0), true));
        routes.put("/x/tv/thumbup/like_cancel", r -> toggle(store, "like", r.user(), r.num("aid", 0), false));
        routes.put("/x/tv/upper/follow", r -> toggle(store, "follow", r.user(), r.num("fid", 0), true));
        routes.put("/x/tv/upper/unfollow", r -> toggle(store, "follow", r.user(), r.num("fid", 0), false));
        // BiliApiApiService.favorite/unfavorite: the season in field sid.
        routes.put("/x/tv/follow/add", r -> toggle(store, "series", r.user(), r.num("sid", 0), true));
        routes.put("/x/tv/follow/delete", r -> toggle(store, "series", r.user(), r.num("sid", 0), false));
        // BiliApiApiService.getBangumiFollow: FollowBangumiSeason, the series the user follows, page pn of ps;
        // follow_type 1 the 番剧 and 国创 (season_type 1, 4), 2 the others (films, documentaries, dramas).
        routes.put("/x/tv/follow", r -> {
            int ps = (int) Math.max(1, r.num("ps", 20));
            int pn = (int) Math.max(1, r.num("pn", 1));
            java.util.List<Long> followed = new java.util.ArrayList<>();
            for (long id : store.list("series", r.user())) {
                JSONObject s = Store.find(store.series, "season_id", id);
                int type = s == null ? 0 : s.getIntValue("season_type");
                if (s != null && (type == 1 || type == 4) == (r.num("follow_type", 1) == 1)) {
                    followed.add(id);
                }
            }
            JSONArray list = new JSONArray();
            for (int i = (pn - 1) * ps; i < Math.min(followed.size(), pn * ps); i++) {
                JSONObject season = Store.find(store.series, "season_id", followed.get(i));
                if (season != null) {
                    JSONObject o = new JSONObject(true);
                    o.put("season_id", String.valueOf(season.getLongValue("season_id")));
                    o.put("title", season.getString("title"));
                    o.put("cover", season.getString("cover"));
                    o.put("is_finish", true);
                    o.put("total_count", String.valueOf(season.getJSONArray("episodes").size()));
                    list.add(o);
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("data", list);
            data.put("count", followed.size());
            return LocalServer.ok(data);
        });
        // YstUIApiServices.getUpStatus: UpAndVideoStatus.
        routes.put("/x/tv/feed/otherStates", r -> {
            JSONObject data = new JSONObject(true);
            data.put("has_follow", store.has("follow", r.user(), r.num("follow_mid", 0)));
            data.put("has_like", store.has("like", r.user(), r.num("aid", 0)));
            data.put("has_booking", false);
            return LocalServer.ok(data);
        });
        // YstUIApiServices.getOgvCards: OgvCardsResp, the season's episodes from ep_id on (from the
        // first when ep_id is 0), ps at a time.
        routes.put("/x/tv/ogv/cards", r -> {
            JSONObject season = Store.find(store.series, "season_id", r.num("season_id", 0));
            if (season == null) {
                return LocalServer.error(-404, "剧集不存在");
            }
            JSONArray episodes = season.getJSONArray("episodes");
            long epId = r.num("ep_id", 0);
            int start = 0;
            for (int i = 0; i < episodes.size(); i++) {
                if (episodes.getJSONObject(i).getLongValue("ep_id") == epId) {
                    start = i;
                }
            }
            int ps = (int) Math.max(1, r.num("ps", 20));
            JSONArray cards = new JSONArray();
            for (int i = start; i < Math.min(episodes.size(), start + ps); i++) {
                cards.add(episodeCard(season, episodes.getJSONObject(i)));
            }
            JSONObject data = new JSONObject(true);
            data.put("cards", cards);
            data.put("has_more", start + ps < episodes.size());
            data.put("season_title", season.getString("title"));
            return LocalServer.ok(data);
        });
        // DanmakuApi.getDanmakuSegment: DmSegMobileReply (protobuf) with the lines of cid (oid) that
        // fall in segment_index (6 minutes each, from 1).
        routes.put("/x/v2/dm/list/seg.so", r -> danmakuSegment(store, r.num("oid", 0), Math.max(1, r.num("segment_index", 1))));
        // BiliApiApiService.liveDetail: NormalLiveDetail of a live room.
        routes.put("/x/tv/live/view", r -> {
            JSONObject room = Store.find(store.live, "room_id", r.num("room_id", 0));
            if (room == null) {
                return LocalServer.error(-404, "直播间不存在");
            }
            JSONObject d = new JSONObject(true);
            d.put("title", room.getString("title"));
            d.put("liveRoom", room.getLongValue("room_id"));
            d.put("type", 0);
            d.put("viewer_msg", room.getLongValue("online") + "人在看");
            JSONObject status = new JSONObject(true);
            status.put("live_room", room.getIntValue("room_id"));
            status.put("live_status", room.getIntValue("live_status"));
            d.put("room_status", status);
            return LocalServer.ok(d);
        });
        // Reports (play, exposure, feedback): accepted and kept.
        LocalServer.Handler report = r -> {
            store.report(r.params);
            return LocalServer.ok(new JSONObject());
        };
        routes.put("/x/tv/report", report);
        routes.put("/x/tv/feedback", report);
        routes.put("/x/tv/feed/watch_award", report);
    }

    /** DmSegMobileReply: field 1 repeated DanmakuElem {1 id, 2 progress ms, 3 mode, 4 fontsize, 5 color, 6 mid_hash, 7 content, 8 ctime, 9 weight, 12 id_str}. */
    static byte[] danmakuSegment(Store store, long cid, long segment) {
        JSONObject entry = Store.find(store.danmaku, "cid", cid);
        long from = (segment - 1) * 360_000L;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            JSONArray lines = entry == null ? new JSONArray() : entry.getJSONArray("lines");
            for (int i = 0; i < lines.size(); i++) {
                JSONObject line = lines.getJSONObject(i);
                long ms = line.getLongValue("time") * 1000L;
                if (ms < from || ms >= from + 360_000L) {
                    continue;
                }
                long id = cid * 1000 + i;
                ByteArrayOutputStream elemBytes = new ByteArrayOutputStream();
                CodedOutputStream elem = CodedOutputStream.newInstance(elemBytes);
                elem.writeInt64(1, id);
                elem.writeInt32(2, (int) ms);
                elem.writeInt32(3, line.getIntValue("mode"));
                elem.writeInt32(4, 25);
                elem.writeUInt32(5, line.getIntValue("color"));
                elem.writeString(6, Long.toHexString(line.getLongValue("mid")));
                elem.writeString(7, line.getString("text"));
                elem.writeInt64(8, 1765000000L);
                // the AI weight the player's block level filters by (0-10)
                elem.writeInt32(9, line.getIntValue("weight"));
                elem.writeString(12, String.valueOf(id));
                elem.flush();
                out.writeByteArray(1, elemBytes.toByteArray());
            }
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JSONObject toggle(Store store, String kind, String user, long id, boolean on) {
        boolean known = kind.equals("follow") ? store.uploader(id) != null
                : kind.equals("series") ? Store.find(store.series, "season_id", id) != null
                : store.video(id) != null || store.episodeOf(id) != null;
        if (!known) {
            return LocalServer.error(-404, "内容不存在");
        }
        store.toggle(kind, user, id, on);
        JSONObject data = new JSONObject(true);
        data.put("toast", on ? "操作成功" : "已取消");
        return LocalServer.ok(data);
    }

    /** An AutoPlayCard of a video (card_type 1, UGC): its pages in auto_play.cid_list. */
    static JSONObject card(Store store, JSONObject v, String user) {
        long aid = v.getLongValue("aid");
        JSONObject up = store.uploader(v.getLongValue("mid"));
        JSONObject c = new JSONObject(true);
        c.put("card_type", 1);
        c.put("card_id", aid);
        c.put("title", v.getString("title"));
        c.put("desc", v.getString("desc"));
        c.put("subtitle", up == null ? "" : up.getString("name"));
        c.put("horizontal_url", v.getString("cover"));
        c.put("vertical_url", v.getString("cover"));
        c.put("ctime", v.getLongValue("ctime"));
        if (up != null) {
            JSONObject u = new JSONObject(true);
            u.put("up_mid", up.getLongValue("mid"));
            u.put("up_name", up.getString("name"));
            u.put("up_face", up.getString("face"));
            u.put("fans_count", up.getLongValue("fans"));
            u.put("has_follow", store.has("follow", user, up.getLongValue("mid")));
            u.put("can_follow", true);
            c.put("uploader", u);
        }
        JSONArray cids = new JSONArray();
        long duration = 0;
        for (Object o : v.getJSONArray("pages")) {
            JSONObject p = (JSONObject) o;
            JSONObject cid = new JSONObject(true);
            cid.put("card_id", aid);
            cid.put("aid", aid);
            cid.put("video_id", p.getLongValue("cid"));
            cid.put("page", p.getIntValue("page"));
            cid.put("title", p.getString("part"));
            cid.put("long_title", p.getString("part"));
            cid.put("duration", p.getLongValue("duration"));
            cid.put("horizontal_url", v.getString("cover"));
            cid.put("playurl_args", playurlArgs(1, aid, p.getLongValue("cid")));
            cids.add(cid);
            duration += p.getLongValue("duration");
        }
        JSONObject autoPlay = new JSONObject(true);
        autoPlay.put("cid_list", cids);
        autoPlay.put("cid_count", cids.size());
        c.put("auto_play", autoPlay);
        JSONObject ugc = new JSONObject(true);
        ugc.put("archive_view", String.valueOf(v.getLongValue("view")));
        ugc.put("likes", String.valueOf(v.getLongValue("like") + (store.has("like", user, aid) ? 1 : 0)));
        ugc.put("favorites", String.valueOf(v.getLongValue("favorite") + (store.has("fav", user, aid) ? 1 : 0)));
        ugc.put("duration", duration);
        ugc.put("has_like", store.has("like", user, aid));
        if (up != null) {
            // the player's title bar: the line under the title (views), then the uploader (name and face), which opens
            // the uploader's space
            JSONObject views = new JSONObject(true);
            views.put("text", v.getLongValue("view") + "播放");
            JSONObject upper = new JSONObject(true);
            upper.put("text", up.getString("name"));
            upper.put("icon", up.getString("face"));
            ugc.put("view_subtitles", new JSONArray(List.of(views, upper)));
        }
        c.put("ugc_ext", ugc);
        Store.Watch w = store.watched(user, aid);
        if (w != null) {
            JSONObject progress = new JSONObject(true);
            progress.put("video_id", w.cid);
            progress.put("progress", w.progress);
            c.put("watch_progress", progress);
        }
        return c;
    }

    /** PlayurlArgs of a card's page: the play-url type (1 video, 2 episode), its object (aid or ep_id) and cid. */
    private static JSONObject playurlArgs(int type, long objectId, long cid) {
        JSONObject args = new JSONObject(true);
        args.put("playurl_type", type);
        args.put("object_id", objectId);
        args.put("cid", cid);
        return args;
    }

    /** An AutoPlayCard of a series (card_type 2, PGC). */
    static JSONObject seriesCard(JSONObject s) {
        JSONObject c = new JSONObject(true);
        c.put("card_type", 2);
        c.put("card_id", s.getLongValue("season_id"));
        c.put("title", s.getString("title"));
        c.put("desc", s.getString("desc"));
        c.put("subtitle", "全" + s.getJSONArray("episodes").size() + "话");
        c.put("horizontal_url", s.getString("cover"));
        c.put("vertical_url", s.getString("cover"));
        return c;
    }

    /** An AutoPlayCard of one episode (card_type 5, PGC episode). */
    static JSONObject episodeCard(JSONObject season, JSONObject ep) {
        JSONObject c = new JSONObject(true);
        c.put("card_type", 5);
        c.put("card_id", ep.getLongValue("ep_id"));
        c.put("title", ep.getString("long_title"));
        c.put("subtitle", ep.getString("title"));
        c.put("horizontal_url", season.getString("cover"));
        c.put("vertical_url", season.getString("cover"));
        JSONObject cid = new JSONObject(true);
        cid.put("card_id", ep.getLongValue("ep_id"));
        cid.put("aid", ep.getLongValue("aid"));
        cid.put("video_id", ep.getLongValue("cid"));
        cid.put("title", ep.getString("title"));
        cid.put("long_title", ep.getString("long_title"));
        cid.put("duration", ep.getLongValue("duration"));
        // 4 = an episode bought on its own (UniformSeasonHelper.WATCH_RIGHT_PAY): its play URL is a preview
        cid.put("watch_right", ep.getIntValue("watch_right"));
        cid.put("playurl_args", playurlArgs(2, ep.getLongValue("ep_id"), ep.getLongValue("cid")));
        JSONObject autoPlay = new JSONObject(true);
        autoPlay.put("cid_list", new JSONArray(java.util.List.of(cid)));
        autoPlay.put("cid_count", 1);
        c.put("auto_play", autoPlay);
        return c;
    }

    /** BiliVideoDetail of a video, with the user's history, like and favourite state. */
    static JSONObject detail(Store store, JSONObject v, String user) {
        long aid = v.getLongValue("aid");
        JSONObject d = new JSONObject(true);
        d.put("aid", aid);
        d.put("title", v.getString("title"));
        d.put("pic", v.getString("cover"));
        d.put("desc", v.getString("desc"));
        d.put("tid", v.getIntValue("tid"));
        JSONObject region = Store.find(store.regions, "real_id", v.getLongValue("tid"));
        d.put("tname", region == null ? "" : region.getString("name"));
        d.put("ctime", v.getLongValue("ctime"));
        JSONObject up = store.uploader(v.getLongValue("mid"));
        if (up != null) {
            JSONObject owner = new JSONObject(true);
            owner.put("mid", up.getLongValue("mid"));
            owner.put("name", up.getString("name"));
            owner.put("face", up.getString("face"));
            d.put("owner", owner);
            int archives = 0;
            for (int i = 0; i < store.videos.size(); i++) {
                archives += store.videos.getJSONObject(i).getLongValue("mid") == up.getLongValue("mid") ? 1 : 0;
            }
            JSONObject ext = new JSONObject(true);
            ext.put("archives", archives);
            ext.put("fans", up.getIntValue("fans"));
            ext.put("is_following", store.has("follow", user, up.getLongValue("mid")));
            d.put("owner_ext", ext);
        }
        JSONArray pages = new JSONArray();
        for (Object o : v.getJSONArray("pages")) {
            JSONObject p = (JSONObject) o;
            JSONObject page = new JSONObject(true);
            page.put("cid", p.getLongValue("cid"));
            page.put("page", p.getIntValue("page"));
            page.put("part", p.getString("part"));
            page.put("duration", p.getLongValue("duration"));
            page.put("from", "vupload");
            page.put("tid", v.getIntValue("tid"));
            pages.add(page);
        }
        d.put("pages", pages);
        Store.Watch w = store.watched(user, aid);
        if (w != null) {
            JSONObject history = new JSONObject(true);
            history.put("cid", w.cid);
            history.put("progress", w.progress);
            d.put("history", history);
        }
        JSONObject req = new JSONObject(true);
        req.put("like", store.has("like", user, aid));
        req.put("favorite", store.has("fav", user, aid));
        d.put("req_user", req);
        return d;
    }
}
