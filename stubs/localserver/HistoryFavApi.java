// Stand-in server, the history and favourites screens: history by business (tabs), its removal, the content-filter options, favourite folders, favouring and the favourite list.
package localserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

final class HistoryFavApi {
    /** The user's one favourite folder (all favourites are kept in it). */
    private static final long FOLDER = 1;

    private HistoryFavApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // BiliPlayerHistoryService.businesses: the history tabs, List<Business> {name, business}; "" = all.
        routes.put("/x/tv/history/businesses", r -> {
            JSONArray list = new JSONArray();
            list.add(business("全部", ""));
            list.add(business("视频", "archive"));
            list.add(business("剧集", "pgc"));
            return LocalServer.ok(list);
        });
        // BiliPlayerHistoryService.contentFilter: List<ContentFilter> {type, msg}, the ranges the
        // history and favourites can show (type = ContentFilterSwitch flag).
        routes.put("/x/tv/login_guide/toast", r -> {
            JSONArray list = new JSONArray();
            list.add(filter("1", "显示登录账号内容"));
            list.add(filter("2", "显示游客账号内容"));
            return LocalServer.ok(list);
        });

        // BiliPlayerHistoryService.getVideoHistoryList: List<PlayHistory> of the user (access_key),
        // newest first, of one business ("" = all), page pn of ps.
        routes.put("/x/tv/history", r -> {
            JSONArray list = new JSONArray();
            int ps = (int) r.num("ps", 100);
            int pn = (int) Math.max(1, r.num("pn", 1));
            int i = 0;
            for (Store.Watch w : store.history(r.user())) {
                JSONObject item = historyItem(store, w);
                if (!r.str("business").isEmpty() && !r.str("business").equals(item.getString("business"))) {
                    continue;
                }
                if (i >= (pn - 1) * ps && i < pn * ps) {
                    list.add(item);
                }
                i++;
            }
            return LocalServer.ok(list);
        });
        // BiliPlayerHistoryService.getShadow: whether the user paused the history (nothing here pauses it).
        routes.put("/x/v2/history/shadow", r -> LocalServer.ok(false));
        // deleteHistory (kid), deleteOttHistories (items_str: [{kid, business}]), deleteHistories (aid: avids, comma separated).
        LocalServer.Handler delete = r -> {
            store.removeHistory(r.user(), r.num("kid", 0));
            for (String aid : r.str("aid").split(",")) {
                store.removeHistory(r.user(), HomeApi.parse(aid.trim()));
            }
            if (r.str("items_str").startsWith("[")) {
                for (Object o : JSON.parseArray(r.str("items_str"))) {
                    store.removeHistory(r.user(), ((JSONObject) o).getLongValue("kid"));
                }
            }
            return LocalServer.ok(new JSONObject());
        };
        routes.put("/x/tv/history/delete", delete);
        routes.put("/x/tv/history/batch_delete", delete);
        routes.put("/x/v2/history/del", delete);
        // clearTvVideoHistories (one business) / clearOttHistories, clearVideoHistories (all).
        LocalServer.Handler clear = r -> {
            for (Store.Watch w : store.history(r.user())) {
                if (r.str("business").isEmpty() || r.str("business").equals(historyItem(store, w).getString("business"))) {
                    store.removeHistory(r.user(), w.aid);
                }
            }
            return LocalServer.ok(null);
        };
        routes.put("/x/tv/history/clear", clear);
        routes.put("/x/v2/history/clear", clear);

