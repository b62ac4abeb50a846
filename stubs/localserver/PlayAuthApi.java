// Stand-in server, the partner's play check (playauth.cooperation, /boss/jgauth): the partner's answer whether a video may play here.
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class PlayAuthApi {
    private PlayAuthApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // PlayAuthApi.requestPlayerAuth (TvAuthProxy): JSON PlayerCheckContent, vid and cid the content's ids as the app
        // names them ("ugc" + cid and "ugc" + avid for a video, "xds" + ep id and "xds" + season id for an episode).
        // A content listed in player.json play_auth "refused" is refused (returncode 998), any other passes (000).
        routes.put("/boss/jgauth", r -> {
            JSONObject auth = store.player.getJSONObject("play_auth");
            JSONArray refused = auth.getJSONArray("refused");
            boolean refuse = refused.contains(r.str("vid")) || refused.contains(r.str("cid"));
            JSONObject answer = new JSONObject(true);
            answer.put("returncode", refuse ? "998" : "000");
            answer.put("returnmsg", refuse ? auth.getString("message") : "success");
            return answer;
        });
    }
}
