// Stand-in server, the screensaver (screen-off gallery, /x/tv/xiping_ads): no ads; the gallery shows the server's most viewed videos, each opening its video, with the keys of app.json "screen_off_gallery".
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class ScreenOffApi {
    private ScreenOffApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // YstPrimaryApiServices.queryScreenOffAd (ScreenOffAd): {report_kucun: false, items: [{aid, cover, tag, switch_time,
        // internal_track_id, buttons {schema, exit_text}}]}, the gallery's pictures for the page (spmid) the user idles on.
        routes.put("/x/tv/xiping_ads", r -> {
            JSONObject gallery = store.app.getJSONObject("screen_off_gallery");
            List<JSONObject> videos = new ArrayList<>();
            for (int i = 0; i < store.videos.size(); i++) {
                videos.add(store.videos.getJSONObject(i));
            }
            videos.sort(Comparator.comparingLong((JSONObject v) -> v.getLongValue("view")).reversed());
            JSONArray items = new JSONArray();
            for (JSONObject v : videos.subList(0, Math.min(gallery.getIntValue("count"), videos.size()))) {
                JSONObject buttons = new JSONObject(true);
                buttons.put("schema", "yst://com.galrator.tv.yst?type=3&isBangumi=0&avId=" + v.getLongValue("aid"));
                buttons.put("exit_text", gallery.getJSONArray("exit_text"));
                JSONObject item = new JSONObject(true);
                item.put("aid", String.valueOf(v.getLongValue("aid")));
                item.put("cover", v.getString("cover"));
                item.put("tag", "");
                item.put("switch_time", gallery.getLongValue("switch_time"));
                item.put("internal_track_id", r.str("spmid") + ":" + v.getLongValue("aid"));
                item.put("buttons", buttons);
                items.add(item);
            }
            JSONObject data = new JSONObject(true);
            data.put("report_kucun", false);
            data.put("items", items);
            return LocalServer.ok(data);
        });
    }
}
