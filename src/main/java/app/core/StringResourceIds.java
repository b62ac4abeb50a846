/*
 * Holds a flat table of named int identifiers as public static final fields. There are no methods
 * and no mutable state. Most fields carry a literal initializer and so are compile-time constants
 * that Java copies into each class that reads them. The rest are blank finals that get their
 * values only when the static block at the bottom runs during class initialization. Names are
 * listed in ASCII order, uppercase before lowercase, and the values rise down the list, so no two
 * fields share a value; callers simply read a field, and nothing here computes or checks an
 * identifier.
 */
package app.core;

/**
 * Declared final so it cannot be subclassed. Since no constructor is written, Java supplies a
 * public no-argument one, but an instance would hold nothing because every field is static.
 */
public final class StringResourceIds {
    /**
     * Lowest value in the table, 2131755008. Because it has a constant initializer, a reference
     * such as StringResourceIds.PlayerReactTips_need_pay is replaced by 2131755008 at compile time
     * in the calling class. Changing this number therefore reaches callers only after they are
     * recompiled, and reading it does not trigger initialization of this class.
     */
    public static final int PlayerReactTips_need_pay = 2131755008;
    public static final int PlayerReactTips_plugin_loading = 2131755009;
    public static final int PlayerTips_sleep_mode_last_minute = 2131755010;
    public static final int Player_danmaku_keyword_add_failed_no_enough_space = 2131755011;
    public static final int Player_danmaku_keyword_sync_failed = 2131755012;
    public static final int Player_option_player_action_label = 2131755013;
    public static final int Player_option_player_picture_size_label = 2131755014;
    public static final int Player_options_title_action_loop = 2131755015;
    public static final int Player_options_title_action_next = 2131755016;
    public static final int Player_options_title_action_next_loop = 2131755017;
    public static final int Player_options_title_action_pause = 2131755018;
    public static final int Player_options_title_action_quit = 2131755019;
    /**
     * 2131755020 is a separate value from buffering (2131755142), lib_buffering (2131755389) and
     * tv_buffering_tip (2131755925). A caller gets only the entry whose field it names, so
     * swapping one of these fields for a similarly named one changes the value that is passed.
     */
    public static final int VideoView_buffering = 2131755020;
    /**
     * Start of an unbroken run: the 39 fields from here through abc_toolbar_collapse_description
     * take 2131755021 to 2131755059 with no gap. Within this run each value is exactly one more
     * than the field above it.
     */
    public static final int abc_action_bar_home_description = 2131755021;
    public static final int abc_action_bar_up_description = 2131755022;
    public static final int abc_action_menu_overflow_description = 2131755023;
    public static final int abc_action_mode_done = 2131755024;
    public static final int abc_activity_chooser_view_see_all = 2131755025;
    public static final int abc_activitychooserview_choose_application = 2131755026;
    public static final int abc_capital_off = 2131755027;
    public static final int abc_capital_on = 2131755028;
    public static final int abc_font_family_body_1_material = 2131755029;
    public static final int abc_font_family_body_2_material = 2131755030;
    public static final int abc_font_family_button_material = 2131755031;
    public static final int abc_font_family_caption_material = 2131755032;
    public static final int abc_font_family_display_1_material = 2131755033;
    public static final int abc_font_family_display_2_material = 2131755034;
    public static final int abc_font_family_display_3_material = 2131755035;
    public static final int abc_font_family_display_4_material = 2131755036;
    public static final int abc_font_family_headline_material = 2131755037;
    public static final int abc_font_family_menu_material = 2131755038;
    public static final int abc_font_family_subhead_material = 2131755039;
    public static final int abc_font_family_title_material = 2131755040;
    public static final int abc_menu_alt_shortcut_label = 2131755041;
    public static final int abc_menu_ctrl_shortcut_label = 2131755042;
    public static final int abc_menu_delete_shortcut_label = 2131755043;
    public static final int abc_menu_enter_shortcut_label = 2131755044;
    public static final int abc_menu_function_shortcut_label = 2131755045;
    public static final int abc_menu_meta_shortcut_label = 2131755046;
    public static final int abc_menu_shift_shortcut_label = 2131755047;
    public static final int abc_menu_space_shortcut_label = 2131755048;
    public static final int abc_menu_sym_shortcut_label = 2131755049;
    public static final int abc_prepend_shortcut_label = 2131755050;
    public static final int abc_search_hint = 2131755051;
    public static final int abc_searchview_description_clear = 2131755052;
    public static final int abc_searchview_description_query = 2131755053;
    public static final int abc_searchview_description_search = 2131755054;
    public static final int abc_searchview_description_submit = 2131755055;
    public static final int abc_searchview_description_voice = 2131755056;
    public static final int abc_shareactionprovider_share_with = 2131755057;
    public static final int abc_shareactionprovider_share_with_application = 2131755058;
    public static final int abc_toolbar_collapse_description = 2131755059;
    /**
     * Blank final with no initializer here; the static block assigns 2131755075. It is therefore
     * not a constant expression, so it cannot serve as a switch case label or an annotation value.
     * Each read goes to the field at run time, initializing the class first if needed.
     */
    public static final int ad_mark;
    /**
     * Values skip numbers. abc_toolbar_collapse_description holds 2131755059, while ad_mark holds
     * 2131755075 and this field holds 2131755076, so an identifier cannot be derived from a
     * neighbour by adding one.
     */
    public static final int ad_not_skip_tip = 2131755076;
    public static final int adjust_content = 2131755079;
    public static final int adjust_screen = 2131755080;
    public static final int already_insert_icons = 2131755085;
    public static final int amount_of_fans = 2131755086;
    public static final int androidx_startup = 2131755087;
    /**
     * app_name (2131755090) and ystlib_app_name (2131756040) are distinct fields with distinct
     * values; neither stands in for the other.
     */
    public static final int app_name = 2131755090;
    public static final int appbar_scrolling_view_behavior = 2131755103;
    public static final int auth_failed = 2131755115;
    public static final int auth_space_manuscript = 2131755117;
    public static final int auth_status_error_toast = 2131755118;
    public static final int back_left_side = 2131755119;
    public static final int back_main_page_v1 = 2131755120;
    public static final int back_main_page_v2 = 2131755121;
    public static final int bangumi_common_section_content_watched = 2131755123;
    public static final int bangumi_follow = 2131755124;
    public static final int bangumi_followed = 2131755125;
    public static final int bangumi_index_status_comingsoon = 2131755126;
    public static final int bangumi_index_status_format_1 = 2131755127;
    public static final int bangumi_index_status_format_2 = 2131755128;
    public static final int bangumi_index_status_format_3 = 2131755129;
    public static final int bangumi_index_status_unavailable = 2131755130;
    public static final int bangumi_more = 2131755131;
    public static final int bangumi_my_follow = 2131755132;
    /**
     * Blank final set to 2131755134 in the static block. That keeps the ascending order between
     * bangumi_my_follow (2131755132) and bangumi_subscribe_success (2131755135).
     */
    public static final int bangumi_not_login;
    public static final int bangumi_subscribe_success = 2131755135;
    /**
     * Blank final, assigned 2131755137 in the static block; its neighbours
     * bangumi_subscribe_success and booking hold 2131755135 and 2131755139.
     */
    public static final int bangumi_unsubscribe_success;
    public static final int booking = 2131755139;
    public static final int booking_success = 2131755140;
    public static final int bottom_sheet_behavior = 2131755141;
    public static final int buffering = 2131755142;
    public static final int buy_now = 2131755143;
    public static final int can_not_enter_time_set = 2131755144;
    /**
     * cancel is a compile-time constant (2131755145), while cancel_follow_success on the next line
     * is a blank final set to 2131755146 in the static block. The numbers are adjacent, but
     * callers get the first inlined and read the second at run time.
     */
    public static final int cancel = 2131755145;
    public static final int cancel_follow_success;
    public static final int cancel_follow_up_success = 2131755147;
    public static final int cancel_like = 2131755148;
    /**
     * Blank final, assigned 2131755151 in the static block, between cancel_like at 2131755148 and
     * character_counter_content_description at 2131755152.
     */
    public static final int channel_yst_name;
    public static final int character_counter_content_description = 2131755152;
    public static final int character_counter_pattern = 2131755153;
    public static final int chronos_audio_permission_content = 2131755158;
    public static final int chronos_audio_permission_title = 2131755159;
    public static final int chronos_load_pkg_failed_toast = 2131755160;
    public static final int chronos_publish_confirm_default = 2131755161;
    public static final int clear = 2131755162;
    public static final int clear_history = 2131755163;
    public static final int coming_online_soon = 2131755165;
    public static final int config_error = 2131755166;
    /**
     * Blank final, assigned 2131755167 in the static block. Unlike cancel, it is not a constant
     * expression, so a switch may use StringResourceIds.cancel as a case label but not
     * StringResourceIds.confirm; code branching on confirm has to use if comparisons instead.
     */
    public static final int confirm;
    public static final int content_does_not_exist = 2131755169;
    public static final int copy = 2131755170;
    /**
     * The six danmaku_button_* and danmaku_* blank finals below take the consecutive values
     * 2131755177 through 2131755182 in the static block. The constant danmaku_send_error_default
     * then continues at 2131755183.
     */
    public static final int danmaku_button_already_close;
    public static final int danmaku_button_already_open;
    public static final int danmaku_button_close;
    public static final int danmaku_button_open;
    public static final int danmaku_close;
    public static final int danmaku_open;
    public static final int danmaku_send_error_default = 2131755183;
    public static final int danmaku_send_error_no_network = 2131755184;
    public static final int danmaku_send_error_time_out = 2131755185;
    /**
     * day (2131755187), day_yesterday (2131755188) and days_ago (2131755189) show the ASCII
     * ordering used throughout. The underscore (95) sorts before the letter s (115), so
     * day_yesterday comes before days_ago.
     */
    public static final int date_relative_now_fmt = 2131755186;
    public static final int day = 2131755187;
    public static final int day_yesterday = 2131755188;
    public static final int days_ago = 2131755189;
    public static final int delete = 2131755191;
    /**
     * Blank final, assigned 2131755195 in the static block, between delete at 2131755191 and
     * desc_fullhd at 2131755196.
     */
    public static final int demand_live_product_count_hint;
    public static final int desc_fullhd = 2131755196;
    public static final int desc_high = 2131755197;
    public static final int desc_low = 2131755198;
    public static final int desc_middle = 2131755199;
    public static final int desc_super = 2131755200;
    public static final int desc_unknown = 2131755201;
    public static final int detail_child_next_video_hint = 2131755202;
    public static final int detail_dialog_dismiss = 2131755203;
    public static final int detail_next_ep_title = 2131755204;
    public static final int detail_next_sub_1 = 2131755205;
    public static final int detail_next_sub_2 = 2131755206;
    public static final int detail_next_sub_3 = 2131755207;
    public static final int dialog_btn_i_know = 2131755218;
    public static final int dialog_btn_i_know_v2 = 2131755219;
    /**
     * Start of five blank finals, dialog_buy_by_projection through dialog_buy_vip_quality, which
     * the static block sets to 2131755220 through 2131755224 in declaration order. They fill the
     * span between dialog_btn_i_know_v2 (2131755219) and dialog_cancel_type1 (2131755225).
     */
    public static final int dialog_buy_by_projection;
    public static final int dialog_buy_mobile_by_projection;
    public static final int dialog_buy_mobile_vip_quality;
    public static final int dialog_buy_vip_dolby;
    public static final int dialog_buy_vip_quality;
    public static final int dialog_cancel_type1 = 2131755225;
    public static final int dialog_cancel_type2 = 2131755226;
    public static final int dialog_icon1_history = 2131755229;
    public static final int dialog_icon2_collect = 2131755230;
    public static final int dialog_icon3_bangumi = 2131755231;
    public static final int dialog_icon4_content = 2131755232;
    public static final int dialog_immediately_login = 2131755233;
    public static final int dialog_login_cancel = 2131755234;
    public static final int dialog_login_confirm = 2131755235;
    public static final int dialog_login_quality = 2131755236;
    public static final int dialog_logout_subtitle = 2131755237;
    public static final int dialog_logout_title = 2131755238;
    public static final int dialog_msg_request_camera_permission_common = 2131755239;
    public static final int dialog_msg_request_camera_permission_for_shot = 2131755240;
    public static final int dialog_msg_request_phone_permission = 2131755241;
    public static final int dialog_msg_request_storage_permissions = 2131755242;
    public static final int dialog_msg_request_storage_permissions_for_download = 2131755243;
    public static final int dialog_msg_request_storage_permissions_for_pictures = 2131755244;
    /**
     * Blank final, assigned 2131755245 in the static block, one below the constant
     * dialog_pugv_no_permission.
     */
    public static final int dialog_pay_by_projection;
    public static final int dialog_pugv_no_permission = 2131755246;
    public static final int dialog_quick_login_text = 2131755247;
    /**
     * Blank final, assigned 2131755248 in the static block, between the constants
     * dialog_quick_login_text (2131755247) and dialog_right_illegal (2131755249).
     */
    public static final int dialog_reminder;
    public static final int dialog_right_illegal = 2131755249;
    public static final int dialog_save_account_switch_close_text = 2131755250;
    public static final int dialog_save_account_switch_open_text = 2131755251;
    public static final int dialog_sure = 2131755252;
    public static final int dialog_timeout_default_title = 2131755253;
    public static final int dialog_timeout_subtitle = 2131755254;
    public static final int dialog_timeout_title_prefix_text = 2131755255;
    public static final int dialog_timeout_title_suffix_text = 2131755256;
    /**
     * dialog_vip_cancel, dialog_vip_confirm and dialog_vip_one_button_confirm are blank finals set
     * to 2131755257, 2131755258 and 2131755259 in the static block.
     */
    public static final int dialog_vip_cancel;
    public static final int dialog_vip_confirm;
    public static final int dialog_vip_one_button_confirm;
    public static final int dot_tip = 2131755260;
    /**
     * Blank final, assigned 2131755261 in the static block; download_now on the next line jumps to
     * 2131755264.
     */
    public static final int double_back_exit_play;
    public static final int download_now = 2131755264;
    public static final int eglive_multi_site = 2131755265;
    public static final int egtab_score = 2131755266;
    /**
     * Blank final, assigned 2131755268 in the static block; error_selecting_file below continues
     * at 2131755277.
     */
    public static final int end_of_projection;
    public static final int error_selecting_file = 2131755277;
    public static final int expand_button_title = 2131755282;
    public static final int fab_transformation_scrim_behavior = 2131755283;
    public static final int fab_transformation_sheet_behavior = 2131755284;
    public static final int favorite_manager = 2131755287;
    public static final int favorite_ok = 2131755288;
    public static final int favorite_ok_child = 2131755289;
    public static final int favorite_tips = 2131755290;
    /**
     * Blank final, assigned 2131755291 in the static block, between favorite_tips (2131755290) and
     * feed_login_button_text (2131755292).
     */
    public static final int feed_feedback_success;
    public static final int feed_login_button_text = 2131755292;
    public static final int feed_login_text = 2131755293;
    /**
     * Blank final, assigned 2131755294 in the static block.
     */
    public static final int feedback_fail;
    public static final int finish_app_tips = 2131755297;
    public static final int follow = 2131755298;
    public static final int follow_bangumi_finished_item = 2131755300;
    public static final int follow_bangumi_not_finished_item = 2131755301;
    public static final int follow_success = 2131755305;
    public static final int follow_up_success = 2131755307;
    public static final int fullscreen_play = 2131755310;
    public static final int go_and_see = 2131755314;
    public static final int go_out_app = 2131755315;
    public static final int go_to_detail_page = 2131755316;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755318;
    public static final int history_av_subtitle = 2131755320;
    public static final int history_bangumi_subtitle = 2131755321;
    public static final int history_login_text = 2131755323;
    public static final int history_manager = 2131755324;
    public static final int history_not_start = 2131755325;
    public static final int hour = 2131755329;
    public static final int hours_ago = 2131755330;
    public static final int in_live = 2131755333;
    public static final int insert_icons = 2131755344;
    public static final int journey_immediately = 2131755349;
    public static final int just = 2131755350;
    public static final int keyboard_search = 2131755356;
    public static final int lead_know = 2131755385;
    public static final int lead_personal_center = 2131755386;
    public static final int lead_region = 2131755387;
    public static final int lib_already_open = 2131755388;
    public static final int lib_buffering = 2131755389;
    public static final int lib_exit_app = 2131755390;
    public static final int lib_feed_server_error_tip = 2131755391;
    public static final int lib_not_support_auto_start = 2131755392;
    public static final int lib_open_auto_txt = 2131755393;
    public static final int lib_open_now = 2131755394;
    public static final int like = 2131755395;
    public static final int like_or_follow_login_dialog_title = 2131755396;
    /**
     * Blank final, assigned 2131755397, one above like_or_follow_login_dialog_title at 2131755396.
     */
    public static final int like_or_follow_login_toast;
    public static final int liked = 2131755398;
    /**
     * live_feedback_fail and live_feedback_success are blank finals set to 2131755399 and
     * 2131755400 in the static block.
     */
    public static final int live_feedback_fail;
    public static final int live_feedback_success;
    public static final int loading_error = 2131755403;
    public static final int loading_error_show_ok = 2131755404;
    public static final int login_detail_qr_tips = 2131755416;
    public static final int login_detail_user_agreement = 2131755417;
    public static final int login_dialog_qr_load_error = 2131755418;
    public static final int login_error_fmt = 2131755421;
    public static final int login_error_login_failed = 2131755422;
    public static final int login_error_password_error = 2131755423;
    public static final int login_error_password_retry_too_many = 2131755424;
    public static final int login_error_user_not_exist = 2131755425;
    public static final int login_qr_load_error = 2131755437;
    /**
     * login_qr_login_failed and login_qr_login_failed_fmt are blank finals that receive 2131755438
     * and 2131755439 from the static block.
     */
    public static final int login_qr_login_failed;
    public static final int login_qr_login_failed_fmt;
    public static final int login_success = 2131755443;
    /**
     * Blank final, assigned 2131755447 in the static block, one below the constant logout_failed.
     */
    public static final int logout_cancel;
    public static final int logout_failed = 2131755448;
    public static final int long_time_play_msg_confirm = 2131755450;
    /**
     * Blank final, assigned 2131755451 in the static block, one above the constant
     * long_time_play_msg_confirm.
     */
    public static final int long_time_play_msg_text;
    public static final int look_at_other = 2131755452;
    public static final int look_detail = 2131755453;
    public static final int main_card_more = 2131755454;
    public static final int main_recommend_more_subtitle = 2131755455;
    public static final int main_refresh_recommend = 2131755456;
    public static final int main_scroll_to_top = 2131755457;
    public static final int manage_history = 2131755462;
    public static final int marketing_bubble_back_close_tips_prefix = 2131755464;
    public static final int marketing_bubble_back_close_tips_suffix = 2131755465;
    public static final int message_already_invalid = 2131755467;
    public static final int message_send_time_too_much = 2131755470;
    public static final int message_send_time_upper_limit = 2131755471;
    /**
     * Blank final, assigned 2131755473 in the static block, while minutes_ago right after it is
     * the constant 2131755474. A switch over these values could use minutes_ago as a case label
     * but not minute.
     */
    public static final int minute;
    public static final int minutes_ago = 2131755474;
    public static final int mod_env_forbidden_prompt = 2131755475;
    public static final int mod_env_init_error = 2131755476;
    public static final int mod_env_switch_desc = 2131755477;
    public static final int mod_env_switch_desc_progress = 2131755478;
    public static final int mod_env_switch_toast = 2131755479;
    /**
     * From here through mod_file_modify_mod_title_update, 38 constants run without a gap from
     * 2131755480 to 2131755517.
     */
    public static final int mod_file_browser_delete_item = 2131755480;
    public static final int mod_file_browser_delete_item_fail = 2131755481;
    public static final int mod_file_browser_delete_item_success = 2131755482;
    public static final int mod_file_browser_desc = 2131755483;
    public static final int mod_file_browser_image_viewer_falied = 2131755484;
    public static final int mod_file_browser_reader_exceed_max = 2131755485;
    public static final int mod_file_browser_reader_fail = 2131755486;
    public static final int mod_file_browser_reader_kb_size = 2131755487;
    public static final int mod_file_browser_reader_loading = 2131755488;
    public static final int mod_file_browser_reader_mb_size = 2131755489;
    public static final int mod_file_browser_top_toast = 2131755490;
    public static final int mod_file_browser_up_floor = 2131755491;
    public static final int mod_file_modify_mod_btn_check = 2131755492;
    public static final int mod_file_modify_mod_btn_delete = 2131755493;
    public static final int mod_file_modify_mod_btn_request = 2131755494;
    public static final int mod_file_modify_mod_check_absence = 2131755495;
    public static final int mod_file_modify_mod_check_exception = 2131755496;
    public static final int mod_file_modify_mod_check_fail = 2131755497;
    public static final int mod_file_modify_mod_check_force = 2131755498;
    public static final int mod_file_modify_mod_check_immediate = 2131755499;
    public static final int mod_file_modify_mod_check_processing = 2131755500;
    public static final int mod_file_modify_mod_check_success = 2131755501;
    public static final int mod_file_modify_mod_check_unavaiable = 2131755502;
    public static final int mod_file_modify_mod_delete_fail = 2131755503;
    public static final int mod_file_modify_mod_delete_success = 2131755504;
    public static final int mod_file_modify_mod_desc = 2131755505;
    public static final int mod_file_modify_mod_hit_mod = 2131755506;
    public static final int mod_file_modify_mod_hit_pool = 2131755507;
    public static final int mod_file_modify_mod_mod_name = 2131755508;
    public static final int mod_file_modify_mod_pool_name = 2131755509;
    public static final int mod_file_modify_mod_pool_prompt = 2131755510;
    public static final int mod_file_modify_mod_request_result_fail = 2131755511;
    public static final int mod_file_modify_mod_request_result_init = 2131755512;
    public static final int mod_file_modify_mod_request_result_progress = 2131755513;
    public static final int mod_file_modify_mod_request_result_success = 2131755514;
    public static final int mod_file_modify_mod_title_check = 2131755515;
    public static final int mod_file_modify_mod_title_delete = 2131755516;
    public static final int mod_file_modify_mod_title_update = 2131755517;
    public static final int mod_ignore_api_cache_desc = 2131755518;
    public static final int mod_ignore_api_cache_toast_fail = 2131755519;
    public static final int mod_ignore_api_cache_toast_success = 2131755520;
    public static final int mod_query_mod = 2131755521;
    public static final int mod_query_mod_button = 2131755522;
    public static final int month = 2131755530;
    public static final int month_specific = 2131755531;
    public static final int months_ago = 2131755532;
    public static final int movie_follow = 2131755533;
    public static final int movie_followed = 2131755534;
    public static final int movie_my_follow = 2131755535;
    public static final int movie_subscribe_success = 2131755536;
    public static final int msg_live_not_start = 2131755537;
    public static final int msg_live_offline_tips = 2131755539;
    public static final int mtrl_chip_close_icon_content_description = 2131755540;
    public static final int my_attention = 2131755541;
    public static final int my_empty_my_info_tips = 2131755545;
    public static final int my_empty_my_info_tips_1 = 2131755546;
    public static final int my_favorite = 2131755547;
    public static final int my_follow = 2131755548;
    public static final int my_go_top = 2131755549;
    public static final int my_subscribe = 2131755552;
    public static final int network_unavailable = 2131755553;
    public static final int new_time_table = 2131755555;
    /**
     * Blank final, assigned 2131755562 in the static block.
     */
    public static final int normal_feedback_success;
    public static final int not_install_tencent_tv = 2131755563;
    public static final int not_set = 2131755565;
    public static final int nothing_show = 2131755567;
    public static final int open_fail = 2131755579;
    /**
     * Blank final, assigned 2131755580 in the static block.
     */
    public static final int open_vip;
    public static final int password_toggle_content_description = 2131755583;
    public static final int path_password_eye = 2131755584;
    public static final int path_password_eye_mask_strike_through = 2131755585;
    public static final int path_password_eye_mask_visible = 2131755586;
    public static final int path_password_strike_through = 2131755587;
    public static final int pause_ad_back_tip = 2131755588;
    public static final int pay_tips = 2131755590;
    public static final int permission_tips_dialog_msg_request_location_common = 2131755592;
    public static final int personal_entrance = 2131755593;
    /**
     * Blank final, assigned 2131755598 in the static block.
     */
    public static final int pgc_favorite_ok;
    public static final int play_check_default = 2131755603;
    public static final int play_init_notice = 2131755604;
    /**
     * player_block_guide_login_left and player_block_guide_login_right are blank finals set to
     * 2131755605 and 2131755606.
     */
    public static final int player_block_guide_login_left;
    public static final int player_block_guide_login_right;
    public static final int player_continue_play_tip = 2131755607;
    public static final int player_continue_play_tip_thumb = 2131755608;
    public static final int player_danmaku_empty_error_msg = 2131755609;
    public static final int player_danmaku_rec_text_default = 2131755610;
    public static final int player_danmaku_too_long_msg = 2131755611;
    public static final int player_loading_tips = 2131755612;
    public static final int player_menu_danmaku = 2131755613;
    public static final int player_menu_quality = 2131755614;
    public static final int player_none_volume = 2131755615;
    public static final int player_notification_mode_toggle_toast = 2131755616;
    public static final int player_notification_subtitle = 2131755617;
    public static final int player_number_unit_a_hundred_million = 2131755618;
    public static final int player_number_unit_ten_thousand = 2131755619;
    public static final int player_open_dolby_tip = 2131755620;
    public static final int player_preview_play_tip = 2131755621;
    /**
     * The values 2131755622 to 2131755630 mix both kinds of field. The two
     * player_preview_play_tip_left* fields get 2131755622 and 2131755623 from the static block,
     * and player_preview_play_tip_paid_ep is the constant 2131755624. The five
     * player_preview_play_tip_right_* fields get 2131755625 to 2131755629, and
     * player_preview_play_tip_vip_ep is the constant 2131755630.
     */
    public static final int player_preview_play_tip_left;
    public static final int player_preview_play_tip_left_for_login;
    public static final int player_preview_play_tip_paid_ep = 2131755624;
    public static final int player_preview_play_tip_right_buy;
    public static final int player_preview_play_tip_right_buy_2;
    public static final int player_preview_play_tip_right_login;
    public static final int player_preview_play_tip_right_ticket;
    public static final int player_preview_play_tip_right_vip;
    public static final int player_preview_play_tip_vip_ep = 2131755630;
    public static final int player_quality_switch_get_url_failed = 2131755631;
    public static final int player_sdk_error_failed = 2131755632;
    public static final int pref_if_show_ip_key = 2131755633;
    public static final int pref_server_name_key = 2131755634;
    public static final int pref_summary_danmaku_engine_dfm = 2131755635;
    public static final int pref_summary_danmaku_engine_dfm_plus = 2131755636;
    public static final int pref_uuid_key = 2131755637;
    public static final int preference_copied = 2131755638;
    public static final int qn_4k_hint = 2131755645;
    public static final int quality_sd = 2131755648;
    /**
     * ratio_16_9 (2131755650) precedes ratio_4_3 (2131755651) because names are compared character
     * by character and '1' sorts before '4'; the numbers the names spell play no part.
     */
    public static final int ratio_16_9 = 2131755650;
    public static final int ratio_4_3 = 2131755651;
    public static final int recommend_header_history_subtitle_login = 2131755652;
    public static final int recommend_header_history_subtitle_logout = 2131755653;
    public static final int recommend_header_history_title = 2131755654;
    public static final int recommend_list = 2131755655;
    public static final int refresh_change = 2131755656;
    public static final int region_smart_tips = 2131755657;
    public static final int related_pgc = 2131755662;
    public static final int related_recommend = 2131755663;
    public static final int resolver_error_content_video_paid = 2131755664;
    public static final int resolver_error_content_video_vip = 2131755665;
    public static final int resolver_error_title_video_paid = 2131755666;
    public static final int resolver_error_title_video_vip = 2131755667;
    public static final int scan_qr_code_forecast_live = 2131755674;
    public static final int search_menu_title = 2131755678;
    /**
     * Blank final, assigned 2131755683 in the static block.
     */
    public static final int search_text;
    public static final int second = 2131755685;
    public static final int seconds_ago = 2131755698;
    public static final int see_everyday_more_subtitle = 2131755699;
    public static final int see_everyday_more_title = 2131755700;
    /**
     * Blank final, assigned 2131755701 in the static block.
     */
    public static final int seek_tip;
    public static final int series = 2131755707;
    public static final int set_time_fail = 2131755710;
    public static final int set_time_success = 2131755711;
    public static final int setting_coupon_faq = 2131755719;
    public static final int setting_coupon_faq_title = 2131755720;
    public static final int setting_custom_tab = 2131755721;
    public static final int sohu_api_url_1 = 2131755759;
    public static final int sohu_api_url_2 = 2131755760;
    public static final int sohu_api_url_p2purl = 2131755761;
    public static final int sohu_api_url_segment = 2131755762;
    public static final int sorry_no_time_come_out = 2131755763;
    public static final int spend_vip_buy = 2131755764;
    /**
     * The nine ssl_error_* constants from here take 2131755765 through 2131755773 consecutively.
     */
    public static final int ssl_error_date_invalid = 2131755765;
    public static final int ssl_error_expired = 2131755766;
    public static final int ssl_error_hints = 2131755767;
    public static final int ssl_error_idmismatch = 2131755768;
    public static final int ssl_error_link = 2131755769;
    public static final int ssl_error_notice = 2131755770;
    public static final int ssl_error_notyetvalid = 2131755771;
    public static final int ssl_error_untrusted = 2131755772;
    public static final int ssl_error_warning = 2131755773;
    public static final int status_bar_notification_info_overflow = 2131755774;
    public static final int status_vip_buy = 2131755775;
    public static final int status_vip_buy_less_month = 2131755776;
    public static final int status_vip_expire_notice = 2131755777;
    public static final int status_vip_expire_notice_1 = 2131755778;
    public static final int status_vip_upgrade = 2131755781;
    /**
     * Blank final, assigned 2131755797 in the static block.
     */
    public static final int submit_time;
    public static final int subscribe_video_list_success = 2131755798;
    public static final int summary_collapsed_preference_list = 2131755799;
    /**
     * switch_ing, switch_quality_frequently and switch_success are blank finals set to 2131755805,
     * 2131755806 and 2131755807.
     */
    public static final int switch_ing;
    public static final int switch_quality_frequently;
    public static final int switch_success;
    public static final int sycn_login_dialog_title = 2131755808;
    public static final int sycn_login_message_dialog_cancle = 2131755809;
    public static final int sycn_login_message_dialog_confirm = 2131755810;
    public static final int sycn_login_message_dialog_title = 2131755811;
    public static final int system_time_set_msg = 2131755813;
    public static final int teenager_change_mode_error = 2131755843;
    public static final int teenager_change_mode_success = 2131755844;
    public static final int teenager_dialog_cancel = 2131755845;
    public static final int teenager_dialog_confirm = 2131755846;
    public static final int teenager_dialog_title = 2131755847;
    public static final int teenager_exit = 2131755848;
    public static final int teenager_verify_success = 2131755854;
    public static final int text_share_back = 2131755859;
    public static final int thank_insert_icons = 2131755860;
    public static final int thank_like = 2131755861;
    public static final int this_bangumi = 2131755866;
    public static final int time_default = 2131755868;
    public static final int time_format_hour = 2131755869;
    public static final int time_format_mins = 2131755870;
    public static final int title_bar_status_vip_buy = 2131755878;
    public static final int toast_top_speed_switch_quality = 2131755882;
    public static final int topbar_login_text = 2131755889;
    public static final int total_episode_count = 2131755890;
    public static final int transition_error_msg = 2131755893;
    public static final int treatment_abandoning = 2131755894;
    /**
     * Blank final, assigned 2131755895, one above treatment_abandoning.
     */
    public static final int triple_connect_logout_toast;
    public static final int tv_assistant_entry_title = 2131755908;
    public static final int tv_buffering_tip = 2131755925;
    public static final int tv_resolve_error = 2131755926;
    public static final int type_tag_value = 2131755927;
    public static final int ugc_not_allowed = 2131755928;
    public static final int unite_guide_controller = 2131755929;
    public static final int unite_guide_controller_latter_part = 2131755930;
    public static final int unite_guide_long_press = 2131755931;
    public static final int unite_guide_long_press_sanlian = 2131755932;
    public static final int unite_guide_more = 2131755933;
    public static final int unite_guide_switch_video = 2131755934;
    /**
     * Blank final set to 2131755935 in the static block. It sits between the constants
     * unite_guide_switch_video (2131755934) and unite_guide_switch_video_latter_part_2
     * (2131755936).
     */
    public static final int unite_guide_switch_video_latter_part;
    public static final int unite_guide_switch_video_latter_part_2 = 2131755936;
    /**
     * Blank final, assigned 2131755937 in the static block.
     */
    public static final int unite_menu_send_danmaku;
    public static final int unsubscribe_video_list = 2131755938;
    /**
     * Blank final, assigned 2131755939 in the static block.
     */
    public static final int up_follow_success;
    public static final int update_notify = 2131755941;
    public static final int update_remind = 2131755942;
    public static final int v7_preference_off = 2131755950;
    public static final int v7_preference_on = 2131755951;
    public static final int video_all_good = 2131755954;
    /**
     * The video_clarity_look_* fields cover 2131755955 through 2131755973 and alternate kinds. The
     * first four are blank finals, and the constant at 2131755959 follows. Eight more blank finals
     * take 2131755960 to 2131755967, the constant at 2131755968 follows, and the last five blank
     * finals take 2131755969 to 2131755973.
     */
    public static final int video_clarity_look_button_text_get_vip;
    public static final int video_clarity_look_button_text_open_immediately;
    public static final int video_clarity_look_text_4k;
    public static final int video_clarity_look_text_8k;
    public static final int video_clarity_look_text_auto_close_after_count_down_second = 2131755959;
    public static final int video_clarity_look_text_clarity;
    public static final int video_clarity_look_text_current_video_support;
    public static final int video_clarity_look_text_exclusive_clarity_has_opened_for_you;
    public static final int video_clarity_look_text_five_second_auto_close;
    public static final int video_clarity_look_text_full_1080p;
    public static final int video_clarity_look_text_insufficient_time_remaining;
    public static final int video_clarity_look_text_only_one_minute;
    public static final int video_clarity_look_text_time_remaining;
    public static final int video_clarity_look_text_time_remaining_0218 = 2131755968;
    public static final int video_clarity_look_text_try_and_if_open;
    public static final int video_clarity_look_text_try_end_get_vip;
    public static final int video_clarity_look_text_try_looking;
    public static final int video_clarity_look_text_until;
    public static final int video_clarity_look_text_vip;
    /**
     * Blank final, assigned 2131755974 in the static block.
     */
    public static final int video_cny_cross_share_btn;
    public static final int video_cross_dismiss_tip_left = 2131755975;
    public static final int video_cross_dismiss_tip_right = 2131755976;
    public static final int video_detail = 2131755977;
    public static final int video_detail_v2 = 2131755978;
    /**
     * video_end_page_common_text and video_end_page_only_text are blank finals set to 2131755979
     * and 2131755980.
     */
    public static final int video_end_page_common_text;
    public static final int video_end_page_only_text;
    public static final int video_history = 2131755981;
    public static final int video_live_share_text = 2131755983;
    public static final int video_load_error_failed = 2131755984;
    /**
     * Blank final, assigned 2131755985 in the static block.
     */
    public static final int video_no;
    public static final int video_ogv_detail_style_label = 2131755986;
    /**
     * Blank final, assigned 2131755987 in the static block.
     */
    public static final int video_ok;
    public static final int video_play_order = 2131755988;
    /**
     * video_press, video_seek_high_energy_point_tip and video_seek_high_energy_section_tip are
     * blank finals set to 2131755989, 2131755990 and 2131755991.
     */
    public static final int video_press;
    public static final int video_seek_high_energy_point_tip;
    public static final int video_seek_high_energy_section_tip;
    public static final int video_text_next_ep_tips_sample_v2 = 2131755992;
    public static final int video_text_next_ep_tips_v2 = 2131755993;
    public static final int video_text_next_page_tips_v2 = 2131755994;
    /**
     * Blank final, assigned 2131755995, the highest value the static block sets.
     */
    public static final int video_yes;
    public static final int vip_count_end_next_prompt = 2131755996;
    public static final int vip_count_end_prompt = 2131755998;
    public static final int vip_move_time_prompt = 2131756008;
    public static final int vip_time_prompt = 2131756018;
    public static final int vs = 2131756026;
    public static final int wait_moment = 2131756027;
    public static final int wechat_copy_qrcode = 2131756030;
    public static final int xs_later_skip_ad = 2131756033;
    public static final int year = 2131756034;
    public static final int year_specific = 2131756035;
    public static final int years_ago = 2131756036;
    public static final int yesterday = 2131756037;
    /**
     * The ystlib_* constants run consecutively from 2131756039 to 2131756051, thirteen fields for
     * thirteen values.
     */
    public static final int ystlib_answer_right_unlocked = 2131756039;
    public static final int ystlib_app_name = 2131756040;
    public static final int ystlib_cancel_like = 2131756041;
    public static final int ystlib_choose_fav = 2131756042;
    public static final int ystlib_default_favorite_folder = 2131756043;
    public static final int ystlib_enter_to_favorite = 2131756044;
    public static final int ystlib_follow_fail = 2131756045;
    public static final int ystlib_follow_success = 2131756046;
    public static final int ystlib_preload_server = 2131756047;
    public static final int ystlib_projection_server = 2131756048;
    public static final int ystlib_thank_like = 2131756049;
    public static final int ystlib_unfollow_fail = 2131756050;
    public static final int ystlib_unfollow_success = 2131756051;
    /**
     * The ysttab_* prefix and suffix pairs hold 2131756056 and 2131756057, then 2131756060 and
     * 2131756061. The suffix is the prefix plus one only within a pair; the gap between the pairs
     * breaks that pattern.
     */
    public static final int ysttab_member_ship_refresh_prompt_prefix = 2131756056;
    public static final int ysttab_member_ship_refresh_prompt_suffix = 2131756057;
    public static final int ysttab_top_refresh_prompt_prefix = 2131756060;
    public static final int ysttab_top_refresh_prompt_suffix = 2131756061;
    public static final int ystui_all_have_been_read = 2131756062;
    public static final int ystui_text_account_confirm = 2131756078;
    /**
     * Highest value in the table, 2131756079. All values stay below Integer.MAX_VALUE
     * (2147483647), and the margin above this one is 15727568. Int arithmetic that adds more than
     * that to these values wraps to a negative number.
     */
    public static final int ystui_vip_login_prompt = 2131756079;

