// Stand-in server, esports (/x/tv/esports/view, /x/tv/esports/games, /x/tv/index/esports): the games and matches of app.json esports.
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
