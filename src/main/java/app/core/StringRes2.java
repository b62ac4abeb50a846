/*
 * Collects, as public static final ints, copies of the values held by members of R.string, so
 * other code can name them through StringRes2 instead. Each field takes the value of the R.string
 * member spelled exactly like the field, once, when StringRes2 is initialized. No field reads
 * another, so the textual order in which Java runs these initializers has no effect on any result.
 * The class has no methods and no instance state. Fields are listed in plain character-code order,
 * which puts names starting with uppercase letters ahead of those starting with lowercase ones.
 */
package app.core;

/**
 * Being final, the class cannot be subclassed. No constructor is declared, so Java supplies a
 * public no-argument one, but an instance carries no data and every member is read statically as
 * StringRes2.name.
 */
public final class StringRes2 {

    /**
     * This line sets the pattern the rest follow: left name equals the R.string member on the
     * right, and the int is copied when StringRes2 is initialized. R is named without an import,
     * so it resolves to a class R in package app.core. If that member were removed or renamed,
     * this line would fail to compile rather than hold a wrong value.
     */
    public static final int PlayerReactTips_need_pay = R.string.PlayerReactTips_need_pay;

    public static final int PlayerReactTips_plugin_loading = R.string.PlayerReactTips_plugin_loading;

    /**
     * The order compares character codes one by one. Here "PlayerReactTips", "PlayerTips" and
     * "Player_" first differ at the seventh character: 'R' is 82, 'T' is 84 and '_' is 95, so the
     * three groups appear in exactly that sequence.
     */
    public static final int PlayerTips_sleep_mode_last_minute = R.string.PlayerTips_sleep_mode_last_minute;

    /**
     * Renaming a field changes only the name that other code must use, while its int still comes
     * from R.string. Keeping both sides spelled alike lets one text search find the field and its
     * source together.
     */
    public static final int Player_danmaku_keyword_add_failed_no_enough_space = R.string.Player_danmaku_keyword_add_failed_no_enough_space;

    public static final int Player_danmaku_keyword_sync_failed = R.string.Player_danmaku_keyword_sync_failed;

    public static final int Player_option_player_action_label = R.string.Player_option_player_action_label;

    public static final int Player_option_player_picture_size_label = R.string.Player_option_player_picture_size_label;

    /**
     * These five action titles sort as loop, next, next_loop, pause, quit. When one name is a
     * prefix of another, as "next" is of "next_loop", the shorter comes first. Each is an
     * independent copy, and nothing here chooses among them.
     */
    public static final int Player_options_title_action_loop = R.string.Player_options_title_action_loop;

    public static final int Player_options_title_action_next = R.string.Player_options_title_action_next;

    public static final int Player_options_title_action_next_loop = R.string.Player_options_title_action_next_loop;

    public static final int Player_options_title_action_pause = R.string.Player_options_title_action_pause;

    public static final int Player_options_title_action_quit = R.string.Player_options_title_action_quit;

    /**
     * "VideoView" follows the "Player" names because 'V' (86) is above 'P' (80). It still precedes
     * every lowercase name, since uppercase codes run 65 to 90 and lowercase codes 97 to 122.
     */
    public static final int VideoView_buffering = R.string.VideoView_buffering;

    /**
     * The lowercase run starts here. Within it, "abc_action_bar_home_description" sorts before
     * "abc_action_bar_up_description" because 'h' (104) is below 'u' (117).
     */
    public static final int abc_action_bar_home_description = R.string.abc_action_bar_home_description;

    public static final int abc_action_bar_up_description = R.string.abc_action_bar_up_description;

    public static final int abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;

    public static final int abc_action_mode_done = R.string.abc_action_mode_done;

    /**
     * "abc_activity_chooser_view_see_all" comes before
     * "abc_activitychooserview_choose_application". At the first difference, '_' (95) is lower
     * than 'c' (99), so an underscore sorts ahead of any lowercase letter.
     */
    public static final int abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;

    public static final int abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;

    /**
     * The off and on fields are separate copies, ordered by 'f' (102) against 'n' (110). Nothing
     * in this class links the two, so each caller gets only the one int it names.
     */
    public static final int abc_capital_off = R.string.abc_capital_off;

    public static final int abc_capital_on = R.string.abc_capital_on;

    /**
     * Digits in names sort by character code, not by numeric value. "body_1" therefore precedes
     * "body_2", and "display_1" through "display_4" run in order only because each is a single
     * digit.
     */
    public static final int abc_font_family_body_1_material = R.string.abc_font_family_body_1_material;

    public static final int abc_font_family_body_2_material = R.string.abc_font_family_body_2_material;

    public static final int abc_font_family_button_material = R.string.abc_font_family_button_material;

    public static final int abc_font_family_caption_material = R.string.abc_font_family_caption_material;

    public static final int abc_font_family_display_1_material = R.string.abc_font_family_display_1_material;

    public static final int abc_font_family_display_2_material = R.string.abc_font_family_display_2_material;

    public static final int abc_font_family_display_3_material = R.string.abc_font_family_display_3_material;

    public static final int abc_font_family_display_4_material = R.string.abc_font_family_display_4_material;

    public static final int abc_font_family_headline_material = R.string.abc_font_family_headline_material;

    public static final int abc_font_family_menu_material = R.string.abc_font_family_menu_material;

    public static final int abc_font_family_subhead_material = R.string.abc_font_family_subhead_material;

    public static final int abc_font_family_title_material = R.string.abc_font_family_title_material;

    /**
     * The nine shortcut-label fields run alt, ctrl, delete, enter, function, meta, shift, space,
     * sym; "space" precedes "sym" because 'p' (112) is under 'y' (121).
     * "abc_prepend_shortcut_label" follows the whole "abc_menu" run since 'p' exceeds 'm'.
     */
    public static final int abc_menu_alt_shortcut_label = R.string.abc_menu_alt_shortcut_label;

    public static final int abc_menu_ctrl_shortcut_label = R.string.abc_menu_ctrl_shortcut_label;

    public static final int abc_menu_delete_shortcut_label = R.string.abc_menu_delete_shortcut_label;

    public static final int abc_menu_enter_shortcut_label = R.string.abc_menu_enter_shortcut_label;

    public static final int abc_menu_function_shortcut_label = R.string.abc_menu_function_shortcut_label;

    public static final int abc_menu_meta_shortcut_label = R.string.abc_menu_meta_shortcut_label;

    public static final int abc_menu_shift_shortcut_label = R.string.abc_menu_shift_shortcut_label;

    public static final int abc_menu_space_shortcut_label = R.string.abc_menu_space_shortcut_label;

