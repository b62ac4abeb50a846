// Stand-in server, the cast receiver's calls (/x/tv/projection/*, /x/tv/stream/cmd, /x/tv/start_callback) and the casting phone's NVA link callback; each call is recorded.
package localserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class ProjectionApi {
    /** The path of the casting phone's link callback: a cast's nvaLink callbackUrl names it on this server. */
    static final String NVA_CALLBACK = "/nva/link_callback";

    private ProjectionApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // ProjectionApiService.reportCloudTimeConsume (a cast's stages: event_type, event_msg JSON, video_type, dlna),
        // BiliApiApiService.reportTvState (the player's state for the cloud cast's phone: command, aid, cid, seek_ts ...)
        // and ProjectionApiService.startCallback (how the app was launched): kept, answered with an empty success.
        for (String path : new String[] {"/x/tv/projection/report", "/x/tv/stream/cmd", "/x/tv/start_callback"}) {
            routes.put(path, r -> {
                store.castCall(path, r.params);
                return LocalServer.ok(null);
            });
        }
        // The phone's NVA link callback (NvaLinkRequestTask): the TV's link reply (link_reply, encrypted by the app) is
        // kept for the phone; the phone answers an empty success.
        routes.put(NVA_CALLBACK, r -> {
            store.castCall(NVA_CALLBACK, r.params);
            return LocalServer.ok(null);
        });
    }

    /** A recorded call: its path and fields. */
    static Map<String, String> call(String path, Map<String, String> params) {
        Map<String, String> m = new LinkedHashMap<>(params);
        m.put("path", path);
        return m;
    }
}
