/*
 * Maps names to fixed int identifiers, one public static final field per name, so other code can
 * refer to an id by name rather than by number. Most fields carry their number in the declaration,
 * which makes them compile-time constants that the Java compiler copies into every class that
 * reads them. The other 61 are blank finals. The static block at the end fills them in when the
 * class is initialized, and readers fetch them at run time. There are no methods, no instance
 * state and no required call order. The one rule is that each blank final gets exactly one
 * assignment in that block.
 */
package app.core;

/**
 * Declared final, so it cannot be subclassed. It has no explicit constructor, so the compiler's
 * default public one exists. Creating an instance compiles but yields an object with no state,
 * because every member is static. Callers reach the ids as DrawableResources.name.
 */
public final class DrawableResources {
    /**
     * Constant fields like this one are inlined. A caller compiled against 2131230741 keeps that
     * literal in its own class file, so a changed number here reaches it only after it is
     * recompiled. The next field holds 2131230742, one higher, the usual step between neighbouring
     * lines in this first block.
     */
    public static final int abc_ab_share_pack_mtrl_alpha=2131230741;
    public static final int abc_action_bar_item_background_material=2131230742;
    public static final int abc_btn_borderless_material=2131230743;
    public static final int abc_btn_check_material=2131230744;
    /**
     * Digits at the end of a name are part of the name only; the value is whatever the declaration
     * assigns. Here the 000 name gets 2131230745 and the 015 name on the next line gets
     * 2131230746, one apart.
     */
    public static final int abc_btn_check_to_on_mtrl_000=2131230745;
    public static final int abc_btn_check_to_on_mtrl_015=2131230746;
    public static final int abc_btn_colored_material=2131230747;
    public static final int abc_btn_default_mtrl_shape=2131230748;
    public static final int abc_btn_radio_material=2131230749;
    public static final int abc_btn_radio_to_on_mtrl_000=2131230750;
    public static final int abc_btn_radio_to_on_mtrl_015=2131230751;
    public static final int abc_btn_switch_to_on_mtrl_00001=2131230752;
    public static final int abc_btn_switch_to_on_mtrl_00012=2131230753;
    /**
     * The compiler rejects two fields with the same name but does not stop two names sharing a
     * number. Code that compares ids with == would then treat both names as the same entry.
     */
    public static final int abc_cab_background_internal_bg=2131230754;
    public static final int abc_cab_background_top_material=2131230755;
    public static final int abc_cab_background_top_mtrl_alpha=2131230756;
    public static final int abc_control_background_material=2131230757;
    public static final int abc_dialog_material_background=2131230758;
    public static final int abc_edit_text_material=2131230759;
    public static final int abc_ic_ab_back_material=2131230760;
    public static final int abc_ic_arrow_drop_right_black_24dp=2131230761;
    public static final int abc_ic_clear_material=2131230762;
    public static final int abc_ic_commit_search_api_mtrl_alpha=2131230763;
    public static final int abc_ic_go_search_api_material=2131230764;
    public static final int abc_ic_menu_copy_mtrl_am_alpha=2131230765;
    /**
     * Each value is an int literal, so it must stay at or below 2147483647. The largest value in
     * the table, 2131232305 on the last declaration, leaves 16251342 of headroom. A literal past
     * the limit fails to compile rather than wrapping around.
     */
    public static final int abc_ic_menu_cut_mtrl_alpha=2131230766;
    public static final int abc_ic_menu_overflow_material=2131230767;
    public static final int abc_ic_menu_paste_mtrl_am_alpha=2131230768;
    public static final int abc_ic_menu_selectall_mtrl_alpha=2131230769;
    public static final int abc_ic_menu_share_mtrl_alpha=2131230770;
    public static final int abc_ic_search_api_material=2131230771;
    public static final int abc_ic_star_black_16dp=2131230772;
    public static final int abc_ic_star_black_36dp=2131230773;
    public static final int abc_ic_star_black_48dp=2131230774;
    public static final int abc_ic_star_half_black_16dp=2131230775;
    public static final int abc_ic_star_half_black_36dp=2131230776;
    public static final int abc_ic_star_half_black_48dp=2131230777;
    public static final int abc_ic_voice_search_api_material=2131230778;
    public static final int abc_item_background_holo_dark=2131230779;
    public static final int abc_item_background_holo_light=2131230780;
    /**
     * As a compile-time constant, this field may appear as a case label in a switch or as an
     * annotation element. The blank finals further down may not, because their values are not
     * constant expressions.
     */
    public static final int abc_list_divider_material=2131230781;
    public static final int abc_list_divider_mtrl_alpha=2131230782;
    public static final int abc_list_focused_holo=2131230783;
    public static final int abc_list_longpressed_holo=2131230784;
    public static final int abc_list_pressed_holo_dark=2131230785;
    public static final int abc_list_pressed_holo_light=2131230786;
    public static final int abc_list_selector_background_transition_holo_dark=2131230787;
    public static final int abc_list_selector_background_transition_holo_light=2131230788;
    public static final int abc_list_selector_disabled_holo_dark=2131230789;
    public static final int abc_list_selector_disabled_holo_light=2131230790;
    public static final int abc_list_selector_holo_dark=2131230791;
    public static final int abc_list_selector_holo_light=2131230792;
    /**
     * Reading a constant field such as this one does not initialize the class, because the value
     * is already in the reader's bytecode. The first read of any blank final does initialize it,
     * which runs the static block and assigns all 61 of them at once.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult=2131230793;
    public static final int abc_popup_background_mtrl_mult=2131230794;
    public static final int abc_ratingbar_indicator_material=2131230795;
    public static final int abc_ratingbar_material=2131230796;
    public static final int abc_ratingbar_small_material=2131230797;
    public static final int abc_scrubber_control_off_mtrl_alpha=2131230798;
    public static final int abc_scrubber_control_to_pressed_mtrl_000=2131230799;
    public static final int abc_scrubber_control_to_pressed_mtrl_005=2131230800;
    public static final int abc_scrubber_primary_mtrl_alpha=2131230801;
    public static final int abc_scrubber_track_mtrl_alpha=2131230802;
    public static final int abc_seekbar_thumb_material=2131230803;
    public static final int abc_seekbar_tick_mark_material=2131230804;
    public static final int abc_seekbar_track_material=2131230805;
    public static final int abc_spinner_mtrl_am_alpha=2131230806;
    public static final int abc_spinner_textfield_background_material=2131230807;
    public static final int abc_switch_thumb_material=2131230808;
    public static final int abc_switch_track_mtrl_alpha=2131230809;
    public static final int abc_tab_indicator_material=2131230810;
    public static final int abc_tab_indicator_mtrl_alpha=2131230811;
    public static final int abc_text_cursor_material=2131230812;
    /**
     * Dark and light variants sit on adjacent numbers, 2131230813 and 2131230814 here. Nothing in
     * the class ties one to the other, though. Code that wants the light variant must name that
     * field, because adding one to the dark id is only correct while the current numbering holds.
     */
    public static final int abc_text_select_handle_left_mtrl_dark=2131230813;
    public static final int abc_text_select_handle_left_mtrl_light=2131230814;
    public static final int abc_text_select_handle_middle_mtrl_dark=2131230815;
    public static final int abc_text_select_handle_middle_mtrl_light=2131230816;
    public static final int abc_text_select_handle_right_mtrl_dark=2131230817;
    public static final int abc_text_select_handle_right_mtrl_light=2131230818;
    public static final int abc_textfield_activated_mtrl_alpha=2131230819;
    public static final int abc_textfield_default_mtrl_alpha=2131230820;
    public static final int abc_textfield_search_activated_mtrl_alpha=2131230821;
    public static final int abc_textfield_search_default_mtrl_alpha=2131230822;
    public static final int abc_textfield_search_material=2131230823;
    /**
     * abc_vector_test at 2131230824 ends the unbroken run. The next line starts at 2131230838, so
     * the 13 numbers from 2131230825 through 2131230837 have no field here. Any reverse lookup
     * from one of them to a name in this class finds nothing.
     */
    public static final int abc_vector_test=2131230824;
    public static final int album_number_bg=2131230838;
    public static final int album_shadow_shape1=2131230839;
    public static final int album_shadow_shape2=2131230840;
    public static final int album_top1_shadow_shape=2131230841;
    public static final int album_top2_shadow_shape=2131230842;
    /**
     * auto_play_card_bg jumps to 2131230859 from 2131230842 on the previous line. The 16 numbers
     * in between have no name in this class.
     */
    public static final int auto_play_card_bg=2131230859;
    public static final int avd_hide_password=2131230860;
    public static final int avd_show_password=2131230861;
    /**
     * For constants, renaming a field breaks callers at their next compile, but already built
     * callers keep working with the inlined 2131230867. For a blank final, a rename makes already
     * built callers fail at link time with NoSuchFieldError, because they read it by name.
     */
    public static final int background_count_down=2131230867;
    public static final int background_eg_win=2131230868;
    public static final int background_main_recommend=2131230870;
    public static final int background_play_menu=2131230871;
    public static final int background_right_dialog=2131230876;
    public static final int background_splash_default=2131230877;
    public static final int background_splash_startup=2131230878;
    public static final int background_splash_tcl=2131230879;
    public static final int background_tv=2131230880;
    /**
     * Reflection through Class.getField sees constants and blank finals alike. Field.getInt on a
     * static field initializes the class first, so a by-name lookup of a blank final returns its
     * assigned number, never the default 0.
     */
    public static final int bangumi_more_icon=2131230881;
    public static final int banner_indicator_selected=2131230882;
    public static final int banner_indicator_unselected=2131230883;
    public static final int bg_banner_indicator_selected=2131230887;
    public static final int bg_banner_indicator_unselected=2131230888;
    public static final int bg_black_grey_100_focus_white_corner8=2131230890;
    public static final int bg_child_info_age_border=2131230892;
    public static final int bg_child_playlist_entry_card=2131230893;
    public static final int bg_child_setting_card_313131=2131230894;
    public static final int bg_child_setting_date_picker=2131230895;
    public static final int bg_child_setting_date_picker_horizontal=2131230896;
    public static final int bg_child_small_card=2131230897;
    /**
     * Declared without a value, this is a blank final that must be assigned exactly once in the
     * static block below, where it gets 2131230898. That number slots between bg_child_small_card
     * at 2131230897 and bg_egcard_bottom at 2131230904.
     */
    public static final int bg_child_small_card_shape;
    public static final int bg_egcard_bottom=2131230904;
    public static final int bg_egcard_top=2131230905;
    public static final int bg_egdata=2131230906;
    public static final int bg_favourite_minetab_focus=2131230907;
    public static final int bg_favourite_minetab_unfocus=2131230908;
    public static final int bg_focus_white_default_grey15_corner8=2131230909;
    public static final int bg_full_cover_horizontal_shade_v2=2131230911;
    public static final int bg_full_cover_shade=2131230912;
    public static final int bg_grey_10_focus_white_corner8=2131230915;
    public static final int bg_grey_10_radius_24=2131230916;
    public static final int bg_half_title_cover_shade=2131230917;
    /**
     * Receives 2131230918 in the static block. That is one above bg_half_title_cover_shade at
     * 2131230917 and one below bg_history_minetab_focus at 2131230919, so blank finals and
     * constants share one ascending numbering.
     */
    public static final int bg_half_title_cover_shade_new;
    public static final int bg_history_minetab_focus=2131230919;
    public static final int bg_history_minetab_unfocus=2131230920;
    /**
     * Both masks are blank finals, assigned 2131230922 and 2131230923. Removing either assignment
     * from the static block is a compile error, because a blank static final must be definitely
     * assigned by the time the initializer finishes.
     */
    public static final int bg_kid_region_gradient_mask;
    public static final int bg_kid_region_solid_mask;
    public static final int bg_login_minetab_focus=2131230928;
    public static final int bg_login_minetab_unfocus=2131230929;
    public static final int bg_logo_weinxin=2131230930;
    public static final int bg_main_hot_tag=2131230931;
    public static final int bg_menu_common_uper_follow=2131230932;
    public static final int bg_menu_uper_avatar=2131230933;
    /**
     * This field gets 2131230934 in the static block, while bg_more_esport_unselect is the
     * constant 2131230935. Only the second can be a switch case label, so code handling both must
     * test this one with an if or equality check.
     */
    public static final int bg_more_esport_select;
    public static final int bg_more_esport_unselect=2131230935;
    public static final int bg_movie_top_layer=2131230936;
    public static final int bg_pink_corner_left_bottom_24=2131230937;
    public static final int bg_player_menu2_tab=2131230939;
    public static final int bg_player_menu2_tab2=2131230940;
    /**
     * The four banner ids receive 2131230949 through 2131230952 in the static block, one apart.
     * That spacing is a property of the current assignments only, not something the compiler
     * enforces. Arithmetic between these ids holds only while those four statements stay as they
     * are.
     */
    public static final int bg_vip_banner_1;
    public static final int bg_vip_banner_2;
    public static final int bg_vip_banner_3;
    public static final int bg_vip_banner_4;
    public static final int bg_zone_index_left_channel=2131230956;
    public static final int black_background=2131230958;
    public static final int bplayer_seek_pink__scrubber_horizontal=2131230961;
    public static final int bplayer_seek_yellow_scrubber_horizontal=2131230962;
    public static final int buy_vip_default_focus_icon=2131230964;
    public static final int buy_vip_default_unfocus_icon=2131230965;
    public static final int card_background_progress=2131230966;
    public static final int card_progressbar_drawable=2131230967;
    public static final int card_progressbar_drawable_166=2131230968;
    /**
     * Blank finals like this one are read through a field access at run time. A changed number in
     * the static block therefore reaches callers without recompiling them, unlike the inlined
     * constant lines.
     */
    public static final int channel_blue_bg;
    public static final int channel_pink_bg;
    public static final int child_index_card_text_color=2131230971;
    public static final int child_region_all_history_icon_focused=2131230973;
    public static final int child_region_all_history_icon_normal=2131230974;
    public static final int child_region_kid_playlist_icon_focused=2131230975;
    public static final int child_region_kid_playlist_icon_normal=2131230976;
    public static final int chronos_edit_bg=2131230977;
    public static final int circle_background=2131230978;
    public static final int circle_ring_9width=2131230979;
    public static final int circle_stroke=2131230980;
    /**
     * The four coupon ids are filled in as 2131230982 to 2131230985, just before cover_album_icon
     * at 2131230986. Another class cannot observe them unassigned, because its first read triggers
     * the static block before the value is returned.
     */
    public static final int coupon_badge_bg;
    public static final int coupon_bage_bg_hundred;
    public static final int coupon_bage_bg_ones;
    public static final int coupon_bage_bg_tens;
    public static final int cover_album_icon=2131230986;
    /**
     * Set to 2131230999 in the static block. default_img_loading follows at 2131231001, so
     * 2131231000 carries no name here.
     */
    public static final int default_avater_my;
    public static final int default_img_loading=2131231001;
    public static final int default_loading_horizontal_big=2131231002;
    public static final int default_loading_horizontal_big_no_radius=2131231003;
    public static final int default_loading_horizontal_small=2131231005;
    /**
     * Fills 2131231006, between 2131231005 on the line above and 2131231007 on the line below.
     * Meanwhile 2131231004, which would fall between the two lines above, has no field in this
     * table.
     */
    public static final int default_loading_vertical_big;
    public static final int default_loading_vertical_small=2131231007;
    public static final int design_bottom_navigation_item_background=2131231010;
    public static final int design_fab_background=2131231011;
    public static final int design_ic_visibility=2131231012;
    public static final int design_ic_visibility_off=2131231013;
    public static final int design_password_eye=2131231014;
    public static final int design_snackbar_background=2131231015;
    public static final int dialog_time_out_bg=2131231019;
    public static final int dialog_time_out_login_bangumi=2131231020;
    public static final int dialog_time_out_login_collect=2131231021;
    public static final int dialog_time_out_login_content=2131231022;
    public static final int dialog_time_out_login_history=2131231023;
    /**
     * Ids are plain ints with no type of their own. Passing dir_icon where some other kind of int
     * is expected compiles without complaint, and only the number 2131231024 travels with it.
     */
    public static final int dir_icon=2131231024;
    public static final int dolby_grey=2131231026;
    public static final int dynamic_shape_badge_action_notice_white=2131231027;
    public static final int dynamicenter=2131231028;
    public static final int eg_live_title_gradient=2131231030;
    public static final int eg_team_default=2131231031;
    public static final int favorite_dialog_bg=2131231033;
    public static final int file_icon=2131231034;
    public static final int firstcardicon=2131231038;
    public static final int firstcardicon_focus=2131231039;
    public static final int focus_text_color_default_white1_70=2131231042;
    public static final int gradient_ff6473_fe4f78=2131231047;
    public static final int gray_radius=2131231048;
    public static final int guide_ok=2131231049;
    /**
     * Both are blank finals, 2131231050 and 2131231051 in the static block. guide_ok at 2131231049
     * and header_gradient_background at 2131231052 flank them, so no number in this stretch is
     * left unnamed.
     */
    public static final int h_to_update;
    public static final int h_updated;
    public static final int header_gradient_background=2131231052;
    public static final int his_fav_login_exchange_img=2131231053;
    public static final int his_fav_login_exchange_img_focus=2131231054;
    public static final int ic_ad_back_tip_1=2131231056;
    public static final int ic_ad_ok_tip=2131231057;
    public static final int ic_ad_ok_tip_1=2131231058;
    public static final int ic_arrow_down_24dp=2131231060;
    public static final int ic_autoplay=2131231061;
    public static final int ic_autoplay_focused=2131231062;
    public static final int ic_back_arrorw=2131231066;
    public static final int ic_card_more_black=2131231069;
    public static final int ic_card_more_new_time=2131231070;
    public static final int ic_card_more_normal=2131231071;
    public static final int ic_card_more_selected=2131231072;
    public static final int ic_certification_enterprise=2131231074;
    public static final int ic_certification_official=2131231075;
    /**
     * ic_danmaku_airborne_dfm is 2131231078 and the next line is 2131231102. The 23 numbers in
     * between have no field, so a table built by scanning this class would have no entry for them.
     */
    public static final int ic_danmaku_airborne_dfm=2131231078;
    public static final int ic_login_captcha_background=2131231102;
    public static final int ic_login_captcha_cover=2131231103;
    public static final int ic_login_edit_background=2131231105;
    public static final int ic_login_round_black_background=2131231111;
    public static final int ic_long_press_speed=2131231116;
    public static final int ic_marketing_back_key=2131231118;
    public static final int ic_mtrl_chip_checked_black=2131231119;
    public static final int ic_mtrl_chip_checked_circle=2131231120;
    public static final int ic_mtrl_chip_close_circle=2131231121;
    public static final int ic_player_close=2131231134;
    public static final int ic_player_playing_highlight=2131231135;
    public static final int ic_qr_refresh=2131231139;
    public static final int ic_tv_verify_tips=2131231158;
    /**
     * The JVM runs class initialization once per loaded class, and other threads wait for it to
     * finish. Every thread that reads a blank final here therefore sees the value from the static
     * block, never a partly filled table.
     */
    public static final int icon_ad_follow_focused=2131231163;
    public static final int icon_ad_follow_normal=2131231164;
    public static final int icon_ad_followed_focused=2131231165;
    public static final int icon_ad_followed_normal=2131231166;
    public static final int icon_ad_like_focused=2131231167;
    public static final int icon_ad_like_normal=2131231168;
    public static final int icon_autoplay_title=2131231170;
    public static final int icon_back=2131231171;
    public static final int icon_back_apha=2131231172;
    public static final int icon_back_prompt=2131231175;
    public static final int icon_bilibili_app=2131231177;
    public static final int icon_card_load_default_big=2131231178;
    public static final int icon_card_load_default_small=2131231179;
    public static final int icon_continuous_play=2131231180;
    public static final int icon_follow=2131231185;
    public static final int icon_followed=2131231187;
    public static final int icon_fourk=2131231189;
    public static final int icon_green_tick=2131231191;
    public static final int icon_history_selected=2131231192;
    public static final int icon_history_un_selected=2131231193;
    public static final int icon_hot_live=2131231194;
    public static final int icon_hot_play=2131231195;
    public static final int icon_hot_time=2131231196;
    public static final int icon_live_title_alias=2131231218;
    public static final int icon_main_search=2131231220;
    public static final int icon_notification_small=2131231222;
    public static final int icon_ogv_arrow_left=2131231223;
    /**
     * Seven icons in a row are blank finals, receiving 2131231224 through 2131231230 in the static
     * block. icon_ogv_arrow_left just above is the constant 2131231223, so the sequence continues
     * unbroken across the two kinds of field.
     */
    public static final int icon_ogv_desc_left_1;
    public static final int icon_ogv_desc_left_2;
    public static final int icon_ogv_desc_left_3;
    public static final int icon_ogv_desc_right_1;
    public static final int icon_ogv_desc_right_2;
    public static final int icon_ogv_rectangle;
    public static final int icon_ogv_rectangle_focus;
    public static final int icon_popular_danamku_static=2131231234;
    public static final int icon_popular_danmaku_head=2131231235;
    public static final int icon_popular_danmaku_head_left=2131231236;
    public static final int icon_popular_danmaku_like=2131231237;
    public static final int icon_popular_danmaku_tail=2131231238;
    public static final int icon_popular_danmaku_tail_left=2131231239;
    public static final int icon_search_default=2131231241;
    public static final int icon_search_focused=2131231242;
    public static final int icon_search_suggest_empty=2131231244;
    public static final int icon_setting_permission_focused=2131231245;
    public static final int icon_setting_privacy_protection=2131231246;
    public static final int icon_splash_back=2131231249;
    public static final int icon_super=2131231252;
    public static final int icon_up_filter_all_focus=2131231257;
    public static final int icon_up_filter_all_normal=2131231258;
    public static final int icon_up_filter_all_selected=2131231259;
    public static final int icon_up_filter_red_dot=2131231260;
    public static final int item_background=2131231274;
    public static final int item_background_borderless=2131231275;
    public static final int item_setting_bg=2131231276;
    public static final int lib_background_card_title=2131231281;
    public static final int lib_bg_unit_player_up=2131231282;
    public static final int lib_gradient_kid_playlist_bg=2131231283;
    public static final int lib_icon_arrow_down_control=2131231284;
    public static final int lib_selector_btn_background_ff212121_ffeeeeee_radius45=2131231285;
    public static final int lib_selector_btn_background_ffeeeeee_26eeeeee_radius44=2131231286;
    /**
     * Assigned 2131231287 in the static block, filling the single slot between 2131231286 above
     * and 2131231288 below.
     */
    public static final int lib_selector_card_title_bg;
    public static final int lib_selector_grey_right_8corner=2131231288;
    public static final int lib_selector_people_hot=2131231289;
    public static final int lib_selector_text_background_gray_white=2131231290;
    public static final int lib_shape_bg_red_dot=2131231291;
    public static final int lib_shape_rectangle_btn_focus_ffeeeeee_radius44=2131231292;
    public static final int lib_shape_rectangle_btn_focus_ffeeeeee_radius_45=2131231293;
    public static final int lib_shape_rectangle_btn_unfocus_26eeeeee_radius44=2131231294;
    public static final int lib_shape_rectangle_btn_unfocus_ff212121_radius45=2131231295;
    public static final int lib_shape_rectangle_eeeeee_radius4=2131231296;
    public static final int lib_shape_rectangle_with_20corner_black=2131231297;
    public static final int lib_tab_item_selector=2131231298;
    public static final int living=2131231299;
    public static final int load_error=2131231300;
    public static final int load_nothing=2131231301;
    public static final int load_nothing_light=2131231302;
    public static final int menu_arrow=2131231310;
    public static final int menu_item_check_black=2131231312;
    public static final int menu_item_selected=2131231313;
    public static final int menu_item_unselected=2131231314;
    public static final int menu_upper_follow_default=2131231315;
    public static final int menu_upper_follow_focus=2131231316;
    public static final int menu_upper_followed_default=2131231317;
    public static final int menu_upper_followed_focus=2131231318;
    public static final int mtrl_snackbar_background=2131231320;
    public static final int mtrl_tabs_default_indicator=2131231321;
    public static final int my_tab_common_watch_bg=2131231322;
    public static final int my_tab_common_watch_bg_focus=2131231323;
    public static final int navigation_empty_icon=2131231324;
    public static final int new_his_fav_filter_btn_img=2131231325;
    public static final int nine_patch_ogv_comment_flip_bg=2131231326;
    /**
     * After initialization, no field in this class holds 0, because the smallest value is
     * 2131230741. A 0 passed around as an id therefore matches no name here.
     */
    public static final int no_banner=2131231327;
    public static final int notification_action_background=2131231328;
    public static final int notification_bg=2131231329;
    public static final int notification_bg_low=2131231330;
    public static final int notification_bg_low_normal=2131231331;
    public static final int notification_bg_low_pressed=2131231332;
    public static final int notification_bg_normal=2131231333;
    public static final int notification_bg_normal_pressed=2131231334;
    public static final int notification_icon_background=2131231336;
    public static final int notification_template_icon_bg=2131231338;
    public static final int notification_template_icon_low_bg=2131231339;
    public static final int notification_tile_bg=2131231340;
    public static final int notify_panel_notification_icon_bg=2131231341;
    public static final int ogv_film_rcmd_icon_gradient=2131231342;
    public static final int pb_loading=2131231343;
    public static final int people_hot=2131231344;
    public static final int people_hot_focused=2131231345;
    public static final int personal_history_progress_bg=2131231348;
    public static final int player_esport_bottom_bg=2131231356;
    public static final int player_esport_left_bg=2131231357;
    public static final int player_esport_top_bg=2131231358;
    public static final int player_icon_danmaku_recommanded=2131231359;
    public static final int player_icon_highlikeddanmaku_recommanded=2131231360;
    public static final int player_menu_bg_v3=2131231361;
    public static final int player_recommand_dolby_menu_bg=2131231362;
    public static final int player_right_menu_bg_3=2131231363;
    public static final int player_right_menu_bg_v2=2131231364;
    public static final int player_right_menu_bg_v2_outline=2131231365;
    public static final int player_top_bg=2131231366;
    public static final int player_unit_seekbar_thumb=2131231367;
    public static final int pop_arrow_right=2131231370;
    public static final int preference_list_divider_material=2131231372;
    public static final int qr_refresh=2131231376;
    public static final int recommend_more_new_background=2131231377;
    public static final int rotate_progress_loading=2131231379;
    public static final int select_main=2131231395;
    public static final int selector_account_bg=2131231397;
    public static final int selector_bangumi_recommend_item_bg=2131231398;
    /**
     * Assigned 2131231407 in the static block. The constant after it is 2131231409, so 2131231408
     * has no name. Nor do 2131231399 through 2131231406, the numbers after
     * selector_bangumi_recommend_item_bg.
     */
    public static final int selector_border_12corner;
    public static final int selector_border_8corner=2131231409;
    public static final int selector_border_child_ip_white=2131231411;
    public static final int selector_bottom_border_8corner=2131231414;
    /**
     * These two receive 2131231415 and 2131231416, directly after selector_bottom_border_8corner
     * at 2131231414 and before 2131231417 on the next constant line.
     */
    public static final int selector_bottom_border_8corner_background;
    public static final int selector_bottom_border_8corner_background_nocover;
    public static final int selector_btn_bg_45_raduis=2131231417;
    public static final int selector_btn_bottom_8corner=2131231419;
    public static final int selector_btn_msg_dialog=2131231422;
    public static final int selector_btn_uper=2131231423;
    public static final int selector_btn_white_200corner=2131231424;
    public static final int selector_btn_white_30corner=2131231425;
    public static final int selector_btn_white_pink_30corner=2131231427;
    public static final int selector_child_btn_grey_pink_200=2131231429;
    public static final int selector_child_index_card=2131231430;
    public static final int selector_child_play_list_manage_btn=2131231431;
    public static final int selector_child_playlist_create_btn_bg=2131231432;
    public static final int selector_child_playlist_entry_btn_bg=2131231433;
    /**
     * These two receive 2131231434 and 2131231435, fitting between the constant 2131231433 above
     * and 2131231436 below without a gap.
     */
    public static final int selector_child_region_all_history_icon;
    public static final int selector_child_region_kid_playlist_icon;
    public static final int selector_child_tab_text_color=2131231436;
    public static final int selector_circle_white=2131231437;
    public static final int selector_delete_btn=2131231438;
    public static final int selector_dialog_filter_button_bg=2131231445;
    public static final int selector_eee_24_000=2131231447;
    public static final int selector_feed_text_bg=2131231448;
    public static final int selector_firstcard_icon=2131231451;
    public static final int selector_focus_full_white_transparent=2131231453;
    public static final int selector_focus_more_esport=2131231454;
    public static final int selector_focus_picture_bg=2131231455;
    public static final int selector_focus_pink_transparent=2131231456;
    public static final int selector_focus_white_frame=2131231457;
    public static final int selector_follow_icon=2131231460;
    public static final int selector_followed_icon=2131231462;
    public static final int selector_footerl_12corner_grey_solid=2131231463;
    public static final int selector_history_icon=2131231466;
    public static final int selector_hot_item=2131231467;
    public static final int selector_hot_item_black_stroke=2131231468;
    public static final int selector_icon_ad_follow=2131231469;
    public static final int selector_icon_ad_followed=2131231470;
    public static final int selector_icon_ad_like=2131231471;
    /**
     * These receive 2131231477 and 2131231478. selector_icon_ad_like above is 2131231471 and the
     * next constant is 2131231486, so 2131231472 to 2131231476 and 2131231479 to 2131231485 have
     * no field.
     */
    public static final int selector_item_tabbg;
    public static final int selector_item_tabbg_follow_rect;
    public static final int selector_login_button_background=2131231486;
    public static final int selector_login_now_button_background=2131231487;
    public static final int selector_main_card_more=2131231490;
    public static final int selector_main_card_more_black_selected=2131231491;
    public static final int selector_main_card_more_time=2131231492;
    public static final int selector_main_my_history=2131231493;
    public static final int selector_main_my_setting_permission=2131231500;
    public static final int selector_main_recommend_first_history_item_bg=2131231508;
    public static final int selector_menu_arrow=2131231509;
    public static final int selector_menu_common_uper_follow=2131231510;
    public static final int selector_menu_item_gou=2131231515;
    public static final int selector_minetab_favourite=2131231516;
    public static final int selector_minetab_history=2131231517;
    public static final int selector_minetab_login=2131231518;
    public static final int selector_my_tab_common_watch_bg=2131231522;
    /**
     * Constants and blank finals alternate in this stretch. 2131231523 and 2131231527 are set in
     * the static block, 2131231528 is a constant, then 2131231530 and 2131231531 are set in the
     * static block again. The numbers 2131231524 to 2131231526 and 2131231529 have no field.
     */
    public static final int selector_mytab_follow_tab_bg;
    public static final int selector_personal_100corner_grey_solid;
    public static final int selector_personal_12corner_blackgrey_solid=2131231528;
    public static final int selector_personal_12corner_grey_solid;
    public static final int selector_personal_12corner_vip_solid;
    public static final int selector_personal_40corner_grey15=2131231532;
    public static final int selector_personal_40corner_grey15_new=2131231534;
    public static final int selector_personal_45corner_grey15_new=2131231535;
    public static final int selector_player_menu_item_ba_stroke5_while=2131231539;
    public static final int selector_radius45_grey_bg=2131231542;
    public static final int selector_radius45_grey_new_bg=2131231543;
    public static final int selector_recommend_header_history_record=2131231549;
    public static final int selector_recommend_item_12corner=2131231550;
    public static final int selector_recommend_up=2131231551;
    public static final int selector_rectangle_45_white15=2131231552;
    public static final int selector_rectangle_with_8corner_grey10_white=2131231556;
    public static final int selector_right_border_8corner=2131231557;
    public static final int selector_scheme_card_bg=2131231558;
    public static final int selector_setting_item_gou=2131231564;
    public static final int selector_shape_edit_text_dot=2131231566;
    public static final int selector_shape_go_top=2131231567;
    public static final int selector_subtitle_child_grey_white=2131231572;
    /**
     * Gets 2131231573 in the static block. Its unfocus counterpart on the next line is the
     * constant 2131231574, so only that one of the pair is inlined into callers.
     */
    public static final int selector_sviptextvh_item_fulltext_bg;
    public static final int selector_sviptextvh_item_fulltext_unfocus_bg=2131231574;
    public static final int selector_tab_text_color=2131231576;
    public static final int selector_text_child_white_black=2131231577;
    public static final int selector_text_color_white_70=2131231581;
    public static final int selector_text_recommend_item_bg=2131231584;
    public static final int selector_text_white_black=2131231585;
    public static final int selector_textcolor_for_subtitle=2131231587;
    public static final int selector_textcolor_for_title=2131231588;
    public static final int selector_textvh_item_bg=2131231589;
    public static final int selector_textvh_item_focus_bg=2131231590;
    public static final int selector_textvh_item_focus_vip_bg=2131231591;
    public static final int selector_textvh_item_fulltext_bg=2131231592;
    public static final int selector_textvh_item_fulltext_focus_bg=2131231593;
    public static final int selector_textvh_item_vip_bg=2131231594;
    public static final int selector_top_bar_ic_login=2131231597;
    public static final int selector_top_bar_ic_my=2131231598;
    public static final int selector_top_border_8corner=2131231600;
    public static final int selector_ugc_channel_collect_bg=2131231602;
    /**
     * These receive 2131231603 and 2131231604. The following constant is 2131231629, leaving the
     * 24 numbers from 2131231605 through 2131231628 unnamed.
     */
    public static final int selector_ugc_channel_select;
    public static final int selector_ugc_channel_selected;
    public static final int selector_up_filter_all_icon=2131231629;
    public static final int selector_video_play_all_button=2131231635;
    public static final int selector_vip_bug_btn=2131231637;
    public static final int selector_vip_coupon_40corner=2131231638;
    public static final int selector_vip_default_icon=2131231639;
    public static final int selector_vip_pay_40corner=2131231640;
    public static final int selector_white_black31_8corner=2131231643;
    public static final int selector_white_focused=2131231645;
    public static final int selector_white_focused_8_corner=2131231646;
    public static final int selector_white_focused_and_white15_and_bg_white=2131231649;
    public static final int selector_white_focused_and_white15_corner40=2131231650;
    public static final int selector_white_focused_and_white16_and_bg_white=2131231651;
    public static final int selector_zone_filter_tv=2131231660;
    public static final int setlect_recommend_header_history_icon=2131231662;
    public static final int setlected_recommend_header_history_icon=2131231663;
    public static final int setting_item_unselected=2131231664;
    public static final int shape_100radius_414141=2131231665;
    public static final int shape_badge_pink=2131231667;
    public static final int shape_black_4corner=2131231671;
    public static final int shape_black_8corner=2131231672;
    public static final int shape_bottom_super_point=2131231674;
    public static final int shape_btn_bg_grey_45radius=2131231675;
    public static final int shape_btn_introduction_focused=2131231676;
    public static final int shape_btn_introduction_unfocused=2131231677;
    public static final int shape_btn_msg_dialog_unfocused=2131231678;
    public static final int shape_button_bg_white_focuse_and_15grey_unfocus_new=2131231679;
    public static final int shape_button_bg_whitegrey_12radius=2131231680;
    public static final int shape_button_bg_whitegrey_200radius=2131231681;
    public static final int shape_button_bg_whitegrey_45radius=2131231682;
    public static final int shape_button_bg_whitegrey_focuse_and_15grey_unfocus_new=2131231683;
    public static final int shape_child_qr_view_bg_white=2131231686;
    public static final int shape_child_setting_nickname_cursor=2131231687;
    public static final int shape_default_loading_img_corners_20=2131231689;
    public static final int shape_edit_text_cursor=2131231691;
    public static final int shape_edit_text_new_cursor_pink=2131231692;
    public static final int shape_edit_text_new_cursor_withe=2131231693;
    public static final int shape_eeeee_15_corner_8_card_unfcous=2131231694;
    public static final int shape_eg_item_detail=2131231695;
    public static final int shape_eg_live_bg=2131231696;
    public static final int shape_egsport_item_bg=2131231697;
    public static final int shape_emblem_bg=2131231698;
    public static final int shape_exit_main_bg=2131231699;
    public static final int shape_grey_light_right_8corner=2131231702;
    public static final int shape_grey_right_8corner=2131231703;
    public static final int shape_left_8corner_grey_50=2131231708;
    public static final int shape_left_8corner_grey_70=2131231709;
    public static final int shape_live_tag_bg=2131231712;
    public static final int shape_login_ad_partition=2131231714;
    public static final int shape_menu_bg=2131231715;
    public static final int shape_movie_item_unfocuse=2131231716;
    /**
     * shape_oval_white and shape_oval_white_70 receive 2131231717 and 2131231718. That places them
     * between shape_movie_item_unfocuse at 2131231716 and the constant at 2131231719.
     */
    public static final int shape_oval_white;
    public static final int shape_oval_white_70;
    public static final int shape_personal_12corner_blackgrey_focused=2131231719;
    public static final int shape_personal_12corner_blackgrey_unfocused=2131231720;
    /**
     * These receive 2131231721 and 2131231722, closing the gap between the unfocused blackgrey
     * shape at 2131231720 and the vip shape at 2131231723.
     */
    public static final int shape_personal_12corner_grey_focused;
    public static final int shape_personal_12corner_grey_unfocused;
    public static final int shape_personal_12corner_vip_focused=2131231723;
    public static final int shape_personal_40corner_grey15_focused=2131231724;
    public static final int shape_personal_40corner_grey15_focused_new=2131231725;
    public static final int shape_personal_40corner_grey15_unfocused=2131231726;
    public static final int shape_personal_40corner_grey15_unfocused_new=2131231727;
    public static final int shape_personal_45corner_grey15_focused_new=2131231728;
    public static final int shape_personal_45corner_grey15_unfocused_new=2131231729;
    public static final int shape_personal_vip_40corner_unfocused=2131231737;
    public static final int shape_pink_border_width_shade_v2=2131231738;
    public static final int shape_pink_gradient_indicator_bg=2131231741;
    public static final int shape_player_bg=2131231742;
    public static final int shape_player_menu_item_loading_img_corners8_with_grey15=2131231743;
    public static final int shape_player_top_title_bg=2131231744;
    public static final int shape_preview_tip2_background=2131231745;
    public static final int shape_ractangle_black_grey_20=2131231746;
    public static final int shape_radius12_black90=2131231747;
    public static final int shape_radius_45_grey_focused=2131231752;
    public static final int shape_radius_45_grey_unfocused=2131231753;
    public static final int shape_recommend_item_12corner_focused=2131231755;
    public static final int shape_recommend_item_12corner_unfocused=2131231756;
    public static final int shape_recommend_up_focused=2131231757;
    public static final int shape_recommend_up_unfocused=2131231758;
    public static final int shape_rectangle_45_white=2131231763;
    public static final int shape_rectangle_45_white15=2131231764;
    public static final int shape_rectangle_8corner_grey=2131231765;
    public static final int shape_rectangle_8corner_white=2131231766;
    public static final int shape_rectangle_black_40_white_corner=2131231770;
    public static final int shape_rectangle_blue=2131231773;
    public static final int shape_rectangle_btn_grey_white_100=2131231774;
    public static final int shape_rectangle_menu_v2_item_bg=2131231776;
    public static final int shape_rectangle_pink=2131231777;
    public static final int shape_rectangle_stroke_with_8corner_pink=2131231778;
    public static final int shape_rectangle_white_20=2131231779;
    public static final int shape_rectangle_with_100corner_blue=2131231782;
    public static final int shape_rectangle_with_100corner_gray=2131231783;
    public static final int shape_rectangle_with_100corner_red=2131231784;
    public static final int shape_rectangle_with_100corner_white_10=2131231785;
    public static final int shape_rectangle_with_100corner_white_15=2131231786;
    public static final int shape_rectangle_with_11corner_white=2131231788;
    public static final int shape_rectangle_with_12_corner_focus_eg=2131231789;
    public static final int shape_rectangle_with_12corner_red=2131231791;
    public static final int shape_rectangle_with_12corner_stroke_white=2131231792;
    public static final int shape_rectangle_with_12corner_white=2131231793;
    public static final int shape_rectangle_with_16_corner_focus_eg=2131231797;
    public static final int shape_rectangle_with_16corner_black=2131231798;
    public static final int shape_rectangle_with_16corner_white=2131231799;
    public static final int shape_rectangle_with_20corner_212121=2131231801;
    public static final int shape_rectangle_with_20corner_313131=2131231802;
    public static final int shape_rectangle_with_20corner_black=2131231803;
    public static final int shape_rectangle_with_20corner_black_90=2131231804;
    public static final int shape_rectangle_with_20corner_white=2131231807;
    public static final int shape_rectangle_with_20corner_white_bg=2131231808;
    public static final int shape_rectangle_with_30corner_white=2131231811;
    public static final int shape_rectangle_with_30corners_right=2131231812;
    public static final int shape_rectangle_with_35corner_color_212121=2131231813;
    public static final int shape_rectangle_with_35corner_color_white=2131231814;
    public static final int shape_rectangle_with_35corner_grey_60=2131231815;
    public static final int shape_rectangle_with_35corner_white=2131231816;
    public static final int shape_rectangle_with_40corner_grep=2131231818;
    public static final int shape_rectangle_with_40corner_grep10=2131231819;
    public static final int shape_rectangle_with_45corner_grey=2131231820;
    public static final int shape_rectangle_with_45corner_white=2131231821;
    public static final int shape_rectangle_with_4corner_black_50=2131231822;
    public static final int shape_rectangle_with_4corner_black_60=2131231823;
    public static final int shape_rectangle_with_4corner_pink_100=2131231824;
    public static final int shape_rectangle_with_5corner_white=2131231825;
    public static final int shape_rectangle_with_6corner_white=2131231827;
    public static final int shape_rectangle_with_8corner_black=2131231830;
    public static final int shape_rectangle_with_8corner_black_70=2131231832;
    public static final int shape_rectangle_with_8corner_black_90=2131231833;
    public static final int shape_rectangle_with_8corner_blackgrey100=2131231834;
    public static final int shape_rectangle_with_8corner_blackgrey15=2131231835;
    public static final int shape_rectangle_with_8corner_blue_2=2131231837;
    /**
     * These receive 2131231838 and 2131231840. The constants around them are 2131231837 and
     * 2131231842, so 2131231839 and 2131231841 remain without a name.
     */
    public static final int shape_rectangle_with_8corner_ee;
    public static final int shape_rectangle_with_8corner_egshare;
    public static final int shape_rectangle_with_8corner_gray_black=2131231842;
    public static final int shape_rectangle_with_8corner_grey=2131231843;
    public static final int shape_rectangle_with_8corner_grey_child=2131231846;
    /**
     * Assigned 2131231848. The neighbouring constants are 2131231846 and 2131231849, which leaves
     * 2131231847 unnamed.
     */
    public static final int shape_rectangle_with_8corner_grey_right;
    public static final int shape_rectangle_with_8corner_no=2131231849;
    public static final int shape_rectangle_with_8corner_pecial_tips=2131231850;
    public static final int shape_rectangle_with_8corner_pink_100=2131231851;
    public static final int shape_rectangle_with_8corner_red=2131231852;
    /**
     * Assigned 2131231854, between the constant 2131231852 above and 2131231856 below. The numbers
     * 2131231853 and 2131231855 have no field.
     */
    public static final int shape_rectangle_with_8corner_stroke_red_width_6;
    public static final int shape_rectangle_with_8corner_white=2131231856;
    public static final int shape_rectangle_with_8corner_white_10=2131231858;
    public static final int shape_rectangle_with_8corner_white_15=2131231859;
    public static final int shape_rectangle_with_8corner_white_20=2131231860;
    public static final int shape_rectangle_with_8corner_white_31=2131231861;
    public static final int shape_rectangle_with_8corner_white_4=2131231862;
    public static final int shape_rectangle_with_8corner_white_4_new=2131231863;
    public static final int shape_rectangle_with_8corner_white_new=2131231865;
    public static final int shape_roundrect_player_black=2131231876;
    public static final int shape_small_loading_img_corners_20=2131231882;
    public static final int shape_small_loading_img_corners_left_20=2131231883;
    public static final int shape_stroke_with_4corner_grey_40=2131231888;
    public static final int shape_stroke_with_4corner_grey_70=2131231889;
    public static final int shape_stroke_with_4corner_grey_70_new=2131231890;
    public static final int shape_stroke_with_4corner_orange_40=2131231891;
    public static final int shape_stroke_with_4corner_white_40=2131231892;
    public static final int shape_toast_bg=2131231896;
    public static final int shape_top_refresh_data_tip=2131231898;
    public static final int shape_top_super_point=2131231899;
    public static final int shape_up_avatar_focus_ring=2131231904;
    public static final int shape_vip_bg=2131231906;
    public static final int shape_vip_big_card_bg=2131231907;
    public static final int shape_vip_coupon_40corner_focused=2131231908;
    public static final int shape_vip_pay_40corner_pink_focused=2131231911;
    public static final int small_alp_img_loading=2131231917;
    public static final int small_img_loading=2131231918;
    public static final int super_point_focused_bg=2131231922;
    public static final int super_point_inside_bg=2131231923;
    public static final int tab_album_top1_shadow_shape=2131231924;
    public static final int tab_album_top2_shadow_shape=2131231925;
    public static final int tab_bg_card_status=2131231926;
    public static final int tab_bg_child_entry_card_mask=2131231927;
    public static final int tab_bg_full_cover_vertical_shade=2131231928;
    public static final int tab_btn_verify_password_selector=2131231929;
    /**
     * The normal label and its selector get 2131231930 and 2131231931. They sit between the
     * password selector at 2131231929 and tab_child_feed_card_bg at 2131231932.
     */
    public static final int tab_card_ad_label_normal;
    public static final int tab_card_ad_label_selector;
    public static final int tab_child_feed_card_bg=2131231932;
    public static final int tab_child_pop_prompt_bg=2131231933;
    public static final int tab_esport_item_channel_bottom_bg=2131231934;
    public static final int tab_esport_item_channel_grounding=2131231935;
    public static final int tab_ic_booking_new_content_reddot=2131231938;
    public static final int tab_index_bottom_shape=2131231941;
    public static final int tab_kid_empty_icon;
    public static final int tab_linear_gradient_black_mask=2131231943;
    public static final int tab_main_other_course_index_shade_icon_selected=2131231944;
    /**
     * In each selected, selector, unselected trio here, only the middle field is a blank final.
     * This one gets 2131231945 between 2131231944 and 2131231946, and the second trio's selector
     * gets 2131231948 between 2131231947 and 2131231949.
     */
    public static final int tab_main_other_course_index_shade_icon_selector;
    public static final int tab_main_other_course_index_shade_icon_unselected=2131231946;
    public static final int tab_main_other_index_shade_icon_selected=2131231947;
    public static final int tab_main_other_index_shade_icon_selector;
    public static final int tab_main_other_index_shade_icon_unselected=2131231949;
    public static final int tab_main_other_item_index_item_selector=2131231950;
    public static final int tab_main_other_item_more_icon=2131231951;
    public static final int tab_membership_bottom_button_bg=2131231952;
    public static final int tab_membership_outer_card_bottom_bg;
    public static final int tab_membership_top_chart_error=2131231954;
    public static final int tab_my_tab_item_red_dot_bg=2131231955;
    public static final int tab_popular_card_info_background=2131231956;
    public static final int tab_popular_empty_icon=2131231957;
    public static final int tab_popular_tab_focus_background=2131231958;
    public static final int tab_selector_bg_button=2131231959;
    /**
     * These receive 2131231960 and 2131231961. The next constant is 2131231964, so 2131231962 and
     * 2131231963 have no field.
     */
    public static final int tab_selector_border_12corner_transparent;
    public static final int tab_selector_card_focus;
    public static final int tab_selector_index_card_focus=2131231964;
    public static final int tab_selector_my_login_button=2131231965;
    public static final int tab_shape_212121_sold_corner_8_card_unfocus=2131231966;
    public static final int tab_shape_e8e8e8_solid_corner_8_card_focus=2131231967;
    public static final int tab_shape_e8e8e8_stroke_corner_8_card_focus=2131231968;
    public static final int tab_shape_eeeeee_20_radius_32=2131231969;
    public static final int tab_shape_label_bg=2131231970;
    public static final int tab_shape_label_bg_yellow=2131231971;
    public static final int tab_shape_rectangle_212121_corner_8=2131231972;
    public static final int tab_shape_rectangle_26eeeee_radius_100=2131231973;
    public static final int tab_shape_rectangle_e6eeeee_radius_100=2131231974;
    public static final int tab_shape_rectangle_eeeeee_corner_8=2131231975;
    /**
     * Assigned 2131231976, between 2131231975 and 2131231977. tab_theme_module_bottom_mask further
     * down likewise gets 2131231979, between 2131231978 and 2131231980.
     */
    public static final int tab_shape_rectangle_with_8cornor_color_212121;
    public static final int tab_tapering_card_bg_shape=2131231977;
    public static final int tab_tapering_card_shader_shape=2131231978;
    public static final int tab_theme_module_bottom_mask;
    public static final int tab_two_picture_half_card_bg=2131231980;
    public static final int tag_background=2131231986;
    public static final int textvh_unfocus_bg=2131231987;
    public static final int thumnail_border_shap=2131231988;
    public static final int thumnail_stroke=2131231989;
    public static final int tooltip_frame_dark=2131231990;
    public static final int tooltip_frame_light=2131231991;
    public static final int tv_icon_detailpage_favorite_normal=2131231996;
    public static final int tvod_bg=2131232000;
    public static final int ugc_channel_select_focus=2131232001;
    public static final int ugc_channel_select_normal=2131232002;
    public static final int ugc_channel_selected_focus=2131232003;
    public static final int ugc_channel_selected_normal=2131232004;
    public static final int ui_bigvip_badge2=2131232005;
    /**
     * unite_guide is 2131232020 and the next line jumps to 2131232065. The 44 numbers in between
     * have no name in this class.
     */
    public static final int unite_guide=2131232020;
    public static final int unite_pgc_category_split=2131232065;
    public static final int unite_top_background=2131232067;
    public static final int upgrade_progress=2131232068;
    public static final int user_circle_background=2131232069;
    public static final int video_player_selector_radius45_grey_bg=2131232097;
    public static final int video_player_shape_radius_45_grey_focused=2131232098;
    /**
     * The next line moves from 2131232099 to 2131232157, so 57 numbers between these two fields
     * have no name here.
     */
    public static final int video_player_shape_radius_45_grey_unfocused=2131232099;
    public static final int white_radius=2131232157;
    public static final int yst_fav_exchange=2131232159;
    public static final int yst_fav_exchangeselected=2131232160;
    public static final int yst_fav_newredicon=2131232161;
    public static final int yst_fav_opencenter=2131232162;
    public static final int yst_logo_new=2131232163;
    public static final int ystlib_child_history_record_bottom_selector=2131232164;
    public static final int ystlib_child_history_record_selector=2131232165;
    public static final int ystlib_child_history_record_top_no_cover_selector=2131232166;
    public static final int ystlib_favorite_background_focused_new=2131232167;
    public static final int ystlib_favorite_item_bg=2131232168;
    public static final int ystlib_favorite_private=2131232169;
    public static final int ystlib_history_item_divider_shape=2131232170;
    public static final int ystlib_ic_top_bar_login=2131232171;
    public static final int ystlib_ic_top_bar_login_focused=2131232172;
    public static final int ystlib_ic_top_bar_my=2131232173;
    public static final int ystlib_ic_top_bar_my_focused=2131232174;
    public static final int ystlib_icon_child_lock_locked_focused=2131232175;
    public static final int ystlib_icon_child_lock_locked_selector=2131232176;
    public static final int ystlib_icon_child_lock_locked_unfocused=2131232177;
    public static final int ystlib_icon_history_record_no_alpha=2131232178;
    public static final int ystlib_icon_ok_button=2131232179;
    public static final int ystlib_icon_parents_manage_focused=2131232180;
    public static final int ystlib_icon_parents_manage_selector=2131232181;
    public static final int ystlib_icon_parents_manage_unfocused=2131232182;
    public static final int ystlib_main_other_top_corner_border=2131232183;
    public static final int ystlib_mine_notification_center_red_oval_shape=2131232184;
    public static final int ystlib_playall_focus=2131232185;
    public static final int ystlib_playall_unfocus=2131232186;
    public static final int ystlib_rectangle_106radius_gradient_black_grey_selector=2131232187;
    public static final int ystlib_rectangle_106radius_gradient_pink=2131232188;
    public static final int ystlib_rectangle_106radius_white_shape=2131232189;
    public static final int ystlib_selector_btn_grey_120corner=2131232190;
    public static final int ystlib_selector_btn_grey_30corner=2131232191;
    public static final int ystlib_selector_playall=2131232192;
    public static final int ystlib_shape_rectangle_with_8corner_gray=2131232193;
    public static final int ystlib_shape_rectangle_with_8corner_grey_70=2131232194;
    public static final int ystlib_shape_yst_dialog_bg=2131232195;
    public static final int ystlib_top_bubble_popup_bg_shape=2131232196;
    public static final int ystlib_top_live_popup_oval_shape=2131232197;
    public static final int ystlib_top_refresh_popup_label_arrow=2131232198;
    public static final int ystlib_top_refresh_popup_ok_btn_shape=2131232199;
    public static final int ystlib_top_refresh_popup_shape=2131232200;
    public static final int ystlib_vip_region_rank_card_selector=2131232201;
    public static final int ystlib_yst_dialog_btn_common_selector=2131232202;
    public static final int ystlib_yst_dialog_btn_no_background_selector=2131232203;
    public static final int ysttab_auto_play_card_radius_bg=2131232204;
    public static final int ysttab_bg=2131232205;
    /**
     * These two receive 2131232206 and 2131232207, between ysttab_bg at 2131232205 and the
     * constant 2131232208, so this run has no gap.
     */
    public static final int ysttab_bg_my_follow_login_wall_default;
    public static final int ysttab_child_region_spotlight_title_mask;
    public static final int ysttab_choiceness_card_duration_text_shape=2131232208;
    public static final int ysttab_choiceness_refresh_button_selector=2131232209;
    public static final int ysttab_choiceness_schedule_button_selector=2131232210;
    public static final int ysttab_choiceness_tail_more_shape=2131232211;
    public static final int ysttab_esport_background_card_title=2131232212;
    public static final int ysttab_history_item_divider_shape=2131232213;
    public static final int ysttab_icon_premium_play_button_prefix=2131232214;
    public static final int ysttab_ogv_subzone_card_title_mask=2131232215;
    public static final int ysttab_ogv_subzone_category_border=2131232216;
    public static final int ysttab_ogv_subzone_spotlight_bottom_mask=2131232217;
    public static final int ysttab_ogv_subzone_spotlight_card_bg=2131232218;
    public static final int ysttab_ogv_subzone_spotlight_left_mask=2131232219;
    public static final int ysttab_ogv_subzone_spotlight_top_mask=2131232220;
    public static final int ysttab_premium_banner_mask_layer=2131232221;
    public static final int ysttab_premium_half_title_cover_shadow=2131232222;
    public static final int ysttab_premium_icon_title=2131232223;
    public static final int ysttab_premium_play_button_bg=2131232224;
    public static final int ysttab_prompt_setup_home_backgroud_shape=2131232225;
    public static final int ysttab_rank_tab_item_focused_state_selector=2131232226;
    public static final int ysttab_rcmd_history_record_progress_selector=2131232227;
    public static final int ysttab_recommend_history_record_selector=2131232228;
    public static final int ysttab_shape_red_line=2131232229;
    /**
     * ysttab_ugc_channel_indicator at 2131232230 is followed by 2131232265, leaving 34 numbers
     * unnamed before the next field.
     */
    public static final int ysttab_ugc_channel_indicator=2131232230;
    public static final int ystui_premium_half_title_cover_shadow=2131232265;
    public static final int ystui_premium_icon_loading=2131232266;
    public static final int ystui_rank_banner_bottom_shadow_shape=2131232267;
    public static final int ystui_rank_banner_left_shadow_shape=2131232268;
    public static final int ystui_rank_banner_top_shadow_shape=2131232269;
    public static final int ystui_rank_tab_item_focused_state_selector=2131232270;
    public static final int ystui_shape_ad_label=2131232278;
    public static final int ystui_shape_rectangle_with_8corner_grey_70=2131232281;
    /**
     * Last declared field and largest value. The table spans 2131230741 to 2131232305, which is
     * 1565 numbers, but only 787 fields are declared. At least 778 numbers in that span therefore
     * have no name here.
     */
    public static final int yutui_shape_stroke_livesquare_lable_4corner_40=2131232305;

