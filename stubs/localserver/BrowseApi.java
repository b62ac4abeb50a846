// Stand-in server, browsing: the category index (labels of the home tabs' categories, each category's videos paged and sorted), the popular page (hot list by views, weekly lists from app.json), the series areas.
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class BrowseApi {
    private BrowseApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // YstSecondaryApiService.getIndexLabel: List<IndexLabel>. The first group lists the categories of the index
        // (cat_type): the home tabs whose index_type is cat_type, each with its video tid as value of param "tid";
        // the page opens on the one whose value is the tab's type_id.
        routes.put("/x/tv/labels", r -> {
            long catType = r.num("cat_type", 1);
            JSONArray labels = new JSONArray();
            for (int i = 0; i < store.regions.size(); i++) {
                JSONObject region = store.regions.getJSONObject(i);
                if (region.getLongValue("index_type") == catType && region.getLongValue("index_tid") > 0) {
                    JSONObject label = new JSONObject(true);
                    label.put("id", region.getIntValue("real_id"));
                    label.put("name", region.getString("name"));
                    label.put("param", "tid");
                    label.put("param_name", "分区");
                    label.put("value", String.valueOf(region.getIntValue("real_id")));
                    labels.add(label);
                }
            }
            if (labels.isEmpty()) {
                return LocalServer.error(-404, "没有这个索引");
            }
            JSONObject group = new JSONObject(true);
            group.put("param", "tid");
            group.put("param_name", "分区");
            group.put("labels", labels);
            JSONArray list = new JSONArray();
            list.add(group);
            return LocalServer.ok(list);
        });

        // YstSecondaryApiService.getIndexUGC: IndexData, the videos of category tid (else of the index's category),
        // order 1 newest first, else most viewed first; page pn of the app's page size.
        routes.put("/x/tv/index/ugc", r -> {
            long tid = r.num("tid", r.num("category", 0));
            List<JSONObject> videos = new ArrayList<>();
            for (int i = 0; i < store.videos.size(); i++) {
                JSONObject v = store.videos.getJSONObject(i);
                if (v.getLongValue("tid") == tid) {
                    videos.add(v);
                }
            }
            videos.sort(Comparator.comparingLong((JSONObject v) -> v.getLongValue("1".equals(r.str("order")) ? "ctime" : "view")).reversed());
            int size = store.app.getIntValue("page_size");
            int page = (int) Math.max(1, r.num("pn", 1));
            JSONArray result = new JSONArray();
            for (JSONObject v : LocalServer.page(videos, page, size)) {
                JSONObject c = new JSONObject(true);
                c.put("title", v.getString("title"));
                c.put("cover", v.getString("cover"));
                c.put("season_id", v.getLongValue("aid"));
                c.put("data_type", 0);
                // the card's corner badge (BadgeContent: title its text), where the video has one
                if (v.containsKey("cornermark")) {
                    c.put("cornermark", v.get("cornermark"));
                }
                result.add(c);
            }
            JSONObject region = Store.find(store.regions, "real_id", r.num("category", 0));
            JSONObject data = new JSONObject(true);
            data.put("result", result);
            data.put("title", region == null ? "" : region.getString("name"));
            data.put("page", page(page, size, videos.size()));
            return LocalServer.ok(data);
        });

        // YstSecondaryApiService.getAreaContent (AreaActivity): AreaContent {list, pager}. Areas 1-5 are series types
        // (series.json season_type), from 6 on the videos of the home tab whose area_id is season_type, most viewed
        // first; page of the app's page size.
        routes.put("/x/tv/zone_index", r -> {
            long area = r.num("season_type", 0);
            JSONObject region = Store.find(store.regions, "area_id", area);
            List<JSONObject> found = new ArrayList<>();
            JSONArray source = area >= 6 ? store.videos : store.series;
            for (int i = 0; i < source.size(); i++) {
                JSONObject o = source.getJSONObject(i);
                if (area >= 6 ? region != null && o.getLongValue("tid") == region.getLongValue("real_id") : o.getLongValue("season_type") == area) {
                    found.add(o);
                }
            }
            found.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("view")).reversed());
            int size = store.app.getIntValue("page_size");
            int page = (int) Math.max(1, r.num("page", 1));
            JSONArray list = new JSONArray();
            for (JSONObject o : LocalServer.page(found, page, size)) {
                JSONObject up = area >= 6 ? store.uploader(o.getLongValue("mid")) : null;
                JSONObject item = new JSONObject(true);
                item.put("cover", o.getString("cover"));
                item.put("title", o.getString("title"));
                item.put("season_id", o.getLongValue(area >= 6 ? "aid" : "season_id"));
                item.put("upinfo", up != null ? up.getString("name") : area >= 6 ? "" : o.getJSONArray("episodes").size() + "集全");
                list.add(item);
            }
            JSONObject data = new JSONObject(true);
            data.put("list", list);
            data.put("pager", page(page, size, found.size()));
            return LocalServer.ok(data);
        });

        // TimelineApi.getTimelineLabels (TimeTableActivity): TimelineResponse, the title and labels of app.json (timeline).
        routes.put("/x/tv/timeline/labels", r -> {
            JSONObject timeline = store.app.getJSONObject("timeline");
            JSONObject data = new JSONObject(true);
            data.put("title", timeline.getString("title"));
            data.put("timeline_list", timeline.getJSONArray("labels"));
            return LocalServer.ok(data);
        });
        // TimelineApi.getTimeline (TimeTableFragment): TimeTableBean, the release days of the series whose season_type
        // is time_line_type: a series releases its episodes one a week from its release time; days in date order.
        routes.put("/x/tv/timeline", r -> {
            long type = r.num("time_line_type", 0);
            SimpleDateFormat day = new SimpleDateFormat("MM-dd", Locale.ROOT);
            SimpleDateFormat clock = new SimpleDateFormat("HH:mm", Locale.ROOT);
            TimeZone zone = TimeZone.getTimeZone("Asia/Shanghai");
            day.setTimeZone(zone);
            clock.setTimeZone(zone);
            List<Object[]> releases = new ArrayList<>();
            for (int i = 0; i < store.series.size(); i++) {
                JSONObject s = store.series.getJSONObject(i);
                if (s.getLongValue("season_type") != type) {
                    continue;
                }
                JSONArray episodes = s.getJSONArray("episodes");
                for (int e = 0; e < episodes.size(); e++) {
                    releases.add(new Object[]{s.getLongValue("release") + e * 7 * 86400L, s, episodes.getJSONObject(e)});
                }
            }
            releases.sort(Comparator.comparingLong(o -> (Long) o[0]));
            SimpleDateFormat fullDay = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
            fullDay.setTimeZone(zone);
            String today = fullDay.format(new Date());
            JSONArray dates = new JSONArray();
            JSONObject current = null;
            for (Object[] release : releases) {
                Date time = new Date((Long) release[0] * 1000);
                JSONObject s = (JSONObject) release[1];
                JSONObject ep = (JSONObject) release[2];
                String date = day.format(time);
                if (current == null || !date.equals(current.getString("date"))) {
                    current = new JSONObject(true);
                    current.put("date", date);
                    current.put("is_today", fullDay.format(time).equals(today) ? 1 : 0);
                    current.put("episodes", new JSONArray());
                    dates.add(current);
                }
                java.util.Calendar calendar = java.util.Calendar.getInstance(zone);
                calendar.setTime(time);
                JSONObject button = new JSONObject(true);
                button.put("type", 2);
                button.put("text", "追番");
                button.put("text_after", "已追番");
                button.put("object_id", String.valueOf(s.getLongValue("season_id")));
                JSONObject status = new JSONObject(true);
                status.put("follow", store.has("series", r.user(), s.getLongValue("season_id")) ? 1 : 0);
                status.put("booking", 0);
                JSONObject o = new JSONObject(true);
                o.put("day_of_week", (calendar.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
                o.put("is_today", current.getIntValue("is_today"));
                o.put("date", date);
                o.put("button", button);
                o.put("season_id", s.getLongValue("season_id"));
                o.put("episode_id", ep.getLongValue("ep_id"));
                o.put("horizontal_cover", s.getString("cover"));
                o.put("release_time_show", clock.format(time));
                o.put("show_index", ep.getString("title"));
                o.put("title", s.getString("title"));
                o.put("user_status", status);
                current.getJSONArray("episodes").add(o);
            }
            for (Object d : dates) {
                ((JSONObject) d).remove("date");
            }
            JSONObject data = new JSONObject(true);
            data.put("name", store.app.getJSONObject("timeline").getString("title"));
            data.put("dates", dates);
            return LocalServer.ok(data);
        });

        // YstLibApiServices.fetchRankInfo (RankLevelActivity): RankDataResponse, the tabs (the home's category tabs, type 8)
        // and the rank of category (else the first): its videos by views.
        routes.put("/x/tv/pgc/rank", r -> {
            JSONArray tabs = new JSONArray();
            for (int i = 0; i < store.regions.size(); i++) {
                JSONObject region = store.regions.getJSONObject(i);
                if (region.getIntValue("type") == 8) {
                    JSONObject tab = new JSONObject(true);
                    tab.put("category", region.getIntValue("real_id"));
                    tab.put("text", region.getString("name"));
                    tabs.add(tab);
                }
            }
            long category = r.num("category", 0);
            JSONObject region = Store.find(store.regions, "real_id", category);
            if (region == null || category <= 0) {
                region = Store.find(store.regions, "real_id", tabs.getJSONObject(0).getLongValue("category"));
            }
            List<JSONObject> videos = new ArrayList<>();
            for (int i = 0; i < store.videos.size(); i++) {
                if (store.videos.getJSONObject(i).getLongValue("tid") == region.getLongValue("real_id")) {
                    videos.add(store.videos.getJSONObject(i));
                }
            }
            videos.sort(Comparator.comparingLong((JSONObject v) -> v.getLongValue("view")).reversed());
            JSONArray results = new JSONArray();
            for (JSONObject v : videos) {
                JSONObject card = new JSONObject(true);
                card.put("card_type", 1);
                card.put("card_id", v.getLongValue("aid"));
                card.put("title", v.getString("title"));
                card.put("horizontal_url", v.getString("cover"));
                card.put("vertical_url", v.getString("cover"));
                results.add(card);
            }
            JSONObject detail = new JSONObject(true);
            detail.put("title", region.getString("name") + "排行榜");
            detail.put("id", region.getIntValue("real_id"));
            detail.put("results", results);
            detail.put("rank_style", 0);
            JSONArray data = new JSONArray();
            data.add(detail);
            JSONObject answer = new JSONObject(true);
            answer.put("tab", tabs);
            answer.put("data", data);
            return LocalServer.ok(answer);
        });

        // BiliApiApiService.popularHot: PopularHotData, all videos by views, page page_no of page_size.
        routes.put("/x/tv/popular/hot", r -> {
            List<JSONObject> videos = new ArrayList<>();
            for (int i = 0; i < store.videos.size(); i++) {
                videos.add(store.videos.getJSONObject(i));
            }
            videos.sort(Comparator.comparingLong((JSONObject v) -> v.getLongValue("view")).reversed());
            int size = (int) Math.max(1, r.num("page_size", 20));
            int page = (int) Math.max(1, r.num("page_no", 1));
            JSONArray cards = new JSONArray();
            for (JSONObject v : LocalServer.page(videos, page, size)) {
                cards.add(landingCard(v));
            }
            JSONObject data = new JSONObject(true);
            data.put("cards", cards);
            data.put("has_more", page * size < videos.size());
            data.put("next_page_no", page + 1);
            return LocalServer.ok(data);
        });
        // BiliApiApiService.popularWeeklySeries: PopularWeeklySeriesData, the weekly lists of app.json (popular), newest first.
        routes.put("/x/tv/popular/weekly/series", r -> {
            JSONObject popular = store.app.getJSONObject("popular");
            JSONArray series = new JSONArray();
            long latest = 0;
            for (Object o : popular.getJSONArray("weekly")) {
                JSONObject w = (JSONObject) o;
                JSONObject s = new JSONObject(true);
                for (String key : new String[]{"number", "subject", "label", "hint", "cover"}) {
                    s.put(key, w.get(key));
                }
                series.add(s);
                latest = Math.max(latest, w.getLongValue("number"));
            }
            JSONObject data = new JSONObject(true);
            data.put("series", series);
            data.put("latest_number", latest);
            data.put("header_image", popular.getString("header_image"));
            data.put("tab_order", popular.getJSONArray("tab_order"));
            return LocalServer.ok(data);
        });
        // BiliApiApiService.popularWeeklyList: PopularWeeklyListData, the videos of weekly list number, in its order.
        routes.put("/x/tv/popular/weekly/list", r -> {
            JSONObject week = Store.find(store.app.getJSONObject("popular").getJSONArray("weekly"), "number", r.num("number", 0));
            if (week == null) {
                return LocalServer.error(-404, "没有这一期");
            }
            JSONArray cards = new JSONArray();
            for (Object aid : week.getJSONArray("aids")) {
                JSONObject v = store.video(((Number) aid).longValue());
                if (v != null) {
                    cards.add(landingCard(v));
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("current_number", week.getLongValue("number"));
            data.put("cards", cards);
            return LocalServer.ok(data);
        });
    }

    private static JSONObject page(int num, int size, int total) {
        JSONObject p = new JSONObject(true);
        p.put("num", num);
        p.put("size", size);
        p.put("total", total);
        p.put("page_num", Math.max(1, (total + size - 1) / size));
        return p;
    }

    /** PopularLandingCard of a video: its first page's cid, views, publish time. */
    private static JSONObject landingCard(JSONObject v) {
        JSONObject c = new JSONObject(true);
        c.put("aid", v.getLongValue("aid"));
        c.put("cid", v.getJSONArray("pages").getJSONObject(0).getLongValue("cid"));
        c.put("title", v.getString("title"));
        c.put("cover", v.getString("cover"));
        long view = v.getLongValue("view");
        c.put("view_count", view);
        c.put("view_text", view >= 10000 ? String.format(Locale.ROOT, "%.1f万", view / 10000.0) : String.valueOf(view));
        c.put("pub_time", v.getLongValue("ctime"));
        SimpleDateFormat day = new SimpleDateFormat("MM-dd", Locale.ROOT);
        day.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        c.put("pub_time_text", day.format(new Date(v.getLongValue("ctime") * 1000)));
        c.put("schema", "yst://com.galrator.tv.yst/videoPlay?avid=" + v.getLongValue("aid"));
        return c;
    }
}
