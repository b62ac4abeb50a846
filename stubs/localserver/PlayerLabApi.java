// Stand-in server, the player lab: /x/tv/setting/player (the lab's options, settings.json "player_lab", each with the user's saved choice) and /x/tv/setting/privacy_submit (a saved choice, kept per user).
package localserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class PlayerLabApi {
    private PlayerLabApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // PlayerLabSettingsResponse: list of {name, label, desc, radio {labels, selected}}; selected is the user's saved choice.
        routes.put("/x/tv/setting/player", r -> {
            JSONArray list = new JSONArray();
            synchronized (store) {
                Map<String, Integer> saved = store.labChoices.getOrDefault(r.user(), new HashMap<>());
                for (Object o : store.settings.getJSONArray("player_lab")) {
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
            JSONObject data = new JSONObject(true);
            data.put("list", list);
            return LocalServer.ok(data);
        });
        // PlayerLabSubmitRequest as the JSON body: settings = [{name, radio_selected}]; each is kept for the user.
        routes.put("/x/tv/setting/privacy_submit", r -> {
            JSONArray settings = JSON.parseArray(r.str("settings"));
            if (settings == null) {
                return LocalServer.error(-400, "请求错误");
            }
            synchronized (store) {
                Map<String, Integer> saved = store.labChoices.computeIfAbsent(r.user(), k -> new LinkedHashMap<>());
                for (Object o : settings) {
                    JSONObject s = (JSONObject) o;
                    saved.put(s.getString("name"), s.getIntValue("radio_selected"));
                }
            }
            return LocalServer.ok(null);
        });
    }
}
