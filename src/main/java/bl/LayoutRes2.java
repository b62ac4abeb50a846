package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class LayoutRes2 {
    public static final int activitySearch = R.layout.activity_search;
    public static final int activityVodTopic = R.layout.activity_vod_topic;
    public static final int activity_award_half_screen = R.layout.activity_award_half_screen;
    public static final int activity_coupon_new = R.layout.activity_coupon_new;
    public static final int activity_coupon_viewing = R.layout.activity_coupon_viewing;
    public static final int activity_coupon_viewing_half_screen = R.layout.activity_coupon_viewing_half_screen;
    public static final int activity_favorite = R.layout.activity_favorite;
    public static final int activity_movie_coupon_description = R.layout.activity_movie_coupon_description;
    public static final int activity_time_table = R.layout.activity_time_table;
    public static final int bili_app_item_coupon = R.layout.bili_app_item_coupon;
    public static final int bili_app_item_coupon2 = R.layout.bili_app_item_coupon2;
    public static final int bili_app_layout_coupon_faq = R.layout.bili_app_layout_coupon_faq;
    public static final int bili_main_popup_window = R.layout.bili_main_popup_window;
    public static final int dialog_filter_scope = R.layout.dialog_filter_scope;
    public static final int fragmentIndividuation = R.layout.fragment_individuation;
    public static final int fragmentSearchChildResult = R.layout.fragment_search_child_result;
    public static final int fragmentSearchDefault = R.layout.fragment_search_default;
    public static final int fragmentSearchResult = R.layout.fragment_search_result;
    public static final int fragmentSearchResultHost = R.layout.fragment_search_result_host;
    public static final int fragmentTimeTable = R.layout.fragment_time_table;
    public static final int fragment_base_cts = R.layout.fragment_base_cts;
    public static final int fragment_common_cts = R.layout.fragment_common_cts;
    public static final int fragment_coupon = R.layout.fragment_coupon;
    public static final int fragment_history = R.layout.fragment_history;
    public static final int fragment_search_default = R.layout.fragment_search_default;
    public static final int fragment_search_result_child = R.layout.fragment_search_result_child;
    public static final int fragment_time_table = R.layout.fragment_time_table;
    public static final int fragment_up_cts = R.layout.fragment_up_cts;
    public static final int hs_coupon_item_grid_award_new = R.layout.hs_coupon_item_grid_award_new;
    public static final int itemSplashFeedTip = R.layout.item_splash_feed_tip;
    public static final int itemTestRecent = R.layout.item_test_recent;
    public static final int itemTimeTableShow = R.layout.item_time_table_show;
    public static final int item_bangumi_time_table_title = R.layout.item_bangumi_time_table_title;
    public static final int item_expand_button = R.layout.item_expand_button;
    public static final int item_page_title = R.layout.item_page_title;
    public static final int item_result_title = R.layout.item_result_title;
    public static final int item_search_title = R.layout.item_search_title;
    public static final int item_search_upper = R.layout.item_search_upper;
    public static final int item_search_word = R.layout.item_search_word;
    public static final int item_topic_head = R.layout.item_topic_head;
    public static final int layout_bottom_bar_idv = R.layout.layout_bottom_bar_idv;
    public static final int layout_search_top_upper_item = R.layout.layout_search_top_upper_item;
    public static final int layout_splash_feed_tip = R.layout.layout_splash_feed_tip;
    public static final int layout_tab_filter_item = R.layout.layout_tab_filter_item;
    public static final int tv_award_half_screen_dialog = R.layout.tv_award_half_screen_dialog;
    public static final int tv_item_time_table = R.layout.tv_item_time_table;
    public static final int yst_keyboard_text_item = R.layout.yst_keyboard_text_item;
    public static final int yst_layout_search_input_header = R.layout.yst_layout_search_input_header;
    public static final int yst_layout_search_keyboard_icon = R.layout.yst_layout_search_keyboard_icon;
    public static final int yst_layout_search_keyboard_key = R.layout.yst_layout_search_keyboard_key;
}
