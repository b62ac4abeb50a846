/*
 * Provides a flat table of named int keys that other code reads directly by field name; there are
 * no methods, no instance state and no declared constructor. Each of the 664 fields is public,
 * static and final, and all but unknown_error are set to an integer literal. That makes them
 * compile-time constants, which javac copies into every class that reads them, so a changed
 * literal reaches those readers only after they are recompiled too. In file order the names follow
 * character-code order and the literal values rise strictly with them, from 2131755008 to
 * 2131756080, so no two literal fields share a value.
 */
package app.core;

/**
 * Declared final so nothing can subclass it. With no constructor written, the compiler supplies a
 * public no-argument one, so new StringRes3() compiles, but the instance has nothing to read:
 * every field is static and is reached as StringRes3.name without any object.
 */
public final class StringRes3 {
	/**
	 * Smallest value in the table. From here through abc_toolbar_collapse_description the 52
	 * values run from 2131755008 to 2131755059 with no integer skipped, so in that run each field
	 * is its predecessor plus one; for example Player_options_title_action_quit is 2131755019 and
	 * VideoView_buffering right after it is 2131755020.
	 */
	public static final int PlayerReactTips_need_pay = 2131755008;
	/**
	 * These are int, so summing two keys overflows: 2131755008 plus 2131755009 is 4263510017,
	 * above Integer.MAX_VALUE 2147483647, and wraps to -31457279. Sums or averages of keys come
	 * out right only after widening to long; differences between literal keys fit, since all
	 * literal values lie within 1072 of each other.
	 */
	public static final int PlayerReactTips_plugin_loading = 2131755009;
	/**
	 * Any assignment to one of these fields elsewhere is a compile error because each is final,
	 * and there is no setter or mutable copy. The only way to change a value is to edit its
	 * initialiser here and rebuild every class that reads it, because readers hold inlined copies
	 * of the literal.
	 */
	public static final int PlayerTips_sleep_mode_last_minute = 2131755010;
	/**
	 * Names starting with an uppercase letter come first because uppercase letters precede
	 * lowercase ones in character code. The 13 capitalised names, through VideoView_buffering,
	 * hold the lowest values, 2131755008 to 2131755020, and every later name starts with a
	 * lowercase letter.
	 */
	public static final int Player_danmaku_keyword_add_failed_no_enough_space = 2131755011;
	public static final int Player_danmaku_keyword_sync_failed = 2131755012;
	/**
	 * No literal value here is zero or negative, so an int still at its default of 0 compares
	 * unequal to every literal key, and 0 never collides with one of them when it is held as a
	 * marker for no key.
	 */
	public static final int Player_option_player_action_label = 2131755013;
	public static final int Player_option_player_picture_size_label = 2131755014;
	/**
	 * The five Player_options_title_action fields take the consecutive values 2131755015 to
	 * 2131755019. Because they are distinct compile-time constants, all five can be case labels in
	 * a single switch without a duplicate-label compile error; any other int reaching that switch
	 * falls to its default branch.
	 */
	public static final int Player_options_title_action_loop = 2131755015;
	public static final int Player_options_title_action_next = 2131755016;
	public static final int Player_options_title_action_next_loop = 2131755017;
	public static final int Player_options_title_action_pause = 2131755018;
	public static final int Player_options_title_action_quit = 2131755019;
	public static final int VideoView_buffering = 2131755020;
	/**
	 * The 39 abc_ fields occupy 2131755021 to 2131755059 in one unbroken run. Their shared prefix
	 * means nothing to the compiler: a reader only ever sees the integer, so no code can recover
	 * the prefix from a value.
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
	 * First gap in the table: abc_toolbar_collapse_description ends at 2131755059 and
	 * account_invalid starts at 2131755061. No literal field here holds 2131755060, so a switch or
	 * lookup given 2131755060 matches none of these names.
	 */
	public static final int account_invalid = 2131755061;
	public static final int account_login = 2131755062;
	public static final int account_management = 2131755063;
	/**
	 * Three values are skipped before this one. account_management is 2131755063 and
	 * account_teenager_change_mode_tip is 2131755067, so 2131755064 through 2131755066 are unused
	 * in this table.
	 */
	public static final int account_teenager_change_mode_tip = 2131755067;
	public static final int account_teenager_change_mode_title = 2131755068;
	/**
	 * Seven values, 2131755069 to 2131755075, are skipped before ad_not_skip_tip at 2131755076. It
	 * sorts before add_account because the underscore, character code 95, comes before the letter
	 * d, code 100, and the values agree: 2131755076, then 2131755077.
	 */
	public static final int ad_not_skip_tip = 2131755076;
	public static final int add_account = 2131755077;
	public static final int add_new_account = 2131755078;
	public static final int adjust_content = 2131755079;
	public static final int adjust_screen = 2131755080;
	public static final int advance_setting_subtitle = 2131755081;
	public static final int advance_setting_title = 2131755082;
	public static final int already_insert_icons = 2131755085;
	public static final int amount_of_fans = 2131755086;
	public static final int androidx_startup = 2131755087;
	/**
	 * app_name is 2131755090 and ystlib_app_name is 2131756040, 950 apart. They are separate keys,
	 * so a test against one never matches the other, whatever their names share.
	 */
	public static final int app_name = 2131755090;
	/**
	 * Eleven values, 2131755091 to 2131755101, are skipped before this field. app_update_service
	 * sorts ahead of appbar_scrolling_view_behavior because the underscore precedes b, and their
	 * values, 2131755102 and 2131755103, follow the same order.
	 */
	public static final int app_update_service = 2131755102;
	public static final int appbar_scrolling_view_behavior = 2131755103;
	/**
	 * The ten area_ fields are consecutive, 2131755104 to 2131755113. A range check from
	 * area_bangumi to area_vogue inclusive therefore matches exactly these ten, and only while no
	 * other field is given a value inside that span.
	 */
	public static final int area_bangumi = 2131755104;
	public static final int area_bangumi_cn = 2131755105;
	public static final int area_documentary = 2131755106;
	public static final int area_game = 2131755107;
	public static final int area_life = 2131755108;
	public static final int area_movie = 2131755109;
	public static final int area_music = 2131755110;
	public static final int area_science = 2131755111;
	public static final int area_tv = 2131755112;
	public static final int area_vogue = 2131755113;
	public static final int auth_failed = 2131755115;
	public static final int auth_not_exist = 2131755116;
	public static final int auth_space_manuscript = 2131755117;
	public static final int auth_status_error_toast = 2131755118;
	public static final int back_left_side = 2131755119;
	public static final int back_main_page_v1 = 2131755120;
	public static final int back_main_page_v2 = 2131755121;
	/**
	 * The 13 bangumi_ fields span 2131755123 to 2131755137. The only integers in that span held by
	 * no field are 2131755133 and 2131755136.
	 */
	public static final int bangumi_common_section_content_watched = 2131755123;
	public static final int bangumi_follow = 2131755124;
	public static final int bangumi_followed = 2131755125;
	public static final int bangumi_index_status_comingsoon = 2131755126;
	/**
	 * The three numbered variants are adjacent, 2131755127 to 2131755129, so
	 * bangumi_index_status_format_1 + 2 equals bangumi_index_status_format_3. Offset arithmetic
	 * like this stays correct only while nothing is inserted between them.
	 */
	public static final int bangumi_index_status_format_1 = 2131755127;
	public static final int bangumi_index_status_format_2 = 2131755128;
	public static final int bangumi_index_status_format_3 = 2131755129;
	public static final int bangumi_index_status_unavailable = 2131755130;
	public static final int bangumi_more = 2131755131;
	public static final int bangumi_my_follow = 2131755132;
	public static final int bangumi_not_login = 2131755134;
	public static final int bangumi_subscribe_success = 2131755135;
	public static final int bangumi_unsubscribe_success = 2131755137;
	public static final int booking = 2131755139;
	public static final int booking_success = 2131755140;
	public static final int bottom_sheet_behavior = 2131755141;
	/**
	 * buffering (2131755142) differs from VideoView_buffering (2131755020), lib_buffering
	 * (2131755389) and tv_buffering_tip (2131755925). No two of these four are equal, so code that
	 * handles all of them has to name each one.
	 */
	public static final int buffering = 2131755142;
	public static final int buy_now = 2131755143;
	public static final int can_not_enter_time_set = 2131755144;
	public static final int cancel = 2131755145;
	public static final int cancel_follow_up_success = 2131755147;
	/**
	 * cancel_like is 2131755148 while ystlib_cancel_like is 2131756041, 893 higher. Likewise
	 * default_favorite_folder and ystlib_default_favorite_folder differ (2131755190 and
	 * 2131756043), so these similarly named pairs are never interchangeable keys.
	 */
	public static final int cancel_like = 2131755148;
	public static final int cancel_move = 2131755149;
	public static final int character_counter_content_description = 2131755152;
	public static final int character_counter_pattern = 2131755153;
	/**
	 * Four values, 2131755154 to 2131755157, are skipped before the four chronos_ fields, which
	 * then run unbroken from 2131755158 to 2131755161.
	 */
	public static final int chronos_audio_permission_content = 2131755158;
	public static final int chronos_audio_permission_title = 2131755159;
	public static final int chronos_load_pkg_failed_toast = 2131755160;
	public static final int chronos_publish_confirm_default = 2131755161;
	public static final int clear = 2131755162;
	public static final int clear_history = 2131755163;
	public static final int coming_online_soon = 2131755165;
	public static final int config_error = 2131755166;
	public static final int confirm = 2131755167;
	public static final int content_does_not_exist = 2131755169;
	public static final int copy = 2131755170;
	public static final int current_login_text = 2131755176;
	/**
	 * Six values, 2131755177 to 2131755182, are unused between current_login_text and this field.
	 * The three danmaku_send_error fields are consecutive, 2131755183 to 2131755185.
	 */
	public static final int danmaku_send_error_default = 2131755183;
	public static final int danmaku_send_error_no_network = 2131755184;
	public static final int danmaku_send_error_time_out = 2131755185;
	/**
	 * date_relative_now_fmt, day, day_yesterday and days_ago hold 2131755186 to 2131755189 in that
	 * order. day_yesterday precedes days_ago because the underscore, code 95, is below s, code
	 * 115.
	 */
	public static final int date_relative_now_fmt = 2131755186;
	public static final int day = 2131755187;
	public static final int day_yesterday = 2131755188;
	public static final int days_ago = 2131755189;
	public static final int default_favorite_folder = 2131755190;
	public static final int delete = 2131755191;
	public static final int delete_account = 2131755192;
	/**
	 * The six desc_ fields run from 2131755196 to 2131755201 with no gap. They come after three
	 * values, 2131755193 to 2131755195, that no field takes.
	 */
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
	/**
	 * The nine diagnosis_ fields are consecutive, 2131755209 to 2131755217. The value 2131755208,
	 * between detail_next_sub_3 and diagnosis_checking, is unused.
	 */
	public static final int diagnosis_checking = 2131755209;
	public static final int diagnosis_eve_ok = 2131755210;
	public static final int diagnosis_internet = 2131755211;
	public static final int diagnosis_net_unreachable = 2131755212;
	public static final int diagnosis_route = 2131755213;
	public static final int diagnosis_route_unreachable = 2131755214;
	public static final int diagnosis_server = 2131755215;
	public static final int diagnosis_server_unreachable = 2131755216;
	public static final int diagnosis_tv = 2131755217;
	/**
	 * The 42 dialog_ fields fill 2131755218 to 2131755259 with no integer skipped.
	 * dialog_btn_i_know and dialog_btn_i_know_v2 are simply the first two of the run, 2131755218
	 * and 2131755219, and the suffix gives them no other relation.
	 */
	public static final int dialog_btn_i_know = 2131755218;
	public static final int dialog_btn_i_know_v2 = 2131755219;
	public static final int dialog_buy_by_projection = 2131755220;
	public static final int dialog_buy_mobile_by_projection = 2131755221;
	public static final int dialog_buy_mobile_vip_quality = 2131755222;
	public static final int dialog_buy_vip_dolby = 2131755223;
	public static final int dialog_buy_vip_quality = 2131755224;
	public static final int dialog_cancel_type1 = 2131755225;
	public static final int dialog_cancel_type2 = 2131755226;
	public static final int dialog_delete_account_title = 2131755227;
	public static final int dialog_delete_current_account_title = 2131755228;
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
	public static final int dialog_pay_by_projection = 2131755245;
	public static final int dialog_pugv_no_permission = 2131755246;
	public static final int dialog_quick_login_text = 2131755247;
	public static final int dialog_reminder = 2131755248;
	public static final int dialog_right_illegal = 2131755249;
	public static final int dialog_save_account_switch_close_text = 2131755250;
	public static final int dialog_save_account_switch_open_text = 2131755251;
	public static final int dialog_sure = 2131755252;
	public static final int dialog_timeout_default_title = 2131755253;
	public static final int dialog_timeout_subtitle = 2131755254;
	/**
	 * dialog_timeout_title_prefix_text (2131755255) and this field (2131755256) are adjacent but
	 * separate keys. The same holds for the ysttab prefix and suffix pairs: 2131756056 and
	 * 2131756057, and 2131756060 and 2131756061.
	 */
	public static final int dialog_timeout_title_prefix_text = 2131755255;
	public static final int dialog_timeout_title_suffix_text = 2131755256;
	public static final int dialog_vip_cancel = 2131755257;
	public static final int dialog_vip_confirm = 2131755258;
	public static final int dialog_vip_one_button_confirm = 2131755259;
	/**
	 * double_back_exit_play is 2131755261 and download_now is 2131755264. So 2131755260 before
	 * this field, and 2131755262 and 2131755263 after it, belong to no field.
	 */
	public static final int double_back_exit_play = 2131755261;
	public static final int download_now = 2131755264;
	public static final int eglive_multi_site = 2131755265;
	public static final int egtab_score = 2131755266;
	public static final int end_of_projection = 2131755268;
	/**
	 * Eight values, 2131755269 to 2131755276, are unused between end_of_projection and
	 * error_selecting_file. Four more, 2131755278 to 2131755281, follow before
	 * expand_button_title.
	 */
	public static final int error_selecting_file = 2131755277;
	public static final int expand_button_title = 2131755282;
	public static final int fab_transformation_scrim_behavior = 2131755283;
	public static final int fab_transformation_sheet_behavior = 2131755284;
	public static final int favorite_empty = 2131755285;
	public static final int favorite_manager = 2131755287;
	/**
	 * favorite_ok (2131755288) and pgc_favorite_ok (2131755598) differ by 310, and
	 * favorite_ok_child is a third key at 2131755289, so each must be checked on its own.
	 */
	public static final int favorite_ok = 2131755288;
	public static final int favorite_ok_child = 2131755289;
	public static final int favorite_tips = 2131755290;
	public static final int feed_login_button_text = 2131755292;
	public static final int feed_login_text = 2131755293;
	public static final int finish_app_tips = 2131755297;
	public static final int follow = 2131755298;
	public static final int follow_bangumi_finished_item = 2131755300;
	public static final int follow_bangumi_not_finished_item = 2131755301;
	public static final int follow_movie_notice = 2131755303;
	public static final int follow_notice = 2131755304;
	/**
	 * follow_success is 2131755305 and ystlib_follow_success is 2131756046, 741 higher.
	 * follow_up_success, at 2131755307, is yet another distinct value.
	 */
	public static final int follow_success = 2131755305;
	public static final int follow_up_success = 2131755307;
	public static final int fullscreen_play = 2131755310;
	public static final int get_phone_auth_code = 2131755311;
	public static final int go_and_see = 2131755314;
	public static final int go_out_app = 2131755315;
	public static final int go_to_detail_page = 2131755316;
	public static final int goto_space = 2131755317;
	public static final int hide_bottom_view_on_scroll_behavior = 2131755318;
	public static final int history_av_subtitle = 2131755320;
	public static final int history_bangumi_subtitle = 2131755321;
	public static final int history_login = 2131755322;
	public static final int history_login_text = 2131755323;
	public static final int history_manager = 2131755324;
	public static final int history_not_start = 2131755325;
	/**
	 * hour and hours_ago are adjacent, 2131755329 and 2131755330. They follow three unused values,
	 * 2131755326 to 2131755328, after history_not_start.
	 */
	public static final int hour = 2131755329;
	public static final int hours_ago = 2131755330;
	public static final int in_live = 2131755333;
	public static final int index_fold_text = 2131755334;
	public static final int index_nothing = 2131755335;
	public static final int index_open_text = 2131755336;
	public static final int input_phone_number = 2131755343;
	public static final int insert_icons = 2131755344;
	public static final int introduction_cancel = 2131755345;
	public static final int introduction_confirm = 2131755346;
	public static final int is_really_confirmed_to_logout = 2131755348;
	public static final int journey_immediately = 2131755349;
	public static final int just = 2131755350;
	public static final int keyboard_search = 2131755356;
	/**
	 * The 23 values 2131755357 to 2131755379 are unused between keyboard_search and
	 * lab_warning_cancel. The four lab_warning_ fields then take 2131755380 to 2131755383 in a
	 * row.
	 */
	public static final int lab_warning_cancel = 2131755380;
	public static final int lab_warning_confirm = 2131755381;
	public static final int lab_warning_messge = 2131755382;
	public static final int lab_warning_title = 2131755383;
	public static final int last_login_text = 2131755384;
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
	public static final int like_or_follow_login_toast = 2131755397;
	public static final int liked = 2131755398;
	public static final int live_square = 2131755402;
	public static final int loading_error = 2131755403;
	public static final int loading_error_show_ok = 2131755404;
	public static final int login_account = 2131755405;
	/**
	 * Eight values, 2131755406 to 2131755413, are unused between login_account and this field.
	 * Nine more, 2131755426 to 2131755434, sit between login_error_user_not_exist and
	 * login_phone_number.
	 */
	public static final int login_account_password_tips = 2131755414;
	public static final int login_account_username_tips = 2131755415;
	public static final int login_detail_qr_tips = 2131755416;
	public static final int login_detail_user_agreement = 2131755417;
	public static final int login_dialog_qr_load_error = 2131755418;
	public static final int login_error_captcha_error = 2131755420;
	public static final int login_error_fmt = 2131755421;
	public static final int login_error_login_failed = 2131755422;
	public static final int login_error_password_error = 2131755423;
	public static final int login_error_password_retry_too_many = 2131755424;
	public static final int login_error_user_not_exist = 2131755425;
	public static final int login_phone_number = 2131755435;
	public static final int login_qr = 2131755436;
	public static final int login_qr_load_error = 2131755437;
	public static final int login_qr_login_failed = 2131755438;
	public static final int login_qr_login_failed_fmt = 2131755439;
	public static final int login_qr_refresh = 2131755440;
	public static final int login_reason = 2131755441;
	public static final int login_scan_qr_tips = 2131755442;
	public static final int login_success = 2131755443;
	public static final int login_switch_account_text = 2131755444;
	public static final int logout_account_text = 2131755446;
	public static final int logout_cancel = 2131755447;
	public static final int logout_failed = 2131755448;
	public static final int logout_switch_account_text = 2131755449;
	public static final int long_time_play_msg_confirm = 2131755450;
	public static final int long_time_play_msg_text = 2131755451;
	public static final int look_at_other = 2131755452;
	public static final int look_detail = 2131755453;
	public static final int main_card_more = 2131755454;
	public static final int main_recommend_more_subtitle = 2131755455;
	public static final int main_refresh_recommend = 2131755456;
	public static final int main_scroll_to_top = 2131755457;
	public static final int make_sure_move = 2131755458;
	public static final int manage_history = 2131755462;
	public static final int marketing_bubble_back_close_tips_prefix = 2131755464;
	public static final int marketing_bubble_back_close_tips_suffix = 2131755465;
	public static final int message_already_invalid = 2131755467;
	public static final int message_already_send = 2131755468;
	public static final int message_auth_code_send_tip = 2131755469;
	public static final int message_send_time_too_much = 2131755470;
	public static final int message_send_time_upper_limit = 2131755471;
	public static final int minute = 2131755473;
	public static final int minutes_ago = 2131755474;
	/**
	 * The 48 mod_ fields hold the consecutive values 2131755475 to 2131755522, and the two
	 * mode_confirm_qr_failed fields continue the run to 2131755524. mod_query_mod_button precedes
	 * mode_confirm_qr_failed because the underscore sorts before e.
	 */
	public static final int mod_env_forbidden_prompt = 2131755475;
	public static final int mod_env_init_error = 2131755476;
	public static final int mod_env_switch_desc = 2131755477;
	public static final int mod_env_switch_desc_progress = 2131755478;
	public static final int mod_env_switch_toast = 2131755479;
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
	public static final int mode_confirm_qr_failed = 2131755523;
	public static final int mode_confirm_qr_failed_fmt = 2131755524;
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
	/**
	 * The twelve my_ fields run from 2131755541 to 2131755552 without a gap, directly after
	 * mtrl_chip_close_icon_content_description at 2131755540.
	 */
	public static final int my_attention = 2131755541;
	public static final int my_capital = 2131755542;
	public static final int my_coupon = 2131755543;
	public static final int my_empty_logout_botton = 2131755544;
	public static final int my_empty_my_info_tips = 2131755545;
	public static final int my_empty_my_info_tips_1 = 2131755546;
	public static final int my_favorite = 2131755547;
	public static final int my_follow = 2131755548;
	public static final int my_go_top = 2131755549;
	public static final int my_history = 2131755550;
	public static final int my_saw = 2131755551;
	public static final int my_subscribe = 2131755552;
	public static final int network_unavailable = 2131755553;
	public static final int new_time_table = 2131755555;
	public static final int not_install_tencent_tv = 2131755563;
	public static final int not_set = 2131755565;
	public static final int not_support_auto_start = 2131755566;
	public static final int nothing_show = 2131755567;
	public static final int number_day = 2131755570;
	public static final int often_watch_up = 2131755572;
	public static final int open_fail = 2131755579;
	public static final int open_vip = 2131755580;
	public static final int password_toggle_content_description = 2131755583;
	public static final int path_password_eye = 2131755584;
	public static final int path_password_eye_mask_strike_through = 2131755585;
	public static final int path_password_eye_mask_visible = 2131755586;
	public static final int path_password_strike_through = 2131755587;
	public static final int pay_tips = 2131755590;
	public static final int permission_tips_dialog_msg_request_location_common = 2131755592;
	public static final int personal_entrance = 2131755593;
	public static final int personal_logout_favorite_description = 2131755594;
	public static final int personal_logout_follow_description = 2131755595;
	public static final int personal_switch_account = 2131755596;
	public static final int personal_vip_logout_text = 2131755597;
	public static final int pgc_favorite_ok = 2131755598;
	public static final int phone_auth_code = 2131755599;
	public static final int phone_login_tip = 2131755600;
	public static final int play_check_default = 2131755603;
	public static final int play_init_notice = 2131755604;
	/**
	 * The 26 player_ fields fill 2131755607 to 2131755632 with no gap. They sort after
	 * play_init_notice because in the fifth character the underscore, code 95, precedes e, code
	 * 101.
	 */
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
	public static final int player_preview_play_tip_left = 2131755622;
	public static final int player_preview_play_tip_left_for_login = 2131755623;
	public static final int player_preview_play_tip_paid_ep = 2131755624;
	public static final int player_preview_play_tip_right_buy = 2131755625;
	public static final int player_preview_play_tip_right_buy_2 = 2131755626;
	public static final int player_preview_play_tip_right_login = 2131755627;
	public static final int player_preview_play_tip_right_ticket = 2131755628;
	public static final int player_preview_play_tip_right_vip = 2131755629;
	public static final int player_preview_play_tip_vip_ep = 2131755630;
	public static final int player_quality_switch_get_url_failed = 2131755631;
	public static final int player_sdk_error_failed = 2131755632;
	public static final int pref_if_show_ip_key = 2131755633;
	public static final int pref_server_name_key = 2131755634;
	public static final int pref_summary_danmaku_engine_dfm = 2131755635;
	public static final int pref_summary_danmaku_engine_dfm_plus = 2131755636;
	public static final int pref_uuid_key = 2131755637;
	public static final int preference_copied = 2131755638;
	public static final int press = 2131755639;
	public static final int press_account_login = 2131755640;
	public static final int press_shortcut_login = 2131755642;
	public static final int qn_4k_hint = 2131755645;
	public static final int qr_live_prompt = 2131755646;
	public static final int quality_sd = 2131755648;
	public static final int quick_login_account_choose = 2131755649;
	/**
	 * ratio_16_9 (2131755650) sorts and numbers below ratio_4_3 (2131755651) because names compare
	 * character by character, and 1 precedes 4. The numbers written in the names play no part in
	 * that order.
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
	public static final int room_not_open = 2131755668;
	public static final int scan_qr_code_forecast_live = 2131755674;
	public static final int search_menu_title = 2131755678;
	public static final int search_none_word = 2131755679;
	public static final int search_text = 2131755683;
	public static final int second = 2131755685;
	/**
	 * Twelve values, 2131755686 to 2131755697, are unused between second and seconds_ago, so these
	 * two neighbours by name are 13 apart by value.
	 */
	public static final int seconds_ago = 2131755698;
	public static final int see_everyday_more_subtitle = 2131755699;
	public static final int see_everyday_more_title = 2131755700;
	public static final int series = 2131755707;
	public static final int set_time_fail = 2131755710;
	public static final int set_time_success = 2131755711;
	/**
	 * The 43 setting fields span 2131755712 to 2131755757. The only values within that span that
	 * belong to no field are 2131755728, 2131755742 and 2131755748.
	 */
	public static final int setting = 2131755712;
	public static final int setting_4k = 2131755713;
	public static final int setting_4k_dec = 2131755714;
	public static final int setting_about = 2131755715;
	public static final int setting_app_about_text = 2131755716;
	public static final int setting_app_info = 2131755717;
	public static final int setting_collected_info = 2131755718;
	public static final int setting_coupon_faq = 2131755719;
	public static final int setting_coupon_faq_title = 2131755720;
	public static final int setting_custom_tab = 2131755721;
	public static final int setting_faq = 2131755722;
	public static final int setting_faq_text = 2131755723;
	public static final int setting_feedback = 2131755724;
	public static final int setting_help_and_feedback = 2131755725;
	public static final int setting_help_center = 2131755726;
	public static final int setting_help_playercheck = 2131755727;
	public static final int setting_lab = 2131755729;
	public static final int setting_machine_current = 2131755730;
	public static final int setting_machine_model = 2131755731;
	public static final int setting_machine_sys = 2131755732;
	public static final int setting_manual_desc = 2131755733;
	public static final int setting_manual_menu = 2131755734;
	public static final int setting_mode_change = 2131755735;
	public static final int setting_need_upgrade = 2131755736;
	public static final int setting_network_diagnosis = 2131755737;
	public static final int setting_permission = 2131755738;
	public static final int setting_player_lab = 2131755739;
	public static final int setting_player_lab_info = 2131755740;
	public static final int setting_privacy = 2131755741;
	public static final int setting_privacy_guide = 2131755743;
	public static final int setting_problem_feedback = 2131755744;
	public static final int setting_reverse_default = 2131755745;
	public static final int setting_share_info = 2131755746;
	public static final int setting_speed = 2131755747;
	public static final int setting_text_kefu = 2131755749;
	public static final int setting_text_qq_group_1 = 2131755750;
	public static final int setting_text_qq_group_2 = 2131755751;
	public static final int setting_top_speed_dec = 2131755752;
	public static final int setting_upgrade_newest = 2131755753;
	public static final int setting_user_agreement = 2131755754;
	public static final int setting_user_agreement_text1 = 2131755755;
	public static final int setting_user_agreement_text2 = 2131755756;
	public static final int setting_version = 2131755757;
	/**
	 * These four fields take the consecutive values 2131755759 to 2131755762, with 2131755758
	 * unused after setting_version at 2131755757.
	 */
	public static final int sohu_api_url_1 = 2131755759;
	public static final int sohu_api_url_2 = 2131755760;
	public static final int sohu_api_url_p2purl = 2131755761;
	public static final int sohu_api_url_segment = 2131755762;
	public static final int sorry_no_time_come_out = 2131755763;
	public static final int spend_vip_buy = 2131755764;
	/**
	 * The nine ssl_error_ fields run unbroken from 2131755765 to 2131755773.
	 * status_bar_notification_info_overflow and the seven status_vip_ fields continue that run
	 * through 2131755781.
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
	public static final int status_vip_expire_time = 2131755779;
	public static final int status_vip_time_expire = 2131755780;
	public static final int status_vip_upgrade = 2131755781;
	/**
	 * Sixteen values, 2131755782 to 2131755797, are unused between status_vip_upgrade and
	 * subscribe_video_list_success.
	 */
	public static final int subscribe_video_list_success = 2131755798;
	public static final int summary_collapsed_preference_list = 2131755799;
	public static final int sure_delete_favorite = 2131755802;
	public static final int sure_delete_watch_later = 2131755803;
	public static final int switch_account = 2131755804;
	public static final int sycn_login_dialog_title = 2131755808;
	public static final int sycn_login_message_dialog_cancle = 2131755809;
	public static final int sycn_login_message_dialog_confirm = 2131755810;
	public static final int sycn_login_message_dialog_title = 2131755811;
	public static final int system_time_set_msg = 2131755813;
	/**
	 * Twenty-nine values, 2131755814 to 2131755842, are unused between system_time_set_msg and
	 * this field. The 16 teenager_ fields then run unbroken from 2131755843 to 2131755858.
	 */
	public static final int teenager_change_mode_error = 2131755843;
	public static final int teenager_change_mode_success = 2131755844;
	public static final int teenager_dialog_cancel = 2131755845;
	public static final int teenager_dialog_confirm = 2131755846;
	public static final int teenager_dialog_title = 2131755847;
	public static final int teenager_exit = 2131755848;
	public static final int teenager_mode_home = 2131755849;
	public static final int teenager_mode_personal = 2131755850;
	public static final int teenager_mode_teenager = 2131755851;
	public static final int teenager_time_verify = 2131755852;
	public static final int teenager_time_verify_exit = 2131755853;
	public static final int teenager_verify_success = 2131755854;
	public static final int teenager_verify_tip = 2131755855;
	public static final int teenager_verify_title = 2131755856;
	public static final int teenager_verify_title_exit = 2131755857;
	public static final int teenager_verify_title_setting = 2131755858;
	public static final int text_share_back = 2131755859;
	public static final int thank_insert_icons = 2131755860;
	public static final int thank_like = 2131755861;
	public static final int this_bangumi = 2131755866;
	public static final int time_default = 2131755868;
	public static final int time_format_hour = 2131755869;
	public static final int time_format_mins = 2131755870;
	public static final int title_bar_status_vip_buy = 2131755878;
	public static final int toast_top_speed_switch_quality = 2131755882;
	public static final int top_speed = 2131755883;
	public static final int top_speed_dialog_btn_agree = 2131755884;
	public static final int top_speed_dialog_btn_setting = 2131755885;
	public static final int top_speed_dialog_subtitle = 2131755886;
	public static final int top_speed_dialog_title = 2131755887;
	public static final int top_speed_toast_tip = 2131755888;
	public static final int topbar_login_text = 2131755889;
	public static final int total_episode_count = 2131755890;
	public static final int transition_error_msg = 2131755893;
	public static final int treatment_abandoning = 2131755894;
	public static final int tv_assistant_entry_title = 2131755908;
	/**
	 * tv_assistant_entry_title, at 2131755908, sits between two gaps. Thirteen unused values,
	 * 2131755895 to 2131755907, come before it, and sixteen, 2131755909 to 2131755924, come after
	 * it and before tv_buffering_tip.
	 */
	public static final int tv_buffering_tip = 2131755925;
	public static final int tv_resolve_error = 2131755926;
	public static final int type_tag_value = 2131755927;
	public static final int ugc_not_allowed = 2131755928;
	/**
	 * The only field whose initialiser is not a literal; its value is whatever
	 * R.string.unknown_error holds. If that is itself a constant variable, unknown_error is
	 * inlined like its neighbours and can be a case label. Otherwise its value is set only when
	 * StringRes3 is initialised, reading it triggers that initialisation, and a switch cannot use
	 * it as a label. Nothing in this file places its value between 2131755928 and 2131755938, so
	 * the rising order of the other fields is not guaranteed for it.
	 */
	public static final int unknown_error = R.string.unknown_error;
	/**
	 * unsubscribe_video_list is 2131755938, ten above ugc_not_allowed at 2131755928. None of the
	 * nine integers between them is held by a literal field, and unknown_error, listed between
	 * them, has no literal to fix its place.
	 */
	public static final int unsubscribe_video_list = 2131755938;
	public static final int update_remind = 2131755942;
	public static final int use_phone = 2131755943;
	public static final int user_privacy_agreement = 2131755944;
	public static final int user_privacy_title = 2131755945;
	public static final int user_vip_agreement = 2131755946;
	public static final int user_vip_title = 2131755947;
	public static final int usual_settings = 2131755949;
	public static final int v7_preference_off = 2131755950;
	public static final int v7_preference_on = 2131755951;
	/**
	 * Twenty-nine values, 2131755952 to 2131755980, are unused between v7_preference_on and
	 * video_history.
	 */
	public static final int video_history = 2131755981;
	public static final int video_load_error_failed = 2131755984;
	public static final int vip_count_end_next_prompt = 2131755996;
	public static final int vip_count_end_next_video = 2131755997;
	public static final int vip_count_end_prompt = 2131755998;
	/**
	 * Five values, 2131755999 to 2131756003, are unused between the three vip_count_end_ fields,
	 * which end at 2131755998, and this field at 2131756004.
	 */
	public static final int vip_month_payment_qr_default_tips = 2131756004;
	public static final int vip_month_payment_qr_default_tips_for_special = 2131756005;
	public static final int vip_month_payment_qr_wx_tips = 2131756006;
	public static final int vip_move = 2131756007;
	public static final int vip_move_time_prompt = 2131756008;
	public static final int vip_privilege = 2131756010;
	public static final int vip_super_point_count_to_next = 2131756012;
	public static final int vip_super_point_count_to_next_video = 2131756013;
	public static final int vip_super_point_ok = 2131756014;
	public static final int vip_super_point_rule = 2131756015;
	public static final int vip_super_point_vip_buy_success = 2131756016;
	public static final int vip_super_point_vip_buy_success_count_down = 2131756017;
	public static final int vip_time_prompt = 2131756018;
	public static final int vip_total_day = 2131756019;
	public static final int viprenew_close_tips = 2131756020;
	public static final int viprenew_confirm_show_qr = 2131756021;
	public static final int viprenew_origin_price = 2131756022;
	public static final int viprenew_press = 2131756023;
	public static final int viprenew_yuan = 2131756024;
	public static final int viprenew_yuan_per_month = 2131756025;
	public static final int vs = 2131756026;
	public static final int wait_moment = 2131756027;
	public static final int wechat_copy_qrcode = 2131756030;
	public static final int xs_later_skip_ad = 2131756033;
	/**
	 * year, year_specific, years_ago and yesterday are consecutive, 2131756034 to 2131756037.
	 * yesterday and day_yesterday (2131755188) are distinct keys, 849 apart.
	 */
	public static final int year = 2131756034;
	public static final int year_specific = 2131756035;
	public static final int years_ago = 2131756036;
	public static final int yesterday = 2131756037;
	/**
	 * The 13 ystlib_ fields run unbroken from 2131756039 to 2131756051, with 2131756038 unused
	 * after yesterday.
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
	public static final int ysttab_member_ship_refresh_prompt_prefix = 2131756056;
	public static final int ysttab_member_ship_refresh_prompt_suffix = 2131756057;
	public static final int ysttab_top_refresh_prompt_prefix = 2131756060;
	public static final int ysttab_top_refresh_prompt_suffix = 2131756061;
	/**
	 * The twelve ystui_ fields span 2131756062 to 2131756080 but skip 2131756063 to 2131756065,
	 * 2131756071, 2131756073, 2131756075 and 2131756077.
	 */
	public static final int ystui_all_have_been_read = 2131756062;
	public static final int ystui_click_ok_to_adjust_and_back_to_save = 2131756066;
	public static final int ystui_click_to_watch_my_asset = 2131756067;
	public static final int ystui_click_to_watch_recent = 2131756068;
	public static final int ystui_click_to_watch_rest_later = 2131756069;
	public static final int ystui_default_home_region = 2131756070;
	public static final int ystui_nothing_to_show = 2131756072;
	public static final int ystui_play_lab = 2131756074;
	public static final int ystui_region_custom = 2131756076;
	public static final int ystui_text_account_confirm = 2131756078;
	public static final int ystui_vip_login_prompt = 2131756079;
	/**
	 * Largest literal value in the table. An int holds up to 2147483647, so 15727567 more values
	 * fit above 2131756080 before int overflow.
	 */
	public static final int ystui_waiting_to_play = 2131756080;
}
