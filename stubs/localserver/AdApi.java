// Stand-in server, the player's pause ad (/x/tv/business/pause_ad): an ad stand-in that answers player.json's pause ad;
// and the ad SDK's report server (its records, posted to the root of CmSdkManager.settings' url), which takes them.
package localserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class AdApi {
    private AdApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // VideoApiService.getPauseAd (PauseAdEntity): the ad a pause shows, player.json pause_ad (ad_type "sy", creative
        // type 1: the ad's video with its cover pictures, video_info); none (creative type -2) while the video paused is
        // the ad's own, and none to children's mode (teenager_mode 5): no ads for children.
        routes.put("/x/tv/business/pause_ad", r -> {
            JSONObject ad = store.player.getJSONObject("pause_ad");
            if (r.num("avid", 0) == ad.getJSONObject("video_info").getLongValue("aid")
                    || r.num("teenager_mode", 0) == ChildApi.CHILD_MODE) {
                JSONObject none = new JSONObject(true);
                none.put("creative_type", -2);
                return LocalServer.ok(none);
            }
            return LocalServer.ok(ad);
        });
        // The ad SDK's report uploaders (FeeUploader, VendorReportUploader, ReportUploader): {"uploads": [record, ...]} posted to
        // AppConfig.reportUrl(), the root of its host (https://cm-debug.example on the app's platform 0); taken, code 0. Other
        // calls to a root (the hosts' HEAD probes) have nothing here, as before.
        routes.put("/", r -> r.params.containsKey("uploads") ? LocalServer.ok(new JSONObject())
                : LocalServer.notFound("/"));
    }
}