    public static final int abc_menu_sym_shortcut_label = R.string.abc_menu_sym_shortcut_label;

    public static final int abc_prepend_shortcut_label = R.string.abc_prepend_shortcut_label;

    /**
     * "abc_search_hint" comes before the five "abc_searchview" fields because '_' (95) sorts below
     * 'v' (118) right after "search". The searchview entries then run clear, query, search,
     * submit, voice.
     */
    public static final int abc_search_hint = R.string.abc_search_hint;

    public static final int abc_searchview_description_clear = R.string.abc_searchview_description_clear;

    public static final int abc_searchview_description_query = R.string.abc_searchview_description_query;

    public static final int abc_searchview_description_search = R.string.abc_searchview_description_search;

    public static final int abc_searchview_description_submit = R.string.abc_searchview_description_submit;

    public static final int abc_searchview_description_voice = R.string.abc_searchview_description_voice;

    public static final int abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;

    public static final int abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;

    public static final int abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;

    /**
     * "ad_not_skip_tip" precedes "adjust_content" because, after the shared "ad", '_' (95) is
     * lower than 'j' (106). Placing a new name in this list needs the same character-by-character
     * comparison.
     */
    public static final int ad_not_skip_tip = R.string.ad_not_skip_tip;

    public static final int adjust_content = R.string.adjust_content;

    public static final int adjust_screen = R.string.adjust_screen;

    public static final int already_insert_icons = R.string.already_insert_icons;

    public static final int amount_of_fans = R.string.amount_of_fans;

    public static final int androidx_startup = R.string.androidx_startup;

    /**
     * "app_name" comes before "appbar_scrolling_view_behavior" because '_' sorts below 'b' after
     * "app". As elsewhere, the field only passes on the int in R.string.app_name.
     */
    public static final int app_name = R.string.app_name;

    public static final int appbar_scrolling_view_behavior = R.string.appbar_scrolling_view_behavior;

    /**
     * The three "auth_" fields sort as failed, space, status. "space" precedes "status" because
     * their second letters are 'p' (112) and 't' (116).
     */
    public static final int auth_failed = R.string.auth_failed;

    public static final int auth_space_manuscript = R.string.auth_space_manuscript;

    public static final int auth_status_error_toast = R.string.auth_status_error_toast;

    public static final int back_left_side = R.string.back_left_side;

    /**
     * The v1 and v2 fields copy two distinct R.string members. This class does not mark either one
     * as the default or relate them in any way.
     */
    public static final int back_main_page_v1 = R.string.back_main_page_v1;

    public static final int back_main_page_v2 = R.string.back_main_page_v2;

    public static final int bangumi_common_section_content_watched = R.string.bangumi_common_section_content_watched;

    public static final int bangumi_follow = R.string.bangumi_follow;

    public static final int bangumi_followed = R.string.bangumi_followed;

    public static final int bangumi_index_status_comingsoon = R.string.bangumi_index_status_comingsoon;

    /**
     * The numbered format fields are three unrelated constants as far as this code goes. The digit
     * only fixes their place in the list and which R.string member each copies.
     */
    public static final int bangumi_index_status_format_1 = R.string.bangumi_index_status_format_1;

    public static final int bangumi_index_status_format_2 = R.string.bangumi_index_status_format_2;

    public static final int bangumi_index_status_format_3 = R.string.bangumi_index_status_format_3;

    public static final int bangumi_index_status_unavailable = R.string.bangumi_index_status_unavailable;

    public static final int bangumi_more = R.string.bangumi_more;

    public static final int bangumi_my_follow = R.string.bangumi_my_follow;

    public static final int bangumi_not_login = R.string.bangumi_not_login;

    public static final int bangumi_subscribe_success = R.string.bangumi_subscribe_success;

    public static final int bangumi_unsubscribe_success = R.string.bangumi_unsubscribe_success;

    /**
     * "booking" sorts before "booking_success" under the prefix rule. Likewise "buffering"
     * precedes "buy_now" because 'f' (102) is below 'y' (121).
     */
    public static final int booking = R.string.booking;

    public static final int booking_success = R.string.booking_success;

    public static final int bottom_sheet_behavior = R.string.bottom_sheet_behavior;

    public static final int buffering = R.string.buffering;

    public static final int buy_now = R.string.buy_now;

    public static final int can_not_enter_time_set = R.string.can_not_enter_time_set;

    /**
     * "cancel" leads its group as the shared prefix, then "cancel_follow_up_success" precedes
     * "cancel_like" because 'f' comes before 'l'.
     */
    public static final int cancel = R.string.cancel;

    public static final int cancel_follow_up_success = R.string.cancel_follow_up_success;

    public static final int cancel_like = R.string.cancel_like;

    public static final int character_counter_content_description = R.string.character_counter_content_description;

    public static final int character_counter_pattern = R.string.character_counter_pattern;

    public static final int chronos_audio_permission_content = R.string.chronos_audio_permission_content;

    public static final int chronos_audio_permission_title = R.string.chronos_audio_permission_title;

    public static final int chronos_load_pkg_failed_toast = R.string.chronos_load_pkg_failed_toast;

    public static final int chronos_publish_confirm_default = R.string.chronos_publish_confirm_default;

    /**
     * "clear" precedes "clear_history" by the prefix rule, and "coming_online_soon" follows both
     * because 'o' (111) exceeds 'l' (108) at the second character.
     */
    public static final int clear = R.string.clear;

    public static final int clear_history = R.string.clear_history;

    public static final int coming_online_soon = R.string.coming_online_soon;

    /**
     * "config_error" comes ahead of "confirm" although both start "confi"; at the sixth character
     * 'g' (103) is below 'r' (114).
     */
    public static final int config_error = R.string.config_error;

    public static final int confirm = R.string.confirm;

    public static final int content_does_not_exist = R.string.content_does_not_exist;

    /**
     * "copy" follows "content_does_not_exist" because at the third character 'p' (112) is greater
     * than 'n' (110).
     */
    public static final int copy = R.string.copy;

    public static final int danmaku_send_error_default = R.string.danmaku_send_error_default;

    public static final int danmaku_send_error_no_network = R.string.danmaku_send_error_no_network;

    public static final int danmaku_send_error_time_out = R.string.danmaku_send_error_time_out;

    public static final int date_relative_now_fmt = R.string.date_relative_now_fmt;

    /**
     * Three names show the prefix and underscore rules together: "day" is a prefix of the other
     * two, so it comes first. "day_yesterday" precedes "days_ago" because '_' (95) is below 's'
     * (115).
     */
    public static final int day = R.string.day;

