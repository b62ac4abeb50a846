// Stand-in server, deep links (/x/tv/boot_schema): the link an outside app opened, as the app is to follow it.
package localserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class SchemeApi {
    private SchemeApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // YstSchemeApiServices.bootScheme (YstSchemeResponse {schema}): the server replaces no link, it hands the one
        // given back.
        routes.put("/x/tv/boot_schema", r -> {
            JSONObject data = new JSONObject(true);
            data.put("schema", r.str("schema"));
            return LocalServer.ok(data);
        });
    }
}
