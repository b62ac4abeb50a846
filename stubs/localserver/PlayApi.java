// Stand-in server, playing: the play URL of a video's page or a series' episode (the resolver's /x/tv/playurl).
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class PlayApi {
    /** The qualities offered, best first: qn, format, name, label, bit rate (bits/s). */
    private static final Object[][] QUALITIES = {
            {125, "hdflv2", "HDR 真彩", "HDR", 6_000_000L},
            {64, "flv720", "720P 高清", "720P", 1_500_000L},
            {32, "flv480", "480P 清晰", "480P", 800_000L},
            {16, "mp4", "360P 流畅", "360P", 400_000L},
    };

    private PlayApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // NormalResolver.requestPlayUrl (PlayUrlService.getPlayUrl): playurl_type 1 = a video (object_id aid),
        // 2 = an episode (object_id ep_id); cid names the page. Answers NormalResponseData's shape (and a cast's
        // ProjectionResponseData's, which reads the accept lists): one flv segment of the page's length at the
        // quality asked for (or the best below it).
        routes.put("/x/tv/playurl", r -> {
            long objectId = r.num("object_id", r.num("aid", 0));
            long cid = r.num("cid", 0);
            long duration = -1;
            long preview = 0;
            if (r.num("playurl_type", 1) == 2) {
                for (int i = 0; i < store.series.size() && duration < 0; i++) {
                    JSONObject ep = Store.find(store.series.getJSONObject(i).getJSONArray("episodes"), "ep_id", objectId);
                    if (ep != null && (cid == 0 || ep.getLongValue("cid") == cid)) {
                        cid = ep.getLongValue("cid");
                        duration = ep.getLongValue("duration");
                        // a paid episode (watch_right 4) is never bought here: its preview, the first seconds
                        preview = ep.getLongValue("preview");
                    }
                }
            } else {
                JSONObject v = store.video(objectId);
                JSONObject page = v == null ? null : Store.find(v.getJSONArray("pages"), "cid", cid);
                duration = page == null ? -1 : page.getLongValue("duration");
            }
            if (duration < 0) {
                return LocalServer.error(-404, "视频不存在");
            }
            // An account playing on as many other devices as player.json multi_device's limit is refused (76370), the
            // refusal's text in data.multi_device, as NormalResolver reads it.
            Long mid = store.midOf(r.user());
            JSONObject multiDevice = store.player.getJSONObject("multi_device");
            int others;
            synchronized (store) {
                others = mid == null ? 0 : store.otherDevices.getOrDefault(mid, java.util.Collections.emptySet()).size();
            }
            if (others >= multiDevice.getIntValue("limit")) {
                JSONObject refused = LocalServer.error(76370, multiDevice.getString("message"));
                JSONObject data = new JSONObject(true);
                data.put("multi_device", String.format(multiDevice.getString("text"), others));
                refused.put("data", data);
                return refused;
            }
            JSONObject data = playUrl(store, cid, (preview > 0 ? preview : duration) * 1000L, (int) r.num("qn", 64), (r.num("fnval", 0) & 64) != 0);
            if (preview > 0) {
                data.put("is_preview", 1);
                JSONObject segment = data.getJSONArray("durl").getJSONObject(0);
                segment.put("url", segment.getString("url").replace("/upos/" + cid + "-", "/upos/" + cid + "-preview-"));
            }
            return LocalServer.ok(data);
        });

        // The play URLs' streams (/upos/CID-QN.FORMAT, as playUrl names them): the page's or episode's play length
        // (CID-preview-QN.FORMAT: a paid episode's preview, the preview's length).
        routes.put("/upos/", r -> {
            String name = r.path.substring("/upos/".length());
            long cid;
            try {
                cid = Long.parseLong(name.substring(0, name.indexOf('-')));
            } catch (RuntimeException e) {
                return LocalServer.error(-404, "视频不存在");
            }
            for (Object o : store.videos) {
                JSONObject page = Store.find(((JSONObject) o).getJSONArray("pages"), "cid", cid);
                if (page != null) {
                    return new LocalServer.Media(page.getLongValue("duration") * 1000L);
                }
            }
            for (Object o : store.series) {
                JSONObject ep = Store.find(((JSONObject) o).getJSONArray("episodes"), "cid", cid);
                if (ep != null) {
                    return new LocalServer.Media(ep.getLongValue(name.contains("-preview-") ? "preview" : "duration") * 1000L);
                }
            }
            return LocalServer.error(-404, "视频不存在");
        });

        // HeartbeatApiService.reportV2 (PlayReportServiceV3): one post when a video starts and one when it
        // ends; kept, and the video goes to the top of the user's history at the position reported (a guest's, the
        // device's guest key's: the heartbeat names a guest by guest_access_key only).
        routes.put("/x/report/heartbeat/v2", r -> {
            store.heartbeat(r.params);
            long aid = r.num("avid", 0);
            if (store.video(aid) != null || store.episodeOf(aid) != null) {
                Store.Watch w = new Store.Watch();
                w.aid = aid;
                w.cid = r.num("cid", 0);
                w.seasonId = r.num("season_id", 0);
                w.epId = r.num("ep_id", 0);
                w.progress = r.num("play_progress", 0);
                w.viewAt = System.currentTimeMillis() / 1000;
                store.addHistory(r.user().isEmpty() ? r.str("guest_access_key") : r.user(), w);
            }
            return LocalServer.ok(null);
        });
    }

    /** HDR (125) is offered only to a device that asks for it (fnval's HDR bit, 64). */
    private static JSONObject playUrl(Store store, long cid, long millis, int qn, boolean hdr) {
        java.util.List<Object[]> offered = new java.util.ArrayList<>();
        for (Object[] q : QUALITIES) {
            if (hdr || (int) q[0] != 125) {
                offered.add(q);
            }
        }
        Object[] chosen = offered.get(offered.size() - 1);
        for (Object[] q : offered) {
            if ((int) q[0] <= qn) {
                chosen = q;
                break;
            }
        }
        JSONArray formats = new JSONArray();
        JSONArray extras = new JSONArray();
        JSONArray acceptQuality = new JSONArray();
        JSONArray acceptDescription = new JSONArray();
        java.util.List<String> acceptFormat = new java.util.ArrayList<>();
        for (Object[] q : offered) {
            acceptQuality.add(q[0]);
            acceptFormat.add((String) q[1]);
            acceptDescription.add(q[2]);
            JSONObject f = new JSONObject(true);
            f.put("quality", q[0]);
            f.put("format", q[1]);
            f.put("new_description", q[2]);
            f.put("display_desc", q[3]);
            formats.add(f);
            JSONObject e = new JSONObject(true);
            e.put("qn", q[0]);
            e.put("attribute", 0);
            extras.add(e);
        }
        JSONObject segment = new JSONObject(true);
        segment.put("order", 1);
        segment.put("length", millis);
        segment.put("size", millis * (long) chosen[4] / 8000L);
        segment.put("url", store.origin + "/upos/" + cid + "-" + chosen[0] + "." + (chosen[1].equals("mp4") ? "mp4" : "flv"));
        segment.put("backup_url", new JSONArray());
        JSONObject data = new JSONObject(true);
        data.put("quality", chosen[0]);
        data.put("format", chosen[1]);
        data.put("timelength", millis);
        data.put("video_codecid", 7);
        data.put("durl", new JSONArray(java.util.List.of(segment)));
        // the cast's resolver (ProjectionResponseData) pairs these lists by index
        data.put("accept_quality", acceptQuality);
        data.put("accept_format", String.join(",", acceptFormat));
        data.put("accept_description", acceptDescription);
        data.put("support_formats", formats);
        data.put("qn_extras", extras);
        return data;
    }
}