    public static final int day_yesterday = R.string.day_yesterday;

    public static final int days_ago = R.string.days_ago;

    public static final int delete = R.string.delete;

    /**
     * The six "desc_" fields sort fullhd, high, low, middle, super, unknown. Each is a separate
     * int; nothing here maps one to another or picks a fallback.
     */
    public static final int desc_fullhd = R.string.desc_fullhd;

    public static final int desc_high = R.string.desc_high;

    public static final int desc_low = R.string.desc_low;

    public static final int desc_middle = R.string.desc_middle;

    public static final int desc_super = R.string.desc_super;

    public static final int desc_unknown = R.string.desc_unknown;

    public static final int detail_child_next_video_hint = R.string.detail_child_next_video_hint;

    public static final int detail_dialog_dismiss = R.string.detail_dialog_dismiss;

    public static final int detail_next_ep_title = R.string.detail_next_ep_title;

    public static final int detail_next_sub_1 = R.string.detail_next_sub_1;

    public static final int detail_next_sub_2 = R.string.detail_next_sub_2;

    public static final int detail_next_sub_3 = R.string.detail_next_sub_3;

    /**
     * "dialog_btn_i_know" and "dialog_btn_i_know_v2" are separate copies of separate R.string
     * members, ordered by the prefix rule.
     */
    public static final int dialog_btn_i_know = R.string.dialog_btn_i_know;

    public static final int dialog_btn_i_know_v2 = R.string.dialog_btn_i_know_v2;

    public static final int dialog_buy_by_projection = R.string.dialog_buy_by_projection;

    public static final int dialog_buy_mobile_by_projection = R.string.dialog_buy_mobile_by_projection;

    public static final int dialog_buy_mobile_vip_quality = R.string.dialog_buy_mobile_vip_quality;

    public static final int dialog_buy_vip_dolby = R.string.dialog_buy_vip_dolby;

    public static final int dialog_buy_vip_quality = R.string.dialog_buy_vip_quality;

    public static final int dialog_cancel_type1 = R.string.dialog_cancel_type1;

    public static final int dialog_cancel_type2 = R.string.dialog_cancel_type2;

    /**
     * The digit directly after "icon" decides the order of these four fields. They run 1 to 4 no
     * matter what words follow the digit.
     */
    public static final int dialog_icon1_history = R.string.dialog_icon1_history;

    public static final int dialog_icon2_collect = R.string.dialog_icon2_collect;

    public static final int dialog_icon3_bangumi = R.string.dialog_icon3_bangumi;

    public static final int dialog_icon4_content = R.string.dialog_icon4_content;

    public static final int dialog_immediately_login = R.string.dialog_immediately_login;

    public static final int dialog_login_cancel = R.string.dialog_login_cancel;

    public static final int dialog_login_confirm = R.string.dialog_login_confirm;

    public static final int dialog_login_quality = R.string.dialog_login_quality;

    /**
     * "dialog_logout_subtitle" precedes "dialog_logout_title" because 's' (115) is below 't'
     * (116). Both are plain copies with no formatting done here.
     */
    public static final int dialog_logout_subtitle = R.string.dialog_logout_subtitle;

    public static final int dialog_logout_title = R.string.dialog_logout_title;

    /**
     * Among the permission-request fields, "common" precedes "for_shot" because 'c' is below 'f'.
     * "storage_permissions" then leads its two "_for_" variants by the prefix rule.
     */
    public static final int dialog_msg_request_camera_permission_common = R.string.dialog_msg_request_camera_permission_common;

    public static final int dialog_msg_request_camera_permission_for_shot = R.string.dialog_msg_request_camera_permission_for_shot;

    public static final int dialog_msg_request_phone_permission = R.string.dialog_msg_request_phone_permission;

    public static final int dialog_msg_request_storage_permissions = R.string.dialog_msg_request_storage_permissions;

    public static final int dialog_msg_request_storage_permissions_for_download = R.string.dialog_msg_request_storage_permissions_for_download;

    public static final int dialog_msg_request_storage_permissions_for_pictures = R.string.dialog_msg_request_storage_permissions_for_pictures;

    public static final int dialog_pay_by_projection = R.string.dialog_pay_by_projection;

    public static final int dialog_pugv_no_permission = R.string.dialog_pugv_no_permission;

    public static final int dialog_quick_login_text = R.string.dialog_quick_login_text;

    /**
     * "dialog_reminder" comes before "dialog_right_illegal" since, after "dialog_r", 'e' (101) is
     * lower than 'i' (105).
     */
    public static final int dialog_reminder = R.string.dialog_reminder;

    public static final int dialog_right_illegal = R.string.dialog_right_illegal;

    public static final int dialog_save_account_switch_close_text = R.string.dialog_save_account_switch_close_text;

    public static final int dialog_save_account_switch_open_text = R.string.dialog_save_account_switch_open_text;

    public static final int dialog_sure = R.string.dialog_sure;

    /**
     * The four timeout fields run default_title, subtitle, title_prefix_text, title_suffix_text.
     * Any prefix and suffix stay separate ints, and this class does not join them into one
     * message.
     */
    public static final int dialog_timeout_default_title = R.string.dialog_timeout_default_title;

    public static final int dialog_timeout_subtitle = R.string.dialog_timeout_subtitle;

    public static final int dialog_timeout_title_prefix_text = R.string.dialog_timeout_title_prefix_text;

    public static final int dialog_timeout_title_suffix_text = R.string.dialog_timeout_title_suffix_text;

    /**
     * The three "dialog_vip_" fields sort cancel, confirm, one_button_confirm. At the first
     * differing character, 'a' comes before 'o' in "cancel" versus "confirm".
     */
    public static final int dialog_vip_cancel = R.string.dialog_vip_cancel;

    public static final int dialog_vip_confirm = R.string.dialog_vip_confirm;

    public static final int dialog_vip_one_button_confirm = R.string.dialog_vip_one_button_confirm;

    public static final int double_back_exit_play = R.string.double_back_exit_play;

    public static final int download_now = R.string.download_now;

    /**
     * "eglive_multi_site" precedes "egtab_score" because 'l' (108) is below 't' (116) after "eg".
     */
    public static final int eglive_multi_site = R.string.eglive_multi_site;

    public static final int egtab_score = R.string.egtab_score;

    /**
     * "end_of_projection" follows the "eg" names because 'n' exceeds 'g'. "error_selecting_file"
     * and "expand_button_title" come next in 'r', 'x' order.
     */
    public static final int end_of_projection = R.string.end_of_projection;

    public static final int error_selecting_file = R.string.error_selecting_file;

    public static final int expand_button_title = R.string.expand_button_title;

