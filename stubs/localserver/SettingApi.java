// Stand-in server, settings screen: the app's remote config params (/x/tv/theme, e.g. the default-quality choices the play settings list) and global config (/x/tv/global_config, the advanced settings' recommendation switch).
package localserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class SettingApi {
    private SettingApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // ThemeApi.fetchTheme: GeneralResponse<String>, data = the params map as one JSON text (a value that is
        // itself JSON, like quality_setting, is read back by its key as text).
        routes.put("/x/tv/theme", r -> {
            JSONObject params = store.settings.getJSONObject("theme");
            return LocalServer.ok(params.toJSONString());
        });
        // getGlobalConfig: SessionRefreshData; feed_introduce is the personalised-recommendation switch the advanced
        // settings show (its text and the confirmation asked before it is turned off). Other keys keep the app's defaults.
        routes.put("/x/tv/global_config", r -> LocalServer.ok(store.settings.getJSONObject("global_config")));
    }
}