        // BiliApiApiService.getFolders: List<FolderInfo>, the user's folder; favored when aid is in it.
        routes.put("/x/tv/favorites/folders", r -> {
            JSONObject folder = new JSONObject(true);
            folder.put("id", FOLDER);
            folder.put("fid", FOLDER);
            folder.put("name", "默认收藏夹");
            folder.put("is_public", true);
            folder.put("favored", store.has("fav", r.user(), r.num("aid", 0)));
            JSONArray list = new JSONArray();
            list.add(folder);
            // the watch-later list (WatchLaterApi) stands among the folders as fid -8, which the page opens it by
            JSONObject later = new JSONObject(true);
            later.put("id", -8L);
            later.put("fid", -8L);
            later.put("name", "稍后再看");
            list.add(later);
            return LocalServer.ok(list);
        });
        // BiliApiApiService.favorite (the detail's favourite button; the list's delete): action 1 adds, 2 removes.
        routes.put("/x/tv/favorites/act", r -> {
            long aid = r.num("aid", r.num("rid", 0));
            if (store.video(aid) == null && store.episodeOf(aid) == null) {
                return LocalServer.error(-404, "内容不存在");
            }
            boolean add = r.num("action", 1) == 1;
            store.toggle("fav", r.user(), aid, add);
            JSONObject data = new JSONObject(true);
            data.put("toast", add ? "收藏成功" : "已取消收藏");
            return LocalServer.ok(data);
        });
        // BiliApiApiService.batchDelFavorites: aids comma separated.
        routes.put("/x/tv/favorites/batch_del", r -> {
            for (String id : r.str("aids").split(",")) {
                store.toggle("fav", r.user(), HomeApi.parse(id.trim()), false);
            }
            return LocalServer.ok(null);
        });
        // BiliApiApiService.getFavorites: FavVideoContentV2, the videos of folder fid, newest first, page pn.
        routes.put("/x/tv/favorites/v2", r -> {
            int size = 20;
            int pn = (int) Math.max(1, r.num("pn", 1));
            List<Long> favs = r.num("fid", FOLDER) == FOLDER ? store.list("fav", r.user()) : List.of();
            JSONArray list = new JSONArray();
            for (long id : LocalServer.page(favs, pn, size)) {
                JSONObject v = store.video(id);
                if (v != null) {
                    list.add(VideoApi.card(store, v, r.user()));
                }
            }
            JSONObject page = new JSONObject(true);
            page.put("count", favs.size());
            page.put("num", pn);
            page.put("size", size);
            JSONObject data = new JSONObject(true);
            data.put("page", page);
            data.put("list", list);
            return LocalServer.ok(data);
        });
    }

    /** A PlayHistory item: kid (the record's id, the aid), oid, cid, pro, view_at, business, page. */
    private static JSONObject historyItem(Store store, Store.Watch w) {
        JSONObject h = new JSONObject(true);
        h.put("kid", w.aid);
        h.put("oid", w.aid);
        h.put("cid", w.cid);
        h.put("pro", w.progress);
        h.put("view_at", w.viewAt);
        h.put("business", "archive");
        JSONObject v = store.video(w.aid);
        JSONObject[] ep = v == null ? store.episodeOf(w.aid) : null;
        if (v != null) {
            h.put("title", v.getString("title"));
            h.put("cover", v.getString("cover"));
            for (Object o : v.getJSONArray("pages")) {
                JSONObject p = (JSONObject) o;
                if (p.getLongValue("cid") == w.cid) {
                    JSONObject page = new JSONObject(true);
                    page.put("cid", p.getLongValue("cid"));
                    page.put("page", p.getIntValue("page"));
                    page.put("part", p.getString("part"));
                    page.put("duration", p.getLongValue("duration"));
                    h.put("page", page);
                    h.put("duration", p.getLongValue("duration"));
                }
            }
        } else if (ep != null) {
            h.put("business", "pgc");
            h.put("title", ep[0].getString("title"));
            h.put("cover", ep[0].getString("cover"));
            h.put("season_id", ep[0].getLongValue("season_id"));
            h.put("epid", ep[1].getLongValue("ep_id"));
            h.put("duration", ep[1].getLongValue("duration"));
        }
        return h;
    }

    private static JSONObject business(String name, String business) {
        JSONObject o = new JSONObject(true);
        o.put("name", name);
        o.put("business", business);
        return o;
    }

    private static JSONObject filter(String type, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("type", type);
        o.put("msg", msg);
        return o;
    }
}
