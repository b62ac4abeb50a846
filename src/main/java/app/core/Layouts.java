package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class Layouts {
    public static final int activity_award_half_screen = R.layout.activity_award_half_screen;
    public static final int activity_coupon_viewing_half_screen = R.layout.activity_coupon_viewing_half_screen;
    public static final int activity_device_manage = R.layout.activity_device_manage;
    public static final int activity_dynamic_view = R.layout.activity_dynamic_view;
    public static final int activity_eg_live = R.layout.activity_eg_live;
    public static final int activity_favorite = R.layout.activity_favorite;
    public static final int activity_feed_v2 = R.layout.activity_feed_v2;
    public static final int activity_history_sub_layout = R.layout.activity_history_sub_layout;
    public static final int activity_product_qr = R.layout.activity_product_qr;
    public static final int activity_search = R.layout.activity_search;
    public static final int activity_setting = R.layout.activity_setting;
    public static final int dialog_kid_playlist_guide = R.layout.dialog_kid_playlist_guide;
    public static final int fragment_card_list = R.layout.fragment_card_list;
    public static final int fragment_child_card_list = R.layout.fragment_child_card_list;
    public static final int fragment_notification_system_layout = R.layout.fragment_notification_system_layout;
    public static final int his_fav_pop_up_window_login = R.layout.his_fav_pop_up_window_login;
    public static final int inline_ad_cover_bar_v2 = R.layout.inline_ad_cover_bar_v2;
    public static final int item_auto_play_card = R.layout.item_auto_play_card;
    public static final int item_auto_play_card_v2 = R.layout.item_auto_play_card_v2;
    public static final int item_egsport_layout = R.layout.item_egsport_layout;
    public static final int item_external_title_play_card = R.layout.item_external_title_play_card;
    public static final int item_product = R.layout.item_product;
    public static final int item_setting = R.layout.item_setting;
    public static final int item_setting_normal = R.layout.item_setting_normal;
    public static final int item_small_card = R.layout.item_small_card;
    public static final int item_test_recent = R.layout.item_test_recent;
    public static final int item_time_table_show = R.layout.item_time_table_show;
    public static final int item_time_table_title = R.layout.item_time_table_title;
    public static final int item_tv_assistant_feature = R.layout.item_tv_assistant_feature;
    public static final int item_two_picture = R.layout.item_two_picture;
    public static final int layout_badge = R.layout.layout_badge;
    public static final int layout_button = R.layout.layout_button;
    public static final int layout_common_recycler_view = R.layout.layout_common_recycler_view;
    public static final int layout_copyright = R.layout.layout_copyright;
    public static final int layout_end_page_widget = R.layout.layout_end_page_widget;
    public static final int layout_feed_btn = R.layout.layout_feed_btn;
    public static final int layout_filter_zone_category = R.layout.layout_filter_zone_category;
    public static final int layout_follow_widget = R.layout.layout_follow_widget;
    public static final int layout_horizontal_module_view_v2 = R.layout.layout_horizontal_module_view_v2;
    public static final int layout_image_text_hightlights_menu_v2 = R.layout.layout_image_text_hightlights_menu_v2;
    public static final int layout_iv_anim_marker = R.layout.layout_iv_anim_marker;
    public static final int layout_iv_marker = R.layout.layout_iv_marker;
    public static final int layout_kids_mode_guide_popup = R.layout.layout_kids_mode_guide_popup;
    public static final int layout_module_list_v2 = R.layout.layout_module_list_v2;
    public static final int layout_vip_4k = R.layout.layout_vip_4k;
    public static final int lib_activity_tab_layout = R.layout.lib_activity_tab_layout;
    public static final int player_image_play_card = R.layout.player_image_play_card;
    public static final int player_menu_second_recommend = R.layout.player_menu_second_recommend;
    public static final int player_menu_second_v3_for_sponsor = R.layout.player_menu_second_v3_for_sponsor;
    public static final int player_menu_second_v3_for_vip_vision = R.layout.player_menu_second_v3_for_vip_vision;
    public static final int player_negative_feedback = R.layout.player_negative_feedback;
    public static final int player_projection_title_layout = R.layout.player_projection_title_layout;
    public static final int player_seek_tag = R.layout.player_seek_tag;
    public static final int player_seek_tag_for_border = R.layout.player_seek_tag_for_border;
    public static final int player_set_items_tip = R.layout.player_set_items_tip;
    public static final int player_setting_menu = R.layout.player_setting_menu;
    public static final int player_unite_video_info_v2 = R.layout.player_unite_video_info_v2;
    public static final int recycler_view_item_sider_left_title = R.layout.recycler_view_item_sider_left_title;
    public static final int recycler_view_item_zone_index_card = R.layout.recycler_view_item_zone_index_card;
    public static final int secondary_fragment_course_layout = R.layout.secondary_fragment_course_layout;
    public static final int secondary_search_more_rank_card = R.layout.secondary_search_more_rank_card;
    public static final int tab_esport_item_more_channel = R.layout.tab_esport_item_more_channel;
    public static final int tab_fragment_child_feed = R.layout.tab_fragment_child_feed;
    public static final int tab_item_ogv_subzone_binder = R.layout.tab_item_ogv_subzone_binder;
    public static final int tab_item_ogv_subzone_history_card = R.layout.tab_item_ogv_subzone_history_card;
    public static final int tv_layout_buffering = R.layout.tv_layout_buffering;
    public static final int tv_layout_error = R.layout.tv_layout_error;
    public static final int view_history_fav_filter_mask = R.layout.view_history_fav_filter_mask;
    public static final int view_history_fav_login_tip = R.layout.view_history_fav_login_tip;
    public static final int ystlib_top_refresh_prompt_popup_layout = R.layout.ystlib_top_refresh_prompt_popup_layout;
    public static final int ysttab_esport_banner_card_item_layout = R.layout.ysttab_esport_banner_card_item_layout;
    public static final int ystui_dialog_log_off = R.layout.ystui_dialog_log_off;
    public static final int ystui_fragment_rank_category_layout = R.layout.ystui_fragment_rank_category_layout;
    public static final int zone_custom_loading_view = R.layout.zone_custom_loading_view;
}