    public static final int fab_transformation_scrim_behavior = R.string.fab_transformation_scrim_behavior;

    public static final int fab_transformation_sheet_behavior = R.string.fab_transformation_sheet_behavior;

    /**
     * The "favorite_" fields run manager, ok, ok_child, tips. "ok" leads "ok_child" under the
     * prefix rule.
     */
    public static final int favorite_manager = R.string.favorite_manager;

    public static final int favorite_ok = R.string.favorite_ok;

    public static final int favorite_ok_child = R.string.favorite_ok_child;

    public static final int favorite_tips = R.string.favorite_tips;

    public static final int feed_login_button_text = R.string.feed_login_button_text;

    public static final int feed_login_text = R.string.feed_login_text;

    public static final int finish_app_tips = R.string.finish_app_tips;

    /**
     * "follow" precedes every "follow_" name. Among those, "follow_success" comes before
     * "follow_up_success" because 's' (115) is lower than 'u' (117).
     */
    public static final int follow = R.string.follow;

    public static final int follow_bangumi_finished_item = R.string.follow_bangumi_finished_item;

    public static final int follow_bangumi_not_finished_item = R.string.follow_bangumi_not_finished_item;

    public static final int follow_success = R.string.follow_success;

    public static final int follow_up_success = R.string.follow_up_success;

    /**
     * "fullscreen_play" follows all "follow" names because 'u' (117) beats 'o' (111) at the second
     * character.
     */
    public static final int fullscreen_play = R.string.fullscreen_play;

    public static final int go_and_see = R.string.go_and_see;

    public static final int go_out_app = R.string.go_out_app;

    public static final int go_to_detail_page = R.string.go_to_detail_page;

    public static final int hide_bottom_view_on_scroll_behavior = R.string.hide_bottom_view_on_scroll_behavior;

    public static final int history_av_subtitle = R.string.history_av_subtitle;

    public static final int history_bangumi_subtitle = R.string.history_bangumi_subtitle;

    public static final int history_login_text = R.string.history_login_text;

    public static final int history_manager = R.string.history_manager;

    public static final int history_not_start = R.string.history_not_start;

    /**
     * "hour" precedes "hours_ago" by the prefix rule, and "in_live" follows since 'i' comes after
     * 'h'.
     */
    public static final int hour = R.string.hour;

    public static final int hours_ago = R.string.hours_ago;

    public static final int in_live = R.string.in_live;

    public static final int insert_icons = R.string.insert_icons;

    public static final int journey_immediately = R.string.journey_immediately;

    /**
     * "just" follows "journey_immediately" because at the second character 'u' (117) is greater
     * than 'o' (111).
     */
    public static final int just = R.string.just;

    public static final int keyboard_search = R.string.keyboard_search;

    public static final int lead_know = R.string.lead_know;

    public static final int lead_personal_center = R.string.lead_personal_center;

    public static final int lead_region = R.string.lead_region;

    /**
     * The seven "lib_" fields are independent constants. Like every other field, each holds the
     * int copied from its same-named R.string member when StringRes2 is initialized.
     */
    public static final int lib_already_open = R.string.lib_already_open;

    public static final int lib_buffering = R.string.lib_buffering;

    public static final int lib_exit_app = R.string.lib_exit_app;

    public static final int lib_feed_server_error_tip = R.string.lib_feed_server_error_tip;

    public static final int lib_not_support_auto_start = R.string.lib_not_support_auto_start;

    public static final int lib_open_auto_txt = R.string.lib_open_auto_txt;

    public static final int lib_open_now = R.string.lib_open_now;

    /**
     * "like" comes first, then "like_or_follow_login_dialog_title" and
     * "like_or_follow_login_toast", then "liked". The underscore (95) sorts under 'd' (100).
     */
    public static final int like = R.string.like;

    public static final int like_or_follow_login_dialog_title = R.string.like_or_follow_login_dialog_title;

    public static final int like_or_follow_login_toast = R.string.like_or_follow_login_toast;

    public static final int liked = R.string.liked;

    /**
     * "loading_error" precedes "loading_error_show_ok" by the prefix rule. Both stay plain copies,
     * so any choice between them is left to the code reading StringRes2.
     */
    public static final int loading_error = R.string.loading_error;

    public static final int loading_error_show_ok = R.string.loading_error_show_ok;

    public static final int login_detail_qr_tips = R.string.login_detail_qr_tips;

    public static final int login_detail_user_agreement = R.string.login_detail_user_agreement;

    public static final int login_dialog_qr_load_error = R.string.login_dialog_qr_load_error;

    /**
     * The "login_error_" fields run fmt, login_failed, password_error, password_retry_too_many,
     * user_not_exist, following 'f' < 'l' < 'p' < 'u'.
     */
    public static final int login_error_fmt = R.string.login_error_fmt;

    public static final int login_error_login_failed = R.string.login_error_login_failed;

    public static final int login_error_password_error = R.string.login_error_password_error;

    public static final int login_error_password_retry_too_many = R.string.login_error_password_retry_too_many;

    public static final int login_error_user_not_exist = R.string.login_error_user_not_exist;

    public static final int login_qr_load_error = R.string.login_qr_load_error;

    public static final int login_qr_login_failed = R.string.login_qr_login_failed;

    /**
     * "login_qr_login_failed_fmt" directly follows "login_qr_login_failed" under the prefix rule,
     * and "login_success" comes after both because 's' exceeds 'q'.
     */
    public static final int login_qr_login_failed_fmt = R.string.login_qr_login_failed_fmt;

    public static final int login_success = R.string.login_success;

    public static final int logout_cancel = R.string.logout_cancel;

    public static final int logout_failed = R.string.logout_failed;

    /**
     * "long_time_play_msg_confirm" follows the "logout" names because 'n' (110) is above 'g'
     * (103). The "look_" fields come next because 'o' (111) beats 'n'.
     */
    public static final int long_time_play_msg_confirm = R.string.long_time_play_msg_confirm;

    public static final int long_time_play_msg_text = R.string.long_time_play_msg_text;

    public static final int look_at_other = R.string.look_at_other;

    public static final int look_detail = R.string.look_detail;

    public static final int main_card_more = R.string.main_card_more;

    public static final int main_recommend_more_subtitle = R.string.main_recommend_more_subtitle;

    public static final int main_refresh_recommend = R.string.main_refresh_recommend;

    public static final int main_scroll_to_top = R.string.main_scroll_to_top;

    public static final int manage_history = R.string.manage_history;

