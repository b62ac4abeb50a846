// Stand-in server, kids' blacklist: each user's blocked videos and series (added from the player, removed on the blacklist page), kept per user in memory, listed page by page.
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class KidBlacklistApi {
    /** Items per list page. */
    static final int PAGE_SIZE = 10;

    private KidBlacklistApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        Map<String, List<JSONObject>> blacklists = store.kidBlacklists;
        int[] nextId = {1};

        // BiliApiApiService.kidBlacklistAct: action 1 blocks {business, aid, season_id, ep_id} (an archive by aid, a
        // pgc/cheese series by season_id; once per content), action 2 unblocks blacklist_id. KidBlacklistActData.
        routes.put("/x/tv/kid/blacklist/act", r -> {
            JSONObject data = new JSONObject(true);
            synchronized (blacklists) {
                List<JSONObject> list = blacklists.computeIfAbsent(r.user(), u -> new ArrayList<>());
                if (r.num("action", 0) == 2) {
                    boolean removed = list.removeIf(item -> item.getString("blacklist_id").equals(r.str("blacklist_id")));
                    data.put("result", removed ? "success" : "fail");
                    return LocalServer.ok(data);
                }
                JSONObject content = new JSONObject(true);
                String business = r.str("business");
                content.put("business", business);
                content.put("aid", r.num("aid", 0));
                content.put("season_id", r.num("season_id", 0));
                content.put("ep_id", r.num("ep_id", 0));
                JSONObject source = "archive".equals(business)
                        ? store.video(r.num("aid", 0)) : Store.find(store.series, "season_id", r.num("season_id", 0));
                if (source == null) {
                    return LocalServer.error(-404, "content not found");
                }
                for (JSONObject item : list) {
                    if (sameContent(item.getJSONObject("content"), content)) {
                        data.put("result", "success");
                        data.put("result_toast", "已屏蔽");
                        return LocalServer.ok(data);
                    }
                }
                JSONObject item = new JSONObject(true);
                item.put("blacklist_id", String.valueOf(nextId[0]++));
                item.put("title", source.getString("title"));
                item.put("cover", source.getString("cover"));
                item.put("content", content);
                list.add(0, item);
                data.put("result", "success");
                data.put("result_toast", "已屏蔽");
            }
            return LocalServer.ok(data);
        });
        // BiliApiApiService.kidBlacklistList: KidBlacklistListData, newest first; pn is the next_cursor of the page before
        // (the item offset), absent for the first page.
        routes.put("/x/tv/kid/blacklist/list", r -> {
            List<JSONObject> list;
            synchronized (blacklists) {
                list = new ArrayList<>(blacklists.getOrDefault(r.user(), new ArrayList<>()));
            }
            int from = (int) Math.max(0, r.num("pn", 0));
            int to = Math.min(list.size(), from + PAGE_SIZE);
            JSONObject data = new JSONObject(true);
            data.put("page_title", "屏蔽内容");
            data.put("page_description", "被屏蔽的内容不会在儿童模式中出现");
            JSONObject popup = new JSONObject(true);
            popup.put("title", "确定取消屏蔽吗？");
            popup.put("confirm_text", "取消屏蔽");
            popup.put("cancel_text", "再想想");
            JSONObject manage = new JSONObject(true);
            manage.put("manage_button_text", "管理");
            manage.put("manage_tip", "按确认键取消屏蔽");
            manage.put("remove_popup", popup);
            data.put("manage_config", manage);
            data.put("empty_text", "暂无屏蔽内容");
            data.put("list", new JSONArray(new ArrayList<>(from < to ? list.subList(from, to) : new ArrayList<>())));
            JSONObject page = new JSONObject(true);
            page.put("size", to - Math.min(from, to));
            page.put("next_cursor", String.valueOf(to));
            page.put("has_more", to < list.size());
            data.put("page", page);
            return LocalServer.ok(data);
        });
    }

    /** The same business and key id: aid for an archive, season_id for a series. */
    private static boolean sameContent(JSONObject a, JSONObject b) {
        if (!a.getString("business").equals(b.getString("business"))) {
            return false;
        }
        String key = "archive".equals(a.getString("business")) ? "aid" : "season_id";
        return a.getLongValue(key) == b.getLongValue(key);
    }
}
