/*
 * Table of int constants, one per string resource name. All are fixed at compile time except
 * env_switch_desc, env_switch_toast_prod and env_switch_toast_test, which the static block
 * assigns. The ids rise down the list, following the alphabetical order of the names.
 */
package app.core;

public final class StringRes4 {
    /**
     * The abc_ entries form a gapless run from 2131755021 to 2131755059, one per name in text
     * order, so abc_capital_off and abc_capital_on are 2131755027 and 2131755028.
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
     * After the abc_ run the ids jump to 2131755218 for dialog_btn_i_know. The dialog_msg_request_
     * entries take 2131755239 to 2131755244 in a row.
     */
    public static final int dialog_btn_i_know = 2131755218;
    public static final int dialog_btn_i_know_v2 = 2131755219;
    public static final int dialog_msg_request_camera_permission_common = 2131755239;
    public static final int dialog_msg_request_camera_permission_for_shot = 2131755240;
    public static final int dialog_msg_request_phone_permission = 2131755241;
    public static final int dialog_msg_request_storage_permissions = 2131755242;
    public static final int dialog_msg_request_storage_permissions_for_download = 2131755243;
    public static final int dialog_msg_request_storage_permissions_for_pictures = 2131755244;
    /**
     * These three are blank finals set in the static block, so they are not constant variables.
     * Other classes read them at run time rather than inlining them, and they cannot be switch
     * case labels.
     */
    public static final int env_switch_desc;
    public static final int env_switch_toast_prod;
    public static final int env_switch_toast_test;
    /**
     * env_title, at 2131755275, comes right after the three env_switch ids 2131755272 to
     * 2131755274 set below, so the text order still holds.
     */
    public static final int env_title = 2131755275;
    public static final int error_selecting_file = 2131755277;
    public static final int permission_tips_dialog_msg_request_location_common = 2131755592;
    public static final int player_number_unit_a_hundred_million = 2131755618;
    public static final int player_number_unit_ten_thousand = 2131755619;
    public static final int search_menu_title = 2131755678;
    /**
     * The ssl_error_ entries, 2131755765 to 2131755773, are one apart, and
     * status_bar_notification_info_overflow takes the next id, 2131755774.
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

    static {
        // Runs once at class initialization, before other code can read these three fields.
        env_switch_desc = 2131755272;
        env_switch_toast_prod = 2131755273;
        env_switch_toast_test = 2131755274;
    }
}
