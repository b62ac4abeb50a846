// Stand-in server, esports (/x/tv/esports/view, /x/tv/esports/games, /x/tv/index/esports, a match's live card): the games and matches of app.json esports.
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class EsportsApi {
    private EsportsApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        JSONObject esports = store.app.getJSONObject("esports");
        JSONArray contests = esports.getJSONArray("contests");
        // BiliApiApiService.egLiveDetail (EgDetail): the match cid.
        routes.put("/x/tv/esports/view", r -> {
            JSONObject contest = Store.find(contests, "cid", r.num("cid", -1));
            if (contest == null) {
                return LocalServer.error(-404, "赛事不存在");
            }
            return LocalServer.ok(contest);
        });
        // VideoPlayApiService.requestView with card_type 15 (the esports live room, EgLiveActivity): the match's card by
        // object_id = cid, its room's card (LiveApi.card) with esport_ext: the room, its status and the teams.
        LocalServer.Handler detail = routes.get("/x/tv/card/view_v2");
        routes.put("/x/tv/card/view_v2", r -> {
            if (r.num("card_type", 1) != 15) {
                return detail.handle(r);
            }
            JSONObject contest = Store.find(contests, "cid", r.num("object_id", -1));
            JSONObject room = contest == null ? null : Store.find(store.live, "room_id", contest.getLongValue("live_room"));
            if (room == null) {
                return LocalServer.error(-404, "直播不存在");
            }
            JSONObject card = LiveApi.card(store, room);
            card.put("card_type", 15);
            card.put("card_id", contest.getLongValue("cid"));
            card.remove("live_ext");
            JSONObject ext = new JSONObject(true);
            ext.put("room_id", room.getLongValue("room_id"));
            ext.put("status", room.getIntValue("live_status"));
            ext.put("message", room.getIntValue("live_status") == 1 ? "" : "直播未开始");
            ext.put("game_type", contest.getIntValue("game_type"));
            ext.put("home_team", contest.get("home_team"));
            ext.put("away_team", contest.get("away_team"));
            ext.put("live_key", "live" + room.getLongValue("room_id"));
            card.put("esport_ext", ext);
            return LocalServer.ok(card);
        });
        // EsportsApi.fetchGames (List<GameBean>): the games, each a page of the esports list.
        routes.put("/x/tv/esports/games", r -> LocalServer.ok(esports.getJSONArray("games")));
        // EsportsApi.fetchEsports (EgList): the matches of the game gid (all games for 0) by start time, page pn (from 1) of ps.
        routes.put("/x/tv/index/esports", r -> {
            long gid = r.num("gid", 0);
            JSONArray list = new JSONArray();
            for (Object o : contests) {
                JSONObject c = (JSONObject) o;
                if (gid == 0 || c.getLongValue("gid") == gid) {
                    list.add(c);
                }
            }
            list.sort((a, b) -> Long.compare(((JSONObject) a).getLongValue("stime"), ((JSONObject) b).getLongValue("stime")));
            int ps = (int) r.num("ps", 20);
            int pn = (int) Math.max(1, r.num("pn", 1));
            JSONArray page = new JSONArray();
            page.addAll(LocalServer.page(list, pn, ps));
            JSONObject game = Store.find(esports.getJSONArray("games"), "gid", gid);
            JSONObject pager = new JSONObject(true);
            pager.put("num", pn);
            pager.put("size", ps);
            pager.put("total", list.size());
            pager.put("page_num", (list.size() + ps - 1) / ps);
            JSONObject data = new JSONObject(true);
            data.put("gid", gid);
            data.put("game_title", game == null ? "全部" : game.getString("title"));
            data.put("contests", page);
            data.put("pager", pager);
            return LocalServer.ok(data);
        });
    }
}
