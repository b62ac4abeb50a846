package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class LayoutRes2 {
    public static final int activity_cts = R.layout.activity_cts;
    public static final int activity_movie_coupon_half_screen_description = R.layout.activity_movie_coupon_half_screen_description;
    public static final int activity_player_lab = R.layout.activity_player_lab;
    public static final int activity_roll_topic = R.layout.activity_roll_topic;
    public static final int activity_smart_channel = R.layout.activity_smart_channel;
    public static final int dialog_half_share = R.layout.dialog_half_share;
    public static final int fragment_base_cts2 = R.layout.fragment_base_cts2;
    public static final int fragment_up_detail = R.layout.fragment_up_detail;
    public static final int his_fav_pop_up_window_login_item_option = R.layout.his_fav_pop_up_window_login_item_option;
    public static final int item_setting_normal = R.layout.item_setting_normal;
    public static final int item_smart_channel_name = R.layout.item_smart_channel_name;
    public static final int item_zone_channel = R.layout.item_zone_channel;
    public static final int layout_content_filter_btn = R.layout.layout_content_filter_btn;
    public static final int layout_content_new_filter_btn = R.layout.layout_content_new_filter_btn;
    public static final int layout_filter = R.layout.layout_filter;
    public static final int layout_filter_category = R.layout.layout_filter_category;
    public static final int layout_item_filter_text = R.layout.layout_item_filter_text;
    public static final int recycler_item_common_cts = R.layout.recycler_item_common_cts;
    public static final int recycler_item_up_cts = R.layout.recycler_item_up_cts;
    public static final int recycler_item_up_left_region = R.layout.recycler_item_up_left_region;
    public static final int recycler_settings_privacy_item_layout = R.layout.recycler_settings_privacy_item_layout;
    public static final int recycler_view_item_index_content_landscape_hot = R.layout.recycler_view_item_index_content_landscape_hot;
    public static final int recycler_view_item_main_sub_content_vertical_hot = R.layout.recycler_view_item_main_sub_content_vertical_hot;
    public static final int recycler_view_item_topic_sub_content_rv = R.layout.recycler_view_item_topic_sub_content_rv;
    public static final int recycler_view_item_upcts_sub_content_rv = R.layout.recycler_view_item_upcts_sub_content_rv;
    public static final int secondary_course_card_item_layout = R.layout.secondary_course_card_item_layout;
    public static final int secondary_recycler_view_item_top_chart_card = R.layout.secondary_recycler_view_item_top_chart_card;
    public static final int secondary_top_index_search_rank_card = R.layout.secondary_top_index_search_rank_card;
    public static final int secondaty_search_tab_more_layout = R.layout.secondaty_search_tab_more_layout;
    public static final int ystcts_activity_abs_card_list = R.layout.ystcts_activity_abs_card_list;
    public static final int ystcts_layout_uploader_top_area = R.layout.ystcts_layout_uploader_top_area;
    public static final int ystui_settings_category_default_item_normal = R.layout.ystui_settings_category_default_item_normal;
}
