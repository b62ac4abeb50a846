package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class Ids {
    public static final int add_time = R.id.add_time;
    public static final int avatar = R.id.avatar;
    public static final int cover = R.id.cover;
    public static final int cts_tv_page = R.id.cts_tv_page;
    public static final int layout1 = R.id.layout1;
    public static final int layout2 = R.id.layout2;
    public static final int ll_live = R.id.ll_live;
    public static final int name = R.id.name;
    public static final int recycler = R.id.recycler;
    public static final int root_layout = R.id.root_layout;
    public static final int tab_blacklist_card_title = R.id.tab_blacklist_card_title;
    public static final int tab_blacklist_cover = R.id.tab_blacklist_cover;
    public static final int tab_blacklist_description = R.id.tab_blacklist_description;
    public static final int tab_blacklist_empty = R.id.tab_blacklist_empty;
    public static final int tab_blacklist_empty_text = R.id.tab_blacklist_empty_text;
    public static final int tab_blacklist_focus_border = R.id.tab_blacklist_focus_border;
    public static final int tab_blacklist_list = R.id.tab_blacklist_list;
    public static final int tab_blacklist_loading = R.id.tab_blacklist_loading;
    public static final int tab_blacklist_manage = R.id.tab_blacklist_manage;
    public static final int tab_blacklist_mask = R.id.tab_blacklist_mask;
    public static final int tab_blacklist_page_status = R.id.tab_blacklist_page_status;
    public static final int tab_blacklist_remove = R.id.tab_blacklist_remove;
    public static final int tab_blacklist_root = R.id.tab_blacklist_root;
    public static final int tab_blacklist_title = R.id.tab_blacklist_title;
    public static final int tab_ll_source = R.id.tab_ll_source;
    public static final int tab_lv_play = R.id.tab_lv_play;
    public static final int tab_tv_label = R.id.tab_tv_label;
    public static final int tab_tv_source = R.id.tab_tv_source;
    public static final int tab_vs_live_badge = R.id.tab_vs_live_badge;
    public static final int tv_title = R.id.tv_title;
}