    // These ids are assigned at class initialization, so they are not compile-time constants.
    static {
        // The assignments follow the same order as the blank-final declarations, and their values
        // rise from 2131230898 here to 2131232207 at the end. Each statement stores a literal and
        // reads no other field, so regrouping them changes no value as long as each name is still
        // assigned once.
        bg_child_small_card_shape=2131230898;
        bg_half_title_cover_shade_new=2131230918;
        bg_kid_region_gradient_mask=2131230922;
        bg_kid_region_solid_mask=2131230923;
        bg_more_esport_select=2131230934;
        bg_vip_banner_1=2131230949;
        bg_vip_banner_2=2131230950;
        bg_vip_banner_3=2131230951;
        // A second assignment to any of these names is a compile error, because a static final may
        // be assigned only once. An assignment to one of them outside a static initializer is
        // rejected as well.
        bg_vip_banner_4=2131230952;
        channel_blue_bg=2131230969;
        channel_pink_bg=2131230970;
        coupon_badge_bg=2131230982;
        coupon_bage_bg_hundred=2131230983;
        coupon_bage_bg_ones=2131230984;
        coupon_bage_bg_tens=2131230985;
        default_avater_my=2131230999;
        default_loading_vertical_big=2131231006;
        // Every statement stores a literal, so initialization cannot throw here. If a statement
        // were replaced by one that throws, initialization would fail with
        // ExceptionInInitializerError. Later reads of any field that is not inlined would then
        // fail with NoClassDefFoundError.
        h_to_update=2131231050;
        h_updated=2131231051;
        icon_ogv_desc_left_1=2131231224;
        icon_ogv_desc_left_2=2131231225;
        icon_ogv_desc_left_3=2131231226;
        icon_ogv_desc_right_1=2131231227;
        icon_ogv_desc_right_2=2131231228;
        icon_ogv_rectangle=2131231229;
        icon_ogv_rectangle_focus=2131231230;
        lib_selector_card_title_bg=2131231287;
        // This value exists in compiled code only as this statement. Callers reach it with a field
        // read rather than a copied literal, which is why renumbering it here needs no
        // recompilation elsewhere.
        selector_border_12corner=2131231407;
        selector_bottom_border_8corner_background=2131231415;
        selector_bottom_border_8corner_background_nocover=2131231416;
        selector_child_region_all_history_icon=2131231434;
        selector_child_region_kid_playlist_icon=2131231435;
        selector_item_tabbg=2131231477;
        selector_item_tabbg_follow_rect=2131231478;
        selector_mytab_follow_tab_bg=2131231523;
        selector_personal_100corner_grey_solid=2131231527;
        selector_personal_12corner_grey_solid=2131231530;
        selector_personal_12corner_vip_solid=2131231531;
        selector_sviptextvh_item_fulltext_bg=2131231573;
        selector_ugc_channel_select=2131231603;
        selector_ugc_channel_selected=2131231604;
        shape_oval_white=2131231717;
        shape_oval_white_70=2131231718;
        shape_personal_12corner_grey_focused=2131231721;
        shape_personal_12corner_grey_unfocused=2131231722;
        shape_rectangle_with_8corner_ee=2131231838;
        shape_rectangle_with_8corner_egshare=2131231840;
        shape_rectangle_with_8corner_grey_right=2131231848;
        shape_rectangle_with_8corner_stroke_red_width_6=2131231854;
        // The two ad-label ids get consecutive numbers, 2131231930 and 2131231931.
        // tab_kid_empty_icon on the next line takes 2131231942, after the constant run from
        // 2131231932 to 2131231941.
        tab_card_ad_label_normal=2131231930;
        tab_card_ad_label_selector=2131231931;
        tab_kid_empty_icon=2131231942;
        tab_main_other_course_index_shade_icon_selector=2131231945;
        tab_main_other_index_shade_icon_selector=2131231948;
        tab_membership_outer_card_bottom_bg=2131231953;
        tab_selector_border_12corner_transparent=2131231960;
        tab_selector_card_focus=2131231961;
        tab_shape_rectangle_with_8cornor_color_212121=2131231976;
        tab_theme_module_bottom_mask=2131231979;
        ysttab_bg_my_follow_login_wall_default=2131232206;
        // Last assignment in the block. Once it completes, class initialization ends, and every
        // field in the class holds a value between 2131230741 and 2131232305.
        ysttab_child_region_spotlight_title_mask=2131232207;
    }
}
