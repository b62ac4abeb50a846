// Stand-in server, the player's menu: the menus of each player page (/x/tv/playurl/menu, data/player.json "menu"), the
// playing item's extra state that the menu and its buttons show (/x/tv/playurl/extra: like, coin, favourite, follow), the
// one-key triple (/x/tv/thumbup/like/triple: like, coins and favourite at once), the guide pop-ups of a play URL
// (/x/tv/playurl/guide and its reports, kept in memory), the danmaku settings the player's panel posts
// (/x/tv/setting/dm_view_submit), and the control bar's tips (/x/tv/card/view_v2/console).
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class PlayerMenuApi {
    private PlayerMenuApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // BiliApiApiService.getMenuList: List<MenuDataV2>, one entry a player page {page, list: [{tab: the primary menus
        // (line 1 the title bar, 2 the control bar), button: the sub-menus of a panel}]}; the same for every user.
        routes.put("/x/tv/playurl/menu", r -> LocalServer.ok(store.player.getJSONArray("menu")));

        // InteractionDolbyService.getInteractionDolbySupport: InteractionDolby for aid (a video) or epid (an episode):
        // what this user did to it (like, favourite, coins given of at most max_coin, uploader followed), whether the
        // danmaku button shows (the danmaku of the page are open) and whether the item has several pages.
        routes.put("/x/tv/playurl/extra", r -> {
            long aid = r.num("aid", 0);
            JSONObject video = store.video(aid);
            long mid = video == null ? 0 : video.getLongValue("mid");
            JSONObject data = new JSONObject(true);
            data.put("has_like", store.has("like", r.user(), aid));
            data.put("has_favorite", store.has("fav", r.user(), aid));
            data.put("user_coin", store.coinsGiven(r.user(), aid));
            data.put("max_coin", video == null ? 1 : 2);
            data.put("coin_stat", "(" + store.coinsGiven(r.user(), aid) + "/" + (video == null ? 1 : 2) + ")");
            data.put("is_following", store.has("follow", r.user(), mid));
            data.put("pgc_is_following", false);
            data.put("has_media_info", video != null && video.getJSONArray("pages").size() > 1);
            JSONObject dm = Store.find(store.danmaku, "cid", r.num("cid", 0));
            data.put("danmukuButton", dm != null && !dm.getBooleanValue("closed"));
            data.put("paid", false);
            return LocalServer.ok(data);
        });

        // BiliApiApiService.insertCoins: coin_num coins to a video, at most 2 a video (1 an episode) for a user.
        routes.put("/x/tv/coin/add", r -> {
            long aid = r.num("aid", 0);
            int max = store.video(aid) != null ? 2 : store.episodeOf(aid) != null ? 1 : 0;
            if (max == 0) {
                return LocalServer.error(-404, "稿件不存在");
            }
            int n = (int) r.num("coin_num", 1);
            if (store.coinsGiven(r.user(), aid) + n > max) {
                return LocalServer.error(34005, "超过投币上限啦~");
            }
            store.giveCoins(r.user(), aid, n);
            // content: the item's new coin state, as /x/tv/playurl/extra's coin_stat; message: the toast
            JSONObject data = new JSONObject(true);
            data.put("content", "(" + store.coinsGiven(r.user(), aid) + "/" + max + ")");
            data.put("message", "投币成功");
            return LocalServer.ok(data);
        });

        // BiliApiApiService.oneKeyTripleConnect: the one-key triple of a video (aid): liked, the coins still open to this
        // user given (at most 2 a video, 1 an episode), favourited; answers the new state as the player reads it
        // (like, coin, fav, coin_stat, multiply: the coins this call gave).
        routes.put("/x/tv/thumbup/like/triple", r -> {
            long aid = r.num("aid", 0);
            int max = store.video(aid) != null ? 2 : store.episodeOf(aid) != null ? 1 : 0;
            if (max == 0) {
                return LocalServer.error(-404, "稿件不存在");
            }
            int given = max - store.coinsGiven(r.user(), aid);
            if (given > 0) {
                store.giveCoins(r.user(), aid, given);
            }
            store.toggle("like", r.user(), aid, true);
            store.toggle("fav", r.user(), aid, true);
            JSONObject data = new JSONObject(true);
            data.put("like", true);
            data.put("coin", true);
            data.put("fav", true);
            data.put("coin_stat", "(" + store.coinsGiven(r.user(), aid) + "/" + max + ")");
            data.put("multiply", String.valueOf(given));
            return LocalServer.ok(data);
        });

        // InteractionDolbyService.getGuide: GuideData, the pop-ups a play URL brings (trial, purchase, login guides);
        // the stand-in's videos and episodes are free to watch, so there are none. A play refused for too many devices
        // (the app sends its text back as multi_device) gets player.json multi_device's guide: the prompt, its button to
        // the device page and that page's half screen.
        routes.put("/x/tv/playurl/guide", r -> {
            JSONObject data = new JSONObject(true);
            if (!r.str("multi_device").isEmpty()) {
                JSONObject guide = store.player.getJSONObject("multi_device").getJSONObject("guide");
                JSONObject multiDevice = new JSONObject(true);
                multiDevice.put("reason", r.str("multi_device"));
                multiDevice.put("type", false);
                multiDevice.put("toast", guide.getJSONObject("toast"));
                multiDevice.put("half_screen", guide.getJSONObject("half_screen"));
                data.put("multi_device", multiDevice);
            }
            return LocalServer.ok(data);
        });
        // InteractionDolbyService.reportGuideCooldown and getComponentClick: kept (LocalServer.requests) and answered.
        routes.put("/x/tv/playurl/guide/report", r -> LocalServer.ok(null));
        routes.put("/x/tv/playurl/component/click", r -> LocalServer.ok(null));

        // VideoApiService.getPlayerPanelConsole (PanelConsoleData, MenuTipHelper): the control bar's tips of player.json
        // "console" (type 1 the subscribe tip at the follow button, 3 the danmaku-settings guide, which goes only to a
        // player whose danmaku are on, has_dm_switch; text, frequency = the showings a day, duration in seconds).
        routes.put("/x/tv/card/view_v2/console", r -> {
            JSONArray list = new JSONArray();
            for (Object o : store.player.getJSONArray("console")) {
                if (((JSONObject) o).getIntValue("type") != 3 || "true".equals(r.str("has_dm_switch"))) {
                    list.add(o);
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("list", list);
            return LocalServer.ok(data);
        });

        // VideoApiService.submitDanmakuSettings: the danmaku settings the user changed in the player's 弹幕设置 panel
        // (JSON body {settings: [{type, value}], menu_version}); kept (LocalServer.requests) and answered.
        routes.put("/x/tv/setting/dm_view_submit", r -> LocalServer.ok(null));
    }
}
