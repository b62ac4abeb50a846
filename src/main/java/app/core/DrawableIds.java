/*
 * Holds a flat table of named int ids, one public static final field per name, with no methods and
 * no behavior of its own. Most fields are constant variables whose values the Java compiler copies
 * into each class that reads them. The rest are blank finals that get their value only when the
 * static initializer at the end runs. Callers read a field by name and pass the number on; nothing
 * here checks, maps or looks up the values.
 */
package app.core;

/**
 * final only stops subclassing. With no constructor declared, Java still supplies a public
 * no-argument one, so an instance can be created, but every member is static and an instance
 * carries no data of its own.
 */
public final class DrawableIds {
    /**
     * A field with an initializer, like this one, is a constant variable. Any class that reads it
     * gets the number copied in at compile time, so a new value here reaches that class only after
     * it is recompiled. Reading such a field from elsewhere also does not cause this class to be
     * initialized.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230741;
    public static final int abc_action_bar_item_background_material = 2131230742;
    public static final int abc_btn_borderless_material = 2131230743;
    public static final int abc_btn_check_material = 2131230744;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230745;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230746;
    public static final int abc_btn_colored_material = 2131230747;
    public static final int abc_btn_default_mtrl_shape = 2131230748;
    public static final int abc_btn_radio_material = 2131230749;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230750;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230751;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230752;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230753;
    public static final int abc_cab_background_internal_bg = 2131230754;
    public static final int abc_cab_background_top_material = 2131230755;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230756;
    public static final int abc_control_background_material = 2131230757;
    public static final int abc_dialog_material_background = 2131230758;
    public static final int abc_edit_text_material = 2131230759;
    public static final int abc_ic_ab_back_material = 2131230760;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230761;
    public static final int abc_ic_clear_material = 2131230762;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230763;
    public static final int abc_ic_go_search_api_material = 2131230764;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230765;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230766;
    public static final int abc_ic_menu_overflow_material = 2131230767;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230768;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230769;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230770;
    public static final int abc_ic_search_api_material = 2131230771;
    public static final int abc_ic_star_black_16dp = 2131230772;
    public static final int abc_ic_star_black_36dp = 2131230773;
    public static final int abc_ic_star_black_48dp = 2131230774;
    public static final int abc_ic_star_half_black_16dp = 2131230775;
    public static final int abc_ic_star_half_black_36dp = 2131230776;
    public static final int abc_ic_star_half_black_48dp = 2131230777;
    public static final int abc_ic_voice_search_api_material = 2131230778;
    public static final int abc_item_background_holo_dark = 2131230779;
    public static final int abc_item_background_holo_light = 2131230780;
    public static final int abc_list_divider_material = 2131230781;
    public static final int abc_list_divider_mtrl_alpha = 2131230782;
    public static final int abc_list_focused_holo = 2131230783;
    public static final int abc_list_longpressed_holo = 2131230784;
    public static final int abc_list_pressed_holo_dark = 2131230785;
    public static final int abc_list_pressed_holo_light = 2131230786;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230787;
    public static final int abc_list_selector_background_transition_holo_light = 2131230788;
    public static final int abc_list_selector_disabled_holo_dark = 2131230789;
    public static final int abc_list_selector_disabled_holo_light = 2131230790;
    public static final int abc_list_selector_holo_dark = 2131230791;
    public static final int abc_list_selector_holo_light = 2131230792;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230793;
    public static final int abc_popup_background_mtrl_mult = 2131230794;
    public static final int abc_ratingbar_indicator_material = 2131230795;
    public static final int abc_ratingbar_material = 2131230796;
    public static final int abc_ratingbar_small_material = 2131230797;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230798;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230799;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230800;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230801;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230802;
    public static final int abc_seekbar_thumb_material = 2131230803;
    public static final int abc_seekbar_tick_mark_material = 2131230804;
    public static final int abc_seekbar_track_material = 2131230805;
    public static final int abc_spinner_mtrl_am_alpha = 2131230806;
    public static final int abc_spinner_textfield_background_material = 2131230807;
    public static final int abc_switch_thumb_material = 2131230808;
    public static final int abc_switch_track_mtrl_alpha = 2131230809;
    public static final int abc_tab_indicator_material = 2131230810;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230811;
    public static final int abc_text_cursor_material = 2131230812;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230813;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230814;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230815;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230816;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230817;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230818;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230819;
    public static final int abc_textfield_default_mtrl_alpha = 2131230820;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230821;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230822;
    public static final int abc_textfield_search_material = 2131230823;
    public static final int abc_vector_test = 2131230824;
    /**
     * The values are not contiguous. The field above holds 2131230824 and this one 2131230838, 14
     * apart, so an id can never be reached from a neighbor by adding an offset; read each field by
     * its own name.
     */
    public static final int album_number_bg = 2131230838;
    public static final int album_top1_shadow_shape = 2131230841;
    public static final int album_top2_shadow_shape = 2131230842;
    public static final int auto_play_card_bg = 2131230859;
    public static final int avd_hide_password = 2131230860;
    public static final int avd_show_password = 2131230861;
    public static final int background_award_212121 = 2131230863;
    public static final int background_award_button = 2131230864;
    public static final int background_award_button_212121 = 2131230865;
    public static final int background_award_button_white = 2131230866;
    public static final int background_count_down = 2131230867;
    public static final int background_main_recommend = 2131230870;
    public static final int background_play_menu = 2131230871;
    public static final int background_popup_212121 = 2131230872;
    public static final int background_popup_212121_bottom_radius = 2131230873;
    public static final int background_popup_212121_top_radius = 2131230874;
    /**
     * This field has no initializer, so it is a blank final and the static initializer at the end
     * assigns it, here 2131230875. Java requires exactly one such assignment: deleting that line,
     * or adding a second one, stops compilation. Because it is not a constant variable, it cannot
     * be used as a switch case label or an annotation element value. Reading it from another class
     * first runs this class's initialization.
     */
    public static final int background_popup_option_item;
    public static final int background_splash_default = 2131230877;
    public static final int background_splash_startup = 2131230878;
    public static final int background_splash_tcl = 2131230879;
    public static final int background_tv = 2131230880;
    public static final int banner_indicator_selected = 2131230882;
    public static final int banner_indicator_unselected = 2131230883;
    public static final int bg_advance_item = 2131230886;
    public static final int bg_child_small_card = 2131230897;
    public static final int bg_full_cover_vertical_shade = 2131230913;
    public static final int bg_lives_quare_toplayer_shadow = 2131230927;
    public static final int bg_menu_common_uper_follow = 2131230932;
    public static final int bg_menu_uper_avatar = 2131230933;
    public static final int bg_player_menu2_tab = 2131230939;
    public static final int bg_player_menu2_tab2 = 2131230940;
    public static final int bg_search_index = 2131230943;
    /**
     * This is a blank final, set to 2131230946 in the static initializer. Callers read the field
     * at run time rather than getting a copied number, so changing that assignment reaches them
     * without recompiling them, unlike the inline fields around it.
     */
    public static final int bg_topic_head;
    public static final int bg_white_border_50 = 2131230953;
    public static final int bg_zone_index_item = 2131230955;
    public static final int bg_zone_index_left_channel = 2131230956;
    public static final int bg_zone_index_top_tip = 2131230957;
    public static final int bplayer_seek_pink__scrubber_horizontal = 2131230961;
    public static final int bplayer_seek_yellow_scrubber_horizontal = 2131230962;
    public static final int buy_vip_default_focus_icon = 2131230964;
    public static final int buy_vip_default_unfocus_icon = 2131230965;
    public static final int card_background_progress = 2131230966;
    public static final int card_progressbar_drawable = 2131230967;
    public static final int card_progressbar_drawable_166 = 2131230968;
    public static final int chronos_edit_bg = 2131230977;
    public static final int circle_stroke = 2131230980;
    public static final int color_gray_white = 2131230981;
    public static final int cover_album_icon = 2131230986;
    /**
     * This is a blank final set to 2131230999 in the static initializer. To find which name owns a
     * given number, search the static block as well as the inline values; a search of the inline
     * values alone would not find this one.
     */
    public static final int default_avater_my;
    public static final int default_img_loading = 2131231001;
    public static final int default_loading_horizontal_big = 2131231002;
    public static final int default_loading_horizontal_big_no_radius = 2131231003;
    public static final int default_loading_horizontal_small = 2131231005;
    public static final int default_loading_vertical_big = 2131231006;
    public static final int default_loading_vertical_small = 2131231007;
    public static final int design_bottom_navigation_item_background = 2131231010;
    public static final int design_fab_background = 2131231011;
    public static final int design_ic_visibility = 2131231012;
    public static final int design_ic_visibility_off = 2131231013;
    public static final int design_password_eye = 2131231014;
    public static final int design_snackbar_background = 2131231015;
    public static final int dialog_time_out_bg = 2131231019;
    public static final int dialog_time_out_login_bangumi = 2131231020;
    public static final int dialog_time_out_login_collect = 2131231021;
    public static final int dialog_time_out_login_content = 2131231022;
    public static final int dialog_time_out_login_history = 2131231023;
    public static final int dir_icon = 2131231024;
    public static final int dolby_grey = 2131231026;
    public static final int dynamic_shape_badge_action_notice_white = 2131231027;
    public static final int dynamicenter = 2131231028;
    public static final int eg_live_normal_bg = 2131231029;
    public static final int favorite_dialog_bg = 2131231033;
    public static final int file_icon = 2131231034;
    public static final int filter = 2131231035;
    /**
     * Both fields of this pair are blank finals, set to 2131231036 and 2131231037, while the
     * inline neighbors hold 2131231035 above and 2131231040 below. Code that picks one of the pair
     * in a switch must compare with if/else instead of case labels.
     */
    public static final int filter_unfold_img;
    public static final int filter_unfold_img_focus;
    public static final int focus_auth_space_avatar_layout = 2131231040;
    public static final int focus_enterance_index_icon = 2131231041;
    public static final int gou = 2131231044;
    public static final int gou_focus = 2131231045;
    /**
     * This is a blank final (2131231046), but the next field is inline (2131231047). A switch over
     * a stored id can have a case for the next field but not for this one; an equality test works
     * for both.
     */
    public static final int gradient_212121;
    public static final int gradient_ff6473_fe4f78 = 2131231047;
    public static final int guide_ok = 2131231049;
    public static final int his_fav_login_exchange_img = 2131231053;
    public static final int his_fav_login_exchange_img_focus = 2131231054;
    public static final int ic_ad_back_tip_1 = 2131231056;
    public static final int ic_ad_ok_tip = 2131231057;
    public static final int ic_ad_ok_tip_1 = 2131231058;
    public static final int ic_arrow_down_24dp = 2131231060;
    public static final int ic_back_arrorw = 2131231066;
    public static final int ic_card_more_black = 2131231069;
    public static final int ic_card_more_normal = 2131231071;
    public static final int ic_card_more_selected = 2131231072;
    public static final int ic_category_more = 2131231073;
    public static final int ic_certification_enterprise = 2131231074;
    public static final int ic_certification_official = 2131231075;
    public static final int ic_danmaku_airborne_dfm = 2131231078;
    /**
     * The static initializer sets this field to 2131231095, which falls between the inline
     * 2131231078 above and 2131231102 below, even though it is assigned apart from them.
     */
    public static final int ic_his_fav_default;
    public static final int ic_login_captcha_background = 2131231102;
    public static final int ic_login_captcha_cover = 2131231103;
    public static final int ic_login_edit_background = 2131231105;
    public static final int ic_login_round_black_background = 2131231111;
    public static final int ic_long_press_speed = 2131231116;
    /**
     * Do not confuse this field with icon_main_search further down: the names are alike, but this
     * one holds 2131231117 and that one 2131231220.
     */
    public static final int ic_main_search = 2131231117;
    public static final int ic_marketing_back_key = 2131231118;
    public static final int ic_mtrl_chip_checked_black = 2131231119;
    public static final int ic_mtrl_chip_checked_circle = 2131231120;
    public static final int ic_mtrl_chip_close_circle = 2131231121;
    public static final int ic_player_close = 2131231134;
    public static final int ic_player_playing_highlight = 2131231135;
    public static final int ic_qr_refresh = 2131231139;
    public static final int ic_search_back_focused_new = 2131231141;
    public static final int ic_search_back_normal = 2131231142;
    public static final int ic_search_clear_focused_new = 2131231143;
    public static final int ic_search_clear_normal = 2131231144;
    public static final int ic_search_entry = 2131231145;
    public static final int ic_search_entry_focused = 2131231146;
    /**
     * In this group of six fields, this one and three below (the device, interaction and
     * qr_refresh entries) are blank finals, and the other two are inline constants. Only those two
     * could be switch case labels; the four blank finals need if/else tests.
     */
    public static final int ic_tv_assistant_bili;
    public static final int ic_tv_assistant_feature_child = 2131231153;
    public static final int ic_tv_assistant_feature_device;
    public static final int ic_tv_assistant_feature_interaction;
    public static final int ic_tv_assistant_feature_search = 2131231156;
    public static final int ic_tv_assistant_qr_refresh;
    public static final int ic_tv_verify_tips = 2131231158;
    public static final int icon_ad_follow_focused = 2131231163;
    public static final int icon_ad_follow_normal = 2131231164;
    public static final int icon_ad_followed_focused = 2131231165;
    public static final int icon_ad_followed_normal = 2131231166;
    public static final int icon_ad_like_focused = 2131231167;
    public static final int icon_ad_like_normal = 2131231168;
    public static final int icon_back = 2131231171;
    public static final int icon_back_apha = 2131231172;
    public static final int icon_back_prompt = 2131231175;
    public static final int icon_card_load_default_big = 2131231178;
    public static final int icon_card_load_default_small = 2131231179;
    public static final int icon_entrance = 2131231181;
    /**
     * This selected/unselected pair are both blank finals, set to 2131231182 and 2131231183. Any
     * switch that chooses between the two states has to be written as comparisons.
     */
    public static final int icon_expand_selected;
    public static final int icon_expand_unselected;
    public static final int icon_follow = 2131231185;
    public static final int icon_followed = 2131231187;
    public static final int icon_good_no = 2131231190;
    public static final int icon_green_tick = 2131231191;
    public static final int icon_history_selected = 2131231192;
    public static final int icon_history_un_selected = 2131231193;
    public static final int icon_hot_live = 2131231194;
    public static final int icon_live_title_alias = 2131231218;
    public static final int icon_main_search = 2131231220;
    public static final int icon_notification_small = 2131231222;
    public static final int icon_popular_danamku_static = 2131231234;
    public static final int icon_popular_danmaku_head = 2131231235;
    public static final int icon_popular_danmaku_head_left = 2131231236;
    public static final int icon_popular_danmaku_like = 2131231237;
    public static final int icon_popular_danmaku_tail = 2131231238;
    public static final int icon_popular_danmaku_tail_left = 2131231239;
    public static final int icon_search_default = 2131231241;
    public static final int icon_search_focused = 2131231242;
    /**
     * The two search icons above are inline constants (2131231241, 2131231242), but this one is a
     * blank final set to 2131231243. Code treating all three alike in a switch compiles only for
     * the first two.
     */
    public static final int icon_search_index_left;
    public static final int icon_setting_permission_focused = 2131231245;
    public static final int icon_setting_privacy_protection = 2131231246;
    public static final int icon_splash_back = 2131231249;
    public static final int icon_super = 2131231252;
    public static final int index_layer = 2131231272;
    public static final int item_background = 2131231274;
    public static final int item_background_borderless = 2131231275;
    public static final int item_setting_bg = 2131231276;
    public static final int lib_background_card_title = 2131231281;
    public static final int lib_bg_unit_player_up = 2131231282;
    public static final int lib_gradient_kid_playlist_bg = 2131231283;
    public static final int lib_icon_arrow_down_control = 2131231284;
    public static final int lib_selector_btn_background_ff212121_ffeeeeee_radius45 = 2131231285;
    public static final int lib_selector_btn_background_ffeeeeee_26eeeeee_radius44 = 2131231286;
    public static final int lib_selector_card_title_bg = 2131231287;
    public static final int lib_selector_grey_right_8corner = 2131231288;
    public static final int lib_selector_people_hot = 2131231289;
    public static final int lib_selector_text_background_gray_white = 2131231290;
    public static final int lib_shape_rectangle_btn_focus_ffeeeeee_radius44 = 2131231292;
    public static final int lib_shape_rectangle_btn_focus_ffeeeeee_radius_45 = 2131231293;
    public static final int lib_shape_rectangle_btn_unfocus_26eeeeee_radius44 = 2131231294;
    public static final int lib_shape_rectangle_btn_unfocus_ff212121_radius45 = 2131231295;
    public static final int lib_shape_rectangle_eeeeee_radius4 = 2131231296;
    public static final int lib_shape_rectangle_with_20corner_black = 2131231297;
    public static final int lib_tab_item_selector = 2131231298;
    public static final int living = 2131231299;
    public static final int load_error = 2131231300;
    public static final int load_nothing = 2131231301;
    public static final int load_nothing_light = 2131231302;
    public static final int log_off_bg = 2131231303;
    public static final int menu_item_check_black = 2131231312;
    /**
     * This field is a blank final (2131231313), but its counterpart on the next line is inline
     * (2131231314). A switch on a stored id can use case menu_item_unselected but not case
     * menu_item_selected; an if/else comparison handles both.
     */
    public static final int menu_item_selected;
    public static final int menu_item_unselected = 2131231314;
    public static final int menu_upper_follow_default = 2131231315;
    public static final int menu_upper_follow_focus = 2131231316;
    public static final int menu_upper_followed_default = 2131231317;
    public static final int menu_upper_followed_focus = 2131231318;
    public static final int mtrl_snackbar_background = 2131231320;
    public static final int mtrl_tabs_default_indicator = 2131231321;
    public static final int navigation_empty_icon = 2131231324;
    public static final int new_his_fav_filter_btn_img = 2131231325;
    public static final int notification_action_background = 2131231328;
    public static final int notification_bg = 2131231329;
    public static final int notification_bg_low = 2131231330;
    public static final int notification_bg_low_normal = 2131231331;
    public static final int notification_bg_low_pressed = 2131231332;
    public static final int notification_bg_normal = 2131231333;
    public static final int notification_bg_normal_pressed = 2131231334;
    /**
     * Its value from the static initializer, 2131231335, fills the slot between the inline
     * 2131231334 above and 2131231336 below. Searching only the inline numbers for 2131231335
     * would not show that this name owns it.
     */
    public static final int notification_center_no_message;
    public static final int notification_icon_background = 2131231336;
    public static final int notification_tab_item_select_state_selector = 2131231337;
    public static final int notification_template_icon_bg = 2131231338;
    public static final int notification_template_icon_low_bg = 2131231339;
    public static final int notification_tile_bg = 2131231340;
    public static final int notify_panel_notification_icon_bg = 2131231341;
    public static final int pb_loading = 2131231343;
    public static final int people_hot = 2131231344;
    public static final int people_hot_focused = 2131231345;
    public static final int personal_history_progress_bg = 2131231348;
    public static final int player_icon_danmaku_recommanded = 2131231359;
    public static final int player_icon_highlikeddanmaku_recommanded = 2131231360;
    public static final int player_menu_bg_v3 = 2131231361;
    public static final int player_recommand_dolby_menu_bg = 2131231362;
    public static final int player_right_menu_bg_3 = 2131231363;
    public static final int player_right_menu_bg_v2 = 2131231364;
    public static final int player_right_menu_bg_v2_outline = 2131231365;
    public static final int player_top_bg = 2131231366;
    public static final int player_unit_seekbar_thumb = 2131231367;
    public static final int pop_arrow_right = 2131231370;
    public static final int pop_up_title_arrow = 2131231371;
    public static final int preference_list_divider_material = 2131231372;
    public static final int rotate_progress_loading = 2131231379;
    public static final int search_rank_bottom_index_bg = 2131231381;
    public static final int search_rank_index_selector_card_focus = 2131231382;
    public static final int secondary_history_fav_filter_option_item_selector = 2131231383;
    public static final int secondary_history_fav_tab_item_selector = 2131231384;
    public static final int secondary_search_tab_more_bg = 2131231385;
    public static final int secondary_search_tab_more_icon_selector = 2131231386;
    public static final int secondary_selector_btn_bottom_80corner = 2131231387;
    public static final int secondary_selector_card_focus = 2131231388;
    public static final int secondary_selector_circle_white = 2131231389;
    /**
     * All three consecutive fields here are blank finals, set to 2131231390, 2131231391 and
     * 2131231392. The inline neighbors are 2131231389 above and 2131231393 below.
     */
    public static final int secondary_shape_rectangle_color_grey;
    public static final int secondary_shape_rectangle_color_grey70;
    public static final int secondary_shape_rectangle_with_8cornor_color_212121;
    public static final int secondary_tab_more_down_arrow = 2131231393;
    public static final int select_pink_pic = 2131231396;
    public static final int selector_bangumi_recommend_item_bg = 2131231398;
    /**
     * This is a blank final, set to 2131231407 in the static initializer, between the inline
     * 2131231398 above and 2131231410 below.
     */
    public static final int selector_border_12corner;
    public static final int selector_border_8corner_white_new = 2131231410;
    public static final int selector_border_circle_white = 2131231412;
    public static final int selector_border_double_12corner_expand_btn = 2131231413;
    public static final int selector_bottom_border_8corner = 2131231414;
    public static final int selector_bottom_border_8corner_background = 2131231415;
    public static final int selector_bottom_border_8corner_background_nocover = 2131231416;
    public static final int selector_btn_bg_45_raduis = 2131231417;
    public static final int selector_btn_bottom_8corner = 2131231419;
    /**
     * Three similarly named fields hold different numbers: this one 2131231420 (blank final),
     * selector_menu_item_gou 2131231515 (inline) and selector_setting_item_gou 2131231564 (blank
     * final). Pick by exact name, not by likeness.
     */
    public static final int selector_btn_gou;
    public static final int selector_btn_msg_dialog = 2131231422;
    public static final int selector_btn_uper = 2131231423;
    public static final int selector_btn_white_200corner = 2131231424;
    public static final int selector_btn_white_30corner = 2131231425;
    public static final int selector_btn_white_32corner = 2131231426;
    public static final int selector_btn_white_pink_30corner = 2131231427;
    public static final int selector_card_round = 2131231428;
    public static final int selector_delete_btn = 2131231438;
    public static final int selector_dialog_filter_button_bg = 2131231445;
    public static final int selector_eee_12_000 = 2131231446;
    public static final int selector_eee_24_000 = 2131231447;
    public static final int selector_feed_text_bg = 2131231448;
    public static final int selector_focus_white_frame = 2131231457;
    public static final int selector_follow_capsule = 2131231458;
    public static final int selector_follow_icon = 2131231460;
    public static final int selector_followed_icon = 2131231462;
    public static final int selector_footerl_12corner_grey_solid = 2131231463;
    public static final int selector_history_clean_color = 2131231465;
    public static final int selector_history_icon = 2131231466;
    public static final int selector_icon_ad_follow = 2131231469;
    public static final int selector_icon_ad_followed = 2131231470;
    public static final int selector_icon_ad_like = 2131231471;
    public static final int selector_icon_live_notified = 2131231472;
    public static final int selector_icon_live_notify = 2131231473;
    public static final int selector_icon_use_phone = 2131231475;
    public static final int selector_login_button_background = 2131231486;
    public static final int selector_login_now_button_background = 2131231487;
    public static final int selector_main_card_more = 2131231490;
    public static final int selector_main_card_more_black_selected = 2131231491;
    public static final int selector_main_my_setting_permission = 2131231500;
    public static final int selector_main_recommend_first_history_item_bg = 2131231508;
    public static final int selector_menu_common_uper_follow = 2131231510;
    public static final int selector_menu_horizontal_bg = 2131231511;
    public static final int selector_menu_horizontal_bg2 = 2131231512;
    public static final int selector_menu_item_gou = 2131231515;
    public static final int selector_personal_100corner_grey_solid = 2131231527;
    public static final int selector_personal_12corner_blackgrey_solid = 2131231528;
    public static final int selector_personal_12corner_grey_solid = 2131231530;
    public static final int selector_personal_12corner_vip_solid = 2131231531;
    public static final int selector_personal_40corner_grey15 = 2131231532;
    public static final int selector_personal_40corner_grey15_new = 2131231534;
    public static final int selector_personal_45corner_grey15_new = 2131231535;
    public static final int selector_player_menu_item_ba_stroke5_while = 2131231539;
    public static final int selector_radius45_grey_bg = 2131231542;
    public static final int selector_radius45_grey_new_bg = 2131231543;
    public static final int selector_recommend_item_12corner = 2131231550;
    public static final int selector_recommend_up = 2131231551;
    public static final int selector_rectangle_45_white15 = 2131231552;
    public static final int selector_right_border_8corner = 2131231557;
    /**
     * This back/clear pair are blank finals, set to 2131231559 and 2131231560. The inline field
     * just after them holds 2131231561.
     */
    public static final int selector_search_back;
    public static final int selector_search_clear;
    public static final int selector_search_index_entry = 2131231561;
    public static final int selector_search_top_btn_normal_new = 2131231562;
    /**
     * The inline value here is 2131231565, larger than the 2131231564 that the static initializer
     * gives the next field. Declaration order therefore does not follow numeric order, and no code
     * may treat the ids as sorted, for example to binary-search them.
     */
    public static final int selector_shape106_linear_212121 = 2131231565;
    /**
     * This is a blank final, set to 2131231564, one below the inline value on the line above.
     */
    public static final int selector_setting_item_gou;
    public static final int selector_shape_edit_text_dot = 2131231566;
    public static final int selector_shape_go_top = 2131231567;
    public static final int selector_sviptextvh_item_fulltext_bg = 2131231573;
    public static final int selector_sviptextvh_item_fulltext_unfocus_bg = 2131231574;
    public static final int selector_text_color_black_focuse_and_white_unfocuse = 2131231578;
    public static final int selector_text_color_white_70 = 2131231581;
    public static final int selector_text_recommend_item_bg = 2131231584;
    public static final int selector_text_white_black = 2131231585;
    public static final int selector_textvh_item_bg = 2131231589;
    public static final int selector_textvh_item_focus_bg = 2131231590;
    public static final int selector_textvh_item_focus_vip_bg = 2131231591;
    public static final int selector_textvh_item_fulltext_bg = 2131231592;
    public static final int selector_textvh_item_fulltext_focus_bg = 2131231593;
    public static final int selector_textvh_item_vip_bg = 2131231594;
    public static final int selector_top_bar_ic_login = 2131231597;
    public static final int selector_top_bar_ic_my = 2131231598;
    public static final int selector_top_border_8corner = 2131231600;
    public static final int selector_unite_block_screen_listen = 2131231605;
    public static final int selector_unite_child_setting = 2131231606;
    public static final int selector_unite_favorite2 = 2131231615;
    public static final int selector_unite_favorite3 = 2131231616;
    public static final int selector_video_info = 2131231634;
    public static final int selector_video_rectangle_width_106corner = 2131231636;
    public static final int selector_vip_bug_btn = 2131231637;
    public static final int selector_vip_default_icon = 2131231639;
    /**
     * This is a blank final (2131231643); the inline neighbors hold 2131231639 and 2131231645.
     */
    public static final int selector_white_black31_8corner;
    public static final int selector_white_focused = 2131231645;
    public static final int selector_white_focused_8_corner = 2131231646;
    public static final int selector_white_focused_8_radius = 2131231647;
    public static final int selector_white_focused_and_white15_and_bg_white = 2131231649;
    public static final int selector_white_focused_and_white15_corner40 = 2131231650;
    public static final int selector_white_focused_and_white16_and_bg_white = 2131231651;
    public static final int selector_yst_fav_exchange_icon = 2131231659;
    public static final int selector_zone_filter_tv = 2131231660;
    public static final int selector_zone_item = 2131231661;
    /**
     * This is a blank final (2131231664). The similar name menu_item_unselected is an inline
     * constant with 2131231314, so the two cannot be swapped for each other.
     */
    public static final int setting_item_unselected;
    public static final int shape_100radius_414141 = 2131231665;
    public static final int shape_badge_pink = 2131231667;
    public static final int shape_bg_bottom = 2131231668;
    public static final int shape_bg_left = 2131231669;
    public static final int shape_black_4corner = 2131231671;
    public static final int shape_black_8corner = 2131231672;
    public static final int shape_bottom_super_point = 2131231674;
    public static final int shape_btn_bg_grey_45radius = 2131231675;
    public static final int shape_btn_introduction_focused = 2131231676;
    public static final int shape_btn_introduction_unfocused = 2131231677;
    public static final int shape_btn_msg_dialog_unfocused = 2131231678;
    public static final int shape_button_bg_white_focuse_and_15grey_unfocus_new = 2131231679;
    public static final int shape_button_bg_whitegrey_12radius = 2131231680;
    public static final int shape_button_bg_whitegrey_200radius = 2131231681;
    public static final int shape_button_bg_whitegrey_45radius = 2131231682;
    public static final int shape_button_bg_whitegrey_focuse_and_15grey_unfocus_new = 2131231683;
    public static final int shape_button_bg_whitegrey_focuse_and_15grey_unfocuse_and_45radius = 2131231685;
    public static final int shape_default_loading_img_corners_20 = 2131231689;
    public static final int shape_edit_text_cursor = 2131231691;
    public static final int shape_edit_text_new_cursor_pink = 2131231692;
    public static final int shape_edit_text_new_cursor_withe = 2131231693;
    public static final int shape_eg_live_bg = 2131231696;
    public static final int shape_emblem_bg = 2131231698;
    public static final int shape_exit_main_bg = 2131231699;
    public static final int shape_grey_light_right_8corner = 2131231702;
    public static final int shape_grey_right_8corner = 2131231703;
    public static final int shape_item_flag_106corners_bg = 2131231706;
    public static final int shape_item_flag_4corners_bg = 2131231707;
    public static final int shape_left_8corner_grey_50 = 2131231708;
    public static final int shape_left_8corner_grey_70 = 2131231709;
    public static final int shape_live_over_tag_bg = 2131231711;
    public static final int shape_live_tag_bg = 2131231712;
    public static final int shape_login_ad_partition = 2131231714;
    public static final int shape_menu_bg = 2131231715;
    public static final int shape_oval_white = 2131231717;
    public static final int shape_oval_white_70 = 2131231718;
    /**
     * This focused/unfocused pair are blank finals (2131231719, 2131231720), but the grey pair
     * right below is inline (2131231721, 2131231722). A switch can name the grey pair but not this
     * one.
     */
    public static final int shape_personal_12corner_blackgrey_focused;
    public static final int shape_personal_12corner_blackgrey_unfocused;
    public static final int shape_personal_12corner_grey_focused = 2131231721;
    public static final int shape_personal_12corner_grey_unfocused = 2131231722;
    public static final int shape_personal_12corner_vip_focused = 2131231723;
    public static final int shape_personal_40corner_grey15_focused = 2131231724;
    public static final int shape_personal_40corner_grey15_focused_new = 2131231725;
    public static final int shape_personal_40corner_grey15_unfocused = 2131231726;
    public static final int shape_personal_40corner_grey15_unfocused_new = 2131231727;
    public static final int shape_personal_45corner_grey15_focused_new = 2131231728;
    public static final int shape_personal_45corner_grey15_unfocused_new = 2131231729;
    public static final int shape_personal_8corner_transparent_1width = 2131231730;
    public static final int shape_pink_gradient_indicator_bg = 2131231741;
    public static final int shape_player_bg = 2131231742;
    public static final int shape_player_menu_item_loading_img_corners8_with_grey15 = 2131231743;
    public static final int shape_player_top_title_bg = 2131231744;
    public static final int shape_preview_tip2_background = 2131231745;
    public static final int shape_ractangle_black_grey_20 = 2131231746;
    public static final int shape_radius12_black90 = 2131231747;
    public static final int shape_radius_45_grey_focused = 2131231752;
    public static final int shape_radius_45_grey_unfocused = 2131231753;
    public static final int shape_recommend_item_12corner_focused = 2131231755;
    public static final int shape_recommend_item_12corner_unfocused = 2131231756;
    public static final int shape_recommend_up_focused = 2131231757;
    public static final int shape_recommend_up_unfocused = 2131231758;
    public static final int shape_rectangle_45_white = 2131231763;
    public static final int shape_rectangle_45_white15 = 2131231764;
    /**
     * Do not confuse this field with shape_rectangle_with_8corner_grey further down. The names
     * differ only by "with_", and they hold different numbers: 2131231765 here, a blank final, and
     * 2131231843 there, inline.
     */
    public static final int shape_rectangle_8corner_grey;
    /**
     * This is a blank final set to 2131231766. The similar shape_rectangle_with_8corner_white
     * further down is inline with 2131231856.
     */
    public static final int shape_rectangle_8corner_white;
    public static final int shape_rectangle_90corner_50grey = 2131231767;
    public static final int shape_rectangle_black_40_white_corner = 2131231770;
    public static final int shape_rectangle_blue = 2131231773;
    public static final int shape_rectangle_menu_v2_item_bg = 2131231776;
    public static final int shape_rectangle_pink = 2131231777;
    public static final int shape_rectangle_stroke_with_8corner_pink = 2131231778;
    public static final int shape_rectangle_white_20 = 2131231779;
    public static final int shape_rectangle_with_100corner_blue = 2131231782;
    public static final int shape_rectangle_with_100corner_gray = 2131231783;
    public static final int shape_rectangle_with_100corner_red = 2131231784;
    public static final int shape_rectangle_with_106corner_15grey = 2131231787;
    public static final int shape_rectangle_with_11corner_white = 2131231788;
    public static final int shape_rectangle_with_12_corner_focus_eg = 2131231789;
    public static final int shape_rectangle_with_12corner_red = 2131231791;
    public static final int shape_rectangle_with_12corner_stroke_white = 2131231792;
    public static final int shape_rectangle_with_12corner_white = 2131231793;
    public static final int shape_rectangle_with_16_corner_focus_eg = 2131231797;
    public static final int shape_rectangle_with_16corner_black = 2131231798;
    public static final int shape_rectangle_with_16corner_white = 2131231799;
    public static final int shape_rectangle_with_20corner_212121 = 2131231801;
    public static final int shape_rectangle_with_20corner_313131 = 2131231802;
    public static final int shape_rectangle_with_20corner_black = 2131231803;
    public static final int shape_rectangle_with_20corner_black_90 = 2131231804;
    public static final int shape_rectangle_with_20corner_white = 2131231807;
    public static final int shape_rectangle_with_20corner_white_bg = 2131231808;
    /**
     * This is a blank final (2131231811), while the next field, whose name differs in
     * "corners_right", is inline with 2131231812.
     */
    public static final int shape_rectangle_with_30corner_white;
    public static final int shape_rectangle_with_30corners_right = 2131231812;
    public static final int shape_rectangle_with_35corner_grey_60 = 2131231815;
    public static final int shape_rectangle_with_35corner_white = 2131231816;
    public static final int shape_rectangle_with_40corner_grep = 2131231818;
    public static final int shape_rectangle_with_40corner_grep10 = 2131231819;
    public static final int shape_rectangle_with_45corner_grey = 2131231820;
    public static final int shape_rectangle_with_45corner_white = 2131231821;
    public static final int shape_rectangle_with_4corner_black_50 = 2131231822;
    public static final int shape_rectangle_with_4corner_black_60 = 2131231823;
    public static final int shape_rectangle_with_4corner_pink_100 = 2131231824;
    public static final int shape_rectangle_with_5corner_white = 2131231825;
    public static final int shape_rectangle_with_6corner_grey_70 = 2131231826;
    public static final int shape_rectangle_with_6corner_white = 2131231827;
    public static final int shape_rectangle_with_8corner_black = 2131231830;
    public static final int shape_rectangle_with_8corner_black_40 = 2131231831;
    public static final int shape_rectangle_with_8corner_black_70 = 2131231832;
    public static final int shape_rectangle_with_8corner_black_90 = 2131231833;
    public static final int shape_rectangle_with_8corner_blackgrey100 = 2131231834;
    public static final int shape_rectangle_with_8corner_blackgrey15 = 2131231835;
    public static final int shape_rectangle_with_8corner_ee = 2131231838;
    public static final int shape_rectangle_with_8corner_egshare = 2131231840;
    /**
     * The names "gray" and "grey" both occur, with different numbers. This field is a blank final
     * with 2131231841, and shape_rectangle_with_8corner_grey two lines below is inline with
     * 2131231843.
     */
    public static final int shape_rectangle_with_8corner_gray;
    public static final int shape_rectangle_with_8corner_gray_black = 2131231842;
    public static final int shape_rectangle_with_8corner_grey = 2131231843;
    /**
     * This is a blank final, set to 2131231848, which is not adjacent to the 2131231843 of the
     * plain grey field above it.
     */
    public static final int shape_rectangle_with_8corner_grey_right;
    public static final int shape_rectangle_with_8corner_no = 2131231849;
    public static final int shape_rectangle_with_8corner_pecial_tips = 2131231850;
    public static final int shape_rectangle_with_8corner_pink_100 = 2131231851;
    public static final int shape_rectangle_with_8corner_red = 2131231852;
    /**
     * This field and the next are both blank finals (2131231854, 2131231855). The inline fields
     * around them hold 2131231852 and 2131231856.
     */
    public static final int shape_rectangle_with_8corner_stroke_red_width_6;
    public static final int shape_rectangle_with_8corner_top_black;
    public static final int shape_rectangle_with_8corner_white = 2131231856;
    public static final int shape_rectangle_with_8corner_white_10 = 2131231858;
    public static final int shape_rectangle_with_8corner_white_15 = 2131231859;
    public static final int shape_rectangle_with_8corner_white_20 = 2131231860;
    public static final int shape_rectangle_with_8corner_white_31 = 2131231861;
    public static final int shape_rectangle_with_8corner_white_4 = 2131231862;
    public static final int shape_rectangle_with_8corner_white_4_new = 2131231863;
    /**
     * This is a blank final (2131231864) between the inline 2131231863 and 2131231865.
     */
    public static final int shape_rectangle_with_8corner_white_gray;
    public static final int shape_rectangle_with_8corner_white_new = 2131231865;
    public static final int shape_roundrect_player_black = 2131231876;
    public static final int shape_search_cursor = 2131231877;
    public static final int shape_search_result_tablayout_line = 2131231878;
    /**
     * This is a blank final set to 2131231879; the inline neighbors hold 2131231878 and
     * 2131231880.
     */
    public static final int shape_search_tablayout_tab_selector;
    public static final int shape_search_top_btn_normal_focused = 2131231880;
    public static final int shape_search_top_btn_normal_unfocused = 2131231881;
    public static final int shape_small_loading_img_corners_20 = 2131231882;
    public static final int shape_small_loading_img_corners_left_20 = 2131231883;
    public static final int shape_stroke_5corner_white = 2131231886;
    public static final int shape_stroke_livesquare_lable_4corner_40 = 2131231887;
    public static final int shape_stroke_with_4corner_grey_40 = 2131231888;
    public static final int shape_stroke_with_4corner_grey_70 = 2131231889;
    public static final int shape_stroke_with_4corner_grey_70_new = 2131231890;
    public static final int shape_stroke_with_4corner_orange_40 = 2131231891;
    public static final int shape_stroke_with_4corner_white_40 = 2131231892;
    public static final int shape_toast_bg = 2131231896;
    public static final int shape_top_refresh_data_tip = 2131231898;
    public static final int shape_top_super_point = 2131231899;
    public static final int shape_tv_assistant_feature_icon_bg = 2131231900;
    public static final int shape_tv_assistant_qr_card = 2131231901;
    public static final int shape_tv_assistant_qr_card_fullscreen = 2131231902;
    public static final int shape_vip_bg = 2131231906;
    public static final int shape_vip_big_card_bg = 2131231907;
    /**
     * This is a blank final (2131231916), placed between the inline 2131231907 above and
     * 2131231917 below.
     */
    public static final int shape_white15_radius30;
    public static final int small_alp_img_loading = 2131231917;
    public static final int small_img_loading = 2131231918;
    public static final int super_point_focused_bg = 2131231922;
    public static final int super_point_inside_bg = 2131231923;
    public static final int tag_background = 2131231986;
    public static final int textvh_unfocus_bg = 2131231987;
    public static final int thumnail_border_shap = 2131231988;
    public static final int thumnail_stroke = 2131231989;
    public static final int tooltip_frame_dark = 2131231990;
    public static final int tooltip_frame_light = 2131231991;
    public static final int tv_assistant_fullscreen_background = 2131231995;
    public static final int tv_icon_detailpage_favorite_normal = 2131231996;
    /**
     * These three fields are blank finals (2131231997 to 2131231999), while the favorite entry
     * just above is inline with 2131231996.
     */
    public static final int tv_icon_detailpage_follow_active;
    public static final int tv_icon_detailpage_follow_normal;
    public static final int tv_icon_follow_normal;
    public static final int tvod_bg = 2131232000;
    /**
     * This is a blank final, set to 2131232005 in the static initializer.
     */
    public static final int ui_bigvip_badge2;
    public static final int unite_guide = 2131232020;
    public static final int unite_item_live_share_focused = 2131232049;
    public static final int unite_pgc_category_split = 2131232065;
    public static final int unite_top_background = 2131232067;
    public static final int upgrade_progress = 2131232068;
    public static final int user_circle_background = 2131232069;
    public static final int v_update = 2131232070;
    public static final int video_player_selector_radius45_grey_bg = 2131232097;
    public static final int video_player_shape_radius_45_grey_focused = 2131232098;
    public static final int video_player_shape_radius_45_grey_unfocused = 2131232099;
    public static final int video_selector_icon_notify_plus = 2131232106;
    public static final int video_selector_menu_horizontal_link_ad = 2131232108;
    public static final int vod_topic_gradient1 = 2131232154;
    public static final int vod_topic_gradient2 = 2131232155;
    public static final int yst_fav_exchange = 2131232159;
    public static final int yst_fav_exchangeselected = 2131232160;
    public static final int yst_logo_new = 2131232163;
    public static final int ystlib_child_history_record_bottom_selector = 2131232164;
    public static final int ystlib_child_history_record_selector = 2131232165;
    public static final int ystlib_child_history_record_top_no_cover_selector = 2131232166;
    public static final int ystlib_favorite_background_focused_new = 2131232167;
    public static final int ystlib_favorite_item_bg = 2131232168;
    public static final int ystlib_favorite_private = 2131232169;
    public static final int ystlib_history_item_divider_shape = 2131232170;
    public static final int ystlib_ic_top_bar_login = 2131232171;
    public static final int ystlib_ic_top_bar_login_focused = 2131232172;
    public static final int ystlib_ic_top_bar_my = 2131232173;
    public static final int ystlib_ic_top_bar_my_focused = 2131232174;
    public static final int ystlib_icon_child_lock_locked_focused = 2131232175;
    public static final int ystlib_icon_child_lock_locked_selector = 2131232176;
    public static final int ystlib_icon_child_lock_locked_unfocused = 2131232177;
    public static final int ystlib_icon_history_record_no_alpha = 2131232178;
    public static final int ystlib_icon_ok_button = 2131232179;
    public static final int ystlib_icon_parents_manage_focused = 2131232180;
    public static final int ystlib_icon_parents_manage_selector = 2131232181;
    public static final int ystlib_icon_parents_manage_unfocused = 2131232182;
    public static final int ystlib_main_other_top_corner_border = 2131232183;
    public static final int ystlib_mine_notification_center_red_oval_shape = 2131232184;
    public static final int ystlib_playall_focus = 2131232185;
    public static final int ystlib_playall_unfocus = 2131232186;
    public static final int ystlib_rectangle_106radius_gradient_black_grey_selector = 2131232187;
    public static final int ystlib_rectangle_106radius_gradient_pink = 2131232188;
    public static final int ystlib_rectangle_106radius_white_shape = 2131232189;
    public static final int ystlib_selector_btn_grey_120corner = 2131232190;
    public static final int ystlib_selector_btn_grey_30corner = 2131232191;
    public static final int ystlib_selector_playall = 2131232192;
    /**
     * This prefixed field holds 2131232193, which differs from the unprefixed
     * shape_rectangle_with_8corner_gray (2131231841). The prefix is part of the name and selects a
     * different id.
     */
    public static final int ystlib_shape_rectangle_with_8corner_gray = 2131232193;
    public static final int ystlib_shape_rectangle_with_8corner_grey_70 = 2131232194;
    public static final int ystlib_shape_yst_dialog_bg = 2131232195;
    public static final int ystlib_top_bubble_popup_bg_shape = 2131232196;
    public static final int ystlib_top_live_popup_oval_shape = 2131232197;
    public static final int ystlib_top_refresh_popup_label_arrow = 2131232198;
    public static final int ystlib_top_refresh_popup_ok_btn_shape = 2131232199;
    public static final int ystlib_top_refresh_popup_shape = 2131232200;
    public static final int ystlib_vip_region_rank_card_selector = 2131232201;
    public static final int ystlib_yst_dialog_btn_common_selector = 2131232202;
    public static final int ystlib_yst_dialog_btn_no_background_selector = 2131232203;
    public static final int ysttab_bg = 2131232205;
    public static final int ystui_black_grey_focus_grey_white_8corner_selector = 2131232231;
    public static final int ystui_notification_normal_msg_item_selector = 2131232261;
    public static final int ystui_settings_category_item_lock_icon = 2131232272;
    public static final int ystui_settings_category_item_move_down = 2131232273;
    public static final int ystui_settings_category_item_move_left = 2131232274;
    public static final int ystui_settings_category_item_move_right = 2131232275;
    public static final int ystui_settings_category_item_move_up = 2131232276;
    public static final int ystui_settings_category_management_item_selector = 2131232277;
    /**
     * Every value in this class lies between 2131230741 (the first field) and 2131232281 (this
     * one), so each is positive and none is 0. They sit close to Integer.MAX_VALUE, 2147483647:
     * adding two of them, for example 2131230741 + 2131230741, overflows int and gives -32505814.
     */
    public static final int ystui_shape_rectangle_with_8corner_grey_70 = 2131232281;