    /**
     * The marketing prefix and suffix are two independent fields. Any text placed between them is
     * not handled in this class.
     */
    public static final int marketing_bubble_back_close_tips_prefix = R.string.marketing_bubble_back_close_tips_prefix;

    public static final int marketing_bubble_back_close_tips_suffix = R.string.marketing_bubble_back_close_tips_suffix;

    public static final int message_already_invalid = R.string.message_already_invalid;

    public static final int message_send_time_too_much = R.string.message_send_time_too_much;

    public static final int message_send_time_upper_limit = R.string.message_send_time_upper_limit;

    /**
     * "minute" precedes "minutes_ago" by the prefix rule, and the "mod_" run follows because 'o'
     * (111) is above 'i' (105).
     */
    public static final int minute = R.string.minute;

    public static final int minutes_ago = R.string.minutes_ago;

    /**
     * This begins the largest run, in which the groups follow "mod_env", "mod_file", "mod_ignore"
     * and "mod_query" in 'e', 'f', 'i', 'q' order. New entries keep the list searchable when
     * placed by the same character comparison.
     */
    public static final int mod_env_forbidden_prompt = R.string.mod_env_forbidden_prompt;

    public static final int mod_env_init_error = R.string.mod_env_init_error;

    public static final int mod_env_switch_desc = R.string.mod_env_switch_desc;

    public static final int mod_env_switch_desc_progress = R.string.mod_env_switch_desc_progress;

    public static final int mod_env_switch_toast = R.string.mod_env_switch_toast;

    public static final int mod_file_browser_delete_item = R.string.mod_file_browser_delete_item;

    public static final int mod_file_browser_delete_item_fail = R.string.mod_file_browser_delete_item_fail;

    public static final int mod_file_browser_delete_item_success = R.string.mod_file_browser_delete_item_success;

    public static final int mod_file_browser_desc = R.string.mod_file_browser_desc;

    public static final int mod_file_browser_image_viewer_falied = R.string.mod_file_browser_image_viewer_falied;

    public static final int mod_file_browser_reader_exceed_max = R.string.mod_file_browser_reader_exceed_max;

    public static final int mod_file_browser_reader_fail = R.string.mod_file_browser_reader_fail;

    /**
     * The kb_size and mb_size fields are separate copies ordered 'k' before 'm'. No unit
     * conversion or choice between them happens here.
     */
    public static final int mod_file_browser_reader_kb_size = R.string.mod_file_browser_reader_kb_size;

    public static final int mod_file_browser_reader_loading = R.string.mod_file_browser_reader_loading;

    public static final int mod_file_browser_reader_mb_size = R.string.mod_file_browser_reader_mb_size;

    public static final int mod_file_browser_top_toast = R.string.mod_file_browser_top_toast;

    public static final int mod_file_browser_up_floor = R.string.mod_file_browser_up_floor;

    public static final int mod_file_modify_mod_btn_check = R.string.mod_file_modify_mod_btn_check;

    public static final int mod_file_modify_mod_btn_delete = R.string.mod_file_modify_mod_btn_delete;

    public static final int mod_file_modify_mod_btn_request = R.string.mod_file_modify_mod_btn_request;

    /**
     * The check-status fields run absence, exception, fail, force, immediate, processing, success,
     * then the last entry. "fail" precedes "force" because 'a' (97) is below 'o' (111).
     */
    public static final int mod_file_modify_mod_check_absence = R.string.mod_file_modify_mod_check_absence;

    public static final int mod_file_modify_mod_check_exception = R.string.mod_file_modify_mod_check_exception;

    public static final int mod_file_modify_mod_check_fail = R.string.mod_file_modify_mod_check_fail;

    public static final int mod_file_modify_mod_check_force = R.string.mod_file_modify_mod_check_force;

    public static final int mod_file_modify_mod_check_immediate = R.string.mod_file_modify_mod_check_immediate;

    public static final int mod_file_modify_mod_check_processing = R.string.mod_file_modify_mod_check_processing;

    public static final int mod_file_modify_mod_check_success = R.string.mod_file_modify_mod_check_success;

    public static final int mod_file_modify_mod_check_unavaiable = R.string.mod_file_modify_mod_check_unavaiable;

    public static final int mod_file_modify_mod_delete_fail = R.string.mod_file_modify_mod_delete_fail;

    public static final int mod_file_modify_mod_delete_success = R.string.mod_file_modify_mod_delete_success;

    public static final int mod_file_modify_mod_desc = R.string.mod_file_modify_mod_desc;

    public static final int mod_file_modify_mod_hit_mod = R.string.mod_file_modify_mod_hit_mod;

    public static final int mod_file_modify_mod_hit_pool = R.string.mod_file_modify_mod_hit_pool;

    public static final int mod_file_modify_mod_mod_name = R.string.mod_file_modify_mod_mod_name;

    public static final int mod_file_modify_mod_pool_name = R.string.mod_file_modify_mod_pool_name;

    public static final int mod_file_modify_mod_pool_prompt = R.string.mod_file_modify_mod_pool_prompt;

    /**
     * The four request-result fields sort fail, init, progress, success. Each holds only the int
     * copied from R.string and records no state.
     */
    public static final int mod_file_modify_mod_request_result_fail = R.string.mod_file_modify_mod_request_result_fail;

    public static final int mod_file_modify_mod_request_result_init = R.string.mod_file_modify_mod_request_result_init;

    public static final int mod_file_modify_mod_request_result_progress = R.string.mod_file_modify_mod_request_result_progress;

    public static final int mod_file_modify_mod_request_result_success = R.string.mod_file_modify_mod_request_result_success;

    /**
     * The title fields run check, delete, update. After them, "mod_ignore_api_cache_desc" follows
     * because "mod_i" sorts above "mod_f".
     */
    public static final int mod_file_modify_mod_title_check = R.string.mod_file_modify_mod_title_check;

    public static final int mod_file_modify_mod_title_delete = R.string.mod_file_modify_mod_title_delete;

    public static final int mod_file_modify_mod_title_update = R.string.mod_file_modify_mod_title_update;

    public static final int mod_ignore_api_cache_desc = R.string.mod_ignore_api_cache_desc;

    public static final int mod_ignore_api_cache_toast_fail = R.string.mod_ignore_api_cache_toast_fail;

    public static final int mod_ignore_api_cache_toast_success = R.string.mod_ignore_api_cache_toast_success;

    /**
     * "mod_query_mod" precedes "mod_query_mod_button" by the prefix rule. "month" follows them
     * since 'n' (110) exceeds 'd' (100).
     */
    public static final int mod_query_mod = R.string.mod_query_mod;

    public static final int mod_query_mod_button = R.string.mod_query_mod_button;

