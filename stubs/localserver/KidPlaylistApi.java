// Stand-in server, kid playlist: the playlist tab's list (created per user; its add entry first, then the videos added), creating it, the add page's themes (one per region, its videos as cards), its help page, adding a whole theme or one video (kid favourite act), kept per user in memory.
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class KidPlaylistApi {
    private KidPlaylistApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        Map<String, Set<Long>> playlists = new HashMap<>();
        Set<String> created = java.util.Collections.synchronizedSet(new java.util.HashSet<>());

        // BiliApiApiService.createKidPlaylist (form access_key): KidPlaylistCreateResult {migrated_count, toast}.
        routes.put("/x/tv/favorites/kid/playlist/create", r -> {
            created.add(r.user());
            JSONObject data = new JSONObject(true);
            data.put("migrated_count", 0);
            data.put("toast", "片单创建成功");
            return LocalServer.ok(data);
        });

        // ChildFavApiService.getChildFavorites (fid, pn): ChildFav {playlist_created, playlist_empty, list, page}; once
        // created, the list starts with the add entry (card_type 27), then the videos added, 20 a page.
        routes.put("/x/tv/favorites/kid/list", r -> {
            boolean isCreated = created.contains(r.user());
            JSONArray all = new JSONArray();
            if (isCreated) {
                JSONObject entry = new JSONObject(true);
                entry.put("card_type", 27);
                entry.put("title", "添加内容");
                entry.put("subtitle", "从主题中挑选视频");
                all.add(entry);
                for (Long aid : new java.util.ArrayList<>(playlist(playlists, r.user()))) {
                    JSONObject v = store.video(aid);
                    if (v != null) {
                        all.add(VideoApi.card(store, v, r.user()));
                    }
                }
            }
            int pn = (int) Math.max(1, r.num("pn", 1));
            int size = 20;
            JSONArray list = new JSONArray();
            list.addAll(LocalServer.page(all, pn, size));
            JSONObject empty = new JSONObject(true);
            empty.put("title", "还没有宝贝片单");
            empty.put("subtitle", "创建片单，为宝贝挑选想看的内容");
            empty.put("btn_text", "创建片单");
            empty.put("btn_event", 6);
            JSONObject page = new JSONObject(true);
            page.put("num", pn);
            page.put("size", size);
            page.put("count", all.size());
            JSONObject data = new JSONObject(true);
            data.put("playlist_created", isCreated);
            data.put("playlist_empty", empty);
            data.put("list", list);
            data.put("page", page);
            return LocalServer.ok(data);
        });

        // KidPlaylistApi.themes: KidPlaylistThemesResponse {bg_url, help_btn, themes[{theme_id, title, cards, all_added, add_all_btn}]}.
        routes.put("/x/tv/favorites/kid/playlist/add/themes", r -> {
            Set<Long> added = playlist(playlists, r.user());
            JSONArray themes = new JSONArray();
            for (int i = 0; i < store.regions.size(); i++) {
                JSONObject region = store.regions.getJSONObject(i);
                long tid = region.getLongValue("real_id");
                // a theme per category tab (type 8): the videos of its tid
                if (tid == 0 || region.getIntValue("type") != 8) {
                    continue;
                }
                JSONArray cards = new JSONArray();
                boolean allAdded = true;
                for (int j = 0; j < store.videos.size(); j++) {
                    JSONObject v = store.videos.getJSONObject(j);
                    if (v.getLongValue("tid") != tid) {
                        continue;
                    }
                    JSONObject card = VideoApi.card(store, v, r.user());
                    boolean collected = added.contains(v.getLongValue("aid"));
                    allAdded &= collected;
                    card.put("is_collected", collected);
                    card.put("add_btn", button("加入播单", "已加入", null));
                    card.put("region_scene_page", "kids-playlist-add");
                    card.put("region_scene_module", String.valueOf(tid));
                    cards.add(card);
                }
                if (cards.isEmpty()) {
                    continue;
                }
                JSONObject theme = new JSONObject(true);
                theme.put("theme_id", tid);
                theme.put("title", region.getString("name"));
                theme.put("cards", cards);
                theme.put("all_added", allAdded);
                theme.put("add_all_btn", button("全部加入", null, "已全部加入"));
                themes.add(theme);
            }
            JSONObject data = new JSONObject(true);
            data.put("bg_url", "");
            data.put("help_btn", button("如何使用播单", null, null));
            data.put("themes", themes);
            return LocalServer.ok(data);
        });

        // KidPlaylistApi.help: KidPlaylistHelpResponse {title, sections[{items[{type, lines[{spans[{text, opacity}]}]}]}]}.
        routes.put("/x/tv/favorites/kid/playlist/help", r -> {
            JSONObject span = new JSONObject(true);
            span.put("text", "在主题中选择视频，加入孩子的播单");
            span.put("opacity", 1);
            JSONObject line = new JSONObject(true);
            line.put("spans", list(span));
            JSONObject block = new JSONObject(true);
            block.put("type", "text");
            block.put("lines", list(line));
            JSONObject section = new JSONObject(true);
            section.put("items", list(block));
            JSONObject data = new JSONObject(true);
            data.put("title", "播单帮助");
            data.put("sections", list(section));
            return LocalServer.ok(data);
        });

        // KidPlaylistApi.batch (form access_key, theme_id): every video of the theme's region joins the playlist.
        routes.put("/x/tv/favorites/kid/playlist/add/batch", r -> {
            long tid = r.num("theme_id", -1);
            Set<Long> added = playlist(playlists, r.user());
            int count = 0;
            for (int j = 0; j < store.videos.size(); j++) {
                JSONObject v = store.videos.getJSONObject(j);
                if (v.getLongValue("tid") == tid && added.add(v.getLongValue("aid"))) {
                    count++;
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("success_count", count);
            data.put("toast", count > 0 ? "已加入" + count + "个视频" : "已全部在播单中");
            data.put("failed_items", new JSONArray());
            return LocalServer.ok(data);
        });

        // ChildFavApiService.kidFavorite (form action 1 add / 2 remove, aid): FavorVideoRsp {toast}.
        routes.put("/x/tv/favorites/kid/act", r -> {
            long aid = r.num("aid", 0);
            if (store.video(aid) == null) {
                return LocalServer.error(-404, "video not found");
            }
            Set<Long> added = playlist(playlists, r.user());
            boolean add = r.num("action", 1) == 1;
            if (add) {
                added.add(aid);
            } else {
                added.remove(aid);
            }
            JSONObject data = new JSONObject(true);
            data.put("toast", add ? "已加入播单" : "已移出播单");
            return LocalServer.ok(data);
        });
    }

    static Set<Long> playlist(Map<String, Set<Long>> playlists, String user) {
        synchronized (playlists) {
            return playlists.computeIfAbsent(user, u -> java.util.Collections.synchronizedSet(new LinkedHashSet<>()));
        }
    }

    private static JSONArray list(Object item) {
        JSONArray a = new JSONArray();
        a.add(item);
        return a;
    }

    private static JSONObject button(String text, String addedText, String allAddedText) {
        JSONObject b = new JSONObject(true);
        b.put("text", text);
        if (addedText != null) {
            b.put("added_text", addedText);
        }
        if (allAddedText != null) {
            b.put("all_added_text", allAddedText);
        }
        return b;
    }
}
