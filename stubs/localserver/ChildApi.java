// Stand-in server, children's mode: the account mode each user switched to (family/switch_mode), the family mode query, the home's regions in children's mode (the kids' home tab, then the kids' tabs of app.json "child"), and the child lock's questions and parents' settings.
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

final class ChildApi {
    /** HomeModeStorage.CHILD_MODE: the mode the app posts on turning the children's mode on. */
    static final int CHILD_MODE = 5;

    private ChildApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // BiliApiApiService.commonSwitchMode: form {access_key, guest_access_key, mode}; the user's mode is kept.
        routes.put("/x/tv/family/switch_mode", r -> {
            synchronized (store) {
                store.modeSwitches.add(new String[]{r.user(), r.str("mode")});
            }
            return LocalServer.ok(new JSONObject());
        });
        // BiliApiApiService.queryFamilyMode: {model, mid_model}, the user's last switched mode on this device (none yet: 0);
        // mid_model is the account's mode when one was set for it elsewhere (LocalServer.setAccountMode).
        routes.put("/x/tv/family/model", r -> {
            JSONObject data = new JSONObject(true);
            data.put("model", mode(store, r.user()));
            synchronized (store) {
                data.put("mid_model", store.accountModes.getOrDefault(r.user(), mode(store, r.user())));
            }
            return LocalServer.ok(data);
        });
        // ChildSettingApiService.childSettingData: ChildSettingData; is_first 1 until the user submitted the first settings;
        // the child lock (switch, verify level, digital password) as the user set it, and ban_count, the user's blacklist size.
        Map<String, JSONObject> settings = new HashMap<>();
        routes.put("/x/tv/kids/settings", r -> {
            JSONObject data = new JSONObject(true);
            synchronized (settings) {
                JSONObject saved = settings.get(r.user());
                if (saved != null) {
                    data.putAll(saved);
                    JSONObject lock = new JSONObject(true);
                    lock.put("switch", saved.getIntValue("kid_lock_switch") == 1 ? 1 : 2);
                    lock.put("kid_lock_level", saved.containsKey("kid_lock_level") ? saved.getIntValue("kid_lock_level") : 1);
                    lock.put("digital_password", saved.getString("kid_digital_password"));
                    lock.put("max_retry_count", store.app.getJSONObject("child").getIntValue("max_retry_count"));
                    data.put("kid_lock", lock);
                    data.remove("kid_digital_password");
                }
                data.put("is_first", saved == null ? 1 : 0);
            }
            synchronized (store.kidBlacklists) {
                data.put("ban_count", store.kidBlacklists.getOrDefault(r.user(), new java.util.ArrayList<>()).size());
            }
            return LocalServer.ok(data);
        });
        // ChildSettingApiService.childSettingPage: ChildSettingPages of app.json "child": is_first 1, the first-time pages
        // {first_setting_pages}; otherwise the setting page {title, modules} and the lock page {kid_lock_page}.
        routes.put("/x/tv/kids/settings_page", r -> {
            JSONObject child = store.app.getJSONObject("child");
            JSONObject data = new JSONObject(true);
            if (r.num("is_first", 0) == 1) {
                data.put("first_setting_pages", child.getJSONArray("first_setting_pages"));
            } else {
                data.put("title", child.getString("setting_title"));
                data.put("modules", child.getJSONArray("setting_modules"));
                data.put("kid_lock_page", child.getJSONObject("kid_lock_page"));
            }
            return LocalServer.ok(data);
        });
        // ChildSettingApiService.childSettingDataSubmit: the fields sent are kept for the user (numbers as numbers).
        routes.put("/x/tv/kids/settings_submit", r -> {
            synchronized (settings) {
                JSONObject saved = settings.computeIfAbsent(r.user(), u -> new JSONObject(true));
                for (String field : new String[]{"kid_name", "kid_birth", "kid_face", "kid_digital_password"}) {
                    if (!r.str(field).isEmpty()) {
                        saved.put(field, r.str(field));
                    }
                }
                for (String field : new String[]{"kid_gender", "view_duration", "daily_view_duration", "lock_after_finish",
                        "disable_search", "default_region", "kid_lock_switch", "kid_lock_level"}) {
                    if (!r.str(field).isEmpty()) {
                        saved.put(field, r.num(field, 0));
                    }
                }
            }
            return LocalServer.ok(null);
        });
        // YstTabApiServices.childLockQuestion: QuestionRes {list: LevelQuestion {level, dialog_text, questions}} of app.json
        // "child" lock_questions; each question gets its id and its answer, the question's value (sums of products).
        routes.put("/x/tv/child/lock/questions", r -> {
            JSONArray list = new JSONArray();
            for (Object o : store.app.getJSONObject("child").getJSONArray("lock_questions")) {
                JSONObject level = (JSONObject) ((JSONObject) o).clone();
                JSONArray questions = new JSONArray();
                for (Object q : level.getJSONArray("questions")) {
                    long answer = 0;
                    for (String term : q.toString().split("\\+")) {
                        long product = 1;
                        for (String factor : term.split("×")) {
                            product *= Long.parseLong(factor.trim());
                        }
                        answer += product;
                    }
                    JSONObject question = new JSONObject(true);
                    question.put("id", level.getString("level") + "-" + (questions.size() + 1));
                    question.put("question", q);
                    question.put("answer", String.valueOf(answer));
                    questions.add(question);
                }
                level.put("questions", questions);
                list.add(level);
            }
            JSONObject data = new JSONObject(true);
            data.put("list", list);
            return LocalServer.ok(data);
        });
        // YstTabApiServices.childLockSetting: ChildrenSettingRes {list: Setting {setting_type, setting_name, setting_options},
        // time_setting_tip}, app.json "child" lock_settings: the parents' settings of the home's children's region.
        routes.put("/x/tv/child/lock/setting", r -> LocalServer.ok(store.app.getJSONObject("child").getJSONObject("lock_settings")));
        // BiliApiApiService.getChildFeed: the kids' tab's feed, the cards of the region whose feed_id is given (as feed_v2).
        LocalServer.Handler feed = routes.get("/x/tv/card/feed_v2");
        routes.put("/x/tv/card/feed_kid", feed);
        // RegionService.getChildRegions (teenager_mode=5): the kids' tabs; getRegions of a user in children's mode: the
        // kids' home tab alone; otherwise the home's regions as before.
        LocalServer.Handler regions = routes.get("/x/tv/region");
        routes.put("/x/tv/region", r -> {
            JSONObject child = store.app.getJSONObject("child");
            JSONArray list;
            if (r.num("teenager_mode", 0) == CHILD_MODE) {
                list = child.getJSONArray("regions");
            } else if (mode(store, r.user()) == CHILD_MODE) {
                list = new JSONArray();
                list.add(child.getJSONObject("home"));
            } else {
                return regions.handle(r);
            }
            JSONObject o = LocalServer.ok(list);
            o.put("allow_sort", false);
            o.put("is_smart", 0);
            return o;
        });
    }

    /** The mode the user last switched to (0: never switched). */
    static int mode(Store store, String user) {
        synchronized (store) {
            for (int i = store.modeSwitches.size() - 1; i >= 0; i--) {
                String[] s = store.modeSwitches.get(i);
                if (s[0].equals(user)) {
                    return Integer.parseInt(s[1]);
                }
            }
        }
        return 0;
    }
}