    /**
     * "month", "month_specific" and "months_ago" repeat the day pattern: prefix first, then '_'
     * (95) before 's' (115).
     */
    public static final int month = R.string.month;

    public static final int month_specific = R.string.month_specific;

    public static final int months_ago = R.string.months_ago;

    /**
     * The "movie_" fields run follow, followed, my_follow, subscribe_success. "follow" precedes
     * "followed" as its prefix.
     */
    public static final int movie_follow = R.string.movie_follow;

    public static final int movie_followed = R.string.movie_followed;

    public static final int movie_my_follow = R.string.movie_my_follow;

    public static final int movie_subscribe_success = R.string.movie_subscribe_success;

    /**
     * "msg_" follows "movie_" because 's' exceeds 'o'. "mtrl_" follows "msg_" ('t' over 's'), and
     * "my_" follows "mtrl_" ('y' over 't').
     */
    public static final int msg_live_not_start = R.string.msg_live_not_start;

    public static final int msg_live_offline_tips = R.string.msg_live_offline_tips;

    public static final int mtrl_chip_close_icon_content_description = R.string.mtrl_chip_close_icon_content_description;

    /**
     * The "my_" fields sort attention, empty_my_info_tips, empty_my_info_tips_1, favorite, follow,
     * go_top, subscribe. "favorite" precedes "follow" since 'a' is below 'o'.
     */
    public static final int my_attention = R.string.my_attention;

    public static final int my_empty_my_info_tips = R.string.my_empty_my_info_tips;

    public static final int my_empty_my_info_tips_1 = R.string.my_empty_my_info_tips_1;

    public static final int my_favorite = R.string.my_favorite;

    public static final int my_follow = R.string.my_follow;

    public static final int my_go_top = R.string.my_go_top;

    public static final int my_subscribe = R.string.my_subscribe;

    /**
     * "network_unavailable" comes before "new_time_table" because at the third character 't' (116)
     * is lower than 'w' (119).
     */
    public static final int network_unavailable = R.string.network_unavailable;

    public static final int new_time_table = R.string.new_time_table;

    /**
     * "not_install_tencent_tv" and "not_set" precede "nothing_show" because after "not", '_' (95)
     * is under 'h' (104).
     */
    public static final int not_install_tencent_tv = R.string.not_install_tencent_tv;

    public static final int not_set = R.string.not_set;

    public static final int nothing_show = R.string.nothing_show;

    public static final int open_fail = R.string.open_fail;

    public static final int open_vip = R.string.open_vip;

    /**
     * The "password_" field precedes the "path_" fields since 's' (115) is below 't' (116). The
     * path entries then run eye, eye_mask_strike_through, eye_mask_visible, strike_through.
     */
    public static final int password_toggle_content_description = R.string.password_toggle_content_description;

    public static final int path_password_eye = R.string.path_password_eye;

    public static final int path_password_eye_mask_strike_through = R.string.path_password_eye_mask_strike_through;

    public static final int path_password_eye_mask_visible = R.string.path_password_eye_mask_visible;

    public static final int path_password_strike_through = R.string.path_password_strike_through;

    public static final int pay_tips = R.string.pay_tips;

    /**
     * "permission_tips_dialog_msg_request_location_common" precedes "personal_entrance" because
     * 'm' (109) is under 's' (115) at the fourth character.
     */
    public static final int permission_tips_dialog_msg_request_location_common = R.string.permission_tips_dialog_msg_request_location_common;

    public static final int personal_entrance = R.string.personal_entrance;

    public static final int pgc_favorite_ok = R.string.pgc_favorite_ok;

    public static final int play_check_default = R.string.play_check_default;

    public static final int play_init_notice = R.string.play_init_notice;

    /**
     * The "player_" run starts here, ordered continue_play_tip, continue_play_tip_thumb, danmaku,
     * loading, menu and so on by the same character comparison.
     */
    public static final int player_continue_play_tip = R.string.player_continue_play_tip;

    public static final int player_continue_play_tip_thumb = R.string.player_continue_play_tip_thumb;

    public static final int player_danmaku_empty_error_msg = R.string.player_danmaku_empty_error_msg;

    public static final int player_danmaku_rec_text_default = R.string.player_danmaku_rec_text_default;

    public static final int player_danmaku_too_long_msg = R.string.player_danmaku_too_long_msg;

    public static final int player_loading_tips = R.string.player_loading_tips;

    public static final int player_menu_danmaku = R.string.player_menu_danmaku;

    public static final int player_menu_quality = R.string.player_menu_quality;

    public static final int player_none_volume = R.string.player_none_volume;

    public static final int player_notification_mode_toggle_toast = R.string.player_notification_mode_toggle_toast;

    public static final int player_notification_subtitle = R.string.player_notification_subtitle;

    /**
     * The two number-unit fields sort a_hundred_million before ten_thousand. This class only
     * exposes their ints; no number formatting happens here.
     */
    public static final int player_number_unit_a_hundred_million = R.string.player_number_unit_a_hundred_million;

    public static final int player_number_unit_ten_thousand = R.string.player_number_unit_ten_thousand;

    public static final int player_open_dolby_tip = R.string.player_open_dolby_tip;

    /**
     * The preview-tip fields run tip, tip_left, tip_left_for_login, tip_paid_ep, then the five
     * "tip_right_" entries, then tip_vip_ep, because 'l' < 'p' < 'r' < 'v'.
     */
    public static final int player_preview_play_tip = R.string.player_preview_play_tip;

    public static final int player_preview_play_tip_left = R.string.player_preview_play_tip_left;

    public static final int player_preview_play_tip_left_for_login = R.string.player_preview_play_tip_left_for_login;

    public static final int player_preview_play_tip_paid_ep = R.string.player_preview_play_tip_paid_ep;

    public static final int player_preview_play_tip_right_buy = R.string.player_preview_play_tip_right_buy;

    public static final int player_preview_play_tip_right_buy_2 = R.string.player_preview_play_tip_right_buy_2;

    public static final int player_preview_play_tip_right_login = R.string.player_preview_play_tip_right_login;

    public static final int player_preview_play_tip_right_ticket = R.string.player_preview_play_tip_right_ticket;

    public static final int player_preview_play_tip_right_vip = R.string.player_preview_play_tip_right_vip;

    public static final int player_preview_play_tip_vip_ep = R.string.player_preview_play_tip_vip_ep;

    public static final int player_quality_switch_get_url_failed = R.string.player_quality_switch_get_url_failed;

    public static final int player_sdk_error_failed = R.string.player_sdk_error_failed;

