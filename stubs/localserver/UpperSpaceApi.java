// Stand-in server, an uploader's space (/x/tv/index/space): the uploader's header and videos, newest first, page by page;
// the uploader card list's header and tabs (/x/tv/upper/space), its share QR (/x/tv/upper/space/share/qr) and each tab's
// videos (/x/tv/upper/videos).
package localserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class UpperSpaceApi {
    private UpperSpaceApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // ChannelApi.getIndexSpace (UpSpaseData): the uploader mid's name, face, fans and whether the user follows them;
        // result = page pn of ps of their videos (videos.json), newest first; page tells the page and their number; a
        // start video asked for (aid, with use_history) of theirs is the target. No collections (seasons) here.
        routes.put("/x/tv/index/space", r -> {
            long mid = r.num("mid", 0);
            JSONObject up = store.uploader(mid);
            if (up == null) {
                return LocalServer.error(-404, "UP主不存在");
            }
            List<JSONObject> videos = DynamicApi.videosOf(store, List.of(mid));
            int pn = (int) Math.max(1, r.num("pn", 1));
            int ps = (int) Math.max(1, r.num("ps", 12));
            JSONArray result = new JSONArray();
            for (JSONObject video : LocalServer.page(videos, pn, ps)) {
                result.add(VideoApi.card(store, video, r.user()));
            }
            JSONObject page = new JSONObject(true);
            page.put("num", pn);
            page.put("size", ps);
            page.put("page_num", (videos.size() + ps - 1) / ps);
            page.put("total", videos.size());
            JSONObject data = new JSONObject(true);
            long aid = r.num("aid", 0);
            boolean own = videos.stream().anyMatch(v -> v.getLongValue("aid") == aid);
            data.put("target_aid", "true".equals(r.str("use_history")) && own ? aid : 0);
            data.put("name", up.getString("name"));
            data.put("face", up.getString("face"));
            data.put("archive_count", videos.size());
            data.put("follower", up.getLongValue("fans"));
            data.put("is_following", store.has("follow", r.user(), mid));
            data.put("can_follow", true);
            data.put("result", result);
            data.put("page", page);
            return LocalServer.ok(data);
        });
        // ChannelApi.getUpperSpace (UpperSpaceData, the uploader card list UploaderCardListActivity): the uploader upid's
        // name, face, whether the user follows them, share_info (its text turns on the space button, which shows the
        // share QR) and the tabs of their videos, each tab's extra the order its list asks for (/x/tv/upper/videos desc:
        // pubdate newest first, click most viewed first).
        routes.put("/x/tv/upper/space", r -> {
            JSONObject up = store.uploader(r.num("upid", 0));
            if (up == null) {
                return LocalServer.error(-404, "UP主不存在");
            }
            JSONArray tabs = new JSONArray();
            tabs.add(tab("最新发布", "pubdate"));
            tabs.add(tab("最多播放", "click"));
            JSONObject data = new JSONObject(true);
            data.put("name", up.getString("name"));
            data.put("avatar", up.getString("face"));
            data.put("followed", store.has("follow", r.user(), up.getLongValue("mid")));
            JSONObject share = new JSONObject(true);
            share.put("text", "空间");
            data.put("share_info", share);
            data.put("tabs", tabs);
            return LocalServer.ok(data);
        });
        // ChannelApi.getUpperSpaceShareQr (UpperSpaceShareInfo): the link to the uploader up_mid's space that the space
        // button's dialog shows as a QR code, for the phone.
        routes.put("/x/tv/upper/space/share/qr", r -> {
            JSONObject up = store.uploader(r.num("up_mid", 0));
            if (up == null) {
                return LocalServer.error(-404, "UP主不存在");
            }
            JSONObject data = new JSONObject(true);
            data.put("title", up.getString("name"));
            data.put("desc", up.getString("sign"));
            data.put("qr_link", "http://127.0.0.1/space/" + up.getLongValue("mid"));
            data.put("qr_img", "");
            return LocalServer.ok(data);
        });
        // BiliApiApiService.upperVideos (UpperVideoData, a tab of the uploader card list): page pn of ps of the uploader
        // upid's videos (videos.json) as cards, in the order its tab's extra (sent as desc) names: click most viewed
        // first, else pubdate newest first; has_more while pages remain.
        routes.put("/x/tv/upper/videos", r -> {
            long mid = r.num("upid", 0);
            if (store.uploader(mid) == null) {
                return LocalServer.error(-404, "UP主不存在");
            }
            String desc = r.str("desc");
            String order = desc.startsWith("{") ? JSON.parseObject(desc).getString("order") : desc;
            List<JSONObject> videos = DynamicApi.videosOf(store, List.of(mid));
            if ("click".equals(order)) {
                videos.sort(Comparator.comparingLong((JSONObject v) -> v.getLongValue("view")).reversed());
            }
            int pn = (int) Math.max(1, r.num("pn", 1));
            int ps = (int) Math.max(1, r.num("ps", 20));
            JSONArray items = new JSONArray();
            for (JSONObject video : LocalServer.page(videos, pn, ps)) {
                items.add(VideoApi.card(store, video, r.user()));
            }
            JSONObject data = new JSONObject(true);
            data.put("pn", pn);
            data.put("ps", ps);
            data.put("has_more", (long) pn * ps < videos.size());
            data.put("items", items);
            return LocalServer.ok(data);
        });
    }

    private static JSONObject tab(String label, String order) {
        JSONObject extra = new JSONObject(true);
        extra.put("type", "archive");
        extra.put("order", order);
        JSONObject tab = new JSONObject(true);
        tab.put("label", label);
        tab.put("extra", extra.toJSONString());
        return tab;
    }
}
