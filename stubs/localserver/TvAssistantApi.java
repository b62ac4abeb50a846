// Stand-in server, the phone companion (TV assistant): the QR page's code (app.json "tv_assistant": its title, ttl and
// the pop-up's lines for a phone not yet or already connected, the code's scan guide under it and the page's feature rows;
// the link carries a new assist_code each time) and the commands the TV sends back to the phone (PONG and the
// others: /x/tv/assistant/cmd), kept as the requests; the phone's own commands come on the broadcast tunnel (TunnelServer).
package localserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class TvAssistantApi {
    private TvAssistantApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        AtomicInteger codes = new AtomicInteger(810000);
        AtomicInteger danmakus = new AtomicInteger(700000);
        // TvAssistantApiService.createQrCode (TvAssistantQrCodeData): the code the phone scans, its link with a new
        // assist_code per call, how long it lasts, the pop-up's lines (scan_desc), the guide under the code (qr_panel) and the page's rows beside it (features).
        routes.put("/x/tv/assistant/qrcode", r -> {
            JSONObject config = store.app.getJSONObject("tv_assistant");
            JSONObject data = new JSONObject(true);
            data.put("title", config.getString("title"));
            data.put("ttl", config.getIntValue("ttl"));
            data.put("scan_desc", config.getJSONObject("scan_desc"));
            data.put("qr_panel", config.getJSONObject("qr_panel"));
            data.put("features", config.getJSONArray("features"));
            data.put("schema", store.origin + "/tv-assistant?assist_code=" + codes.incrementAndGet()
                    + "&source=" + r.params.get("source"));
            return LocalServer.ok(data);
        });
        // sendCommand: a command the TV sends to the phone (cmd, request_id, tv_assistant_session_id, ...).
        routes.put("/x/tv/assistant/cmd", r -> LocalServer.ok(null));
        // postDanmaku (DmPostData): a danmaku the phone sent, posted by the TV; its id.
        routes.put("/x/tv/assistant/dm/post", r -> {
            JSONObject data = new JSONObject(true);
            int id = danmakus.incrementAndGet();
            data.put("dm_id", id);
            data.put("dm_id_str", String.valueOf(id));
            return LocalServer.ok(data);
        });
    }
}
