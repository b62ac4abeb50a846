/*
 * Final holder of named int constants whose values rise in declaration order, with the names
 * declared alphabetically and gaps between groups. Most fields are compile-time constants set
 * where they are declared. Six are blank finals filled in by the static initializer. Those six are
 * not constant expressions: other code reads them when the class is initialized, and they cannot
 * serve as switch case labels or annotation values.
 */
package app.core;

public final class StringRes6 {

    /**
     * The abc_ run is consecutive, from 2131755021 to 2131755059, one step per field across its 39
     * fields.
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
     * From here on, single fields or small groups are separated by gaps in value, for example
     * app_name at 2131755090 and then appbar_scrolling_view_behavior at 2131755103.
     */
    public static final int androidx_startup = 2131755087;

    public static final int app_name = 2131755090;

    public static final int appbar_scrolling_view_behavior = 2131755103;

    public static final int bottom_sheet_behavior = 2131755141;

    public static final int character_counter_content_description = 2131755152;

    public static final int character_counter_pattern = 2131755153;

    public static final int dialog_btn_i_know = 2131755218;

    public static final int dialog_btn_i_know_v2 = 2131755219;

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

    /**
     * The kfc_ fields run from 2131755357 to 2131755377 with no gap once the static block's values
     * 2131755374, 2131755376 and 2131755377 are counted.
     */
    public static final int kfc_bb_i_know = 2131755357;

    public static final int kfc_bili_share_sdk_share_failed = 2131755358;

    public static final int kfc_bili_share_sdk_share_success = 2131755359;

    public static final int kfc_copy_success = 2131755360;

    public static final int kfc_copy_url = 2131755361;

    public static final int kfc_error_selecting_file = 2131755362;

    public static final int kfc_open_with_browser = 2131755363;

    public static final int kfc_share = 2131755364;

    public static final int kfc_share_topic_bili = 2131755365;

    /**
     * The kfc_ssl_error_ fields use the same suffixes as the ssl_error_ fields further down, but a
     * separate value run: 2131755366 to 2131755374.
     */
    public static final int kfc_ssl_error_date_invalid = 2131755366;

    public static final int kfc_ssl_error_expired = 2131755367;

    public static final int kfc_ssl_error_hints = 2131755368;

    public static final int kfc_ssl_error_idmismatch = 2131755369;

    public static final int kfc_ssl_error_link = 2131755370;

    public static final int kfc_ssl_error_notice = 2131755371;

    public static final int kfc_ssl_error_notyetvalid = 2131755372;

    public static final int kfc_ssl_error_untrusted = 2131755373;

    /**
     * Blank final with no initializer here; it must be assigned exactly once in the static block
     * below.
     */
    public static final int kfc_ssl_error_warning;

    public static final int kfc_tips_loading = 2131755375;

    public static final int kfc_webview_warning;

    public static final int kfc_webview_warning_partner;

    /**
     * The three mall_ fields are likewise set in the static block, to the consecutive values
     * 2131755459 to 2131755461.
     */
    public static final int mall_calender_remind_fail;

    public static final int mall_calender_remind_permission;

    public static final int mall_calender_remind_success;

    public static final int mtrl_chip_close_icon_content_description = 2131755540;

    public static final int password_toggle_content_description = 2131755583;

    /**
     * The path_password fields take the four consecutive values 2131755584 to 2131755587, directly
     * after password_toggle_content_description at 2131755583.
     */
    public static final int path_password_eye = 2131755584;

    public static final int path_password_eye_mask_strike_through = 2131755585;

    public static final int path_password_eye_mask_visible = 2131755586;

    public static final int path_password_strike_through = 2131755587;

    public static final int permission_tips_dialog_msg_request_location_common = 2131755592;

    /**
     * The two player_number_unit_ fields are consecutive, 2131755618 and 2131755619.
     */
    public static final int player_number_unit_a_hundred_million = 2131755618;

    public static final int player_number_unit_ten_thousand = 2131755619;

    public static final int search_menu_title = 2131755678;

    /**
     * The ssl_error_ fields run consecutively from 2131755765 to 2131755773, and
     * status_bar_notification_info_overflow follows at 2131755774.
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

    /**
     * The submit_address_ fields run consecutively from 2131755782 to 2131755795, and
     * submit_customer_title follows at 2131755796.
     */
    public static final int submit_address_add_new = 2131755782;

    public static final int submit_address_delete_msg = 2131755783;

    public static final int submit_address_detail = 2131755784;

    public static final int submit_address_direct = 2131755785;

    public static final int submit_address_name = 2131755786;

    public static final int submit_address_phone = 2131755787;

    public static final int submit_address_set_default = 2131755788;

    public static final int submit_address_set_ok = 2131755789;

    public static final int submit_address_tips_area = 2131755790;

    public static final int submit_address_tips_detail = 2131755791;

    public static final int submit_address_tips_name = 2131755792;

    public static final int submit_address_tips_other = 2131755793;

    public static final int submit_address_tips_phone = 2131755794;

    public static final int submit_address_title = 2131755795;

    public static final int submit_customer_title = 2131755796;

    public static final int summary_collapsed_preference_list = 2131755799;

    /**
     * The three tips_ fields are consecutive, 2131755875 to 2131755877.
     */
    public static final int tips_empty = 2131755875;

    public static final int tips_error = 2131755876;

    public static final int tips_loading = 2131755877;

    /**
     * The last two fields end the ascending order at 2131755950 and 2131755951.
     */
    public static final int v7_preference_off = 2131755950;

    public static final int v7_preference_on = 2131755951;

    static {
        // Java definite assignment requires each blank final above to be set exactly once in this
        // block; leaving one out or assigning one twice does not compile. The values fill gaps in
        // the surrounding runs, so 2131755374 falls between kfc_ssl_error_untrusted at 2131755373
        // and kfc_tips_loading at 2131755375.
        kfc_ssl_error_warning = 2131755374;
        kfc_webview_warning = 2131755376;
        kfc_webview_warning_partner = 2131755377;
        mall_calender_remind_fail = 2131755459;
        mall_calender_remind_permission = 2131755460;
        mall_calender_remind_success = 2131755461;
    }

}
