// Stand-in server, live rooms: the live square's areas and room cards, a room's card and stream, its heartbeats (registered after PlayApi and DetailApi, whose paths it shares).
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LiveApi {
    /** Rooms on one page of the live square's card list. */
    private static final int PAGE_SIZE = 10;
    /** The live qualities offered, best first: qn, name. */
    private static final Object[][] QUALITIES = {{10000, "原画"}, {400, "蓝光"}, {150, "高清"}};
    /** Seconds between a playing room's heartbeats. */
    private static final int HEARTBEAT_SECONDS = 30;

    private LiveApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // LiveSquareApiService.getLiveSquareGroups: LiveSauqreGroupRsp, the page's settings and its groups:
        // "0" all rooms on air, then one group per area; the group asked for (label_type) is the default.
        routes.put("/x/tv/card/live_square/labels", r -> {
            String asked = r.str("label_type").isEmpty() ? "0" : r.str("label_type");
            JSONArray items = new JSONArray();
            items.add(group("0", "全部直播", asked));
            Map<Long, String> areas = new LinkedHashMap<>();
            for (JSONObject room : onAir(store, 0)) {
                areas.putIfAbsent(room.getLongValue("area_id"), room.getString("area"));
            }
            for (Map.Entry<Long, String> area : areas.entrySet()) {
                items.add(group(String.valueOf(area.getKey()), area.getValue(), asked));
            }
            JSONObject conf = new JSONObject(true);
            conf.put("display_time", 10);
            conf.put("page_title", "直播广场");
            JSONObject data = new JSONObject(true);
            data.put("conf", conf);
            data.put("items", items);
            return LocalServer.ok(data);
        });
        // LiveSquareApiService.getLiveSquareCardList: LiveSauqreCardListRsp, the rooms on air in the group's
        // area (label_type, "0" all), most watched first, page display_id of PAGE_SIZE; the room the square
        // was opened on (card_id) leads the first page.
        routes.put("/x/tv/card/live_square", r -> {
            List<JSONObject> rooms = onAir(store, r.num("label_type", 0));
            JSONObject opened = Store.find(store.live, "room_id", r.num("card_id", 0));
            if (opened != null && rooms.remove(opened)) {
                rooms.add(0, opened);
            }
            int page = (int) Math.max(1, r.num("display_id", 1));
            JSONArray items = new JSONArray();
            for (JSONObject room : LocalServer.page(rooms, page, PAGE_SIZE)) {
                items.add(card(store, room));
            }
            JSONObject data = new JSONObject(true);
            data.put("items", items);
            return LocalServer.ok(data);
        });
        // VideoPlayApiService.requestView with card_type 4 (the live room page, NormalLiveActivity; a live cast's
        // projection player): the room's card by object_id = room id. Other card types go on to the detail page's cards.
        LocalServer.Handler detail = routes.get("/x/tv/card/view_v2");
        routes.put("/x/tv/card/view_v2", r -> {
            if (r.num("card_type", 1) != 4) {
                return detail == null ? LocalServer.error(-404, "视频不存在") : detail.handle(r);
            }
            JSONObject room = Store.find(store.live, "room_id", r.num("object_id", 0));
            if (room == null) {
                return LocalServer.error(-404, "直播间不存在");
            }
            JSONObject card = card(store, room);
            // a cast's view (view_type 2, the projection player): the cast ends on the end page (proj_ext)
            if (r.num("view_type", 1) == 2) {
                JSONObject projExt = new JSONObject(true);
                projExt.put("end_page_switch", 1);
                card.put("proj_ext", projExt);
            }
            return LocalServer.ok(card);
        });
        // BiliApiApiService.heartbeatReport (CloudsLiveHeartsService, while a room plays): kept with the reports; answers
        // HeartbeatResp: the next beat in ufhud seconds, the client's edno/reye handed back.
        routes.put("/x/tv/live/heartbeat/report", r -> {
            store.report(r.params);
            JSONObject data = new JSONObject(true);
            data.put("edno", r.str("edno"));
            data.put("reye", r.str("reye"));
            data.put("urcs", new JSONArray());
            data.put("ufhud", HEARTBEAT_SECONDS);
            return LocalServer.ok(data);
        });
        // NormalResolver with playurl_type 4 (cid = room id): LiveResponseData's shape (read from the top level, not
        // from data), the room's flv stream at the quality asked for (or the best below it; qn 0: the best); a room
        // off air answers playurl_status 1. Other types go on to the video play URL.
        LocalServer.Handler video = routes.get("/x/tv/playurl");
        routes.put("/x/tv/playurl", r -> {
            if (r.num("playurl_type", 1) != 4) {
                return video == null ? LocalServer.error(-404, "视频不存在") : video.handle(r);
            }
            JSONObject room = Store.find(store.live, "room_id", r.num("cid", r.num("object_id", 0)));
            if (room == null) {
                return LocalServer.error(-404, "直播间不存在");
            }
            int qn = (int) r.num("qn", 0);
            return stream(store, room, qn > 0 ? qn : Integer.MAX_VALUE);
        });
    }

    /** The rooms on air in an area (0: all), most watched first. */
    private static List<JSONObject> onAir(Store store, long areaId) {
        List<JSONObject> rooms = new ArrayList<>();
        for (int i = 0; i < store.live.size(); i++) {
            JSONObject room = store.live.getJSONObject(i);
            if (room.getIntValue("live_status") == 1 && (areaId == 0 || room.getLongValue("area_id") == areaId)) {
                rooms.add(room);
            }
        }
        rooms.sort((a, b) -> Long.compare(b.getLongValue("online"), a.getLongValue("online")));
        return rooms;
    }

    private static JSONObject group(String id, String name, String asked) {
        JSONObject g = new JSONObject(true);
        g.put("label_type", id);
        g.put("label_name", name);
        g.put("defalut", id.equals(asked));
        return g;
    }

    /** An AutoPlayCard of a live room (card_type 4, card_id = room id), its anchor as uploader. */
    static JSONObject card(Store store, JSONObject room) {
        JSONObject up = store.uploader(room.getLongValue("mid"));
        JSONObject c = new JSONObject(true);
        c.put("card_type", 4);
        c.put("card_id", room.getLongValue("room_id"));
        c.put("title", room.getString("title"));
        c.put("subtitle", up == null ? "" : up.getString("name"));
        c.put("horizontal_url", room.getString("cover"));
        c.put("vertical_url", room.getString("cover"));
        if (up != null) {
            JSONObject u = new JSONObject(true);
            u.put("up_mid", up.getLongValue("mid"));
            u.put("up_name", up.getString("name"));
            u.put("up_face", up.getString("face"));
            c.put("uploader", u);
        }
        // the card's labels: 7 the anchor (face and name), 5 the area
        JSONArray labels = new JSONArray();
        if (up != null) {
            labels.add(label(7, up.getString("name"), up.getString("face")));
        }
        labels.add(label(5, room.getString("area"), null));
        c.put("labels", labels);
        JSONObject ext = new JSONObject(true);
        ext.put("area_id", room.getLongValue("area_id"));
        ext.put("popularity_count", String.valueOf(room.getLongValue("online")));
        ext.put("popularity_text", room.getLongValue("online") + "人在看");
        // live_type 2: a live-commerce room; its shop_ext (cart_status 1) shows the player's goods entrance
        ext.put("live_type", room.getIntValue("live_type") == 0 ? 4 : room.getIntValue("live_type"));
        ext.put("status", room.getIntValue("live_status"));
        ext.put("live_key", "live" + room.getLongValue("room_id"));
        c.put("live_ext", ext);
        if (room.containsKey("cart_status")) {
            JSONObject shop = new JSONObject(true);
            shop.put("cart_status", room.getIntValue("cart_status"));
            c.put("shop_ext", shop);
        }
        return c;
    }

    private static JSONObject label(int type, String text, String cover) {
        JSONObject l = new JSONObject(true);
        l.put("label_type", type);
        l.put("text", text);
        l.put("cover", cover);
        return l;
    }

    /** The room's stream: one flv line on this server at the chosen quality, with the qualities offered. */
    private static JSONObject stream(Store store, JSONObject room, int qn) {
        if (room.getIntValue("live_status") != 1) {
            JSONObject off = new JSONObject(true);
            off.put("code", 0);
            off.put("playurl_status", 1);
            return off;
        }
        Object[] chosen = QUALITIES[QUALITIES.length - 1];
        for (Object[] q : QUALITIES) {
            if ((int) q[0] <= qn) {
                chosen = q;
                break;
            }
        }
        JSONArray formats = new JSONArray();
        for (Object[] q : QUALITIES) {
            JSONObject f = new JSONObject(true);
            f.put("quality", q[0]);
            f.put("new_description", q[1]);
            f.put("display_desc", q[1]);
            formats.add(f);
        }
        JSONObject line = new JSONObject(true);
        line.put("url", streamUrl(store, room, (int) chosen[0]));
        line.put("text", "线路1");
        JSONObject lines = new JSONObject(true);
        lines.put("flv", new JSONArray(List.of(line)));
        JSONObject data = new JSONObject(true);
        data.put("code", 0);
        data.put("playurl_status", 0);
        data.put("quality", chosen[0]);
        data.put("support_formats", formats);
        data.put("live_stream_v2", lines);
        return data;
    }

    /** Where a room's stream is served at a quality. */
    static String streamUrl(Store store, JSONObject room, int qn) {
        return store.origin + "/live-stream/" + room.getLongValue("room_id") + "_" + qn + ".flv";
    }
}
