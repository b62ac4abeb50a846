// Stand-in server, bookings (BookingActivity, /booking): what each user booked, kept in memory; a series of series.json that has
// started its run is under 已经开播, a title of app.json "upcoming" not yet released under 还未上线.
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

final class BookingApi {
    private BookingApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // YstLibApiServices.getBookings: BookingsResponseData {started, coming_soon}, the user's bookings newest first.
        routes.put("/x/tv/booking/mine", r -> LocalServer.ok(bookings(store, r.user())));
        // YstLibApiServices.book / YstTabApiServices.book (booking_id, action 1 book, 0 cancel).
        routes.put("/x/tv/booking", r -> {
            long id = r.num("booking_id", -1);
            if (Store.find(store.series, "season_id", id) == null && Store.find(store.app.getJSONArray("upcoming"), "booking_id", id) == null) {
                return LocalServer.error(-404, "预约不存在");
            }
            store.toggle("booking", r.user(), id, r.num("action", 1) == 1);
            return LocalServer.ok(null);
        });
        // YstLibApiServices.deletePublishedBooking (booking_id): a started booking leaves the list.
        routes.put("/x/tv/booking/del_start", r -> {
            store.toggle("booking", r.user(), r.num("booking_id", -1), false);
            return LocalServer.ok(null);
        });
    }

    /** The user's bookings (BookingsResponseData {started, coming_soon}), newest first: /x/tv/booking/mine, the my tab's 我的预约. */
    static JSONObject bookings(Store store, String user) {
        JSONArray started = new JSONArray();
        JSONArray coming = new JSONArray();
        long now = System.currentTimeMillis() / 1000;
        SimpleDateFormat day = new SimpleDateFormat("M月d日上线");
        day.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        for (long id : store.list("booking", user)) {
            JSONObject s = Store.find(store.series, "season_id", id);
            JSONObject u = s == null ? Store.find(store.app.getJSONArray("upcoming"), "booking_id", id) : null;
            JSONObject o = s != null ? s : u;
            if (o == null) {
                continue;
            }
            boolean on = o.getLongValue("release") <= now;
            JSONObject item = new JSONObject(true);
            item.put("card_type", 1);
            item.put("booking_id", id);
            item.put("title", o.getString("title"));
            item.put("cover", o.getString("cover"));
            item.put("subtitle", on ? "已开播" : day.format(new Date(o.getLongValue("release") * 1000)));
            item.put("play_status", on ? 1 : 0);
            if (s != null) {
                item.put("uri", "yst://com.galrator.tv.yst/videoPlay?bundle_season_id=" + id);
            }
            (on ? started : coming).add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("started", started);
        data.put("coming_soon", coming);
        return data;
    }
}
