// Stand-in server, the cast receiver's calls (/x/tv/projection/report, end_page and stay, /x/tv/stream/cmd, /x/tv/start_callback) and the casting phone's NVA link callback; LocalServer keeps every request it serves.
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ProjectionApi {
    /** The path of the casting phone's link callback: a cast's nvaLink callbackUrl names it on this server. */
    static final String NVA_CALLBACK = "/nva/link_callback";

    private ProjectionApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // ProjectionApiService.reportCloudTimeConsume (a cast's stages: event_type, event_msg JSON, video_type, dlna),
        // BiliApiApiService.reportTvState (the player's state for the cloud cast's phone: command, aid, cid, seek_ts ...)
        // and ProjectionApiService.startCallback (how the app was launched): answered with an empty success.
        for (String path : new String[] {"/x/tv/projection/report", "/x/tv/stream/cmd", "/x/tv/start_callback"}) {
            routes.put(path, r -> LocalServer.ok(null));
        }
        // ProjectionEndPageApi.fetchEndPage: the page shown when a cast ends (app.json cast.end_page: countdown, texts,
        // the button and its link), with one row of cards to go on with (play_list_multi), at most end_page.size: after a
        // live room (arc_type 4, room_id) the other rooms on air, those of its area (area_id) first, most watched first; after a video
        // (aid) the most viewed videos of its category.
        routes.put("/x/tv/projection/end_page", r -> {
            JSONObject page = store.app.getJSONObject("cast").getJSONObject("end_page");
            List<JSONObject> cards = new ArrayList<>();
            if (r.num("arc_type", 0) == 4) {
                for (Object o : store.live) {
                    JSONObject room = (JSONObject) o;
                    if (room.getIntValue("live_status") == 1 && room.getLongValue("room_id") != r.num("room_id", 0)) {
                        cards.add(LiveApi.card(store, room));
                    }
                }
                long area = r.num("area_id", 0);
                cards.sort(java.util.Comparator.<JSONObject, Boolean>comparing(c -> room(store, c).getLongValue("area_id") != area)
                        .thenComparing(c -> -online(store, c)));
            } else {
                JSONObject ended = store.video(r.num("aid", 0));
                List<JSONObject> videos = new ArrayList<>();
                for (Object o : store.videos) {
                    JSONObject v = (JSONObject) o;
                    if (v != ended && (ended == null || v.getLongValue("tid") == ended.getLongValue("tid"))) {
                        videos.add(v);
                    }
                }
                videos.sort((a, b) -> Long.compare(b.getLongValue("view"), a.getLongValue("view")));
                for (JSONObject v : videos) {
                    cards.add(VideoApi.card(store, v, r.user()));
                }
            }
            JSONObject list = new JSONObject(true);
            list.put("list_name", page.getString("list_name"));
            list.put("list_type", String.valueOf(r.num("arc_type", 0)));
            list.put("list_cards", new JSONArray(new ArrayList<Object>(cards.subList(0, Math.min(cards.size(), page.getIntValue("size"))))));
            JSONObject data = new JSONObject(true);
            for (String k : new String[] {"countdown_num", "countdown_text", "end_text", "button"}) {
                data.put(k, page.get(k));
            }
            data.put("play_list_multi", new JSONArray(List.of(list)));
            return LocalServer.ok(data);
        });
        // ProjectionApiService.getStayStatus (the cloud cast's player): whether the app stays open when the cast's
        // player closes (stay) and on what (schema, "" = the home): a cast that opened the app from outside
        // (from_out_pull, the player alone on the stack) stays, on the home.
        routes.put("/x/tv/projection/stay", r -> {
            JSONObject data = new JSONObject(true);
            data.put("stay", Boolean.parseBoolean(r.str("from_out_pull")));
            data.put("schema", "");
            return LocalServer.ok(data);
        });
        // The phone's NVA link callback (NvaLinkRequestTask): the TV's link reply (link_reply, encrypted by the app) reaches
        // the phone, which answers an empty success.
        routes.put(NVA_CALLBACK, r -> LocalServer.ok(null));
    }

    /** The live room of a room's card (card_id = room id). */
    private static JSONObject room(Store store, JSONObject card) {
        return Store.find(store.live, "room_id", card.getLongValue("card_id"));
    }

    /** The number watching a live room's card. */
    private static long online(Store store, JSONObject card) {
        return room(store, card).getLongValue("online");
    }
}
