package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class LayoutRes {
    public static final int activity_kid_playlist = R.layout.activity_kid_playlist;
    public static final int bili_app_layout_drop_down_submenu_item = R.layout.bili_app_layout_drop_down_submenu_item;
    public static final int bili_app_layout_loading_view = R.layout.bili_app_layout_loading_view;
    public static final int bili_app_view_channel_search_plate = R.layout.bili_app_view_channel_search_plate;
    public static final int bili_view_preference_radio_button = R.layout.bili_view_preference_radio_button;
    public static final int dialog_kid_playlist_help = R.layout.dialog_kid_playlist_help;
    public static final int fragment_individuation1 = R.layout.fragment_individuation1;
    public static final int item_watch_later_page_status = R.layout.item_watch_later_page_status;
    public static final int layout_search_left_tabs = R.layout.layout_search_left_tabs;
    public static final int layout_search_phone_panel = R.layout.layout_search_phone_panel;
    public static final int player_unite_top_group_v2 = R.layout.player_unite_top_group_v2;
    public static final int player_unite_top_group_v3 = R.layout.player_unite_top_group_v3;
    public static final int recycler_esport_more_channel_item = R.layout.recycler_esport_more_channel_item;
    public static final int recycler_view_item_mine_up = R.layout.recycler_view_item_mine_up;
    public static final int recycler_view_item_my_info_setting = R.layout.recycler_view_item_my_info_setting;
    public static final int recycler_view_item_poster_item = R.layout.recycler_view_item_poster_item;
    public static final int recyclerview_item_individuation = R.layout.recyclerview_item_individuation;
    public static final int recyclerview_item_individuation2 = R.layout.recyclerview_item_individuation2;
    public static final int recyclerview_item_individuation2_footer = R.layout.recyclerview_item_individuation2_footer;
    public static final int recyclerview_item_individuation_footer = R.layout.recyclerview_item_individuation_footer;
    public static final int recyclerview_ogv_item_individuation = R.layout.recyclerview_ogv_item_individuation;
    public static final int watchTask = R.layout.watch_task;
    public static final int ystlib_activity_common_fragment_layout = R.layout.ystlib_activity_common_fragment_layout;
    public static final int ystui_fragment_rank_level_layout = R.layout.ystui_fragment_rank_level_layout;
}