    /**
     * The "pref_" fields run if_show_ip_key, server_name_key, the two summary entries, then
     * uuid_key. They sort 'i' < 's' < 'u', with "server" before "summary" since 'e' is below 'u'.
     */
    public static final int pref_if_show_ip_key = R.string.pref_if_show_ip_key;

    public static final int pref_server_name_key = R.string.pref_server_name_key;

    public static final int pref_summary_danmaku_engine_dfm = R.string.pref_summary_danmaku_engine_dfm;

    public static final int pref_summary_danmaku_engine_dfm_plus = R.string.pref_summary_danmaku_engine_dfm_plus;

    public static final int pref_uuid_key = R.string.pref_uuid_key;

    /**
     * "preference_copied" follows all "pref_" names because after "pref", '_' (95) is lower than
     * 'e' (101).
     */
    public static final int preference_copied = R.string.preference_copied;

    /**
     * "qn_4k_hint" precedes the "qrcode_" fields since 'n' (110) is below 'r' (114). "quality_sd"
     * follows them because 'u' exceeds 'r'.
     */
    public static final int qn_4k_hint = R.string.qn_4k_hint;
    public static final int qrcode_tips_free = R.string.qrcode_tips_free;
    public static final int qrcode_tips_pay = R.string.qrcode_tips_pay;

    public static final int quality_sd = R.string.quality_sd;

    /**
     * "ratio_16_9" precedes "ratio_4_3" even though 16 is larger than 4, because only the first
     * digits are compared: '1' (49) is below '4' (52).
     */
    public static final int ratio_16_9 = R.string.ratio_16_9;

    public static final int ratio_4_3 = R.string.ratio_4_3;

    /**
     * "recommend_header_history_subtitle_login" precedes the logout variant since "logi" and
     * "logo" differ at 'i' (105) versus 'o' (111).
     */
    public static final int recommend_header_history_subtitle_login = R.string.recommend_header_history_subtitle_login;

    public static final int recommend_header_history_subtitle_logout = R.string.recommend_header_history_subtitle_logout;

    public static final int recommend_header_history_title = R.string.recommend_header_history_title;

    public static final int recommend_list = R.string.recommend_list;

    /**
     * "refresh_change" precedes "region_smart_tips" ('f' before 'g'), and both precede the two
     * "related_" fields because 'l' is above 'g'.
     */
    public static final int refresh_change = R.string.refresh_change;

    public static final int region_smart_tips = R.string.region_smart_tips;

    public static final int related_pgc = R.string.related_pgc;

    public static final int related_recommend = R.string.related_recommend;

    public static final int scan_qr_code_forecast_live = R.string.scan_qr_code_forecast_live;

    public static final int search_menu_title = R.string.search_menu_title;

    public static final int search_text = R.string.search_text;

    /**
     * "second" precedes "seconds_ago" under the prefix rule. The "see_everyday_" fields follow
     * because 'e' exceeds 'c' at the third character.
     */
    public static final int second = R.string.second;

    public static final int seconds_ago = R.string.seconds_ago;

    public static final int see_everyday_more_subtitle = R.string.see_everyday_more_subtitle;

    public static final int see_everyday_more_title = R.string.see_everyday_more_title;

    public static final int series = R.string.series;

    /**
     * "set_time_fail" and "set_time_success" precede the "setting_" fields because after "set",
     * '_' (95) is below 't' (116).
     */
    public static final int set_time_fail = R.string.set_time_fail;

    public static final int set_time_success = R.string.set_time_success;

    public static final int setting_coupon_faq = R.string.setting_coupon_faq;

    public static final int setting_coupon_faq_title = R.string.setting_coupon_faq_title;

    public static final int setting_custom_tab = R.string.setting_custom_tab;

    /**
     * In these four URL-named fields, the two numbered ones lead because digits (48 to 57) sort
     * below every lowercase letter. The other two follow in 'p', 's' order, and each holds only
     * the copied int.
     */
    public static final int sohu_api_url_1 = R.string.sohu_api_url_1;

    public static final int sohu_api_url_2 = R.string.sohu_api_url_2;

    public static final int sohu_api_url_p2purl = R.string.sohu_api_url_p2purl;

    public static final int sohu_api_url_segment = R.string.sohu_api_url_segment;

    public static final int sorry_no_time_come_out = R.string.sorry_no_time_come_out;

    public static final int spend_vip_buy = R.string.spend_vip_buy;

    /**
     * The nine "ssl_error_" fields run date_invalid, expired, hints, idmismatch, link, notice,
     * notyetvalid, untrusted, warning. "notice" precedes "notyetvalid" because 'i' (105) is below
     * 'y' (121).
     */
    public static final int ssl_error_date_invalid = R.string.ssl_error_date_invalid;

    public static final int ssl_error_expired = R.string.ssl_error_expired;

    public static final int ssl_error_hints = R.string.ssl_error_hints;

    public static final int ssl_error_idmismatch = R.string.ssl_error_idmismatch;

    public static final int ssl_error_link = R.string.ssl_error_link;

    public static final int ssl_error_notice = R.string.ssl_error_notice;

    public static final int ssl_error_notyetvalid = R.string.ssl_error_notyetvalid;

    public static final int ssl_error_untrusted = R.string.ssl_error_untrusted;

    public static final int ssl_error_warning = R.string.ssl_error_warning;

    /**
     * "status_bar_notification_info_overflow" precedes the "status_vip_" fields ('b' before 'v').
     * Within them, buy leads buy_less_month, then expire_notice, expire_notice_1 and upgrade.
     */
    public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;

    public static final int status_vip_buy = R.string.status_vip_buy;

    public static final int status_vip_buy_less_month = R.string.status_vip_buy_less_month;

    public static final int status_vip_expire_notice = R.string.status_vip_expire_notice;

    public static final int status_vip_expire_notice_1 = R.string.status_vip_expire_notice_1;

    public static final int status_vip_upgrade = R.string.status_vip_upgrade;

    public static final int subscribe_video_list_success = R.string.subscribe_video_list_success;

    public static final int summary_collapsed_preference_list = R.string.summary_collapsed_preference_list;

    /**
     * The "sycn_" fields come after "summary_collapsed_preference_list" because 'y' (121) exceeds
     * 'u' (117). "system_time_set_msg" follows them since 's' beats 'c' at the third character.
     */
    public static final int sycn_login_dialog_title = R.string.sycn_login_dialog_title;

    public static final int sycn_login_message_dialog_cancle = R.string.sycn_login_message_dialog_cancle;

    public static final int sycn_login_message_dialog_confirm = R.string.sycn_login_message_dialog_confirm;

    public static final int sycn_login_message_dialog_title = R.string.sycn_login_message_dialog_title;