    static {
        // Assignments follow the declaration order of the blank finals. The order has no effect,
        // though, because no assignment reads another field.
        ad_mark = 2131755075;
        bangumi_not_login = 2131755134;
        bangumi_unsubscribe_success = 2131755137;
        cancel_follow_success = 2131755146;
        channel_yst_name = 2131755151;
        confirm = 2131755167;
        danmaku_button_already_close = 2131755177;
        danmaku_button_already_open = 2131755178;
        danmaku_button_close = 2131755179;
        danmaku_button_open = 2131755180;
        danmaku_close = 2131755181;
        danmaku_open = 2131755182;
        demand_live_product_count_hint = 2131755195;
        dialog_buy_by_projection = 2131755220;
        dialog_buy_mobile_by_projection = 2131755221;
        dialog_buy_mobile_vip_quality = 2131755222;
        dialog_buy_vip_dolby = 2131755223;
        dialog_buy_vip_quality = 2131755224;
        dialog_pay_by_projection = 2131755245;
        dialog_reminder = 2131755248;
        dialog_vip_cancel = 2131755257;
        dialog_vip_confirm = 2131755258;
        dialog_vip_one_button_confirm = 2131755259;
        double_back_exit_play = 2131755261;
        end_of_projection = 2131755268;
        feed_feedback_success = 2131755291;
        feedback_fail = 2131755294;
        like_or_follow_login_toast = 2131755397;
        live_feedback_fail = 2131755399;
        live_feedback_success = 2131755400;
        login_qr_login_failed = 2131755438;
        login_qr_login_failed_fmt = 2131755439;
        logout_cancel = 2131755447;
        long_time_play_msg_text = 2131755451;
        // minute gets 2131755473 here, one below the constant minutes_ago.
        minute = 2131755473;
        normal_feedback_success = 2131755562;
        open_vip = 2131755580;
        pgc_favorite_ok = 2131755598;
        player_block_guide_login_left = 2131755605;
        player_block_guide_login_right = 2131755606;
        player_preview_play_tip_left = 2131755622;
        player_preview_play_tip_left_for_login = 2131755623;
        player_preview_play_tip_right_buy = 2131755625;
        player_preview_play_tip_right_buy_2 = 2131755626;
        player_preview_play_tip_right_login = 2131755627;
        player_preview_play_tip_right_ticket = 2131755628;
        player_preview_play_tip_right_vip = 2131755629;
        search_text = 2131755683;
        seek_tip = 2131755701;
        submit_time = 2131755797;
        switch_ing = 2131755805;
        switch_quality_frequently = 2131755806;
        switch_success = 2131755807;
        triple_connect_logout_toast = 2131755895;
        unite_guide_switch_video_latter_part = 2131755935;
        unite_menu_send_danmaku = 2131755937;
        up_follow_success = 2131755939;
        // These 17 assignments give the video_clarity_look_* blank finals their values. The
        // constants at 2131755959 and 2131755968 are set in their declarations instead, which is
        // why the numbers here skip them.
        video_clarity_look_button_text_get_vip = 2131755955;
        video_clarity_look_button_text_open_immediately = 2131755956;
        video_clarity_look_text_4k = 2131755957;
        video_clarity_look_text_8k = 2131755958;
        video_clarity_look_text_clarity = 2131755960;
        video_clarity_look_text_current_video_support = 2131755961;
        video_clarity_look_text_exclusive_clarity_has_opened_for_you = 2131755962;
        video_clarity_look_text_five_second_auto_close = 2131755963;
        video_clarity_look_text_full_1080p = 2131755964;
        video_clarity_look_text_insufficient_time_remaining = 2131755965;
        video_clarity_look_text_only_one_minute = 2131755966;
        video_clarity_look_text_time_remaining = 2131755967;
        video_clarity_look_text_try_and_if_open = 2131755969;
        video_clarity_look_text_try_end_get_vip = 2131755970;
        video_clarity_look_text_try_looking = 2131755971;
        video_clarity_look_text_until = 2131755972;
        video_clarity_look_text_vip = 2131755973;
        video_cny_cross_share_btn = 2131755974;
        video_end_page_common_text = 2131755979;
        video_end_page_only_text = 2131755980;
        video_no = 2131755985;
        video_ok = 2131755987;
        video_press = 2131755989;
        video_seek_high_energy_point_tip = 2131755990;
        video_seek_high_energy_section_tip = 2131755991;
        // Last assignment. Once it completes, every blank final has its value and initialization
        // of this class is finished.
        video_yes = 2131755995;
    }
}
