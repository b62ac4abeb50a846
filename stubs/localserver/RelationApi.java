// Stand-in server, follow groups: a signed-in user's own groups of followed uploaders (relation tags), created (/x/relation/tag/create) and renamed (/x/relation/tag/update) as CreateGroupFragment asks.
package localserver;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class RelationApi {
    private RelationApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // Each user's groups (by mid): tag id -> name, in the order they were made; ids count on from 1.
        Map<Long, Map<Long, String>> groups = new HashMap<>();
        long[] lastId = {0};

        // RelationService.createGroup (AttentionGroup {tagid}): a new group named tag.
        routes.put("/x/relation/tag/create", r -> {
            Long mid = store.midOf(r.user());
            if (mid == null) {
                return LocalServer.error(-101, "账号未登录");
            }
            String name = r.str("tag").trim();
            if (name.isEmpty()) {
                return LocalServer.error(-400, "分组名不能为空");
            }
            long id;
            synchronized (groups) {
                Map<Long, String> mine = groups.computeIfAbsent(mid, k -> new LinkedHashMap<>());
                id = ++lastId[0];
                mine.put(id, name);
            }
            JSONObject data = new JSONObject(true);
            data.put("tagid", id);
            return LocalServer.ok(data);
        });
        // RelationService.renameGroup: the user's group tagid takes the name name.
        routes.put("/x/relation/tag/update", r -> {
            Long mid = store.midOf(r.user());
            if (mid == null) {
                return LocalServer.error(-101, "账号未登录");
            }
            String name = r.str("name").trim();
            if (name.isEmpty()) {
                return LocalServer.error(-400, "分组名不能为空");
            }
            synchronized (groups) {
                Map<Long, String> mine = groups.computeIfAbsent(mid, k -> new LinkedHashMap<>());
                long id = r.num("tagid", -1);
                if (!mine.containsKey(id)) {
                    return LocalServer.error(-404, "分组不存在");
                }
                mine.put(id, name);
            }
            return LocalServer.ok(null);
        });
    }
}
