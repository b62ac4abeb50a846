// Stand-in server, search screen: search box config, hot words and history (rec_words), suggestions and results by title, pinyin or initials; the keywords searched are kept per user.
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class SearchApi {
    private SearchApi() {
    }

    /** Hot words shown on the search page; suggestions answered for one term. */
    private static final int HOT_SIZE = 9;
    private static final int SUGGEST_SIZE = 10;
    private static final int HISTORY_SIZE = 10;

    /** A searchable name of the data: a video or series title, or an uploader name, with its pinyin. */
    private static final class Entry {
        String name;
        String type;
        long id;
        long rank;
        String pinyin;
        String initials;
        /** Where each syllable (or Latin word) starts in pinyin. */
        List<Integer> starts = new ArrayList<>();

        /** The name holds the term, or its initials do, or its pinyin does from the start of a syllable on. */
        boolean matches(String term) {
            if (name.toLowerCase(Locale.ROOT).contains(term) || initials.contains(term)) {
                return true;
            }
            for (int start : starts) {
                if (pinyin.startsWith(term, start)) {
                    return true;
                }
            }
            return false;
        }
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        List<Entry> entries = entries(store);

        // SearchApiService.search: BiliTvSearchResult. Videos (most viewed first) and series whose title matches the
        // keyword (Entry.matches) or whose description or uploader name holds it; the tab (search_type) all_tv holds
        // the series module (影视, page 1) and the video module (视频), tv_pgc and tv_ugc one of them; pages of
        // pagesize (20). Each keyword goes into the user's search history.
        routes.put("/x/tv/search/v2", r -> {
            String keyword = r.str("keyword").trim();
            if (!keyword.isEmpty()) {
                store.searched(r.user(), keyword);
            }
            String term = keyword.toLowerCase(Locale.ROOT);
            String type = r.str("search_type").isEmpty() ? "all_tv" : r.str("search_type");
            int page = (int) Math.max(1, r.num("page", 1));
            int size = (int) Math.max(1, r.num("pagesize", 20));
            List<JSONObject> videos = new ArrayList<>();
            List<JSONObject> seasons = new ArrayList<>();
            for (Entry e : entries) {
                if (term.isEmpty()) {
                    break;
                }
                if ("video".equals(e.type)) {
                    JSONObject v = store.video(e.id);
                    JSONObject up = store.uploader(v.getLongValue("mid"));
                    String text = (v.getString("desc") + " " + (up == null ? "" : up.getString("name"))).toLowerCase(Locale.ROOT);
                    if (e.matches(term) || text.contains(term)) {
                        videos.add(v);
                    }
                } else if ("pgc".equals(e.type)) {
                    JSONObject season = Store.find(store.series, "season_id", e.id);
                    if (e.matches(term) || season.getString("desc").toLowerCase(Locale.ROOT).contains(term)) {
                        seasons.add(season);
                    }
                }
            }
            JSONArray modules = new JSONArray();
            if ("tv_pgc".equals(type) || "all_tv".equals(type) && page == 1) {
                JSONArray cards = new JSONArray();
                for (JSONObject season : LocalServer.page(seasons, "tv_pgc".equals(type) ? page : 1, size)) {
                    cards.add(VideoApi.seriesCard(season));
                }
                if (!cards.isEmpty()) {
                    modules.add(module(2, "影视", cards));
                }
            }
            if ("tv_ugc".equals(type) || "all_tv".equals(type)) {
                JSONArray cards = new JSONArray();
                for (JSONObject v : LocalServer.page(videos, page, size)) {
                    cards.add(VideoApi.card(store, v, r.user()));
                }
                if (!cards.isEmpty()) {
                    modules.add(module(3, "视频", cards));
                }
            }
            JSONArray tabs = new JSONArray();
            tabs.add(tab("全部", "all_tv"));
            if (!videos.isEmpty()) {
                tabs.add(tab("视频", "tv_ugc"));
            }
            if (!seasons.isEmpty()) {
                tabs.add(tab("影视", "tv_pgc"));
            }
            JSONObject pageInfo = new JSONObject(true);
            pageInfo.put("tvugc", info(videos.size(), size));
            pageInfo.put("tvpgc", info(seasons.size(), size));
            int found = "tv_pgc".equals(type) ? seasons.size() : videos.size();
            JSONObject data = new JSONObject(true);
            data.put("seid", "local-" + term.hashCode());
            data.put("page", page);
            data.put("pagesize", size);
            data.put("numResults", "all_tv".equals(type) ? videos.size() + seasons.size() : found);
            data.put("numPages", Math.max(1, (found + size - 1) / size));
            data.put("search_type", type);
            data.put("result_v2", modules);
            data.put("tab_info", tabs);
            data.put("pageinfo", pageInfo);
            return LocalServer.ok(data);
        });

        // SearchApiService.getSearchConfig: SearchConfig; the box's hint shows how the most viewed title is typed
        // by its initials, and the keyboard starts on that first letter.
        routes.put("/x/tv/search/configs", r -> {
            JSONObject data = new JSONObject(true);
            Entry top = entries.isEmpty() ? null : entries.get(0);
            if (top != null && !top.initials.isEmpty()) {
                String keys = top.initials.toUpperCase(Locale.ROOT);
                data.put("query_template", "输入首字母搜索，如“" + top.name + "”输入 " + keys);
                JSONArray highlight = new JSONArray();
                highlight.add(keys);
                data.put("query_highline", highlight);
                data.put("query_focus", keys.substring(0, 1));
            }
            return LocalServer.ok(data);
        });

        // SearchApiService.getRecommendData: BiliRecommendResult; the user's searches (newest first), the most viewed
        // titles as hot words and the uploaders with the most fans.
        routes.put("/x/tv/search/rec_words", r -> {
            JSONObject data = new JSONObject(true);
            List<String> history = store.searches(r.user());
            if (!history.isEmpty()) {
                JSONArray list = new JSONArray();
                for (String keyword : history.subList(0, Math.min(HISTORY_SIZE, history.size()))) {
                    JSONObject word = new JSONObject(true);
                    word.put("keyword", keyword);
                    list.add(word);
                }
                JSONObject historys = new JSONObject(true);
                historys.put("title", "搜索历史");
                historys.put("list", list);
                data.put("historys", historys);
            }
            JSONArray hot = new JSONArray();
            for (Entry e : entries) {
                if (hot.size() < HOT_SIZE && "video".equals(e.type)) {
                    JSONObject word = new JSONObject(true);
                    word.put("keyword", e.name);
                    word.put("relate_oid", e.id);
                    word.put("relate_tp", e.type);
                    hot.add(word);
                }
            }
            JSONObject hotwords = new JSONObject(true);
            hotwords.put("title", "热门搜索");
            hotwords.put("list", hot);
            hotwords.put("column_size", 3);
            hotwords.put("search_trace", r.str("search_trace"));
            data.put("hotwords", hotwords);
            List<JSONObject> uploaders = new ArrayList<>();
            for (int i = 0; i < store.uploaders.size(); i++) {
                uploaders.add(store.uploaders.getJSONObject(i));
            }
            uploaders.sort(Comparator.comparingLong((JSONObject u) -> u.getLongValue("fans")).reversed());
            JSONArray uppers = new JSONArray();
            for (JSONObject u : uploaders) {
                JSONObject item = new JSONObject(true);
                item.put("id", u.getLongValue("mid"));
                item.put("title", u.getString("name"));
                item.put("uname", u.getString("name"));
                item.put("fans", u.getLongValue("fans"));
                item.put("img", u.getString("face"));
                item.put("description", u.getString("sign"));
                item.put("type", "upper");
                uppers.add(item);
            }
            JSONObject hotUppers = new JSONObject(true);
            hotUppers.put("list", uppers);
            data.put("hot_uppers", hotUppers);
            return LocalServer.ok(data);
        });

        // SearchApiService.suggest, read by SuggestParser from "result": the names that match the term (Entry.matches),
        // most viewed first.
        routes.put("/x/tv/suggest", r -> {
            String term = r.str("term").trim().toLowerCase(Locale.ROOT);
            JSONArray tags = new JSONArray();
            for (Entry e : entries) {
                if (!term.isEmpty() && tags.size() < SUGGEST_SIZE && e.matches(term)) {
                    JSONObject tag = new JSONObject(true);
                    tag.put("spid", tags.size() + 1);
                    tag.put("ref", 0);
                    tag.put("name", e.name);
                    tag.put("value", e.name);
                    tag.put("type", e.type);
                    tag.put("item_id", String.valueOf(e.id));
                    tag.put("item_type", e.type);
                    tag.put("sug_from", "title");
                    tags.add(tag);
                }
            }
            JSONObject result = new JSONObject(true);
            result.put("tag", tags);
            JSONObject o = LocalServer.ok(null);
            o.remove("data");
            o.put("result", result);
            return o;
        });
    }

    private static JSONObject module(int type, String name, JSONArray cards) {
        JSONObject m = new JSONObject(true);
        m.put("module_type", type);
        m.put("module_name", name);
        m.put("list", cards);
        return m;
    }

    private static JSONObject tab(String name, String searchType) {
        JSONObject t = new JSONObject(true);
        t.put("name", name);
        t.put("search_type", searchType);
        return t;
    }

    private static JSONObject info(int count, int size) {
        JSONObject i = new JSONObject(true);
        i.put("numResults", count);
        i.put("total", count);
        i.put("pages", Math.max(1, (count + size - 1) / size));
        return i;
    }

    /** The data's videos (by views), series and uploaders (by fans), each with its pinyin and initials. */
    private static List<Entry> entries(Store store) {
        List<Entry> videos = new ArrayList<>();
        for (int i = 0; i < store.videos.size(); i++) {
            JSONObject v = store.videos.getJSONObject(i);
            videos.add(entry(store, v.getString("title"), "video", v.getLongValue("aid"), v.getLongValue("view")));
        }
        videos.sort(Comparator.comparingLong((Entry e) -> e.rank).reversed());
        List<Entry> list = new ArrayList<>(videos);
        for (int i = 0; i < store.series.size(); i++) {
            JSONObject s = store.series.getJSONObject(i);
            list.add(entry(store, s.getString("title"), "pgc", s.getLongValue("season_id"), 0));
        }
        List<Entry> uppers = new ArrayList<>();
        for (int i = 0; i < store.uploaders.size(); i++) {
            JSONObject u = store.uploaders.getJSONObject(i);
            uppers.add(entry(store, u.getString("name"), "upper", u.getLongValue("mid"), u.getLongValue("fans")));
        }
        uppers.sort(Comparator.comparingLong((Entry e) -> e.rank).reversed());
        list.addAll(uppers);
        return list;
    }

    private static Entry entry(Store store, String name, String type, long id, long rank) {
        Entry e = new Entry();
        e.name = name;
        e.type = type;
        e.id = id;
        e.rank = rank;
        StringBuilder pinyin = new StringBuilder();
        StringBuilder initials = new StringBuilder();
        // a Han character gives its syllable (data/pinyin.json), a run of letters or digits stands as it is;
        // each gives its first letter to the initials, the rest (punctuation) is left out
        StringBuilder word = new StringBuilder();
        for (int i = 0; i <= name.length(); i++) {
            char c = i < name.length() ? Character.toLowerCase(name.charAt(i)) : ' ';
            if (c < 128 && Character.isLetterOrDigit(c)) {
                word.append(c);
                continue;
            }
            if (word.length() > 0) {
                e.starts.add(pinyin.length());
                pinyin.append(word);
                initials.append(word.charAt(0));
                word.setLength(0);
            }
            String syllable = store.pinyin.getString(String.valueOf(c));
            if (syllable != null && !syllable.isEmpty()) {
                e.starts.add(pinyin.length());
                pinyin.append(syllable);
                initials.append(syllable.charAt(0));
            }
        }
        e.pinyin = pinyin.toString();
        e.initials = initials.toString();
        return e;
    }
}