    // Assigned here rather than inline, so these ids are not compile-time constants.
    static {
        // This block runs once, when the class is initialized, and each assignment runs in order.
        // It stores only int literals and touches no other class, so it cannot fail or recurse.
        // Java's initialization rules make other threads wait until it ends, so no reader sees the
        // default 0.
        background_popup_option_item = 2131230875;
        bg_topic_head = 2131230946;
        default_avater_my = 2131230999;
        filter_unfold_img = 2131231036;
        filter_unfold_img_focus = 2131231037;
        gradient_212121 = 2131231046;
        ic_his_fav_default = 2131231095;
        ic_tv_assistant_bili = 2131231152;
        ic_tv_assistant_feature_device = 2131231154;
        ic_tv_assistant_feature_interaction = 2131231155;
        ic_tv_assistant_qr_refresh = 2131231157;
        icon_expand_selected = 2131231182;
        icon_expand_unselected = 2131231183;
        icon_search_index_left = 2131231243;
        // This value, 2131231313, sits between the inline 2131231312 of menu_item_check_black and
        // 2131231314 of menu_item_unselected.
        menu_item_selected = 2131231313;
        notification_center_no_message = 2131231335;
        secondary_shape_rectangle_color_grey = 2131231390;
        secondary_shape_rectangle_color_grey70 = 2131231391;
        secondary_shape_rectangle_with_8cornor_color_212121 = 2131231392;
        selector_border_12corner = 2131231407;
        // This is one of three similar names set in different places, with 2131231420 here,
        // 2131231515 inline for selector_menu_item_gou, and 2131231564 for
        // selector_setting_item_gou below.
        selector_btn_gou = 2131231420;
        selector_search_back = 2131231559;
        selector_search_clear = 2131231560;
        selector_setting_item_gou = 2131231564;
        selector_white_black31_8corner = 2131231643;
        setting_item_unselected = 2131231664;
        shape_personal_12corner_blackgrey_focused = 2131231719;
        shape_personal_12corner_blackgrey_unfocused = 2131231720;
        // These two values, 2131231765 and 2131231766, belong to the names without "with_". The
        // "with_" variants hold 2131231843 and 2131231856.
        shape_rectangle_8corner_grey = 2131231765;
        shape_rectangle_8corner_white = 2131231766;
        shape_rectangle_with_30corner_white = 2131231811;
        // The "gray" spelling gets 2131231841 here; the "grey" field declared inline holds
        // 2131231843.
        shape_rectangle_with_8corner_gray = 2131231841;
        shape_rectangle_with_8corner_grey_right = 2131231848;
        shape_rectangle_with_8corner_stroke_red_width_6 = 2131231854;
        shape_rectangle_with_8corner_top_black = 2131231855;
        shape_rectangle_with_8corner_white_gray = 2131231864;
        shape_search_tablayout_tab_selector = 2131231879;
        shape_white15_radius30 = 2131231916;
        tv_icon_detailpage_follow_active = 2131231997;
        tv_icon_detailpage_follow_normal = 2131231998;
        tv_icon_follow_normal = 2131231999;
        // This is the last assignment. Any new field declared above without a value needs its own
        // line in this block, or compilation stops because the field is never initialized.
        ui_bigvip_badge2 = 2131232005;
    }
}
