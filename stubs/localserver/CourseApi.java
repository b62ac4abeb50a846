// Stand-in server, courses (paid lessons, MyCourseActivity, /fav/course): the tabs and courses of app.json "courses"; the courses
// each user keeps (收藏) in memory; nothing is bought here (payment answers unpaid), and no lesson has been watched.
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class CourseApi {
    private CourseApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // YstSecondaryApiService.getCourseTabs: CourseTabResponseData {page_title, tab[{tab_name, tab_type}]}.
        routes.put("/x/tv/cheese/my/tab", r -> {
            JSONObject courses = store.app.getJSONObject("courses");
            JSONObject data = new JSONObject(true);
            data.put("page_title", courses.getString("page_title"));
            data.put("tab", courses.getJSONArray("tabs"));
            return LocalServer.ok(data);
        });
        // YstSecondaryApiService.getCourseContent (tab_type): {list: AutoPlayCard[]}, the user's courses of the tab, newest first.
        routes.put("/x/tv/cheese/my/tab/content", r -> {
            JSONArray list = new JSONArray();
            if ("fav".equals(r.str("tab_type"))) {
                for (long id : store.list("course", r.user())) {
                    list.add(card(store, id));
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("list", list);
            return LocalServer.ok(data);
        });
        // BiliApiApiService.getClassFavData (the my page's 收藏课程, page pn from 1, ps): FavVideoContentV2 {page, list}, the
        // user's kept courses newest first.
        routes.put("/x/tv/cheese/fav/list", r -> {
            java.util.List<Long> ids = store.list("course", r.user());
            int ps = (int) Math.max(1, r.num("ps", 20));
            int pn = (int) Math.max(1, r.num("pn", 1));
            JSONArray list = new JSONArray();
            for (long id : LocalServer.page(ids, pn, ps)) {
                list.add(card(store, id));
            }
            JSONObject page = new JSONObject(true);
            page.put("count", ids.size());
            page.put("num", pn);
            page.put("size", ps);
            JSONObject data = new JSONObject(true);
            data.put("page", page);
            data.put("list", list);
            return LocalServer.ok(data);
        });
        // BiliApiApiService.doClassFavorite / classDeleteFavorites (season_id, action 1 keep, 2 drop).
        routes.put("/x/tv/cheese/fav/add", r -> {
            long id = r.num("season_id", -1);
            if (Store.find(store.app.getJSONObject("courses").getJSONArray("list"), "season_id", id) == null) {
                return LocalServer.error(-404, "课程不存在");
            }
            store.toggle("course", r.user(), id, r.num("action", 1) == 1);
            return LocalServer.ok(null);
        });
    }

    /** A course's card (AutoPlayCard, card_type 3: a class): its title, number of lessons, cover and teacher. */
    private static JSONObject card(Store store, long id) {
        JSONObject c = Store.find(store.app.getJSONObject("courses").getJSONArray("list"), "season_id", id);
        JSONObject up = store.uploader(c.getLongValue("up_mid"));
        JSONObject card = new JSONObject(true);
        card.put("card_type", 3);
        card.put("card_id", id);
        card.put("title", c.getString("title"));
        card.put("subtitle", "全" + c.getIntValue("episodes") + "课时");
        card.put("horizontal_url", c.getString("cover"));
        card.put("vertical_url", c.getString("cover"));
        if (up != null) {
            JSONObject u = new JSONObject(true);
            u.put("up_mid", up.getLongValue("mid"));
            u.put("up_name", up.getString("name"));
            card.put("uploader", u);
        }
        return card;
    }
}
