// Stand-in server, module pages (/x/tv/modpage_v2): the rows of a home tab that is not a feed, built from the data: the pages of app.json "modpages", a category's videos, a series type's series.
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class ModPageApi {
    private ModPageApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // BiliApiApiService.modPage / modPageV2 (MainOtherFragment, OGVV2Fragment, DynamicFragment, ...):
        // ModPageResponse<List<MainRecommendV3>>, the modules of page page_id. A page of app.json "modpages" (the 精选 tab,
        // 105) has the modules it lists. The app's built-in category tabs send their tid as page_id: as on the area pages
        // (/x/tv/zone_index), 1-5 are series types (series.json season_type), from 6 on the category of the home tab whose
        // area_id it is. A category's page has two rows of its videos (type 6: most viewed, newest); a series type's page one
        // row of its series; any other page is unknown.
        routes.put("/x/tv/modpage_v2", r -> {
            long pageId = r.num("page_id", -1);
            JSONArray modules = new JSONArray();
            for (JSONObject[] m : modules(store, pageId)) {
                modules.add(m[0]);
            }
            if (modules.isEmpty()) {
                return LocalServer.error(-404, "没有这个页面");
            }
            JSONObject answer = LocalServer.ok(modules);
            answer.put("region_scene_page", "modpage-" + pageId);
            return answer;
        });
        // YstTabApiServices.modDetail (ModDetailModel: the membership page's paging of its last module, SVipTabFragment's
        // type-48 module, DynamicFragment's type-37 module), BiliApiApiService.childTabDetail (ChildModuleDetailModel) and
        // dynamicModDetail: {items, has_more}, the cards of module mod_id (page_id * 100 + its place, as modpage_v2 numbers
        // them) that follow the ones its page shows, ps of them from page pn (0 the first).
        routes.put("/x/tv/module/detail", r -> {
            long modId = r.num("mod_id", -1);
            for (JSONObject[] m : modules(store, modId / 100)) {
                if (m[0].getLongValue("id") == modId) {
                    JSONObject all = (JSONObject) m[1].clone();
                    all.remove("size");
                    JSONArray cards = cards(store, all);
                    List<Object> rest = cards.subList(m[0].getJSONArray("data").size(), cards.size());
                    int pn = (int) r.num("pn", 0);
                    int ps = (int) r.num("ps", 10);
                    JSONObject data = new JSONObject(true);
                    data.put("items", new JSONArray(new ArrayList<>(LocalServer.page(rest, pn + 1, ps))));
                    data.put("has_more", (pn + 1) * ps < rest.size());
                    return LocalServer.ok(data);
                }
            }
            return LocalServer.error(-404, "没有这个模块");
        });
    }

    /** The modules of page pageId, each {module, the spec its cards come from}; none for an unknown page. */
    private static List<JSONObject[]> modules(Store store, long pageId) {
        List<JSONObject> specs = new ArrayList<>();
        JSONObject page = Store.find(store.app.getJSONArray("modpages"), "page_id", pageId);
        JSONObject region = pageId >= 6 ? Store.find(store.regions, "area_id", pageId) : null;
        if (page != null) {
            for (Object o : page.getJSONArray("modules")) {
                specs.add((JSONObject) o);
            }
        } else if (region != null) {
            // the first row ends in a "more" cell: more_page is the area (more_type 0: the area page, AreaActivity)
            specs.add(spec(region.getString("name") + "热门", "tid", region.getLongValue("real_id"), "view").fluentPut("more_page", pageId));
            specs.add(spec(region.getString("name") + "最新", "tid", region.getLongValue("real_id"), "ctime"));
        } else if (pageId >= 1 && pageId <= 5) {
            specs.add(spec("全部", "season_type", pageId, null));
        }
        List<JSONObject[]> modules = new ArrayList<>();
        for (JSONObject spec : specs) {
            JSONArray cards = cards(store, spec);
            if (!cards.isEmpty()) {
                JSONObject m = new JSONObject(true);
                m.put("id", pageId * 100 + modules.size() + 1);
                m.put("type", spec.getIntValue("type"));
                m.put("title", spec.getString("title"));
                m.put("flexible", spec.getIntValue("flexible"));
                m.put("more", spec.containsKey("more_page") ? 1 : 0);
                m.put("more_page", spec.getIntValue("more_page"));
                m.put("region_scene_module", String.valueOf(m.getLongValue("id")));
                m.put("data", cards);
                modules.add(new JSONObject[]{m, spec});
            }
        }
        return modules;
    }

    /** A row module's spec (type 6: one line of cards, each with its horizontal cover) of the series of a type or the videos of a category. */
    private static JSONObject spec(String title, String key, long value, String order) {
        JSONObject spec = new JSONObject(true);
        spec.put("title", title);
        spec.put("type", 6);
        spec.put(key, value);
        spec.put("order", order);
        return spec;
    }

    /**
     * The cards of a module spec: the topics of its topics (app.json "topics"), the smart channels (smart_channel), the series of its season_type in their order, else the videos of its tid (all videos
     * without one), most viewed first (order "view") or newest first ("ctime"); at most size of them when it has one.
     */
    private static JSONArray cards(Store store, JSONObject spec) {
        int size = spec.containsKey("size") ? spec.getIntValue("size") : Integer.MAX_VALUE;
        if (spec.containsKey("topics")) {
            // topic cards (type 3; topic: the topic page's id and type, 1 = the page of groups, /bangumi/topic; the texts: its
            // title and, where it has one, its desc)
            JSONArray cards = new JSONArray();
            for (Object id : spec.getJSONArray("topics")) {
                if (cards.size() == size) {
                    break;
                }
                JSONObject t = Store.find(store.app.getJSONArray("topics"), "id", ((Number) id).longValue());
                JSONObject topic = new JSONObject(true);
                topic.put("id", t.getLongValue("id"));
                topic.put("type", t.getIntValue("type"));
                topic.put("title", t.getString("title"));
                // the premium play page opens the topic's first group
                topic.put("group_id", t.getJSONArray("groups").getJSONObject(0).getLongValue("id"));
                JSONObject c = new JSONObject(true);
                c.put("type", 3);
                c.put("title", t.getString("title"));
                c.put("cover", t.getString("head_img"));
                c.put("horizontal_cover", t.getString("head_img"));
                c.put("topic", topic);
                c.put("dynamic_ext", texts(t.getString("title"), "desc", t.getString("desc")));
                cards.add(c);
            }
            return cards;
        }
        if (spec.getBooleanValue("esports")) {
            // the esports module (type 28, EsportFragment): one card whose esports are the matches of app.json esports
            JSONObject c = new JSONObject(true);
            c.put("type", 28);
            c.put("esports", store.app.getJSONObject("esports").getJSONArray("contests"));
            JSONArray cards = new JSONArray();
            cards.add(c);
            return cards;
        }
        if (spec.getBooleanValue("smart_channel")) {
            // the smart channels (app.json smart_channel's tags): type 17 opens the channel, season_id is its tag id
            JSONArray cards = new JSONArray();
            for (Object o : store.app.getJSONObject("smart_channel").getJSONArray("tags")) {
                JSONObject tag = (JSONObject) o;
                JSONObject first = store.video(tag.getJSONArray("aids").getLongValue(0));
                JSONObject c = new JSONObject(true);
                c.put("type", 17);
                c.put("season_id", tag.getLongValue("tid"));
                c.put("title", tag.getString("name"));
                c.put("cover", first.getString("cover"));
                c.put("horizontal_cover", first.getString("cover"));
                cards.add(c);
            }
            return cards;
        }
        if (spec.containsKey("season_type")) {
            JSONArray cards = new JSONArray();
            for (int i = 0; i < store.series.size() && cards.size() < size; i++) {
                JSONObject s = store.series.getJSONObject(i);
                if (s.getLongValue("season_type") == spec.getLongValue("season_type")) {
                    cards.add(seriesCard(s));
                }
            }
            return cards;
        }
        List<JSONObject> videos = new ArrayList<>();
        for (int i = 0; i < store.videos.size(); i++) {
            JSONObject v = store.videos.getJSONObject(i);
            if (!spec.containsKey("tid") || v.getLongValue("tid") == spec.getLongValue("tid")) {
                videos.add(v);
            }
        }
        String order = "ctime".equals(spec.getString("order")) ? "ctime" : "view";
        videos.sort(Comparator.comparingLong((JSONObject v) -> v.getLongValue(order)).reversed());
        return videoCards(store, videos.subList(0, Math.min(size, videos.size())));
    }

    /**
     * Cards of videos (type 2, UGC: season_id is the aid, video_id the first page's cid; the texts of the 精选 page's
     * cards, dynamic_ext: the title and the uploader).
     */
    private static JSONArray videoCards(Store store, List<JSONObject> videos) {
        JSONArray cards = new JSONArray();
        for (JSONObject v : videos) {
            JSONObject up = store.uploader(v.getLongValue("mid"));
            JSONObject c = new JSONObject(true);
            c.put("type", 2);
            c.put("season_id", v.getLongValue("aid"));
            c.put("video_id", v.getJSONArray("pages").getJSONObject(0).getLongValue("cid"));
            c.put("title", v.getString("title"));
            c.put("desc", v.getString("desc"));
            c.put("cover", v.getString("cover"));
            c.put("horizontal_cover", v.getString("cover"));
            c.put("vertical_cover", v.getString("cover"));
            c.put("dynamic_ext", texts(v.getString("title"), up == null ? null : "uploader", up == null ? null : up.getString("name")));
            cards.add(c);
        }
        return cards;
    }

    /** A series' card (type 1, PGC: season_id; the number of its episodes under the title, on the 精选 page too). */
    private static JSONObject seriesCard(JSONObject s) {
        JSONObject c = new JSONObject(true);
        c.put("type", 1);
        c.put("season_id", s.getLongValue("season_id"));
        c.put("title", s.getString("title"));
        c.put("desc", s.getString("desc"));
        c.put("cover", s.getString("cover"));
        c.put("horizontal_cover", s.getString("cover"));
        c.put("vertical_cover", s.getString("cover"));
        c.put("total_count", "全" + s.getJSONArray("episodes").size() + "话");
        c.put("dynamic_ext", texts(s.getString("title"), "total_desc", c.getString("total_count")));
        return c;
    }

    /** A card's dynamic_ext: its title text, and a second text of the given type when there is one. */
    private static JSONObject texts(String title, String type, String text) {
        JSONArray texts = new JSONArray();
        for (String[] t : new String[][]{{"title", title}, {type, text}}) {
            if (t[0] != null && t[1] != null) {
                JSONObject o = new JSONObject(true);
                o.put("type", t[0]);
                o.put("text", t[1]);
                texts.add(o);
            }
        }
        JSONObject ext = new JSONObject(true);
        ext.put("texts", texts);
        return ext;
    }
}
