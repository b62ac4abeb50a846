// Stand-in server, help and feedback: the help page's tabs and answers and the tips per feedback type (app.json "help"), the feedback reports (laser2) with their task, the log upload they start (preupload, the file's PUT, the callback) and the feedback sent with the log's url, kept in memory.
package localserver;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class FeedbackApi {
    private FeedbackApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // upload key -> the uploaded file's size in bytes ("" until its PUT arrives)
        Map<String, String> uploads = new LinkedHashMap<>();

        // YstUIApiServices.getHelpTabAndContent (HelpFeedbackData): the help page's tabs.
        routes.put("/x/tv/personal_center/help_self", r -> {
            JSONObject data = new JSONObject(true);
            data.put("tabs", store.app.getJSONObject("help").getJSONArray("tabs"));
            return LocalServer.ok(data);
        });
        // shortFeedbackDoc (a list of FeedBackTipRes {type, doc}): the tip shown for each feedback type.
        routes.put("/x/tv/short_feedback_docs", r -> LocalServer.ok(store.app.getJSONObject("help").getJSONArray("tips")));
        // LaserFeedbackService.laserReport2: a feedback report; answers the task the upload belongs to.
        routes.put("/x/resource/laser2", r -> {
            JSONObject data = new JSONObject(true);
            data.put("task_id", 900000 + store.calls(r.path).size());
            return LocalServer.ok(data);
        });
        // laserReport / laserCommandReport: the task's state (status 3 uploaded, with the file's url; negative failed).
        routes.put("/x/resource/laser", r -> {
            return LocalServer.ok(new JSONObject());
        });
        // laserCommandReport: a laser command's state (4 received, 3 done, negative failed).
        routes.put("/x/resource/laser/command", r -> LocalServer.ok(new JSONObject()));
        // UserFeedbackService.feedbackAdd: the user's feedback (type, contact, content: the uploaded log's url), kept as the request; answers its time.
        routes.put("/x/feedback/add", r -> {
            JSONObject data = new JSONObject(true);
            data.put("ctime", System.currentTimeMillis() / 1000);
            return LocalServer.ok(data);
        });
        // BossPreuploadStepTask: a key for the upload and the url its file is PUT to.
        routes.put("/x/tv/boss_storage/playerlab/upload", r -> {
            String key = UUID.randomUUID().toString().replace("-", "");
            synchronized (uploads) {
                uploads.put(key, "");
            }
            JSONObject data = new JSONObject(true);
            data.put("key", key);
            data.put("url", store.origin + "/x/tv/boss_storage/playerlab/file?key=" + key);
            return LocalServer.ok(data);
        });
        // BossUploadStepTask: the file's bytes, PUT to the url preupload gave; an unknown key is refused.
        routes.put("/x/tv/boss_storage/playerlab/file", r -> {
            synchronized (uploads) {
                if (!uploads.containsKey(r.str("key"))) {
                    return LocalServer.error(-404, "上传地址无效");
                }
                uploads.put(r.str("key"), String.valueOf(r.params.containsKey("body") ? r.str("body").length() : r.num("size", 0)));
            }
            return LocalServer.ok(new JSONObject());
        });
        // BossCallbackStepTask: the upload of key is complete; refused unless its file arrived.
        routes.put("/x/tv/boss_storage/playerlab/callback", r -> {
            synchronized (uploads) {
                if (uploads.getOrDefault(r.str("key"), "").isEmpty()) {
                    return LocalServer.error(-400, "文件未上传");
                }
            }
            return LocalServer.ok(new JSONObject());
        });
    }
}
