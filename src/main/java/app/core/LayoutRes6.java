package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class LayoutRes6 {
    public static final int activity_award_half_screen = R.layout.activity_award_half_screen;
    public static final int activity_class_index = R.layout.activity_class_index;
    public static final int activity_coupon_new = R.layout.activity_coupon_new;
    public static final int activity_eg_live = R.layout.activity_eg_live;
    public static final int activity_index = R.layout.activity_index;
    public static final int activity_live_square = R.layout.activity_live_square;
    public static final int activity_movie_coupon_half_screen_description = R.layout.activity_movie_coupon_half_screen_description;
    public static final int activity_normal_live = R.layout.activity_normal_live;
    public static final int activity_notification_center_page = R.layout.activity_notification_center_page;
    public static final int activity_play_history = R.layout.activity_play_history;
    public static final int activity_player_lab = R.layout.activity_player_lab;
    public static final int activity_product_list = R.layout.activity_product_list;
    public static final int activity_setting = R.layout.activity_setting;
    public static final int activity_time_table = R.layout.activity_time_table;
    public static final int activity_view_desc_half_screen_layout = R.layout.activity_view_desc_half_screen_layout;
    public static final int activity_vodtopic = R.layout.activity_vodtopic;
    public static final int activity_zone_index = R.layout.activity_zone_index;
    public static final int award_layout = R.layout.award_layout;
    public static final int fragment_advanced_setting = R.layout.fragment_advanced_setting;
    public static final int fragment_dynamic_player_lab = R.layout.fragment_dynamic_player_lab;
    public static final int fragment_dynamic_settings_privacy_layout = R.layout.fragment_dynamic_settings_privacy_layout;
    public static final int fragment_dynamic_view = R.layout.fragment_dynamic_view;
    public static final int fragment_search_child_result = R.layout.fragment_search_child_result;
    public static final int item_setting = R.layout.item_setting;
    public static final int item_zone_category = R.layout.item_zone_category;
    public static final int item_zone_channel = R.layout.item_zone_channel;
    public static final int layout_common_title_recycler_view = R.layout.layout_common_title_recycler_view;
    public static final int layout_filter = R.layout.layout_filter;
    public static final int layout_filter_category = R.layout.layout_filter_category;
    public static final int layout_filter_zone_category = R.layout.layout_filter_zone_category;
    public static final int layout_gray_live_badge = R.layout.layout_gray_live_badge;
    public static final int layout_item_filter_text = R.layout.layout_item_filter_text;
    public static final int layout_item_zone_filter_text = R.layout.layout_item_zone_filter_text;
    public static final int layout_keyboard_item_bottom_btn = R.layout.layout_keyboard_item_bottom_btn;
    public static final int layout_keyboard_item_top_btn = R.layout.layout_keyboard_item_top_btn;
    public static final int layout_search_result_tablayout = R.layout.layout_search_result_tablayout;
    public static final int layout_zone_filter = R.layout.layout_zone_filter;
    public static final int live_square_label_item = R.layout.live_square_label_item;
    public static final int movie_coupon_usable_item_layout = R.layout.movie_coupon_usable_item_layout;
    public static final int movie_coupon_used_item_layout = R.layout.movie_coupon_used_item_layout;
    public static final int notification_center_tab_item = R.layout.notification_center_tab_item;
    public static final int order_item = R.layout.order_item;
    public static final int recycler_notification_normal_item = R.layout.recycler_notification_normal_item;
    public static final int recycler_settings_log_off_item_layout = R.layout.recycler_settings_log_off_item_layout;
    public static final int recycler_settings_privacy_item_layout = R.layout.recycler_settings_privacy_item_layout;
    public static final int recycler_view_item_search_suggestion_title = R.layout.recycler_view_item_search_suggestion_title;
    public static final int recycler_view_item_search_topupper = R.layout.recycler_view_item_search_topupper;
    public static final int recycler_view_item_timeline_video = R.layout.recycler_view_item_timeline_video;
    public static final int recycler_view_item_topic_upper = R.layout.recycler_view_item_topic_upper;
    public static final int recycler_view_item_zone_index_card = R.layout.recycler_view_item_zone_index_card;
    public static final int recycler_view_topic_head = R.layout.recycler_view_topic_head;
    public static final int secondary_booking_card_item_layout = R.layout.secondary_booking_card_item_layout;
    public static final int secondary_fragment_booking_layout = R.layout.secondary_fragment_booking_layout;
    public static final int secondary_fragment_favorite_sub_layout = R.layout.secondary_fragment_favorite_sub_layout;
    public static final int secondary_fragment_history_feed_layout = R.layout.secondary_fragment_history_feed_layout;
    public static final int secondary_fragment_history_sub_layout = R.layout.secondary_fragment_history_sub_layout;
    public static final int secondary_fragment_history_sub_new_top_layout = R.layout.secondary_fragment_history_sub_new_top_layout;
    public static final int secondary_history_fav_tab_item_layout = R.layout.secondary_history_fav_tab_item_layout;
    public static final int secondary_historyfav_favorite_base_recycler_view = R.layout.secondary_historyfav_favorite_base_recycler_view;
    public static final int secondary_index_search_rank_card = R.layout.secondary_index_search_rank_card;
    public static final int secondary_index_search_rank_raw = R.layout.secondary_index_search_rank_raw;
    public static final int secondary_item_search_child_topic = R.layout.secondary_item_search_child_topic;
    public static final int view_favorite_exchange_login_content_btn = R.layout.view_favorite_exchange_login_content_btn;
    public static final int ystui_fragment_settings_home_category_management = R.layout.ystui_fragment_settings_home_category_management;
    public static final int ystui_settings_home_category_item = R.layout.ystui_settings_home_category_item;
    public static final int zone_custom_loading_view = R.layout.zone_custom_loading_view;
}
