// Stand-in server, log out / close account: the privacy settings page with its log-off entry (/x/tv/setting/privacy), each switch with the user's saved choice (/x/tv/setting/privacy_submit, PlayerLabApi).
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

final class LogOffApi {
    private LogOffApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // YstSecondaryApiService.requirePrivacySettings (PrivacySettingsResponse): the privacy switches (settings.json
        // "privacy" list; selected is the user's saved choice), and the log-off entry: its title and the page the phone opens to close the signed-in account
        // (logoff_url + the account's mid); a guest gets the switches only.
        routes.put("/x/tv/setting/privacy", r -> {
            JSONObject privacy = store.settings.getJSONObject("privacy");
            JSONObject data = new JSONObject(true);
            JSONArray list = new JSONArray();
            synchronized (store) {
                Map<String, Integer> saved = store.labChoices.getOrDefault(r.user(), new HashMap<>());
                for (Object o : privacy.getJSONArray("list")) {
                    JSONObject item = (JSONObject) ((JSONObject) o).clone();
                    JSONObject radio = (JSONObject) item.getJSONObject("radio").clone();
                    Integer choice = saved.get(item.getString("name"));
                    if (choice != null) {
                        radio.put("selected", choice);
                    }
                    item.put("radio", radio);
                    list.add(item);
                }
            }
            data.put("list", list);
            Long mid = store.midOf(r.user());
            if (mid != null) {
                data.put("logoff_qr_code_url", privacy.getString("logoff_url") + "?mid=" + mid);
                data.put("logoff_title", privacy.getString("logoff_title"));
            }
            return LocalServer.ok(data);
        });
    }
}