    public static final int system_time_set_msg = R.string.system_time_set_msg;

    /**
     * The seven "teenager_" fields sort change_mode_error, change_mode_success, dialog_cancel,
     * dialog_confirm, dialog_title, exit, verify_success.
     */
    public static final int teenager_change_mode_error = R.string.teenager_change_mode_error;

    public static final int teenager_change_mode_success = R.string.teenager_change_mode_success;

    public static final int teenager_dialog_cancel = R.string.teenager_dialog_cancel;

    public static final int teenager_dialog_confirm = R.string.teenager_dialog_confirm;

    public static final int teenager_dialog_title = R.string.teenager_dialog_title;

    public static final int teenager_exit = R.string.teenager_exit;

    public static final int teenager_verify_success = R.string.teenager_verify_success;

    public static final int text_share_back = R.string.text_share_back;

    public static final int thank_insert_icons = R.string.thank_insert_icons;

    public static final int thank_like = R.string.thank_like;

    public static final int this_bangumi = R.string.this_bangumi;

    public static final int time_default = R.string.time_default;

    /**
     * "time_default" precedes the two "time_format_" fields ('d' before 'f').
     * "title_bar_status_vip_buy" follows because "tit" exceeds "tim".
     */
    public static final int time_format_hour = R.string.time_format_hour;

    public static final int time_format_mins = R.string.time_format_mins;

    public static final int title_bar_status_vip_buy = R.string.title_bar_status_vip_buy;

    public static final int toast_top_speed_switch_quality = R.string.toast_top_speed_switch_quality;

    public static final int topbar_login_text = R.string.topbar_login_text;

    public static final int total_episode_count = R.string.total_episode_count;

    /**
     * "transition_error_msg" precedes "treatment_abandoning" since 'a' (97) is lower than 'e'
     * (101) at the third character.
     */
    public static final int transition_error_msg = R.string.transition_error_msg;

    public static final int treatment_abandoning = R.string.treatment_abandoning;

    /**
     * The "tv_" fields run assistant_entry_title, buffering_tip, resolve_error. "type_tag_value"
     * follows them because 'y' (121) is above 'v' (118).
     */
    public static final int tv_assistant_entry_title = R.string.tv_assistant_entry_title;

    public static final int tv_buffering_tip = R.string.tv_buffering_tip;

    public static final int tv_resolve_error = R.string.tv_resolve_error;

    public static final int type_tag_value = R.string.type_tag_value;

    public static final int ugc_not_allowed = R.string.ugc_not_allowed;

    public static final int unsubscribe_video_list = R.string.unsubscribe_video_list;

    public static final int update_remind = R.string.update_remind;

    /**
     * "v7_preference_off" and "v7_preference_on" precede "video_history" because the digit '7'
     * (55) sorts below 'i' (105).
     */
    public static final int v7_preference_off = R.string.v7_preference_off;

    public static final int v7_preference_on = R.string.v7_preference_on;

    public static final int video_history = R.string.video_history;

    public static final int video_load_error_failed = R.string.video_load_error_failed;

    /**
     * "vip_count_end_next_prompt" precedes "vip_count_end_prompt" since "next" and "prompt" differ
     * at 'n' (110) versus 'p' (112).
     */
    public static final int vip_count_end_next_prompt = R.string.vip_count_end_next_prompt;

    public static final int vip_count_end_prompt = R.string.vip_count_end_prompt;

    public static final int vip_move_time_prompt = R.string.vip_move_time_prompt;

    public static final int vip_time_prompt = R.string.vip_time_prompt;

    /**
     * "vs" follows every "vip_" name because 's' (115) exceeds 'i' (105) at the second character.
     */
    public static final int vs = R.string.vs;

    public static final int wait_moment = R.string.wait_moment;

    public static final int wechat_copy_qrcode = R.string.wechat_copy_qrcode;

    public static final int xs_later_skip_ad = R.string.xs_later_skip_ad;

    /**
     * "year", "year_specific" and "years_ago" repeat the pattern of "day" and "month": prefix
     * first, then '_' ahead of 's'.
     */
    public static final int year = R.string.year;

    public static final int year_specific = R.string.year_specific;

    public static final int years_ago = R.string.years_ago;

    public static final int yesterday = R.string.yesterday;

    /**
     * The "ystlib_" run precedes "ysttab_", which precedes "ystui_", because their fourth
     * characters are 'l' (108), 't' (116) and 'u' (117).
     */
    public static final int ystlib_answer_right_unlocked = R.string.ystlib_answer_right_unlocked;

    public static final int ystlib_app_name = R.string.ystlib_app_name;

    public static final int ystlib_cancel_like = R.string.ystlib_cancel_like;

    public static final int ystlib_choose_fav = R.string.ystlib_choose_fav;

    public static final int ystlib_default_favorite_folder = R.string.ystlib_default_favorite_folder;

    public static final int ystlib_enter_to_favorite = R.string.ystlib_enter_to_favorite;

    public static final int ystlib_follow_fail = R.string.ystlib_follow_fail;

    public static final int ystlib_follow_success = R.string.ystlib_follow_success;

    public static final int ystlib_preload_server = R.string.ystlib_preload_server;

    public static final int ystlib_projection_server = R.string.ystlib_projection_server;

    public static final int ystlib_thank_like = R.string.ystlib_thank_like;

    public static final int ystlib_unfollow_fail = R.string.ystlib_unfollow_fail;

    public static final int ystlib_unfollow_success = R.string.ystlib_unfollow_success;

    /**
     * The prefix and suffix fields come in two pairs, member_ship then top, each pair ordered
     * prefix before suffix. Nothing here combines them.
     */
    public static final int ysttab_member_ship_refresh_prompt_prefix = R.string.ysttab_member_ship_refresh_prompt_prefix;

    public static final int ysttab_member_ship_refresh_prompt_suffix = R.string.ysttab_member_ship_refresh_prompt_suffix;

    public static final int ysttab_top_refresh_prompt_prefix = R.string.ysttab_top_refresh_prompt_prefix;

    public static final int ysttab_top_refresh_prompt_suffix = R.string.ysttab_top_refresh_prompt_suffix;

    /**
     * "ystui_" names close the list, the highest under this ordering. A new name that sorts after
     * "ystui_vip_login_prompt" belongs below the last field to keep the sequence intact.
     */
    public static final int ystui_all_have_been_read = R.string.ystui_all_have_been_read;

    public static final int ystui_text_account_confirm = R.string.ystui_text_account_confirm;

    public static final int ystui_vip_login_prompt = R.string.ystui_vip_login_prompt;
}
