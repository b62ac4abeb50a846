/*
 * Holds int identifiers keyed by name, listed in name order with values that rise along that
 * order, so no two share a value. All but chronos_load_pkg_failed_toast are initialized with
 * constant expressions. That makes them compile-time constants, which the compiler copies into any
 * class that uses them, so changing one here means recompiling those classes. That one field is a
 * blank final set in the static block, so it is read at run time, triggers class initialization
 * and cannot be a switch case label.
 */
package app.core;

public final class StringIds3 {
    /**
     * From here to abc_toolbar_collapse_description the values run without a break, 2131755021 to
     * 2131755059, one for each of 39 fields.
     */
    public static final int abc_action_bar_home_description = 2131755021;
    public static final int abc_action_bar_up_description = 2131755022;
    public static final int abc_action_menu_overflow_description = 2131755023;
    public static final int abc_action_mode_done = 2131755024;
    public static final int abc_activity_chooser_view_see_all = 2131755025;
    public static final int abc_activitychooserview_choose_application = 2131755026;
    /**
     * off sorts before on, so abc_capital_off is 2131755027 and abc_capital_on is one higher;
     * v7_preference_off and v7_preference_on follow the same pattern.
     */
    public static final int abc_capital_off = 2131755027;
    public static final int abc_capital_on = 2131755028;
    /**
     * The twelve font family names take 2131755029 to 2131755040 in spelling order, with body_1
     * first and title last.
     */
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
    /**
     * The nine menu shortcut labels take 2131755041 to 2131755049, and abc_prepend_shortcut_label
     * follows at 2131755050 because it sorts after them.
     */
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
     * Values jump here: abc_toolbar_collapse_description is 2131755059 and androidx_startup is
     * 2131755087, so neighbours in this list need not differ by one.
     */
    public static final int androidx_startup = 2131755087;
    public static final int app_name = 2131755090;
    public static final int appbar_scrolling_view_behavior = 2131755103;
    public static final int bottom_sheet_behavior = 2131755141;
    public static final int cancel = 2131755145;
    public static final int character_counter_content_description = 2131755152;
    public static final int character_counter_pattern = 2131755153;
    public static final int chronos_audio_permission_content = 2131755158;
    public static final int chronos_audio_permission_title = 2131755159;
    /**
     * Declared without an initializer; the static block sets it to 2131755160, which sits between
     * chronos_audio_permission_title and chronos_publish_confirm_default.
     */
    public static final int chronos_load_pkg_failed_toast;
    public static final int chronos_publish_confirm_default = 2131755161;
    public static final int copy = 2131755170;
    /**
     * Relative-time names come in sets such as day, day_yesterday and days_ago at 2131755187 to
     * 2131755189; look each one up by name, not by its offset from another.
     */
    public static final int day = 2131755187;
    public static final int day_yesterday = 2131755188;
    public static final int days_ago = 2131755189;
    public static final int dialog_btn_i_know = 2131755218;
    public static final int dialog_btn_i_know_v2 = 2131755219;
    /**
     * The six permission request messages occupy 2131755239 to 2131755244 consecutively.
     */
    public static final int dialog_msg_request_camera_permission_common = 2131755239;
    public static final int dialog_msg_request_camera_permission_for_shot = 2131755240;
    public static final int dialog_msg_request_phone_permission = 2131755241;
    public static final int dialog_msg_request_storage_permissions = 2131755242;
    public static final int dialog_msg_request_storage_permissions_for_download = 2131755243;
    public static final int dialog_msg_request_storage_permissions_for_pictures = 2131755244;
    public static final int error_selecting_file = 2131755277;
    public static final int expand_button_title = 2131755282;
    public static final int fab_transformation_scrim_behavior = 2131755283;
    public static final int fab_transformation_sheet_behavior = 2131755284;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755318;
    public static final int hour = 2131755329;
    public static final int hours_ago = 2131755330;
    public static final int just = 2131755350;
    /**
     * From minute at 2131755473 through mod_query_mod_button at 2131755522 there is no gap: fifty
     * consecutive values.
     */
    public static final int minute = 2131755473;
    public static final int minutes_ago = 2131755474;
    /**
     * The five mod_env names take 2131755475 to 2131755479.
     */
    public static final int mod_env_forbidden_prompt = 2131755475;
    public static final int mod_env_init_error = 2131755476;
    public static final int mod_env_switch_desc = 2131755477;
    public static final int mod_env_switch_desc_progress = 2131755478;
    public static final int mod_env_switch_toast = 2131755479;
    /**
     * The twelve mod_file_browser names follow at 2131755480 to 2131755491.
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
    /**
     * The twenty-six mod_file_modify_mod names run from 2131755492 to 2131755517;
     * request_result_fail sorts before request_result_init, so numeric order follows spelling
     * only.
     */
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
    /**
     * mod_ignore_api_cache and mod_query_mod close the unbroken run at 2131755518 to 2131755522.
     */
    public static final int mod_ignore_api_cache_desc = 2131755518;
    public static final int mod_ignore_api_cache_toast_fail = 2131755519;
    public static final int mod_ignore_api_cache_toast_success = 2131755520;
    public static final int mod_query_mod = 2131755521;
    public static final int mod_query_mod_button = 2131755522;
    /**
     * month, month_specific and months_ago are consecutive at 2131755530 to 2131755532, like the
     * year set at the end.
     */
    public static final int month = 2131755530;
    public static final int month_specific = 2131755531;
    public static final int months_ago = 2131755532;
    public static final int mtrl_chip_close_icon_content_description = 2131755540;
    public static final int not_set = 2131755565;
    public static final int password_toggle_content_description = 2131755583;
    /**
     * The four path_password names take 2131755584 to 2131755587, right after
     * password_toggle_content_description at 2131755583.
     */
    public static final int path_password_eye = 2131755584;
    public static final int path_password_eye_mask_strike_through = 2131755585;
    public static final int path_password_eye_mask_visible = 2131755586;
    public static final int path_password_strike_through = 2131755587;
    public static final int permission_tips_dialog_msg_request_location_common = 2131755592;
    /**
     * a_hundred_million sorts before ten_thousand, so it gets the lower value, 2131755618.
     */
    public static final int player_number_unit_a_hundred_million = 2131755618;
    public static final int player_number_unit_ten_thousand = 2131755619;
    public static final int preference_copied = 2131755638;
    public static final int search_menu_title = 2131755678;
    /**
     * second is 2131755685 but seconds_ago is 2131755698, thirteen higher, so code cannot reach
     * one from the other by adding one.
     */
    public static final int second = 2131755685;
    public static final int seconds_ago = 2131755698;
    /**
     * The nine ssl_error names run from 2131755765 to 2131755773, and
     * status_bar_notification_info_overflow continues at 2131755774.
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
    public static final int summary_collapsed_preference_list = 2131755799;
    public static final int v7_preference_off = 2131755950;
    public static final int v7_preference_on = 2131755951;
    /**
     * The year set holds the highest values in the class, 2131756034 to 2131756036, with years_ago
     * as the maximum.
     */
    public static final int year = 2131756034;
    public static final int year_specific = 2131756035;
    public static final int years_ago = 2131756036;

    static {
        // Runs once when the class initializes; any read of the field triggers that initialization
        // first, so readers never see it unset.
        chronos_load_pkg_failed_toast = 2131755160;
    }
}
