// Stand-in server, UGC channels and the channel square (/x/tv/channel/v2/list, /x/tv/channel/v2/content, /x/tv/favorites/channel/v2/act): app.json ugc_square's groups, their channels and each channel's videos, page by page, and each user's favourite channels.
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class UgcChannelApi {
    private UgcChannelApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        JSONObject square = store.app.getJSONObject("ugc_square");
        JSONArray groups = square.getJSONArray("groups");
        JSONArray channels = new JSONArray();
        for (int i = 0; i < groups.size(); i++) {
            channels.addAll(groups.getJSONObject(i).getJSONArray("channels"));
        }
        // Each user's favourite channels (by mid).
        Map<Long, Set<Long>> favourites = new HashMap<>();

        // UGCSquareApiService.getUGCSquareGroups (UGCSquareGroupRsp). The square (ab_value 2): without channel_id its
        // groups, the first one the default; with a group's channel_id that group's channels, page pn (from 1) of ps.
        // The channel tab (any other ab_value): all channels. A channel carries its first video's cover and aid.
        routes.put("/x/tv/channel/v2/list", r -> {
            JSONArray list = channels;
            String name = square.getString("channel_name");
            if (r.num("ab_value", 0) == 2 && r.str("channel_id").isEmpty()) {
                JSONArray page = new JSONArray();
                for (int i = 0; i < groups.size(); i++) {
                    JSONObject group = groups.getJSONObject(i);
                    JSONObject item = new JSONObject(true);
                    item.put("id", group.getString("id"));
                    item.put("title", group.getString("title"));
                    item.put("type", 0);
                    item.put("default", i == 0);
                    page.add(item);
                }
                JSONObject data = new JSONObject(true);
                data.put("channel_list", page);
                data.put("pn", 1);
                data.put("ps", groups.size());
                data.put("total", groups.size());
                data.put("channel_name", name);
                return LocalServer.ok(data);
            }
            if (r.num("ab_value", 0) == 2) {
                JSONObject group = Store.find(groups, "id", r.num("channel_id", -1));
                if (group == null) {
                    return LocalServer.error(-404, "频道不存在");
                }
                list = group.getJSONArray("channels");
                name = group.getString("title");
            }
            int ps = (int) r.num("ps", 40);
            int pn = (int) Math.max(1, r.num("pn", 1));
            JSONArray page = new JSONArray();
            for (int i = (pn - 1) * ps; i < Math.min(list.size(), pn * ps); i++) {
                JSONObject channel = list.getJSONObject(i);
                JSONObject first = store.video(channel.getJSONArray("aids").getLongValue(0));
                JSONObject item = new JSONObject(true);
                item.put("id", channel.getString("id"));
                item.put("title", channel.getString("title"));
                item.put("cover", first.getString("cover"));
                item.put("aid", first.getString("aid"));
                item.put("type", 0);
                page.add(item);
            }
            JSONObject data = new JSONObject(true);
            data.put("channel_list", page);
            data.put("pn", pn);
            data.put("ps", ps);
            data.put("total", list.size());
            data.put("channel_name", name);
            return LocalServer.ok(data);
        });
        // UGCSquareApiService.getUGCSquareCardList (UGCSquareCardListRsp): the videos of channel channel_id, page pn (the
        // app counts from 0 or 1: both are the first) of ps, and whether the user keeps the channel as a favourite.
        routes.put("/x/tv/channel/v2/content", r -> {
            long id = r.num("channel_id", -1);
            JSONObject channel = Store.find(channels, "id", id);
            if (channel == null) {
                return LocalServer.error(-404, "频道不存在");
            }
            JSONArray aids = channel.getJSONArray("aids");
            int ps = (int) r.num("ps", 10);
            int pn = (int) Math.max(1, r.num("pn", 1));
            JSONArray items = new JSONArray();
            for (int i = (pn - 1) * ps; i < Math.min(aids.size(), pn * ps); i++) {
                items.add(VideoApi.card(store, store.video(aids.getLongValue(i)), r.user()));
            }
            JSONObject data = new JSONObject(true);
            data.put("items", items);
            Long mid = store.midOf(r.user());
            if (mid != null) {
                JSONObject fav = new JSONObject(true);
                fav.putAll(square.getJSONObject("fav"));
                synchronized (favourites) {
                    fav.put("is_favorited", favourites.getOrDefault(mid, Set.of()).contains(id) ? 1 : 0);
                }
                data.put("channel_fav", fav);
            }
            return LocalServer.ok(data);
        });
        // UGCSquareApiService.favoriteChannel: action 1 keeps channel channel_id as the user's favourite, 2 drops it.
        routes.put("/x/tv/favorites/channel/v2/act", r -> {
            Long mid = store.midOf(r.user());
            if (mid == null) {
                return LocalServer.error(-101, "账号未登录");
            }
            long id = r.num("channel_id", -1);
            if (Store.find(channels, "id", id) == null) {
                return LocalServer.error(-404, "频道不存在");
            }
            synchronized (favourites) {
                Set<Long> mine = favourites.computeIfAbsent(mid, k -> new LinkedHashSet<>());
                if (r.num("action", 0) == 1) {
                    mine.add(id);
                } else {
                    mine.remove(id);
                }
            }
            return LocalServer.ok(null);
        });
    }
}
