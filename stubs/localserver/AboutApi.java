// Stand-in server, the about page: whether the device's channel is on the white list that may see its channel line (/x/tv/channel/is_white; settings.json "white_channels").
package localserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class AboutApi {
    private AboutApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // BiliApiApiService.getChannelPower (a JSONObject): is_white when the channel the app sends is listed.
        routes.put("/x/tv/channel/is_white", r -> {
            JSONObject data = new JSONObject(true);
            data.put("is_white", store.settings.getJSONArray("white_channels").contains(r.str("channel")));
            return LocalServer.ok(data);
        });
    }
}
