// Stand-in server, the notification centre: a user's system notices and appointment reminders, page by page, and what the user read (/x/tv/message/*).
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class NotifyApi {
    /** The time a notice was sent, as the list shows it. */
    private static final DateTimeFormatter SENT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneId.of("Asia/Shanghai"));

    private NotifyApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        JSONObject notices = store.app.getJSONObject("notices");
        // the ids each user (access key) has read; a notice of the data with read 1 is read for everyone
        Map<String, Set<Long>> read = new HashMap<>();
        // YstSecondaryApiService.fetchNotifications (NotificationsResponse): the notices of one type (1 system notices, 2
        // appointment reminders), newest first, page_size from the offset cursor_id; cursor.cursor_id is the next page's
        // offset, all_read is 1 while one of them is unread (the page's read-all button).
        routes.put("/x/tv/message/list", r -> {
            long type = r.num("type", 1);
            List<JSONObject> list = new ArrayList<>();
            for (Object o : notices.getJSONArray("list")) {
                if (((JSONObject) o).getLongValue("type") == type) {
                    list.add((JSONObject) o);
                }
            }
            list.sort((a, b) -> Long.compare(b.getLongValue("send_time"), a.getLongValue("send_time")));
            Set<Long> mine;
            synchronized (read) {
                mine = new HashSet<>(read.getOrDefault(r.user(), Set.of()));
            }
            int from = (int) Math.max(0, r.num("cursor_id", 0));
            int to = Math.min(list.size(), from + notices.getIntValue("page_size"));
            JSONArray items = new JSONArray();
            int unread = 0;
            for (int i = 0; i < list.size(); i++) {
                JSONObject n = notification(store, notices, list.get(i), mine);
                unread += n.getIntValue("read") == 1 ? 0 : 1;
                if (i >= from && i < to) {
                    items.add(n);
                }
            }
            JSONObject cursor = new JSONObject(true);
            cursor.put("cursor_id", Math.max(from, to));
            JSONObject data = new JSONObject(true);
            data.put("notifications", items);
            data.put("all_read", unread > 0 ? 1 : 0);
            data.put("cursor", cursor);
            return LocalServer.ok(data);
        });
        // BiliUiApiService.fetchNumberOfUnreadNotice (UnreadNotificationResponse): how many of the notices the user has not read.
        routes.put("/x/tv/message/unread", r -> {
            Set<Long> mine;
            synchronized (read) {
                mine = new HashSet<>(read.getOrDefault(r.user(), Set.of()));
            }
            int count = 0;
            for (Object o : notices.getJSONArray("list")) {
                JSONObject n = (JSONObject) o;
                count += n.getIntValue("read") == 1 || mine.contains(n.getLongValue("id")) ? 0 : 1;
            }
            JSONObject data = new JSONObject(true);
            data.put("count", count);
            return LocalServer.ok(data);
        });
        // YstSecondaryApiService.submitReadIt: the notice of that id is read.
        routes.put("/x/tv/message/read/one", r -> {
            JSONObject n = Store.find(notices.getJSONArray("list"), "id", r.num("id", 0));
            if (n == null) {
                return LocalServer.error(-404, "通知不存在");
            }
            synchronized (read) {
                read.computeIfAbsent(r.user(), k -> new HashSet<>()).add(n.getLongValue("id"));
            }
            return LocalServer.ok(null);
        });
        // YstSecondaryApiService.submitReadAll: every notice of the type is read.
        routes.put("/x/tv/message/read/all", r -> {
            long type = r.num("type", 1);
            synchronized (read) {
                Set<Long> mine = read.computeIfAbsent(r.user(), k -> new HashSet<>());
                for (Object o : notices.getJSONArray("list")) {
                    if (((JSONObject) o).getLongValue("type") == type) {
                        mine.add(((JSONObject) o).getLongValue("id"));
                    }
                }
            }
            return LocalServer.ok(null);
        });
    }

    /**
     * A notice as the app reads it (Notification): a reminder of a live room (room_id, card_type 2) takes the room's
     * title, cover and live status (live_ext); one of a series (season_id, card_type 1) the series' title, cover and
     * latest episode; a notice of a video (aid) its uploader and title, and opens it. jump_url is the app's own link (RouteHelper: type 3 detail, 18
     * live).
     */
    private static JSONObject notification(Store store, JSONObject notices, JSONObject data, Set<Long> read) {
        JSONObject n = new JSONObject(true);
        long id = data.getLongValue("id");
        n.put("id", id);
        n.put("type", data.getIntValue("type"));
        n.put("title", data.getString("title"));
        String content = data.getString("content");
        String cover = null;
        String jump = null;
        JSONObject room = data.containsKey("room_id") ? Store.find(store.live, "room_id", data.getLongValue("room_id")) : null;
        JSONObject season = data.containsKey("season_id") ? Store.find(store.series, "season_id", data.getLongValue("season_id")) : null;
        JSONObject video = data.containsKey("aid") ? store.video(data.getLongValue("aid")) : null;
        if (room != null) {
            n.put("card_type", 2);
            JSONObject up = store.uploader(room.getLongValue("mid"));
            content = (up == null ? "" : up.getString("name") + "：") + room.getString("title");
            cover = room.getString("cover");
            jump = "yst://com.galrator.tv.yst?type=18&livesquare=1&roomId=" + room.getLongValue("room_id");
            JSONObject live = new JSONObject(true);
            live.put("live_status", room.getIntValue("live_status"));
            live.put("end_toast", notices.getString("end_toast"));
            n.put("live_ext", live);
        } else if (season != null) {
            n.put("card_type", 1);
            JSONArray eps = season.getJSONArray("episodes");
            content = season.getString("title") + " 更新至" + eps.getJSONObject(eps.size() - 1).getString("title");
            cover = season.getString("cover");
            jump = "yst://com.galrator.tv.yst?type=3&isBangumi=1&seasonId=" + season.getLongValue("season_id");
        } else if (video != null) {
            JSONObject up = store.uploader(video.getLongValue("mid"));
            content = (up == null ? "" : up.getString("name") + "：") + video.getString("title");
            cover = video.getString("cover");
            jump = "yst://com.galrator.tv.yst?type=3&avId=" + video.getLongValue("aid");
        }
        n.put("content", content);
        n.put("cover", cover);
        n.put("jump_url", jump);
        n.put("read", data.getIntValue("read") == 1 || read.contains(id) ? 1 : 0);
        n.put("send_time_2_user", SENT.format(Instant.ofEpochSecond(data.getLongValue("send_time"))));
        return n;
    }
}
