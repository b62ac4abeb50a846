/*
 * Re-exports string resource ids from R.string under the same names, so callers can refer to them
 * through AppStrings. Each value is an int id to pass to Resources.getString or to a view, not the
 * text itself.
 */
package app.core;

public final class AppStrings {

    /**
     * The abc_ entries carry the names AppCompat uses for its built-in strings, such as action bar
     * descriptions, menu shortcut labels and search view descriptions.
     */
    public static final int abc_action_bar_home_description = R.string.abc_action_bar_home_description;

    public static final int abc_action_bar_up_description = R.string.abc_action_bar_up_description;

    public static final int abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;

    public static final int abc_action_mode_done = R.string.abc_action_mode_done;

    public static final int abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;

    public static final int abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;

    public static final int abc_capital_off = R.string.abc_capital_off;

    public static final int abc_capital_on = R.string.abc_capital_on;

    /**
     * The font family entries are still string ids, so resolving one gives a family name as text,
     * not a Typeface.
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
     * Menu shortcut label ids, one for each modifier or special key name.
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

    public static final int abc_search_hint = R.string.abc_search_hint;

    public static final int abc_searchview_description_clear = R.string.abc_searchview_description_clear;

    public static final int abc_searchview_description_query = R.string.abc_searchview_description_query;

    public static final int abc_searchview_description_search = R.string.abc_searchview_description_search;

    public static final int abc_searchview_description_submit = R.string.abc_searchview_description_submit;

    public static final int abc_searchview_description_voice = R.string.abc_searchview_description_voice;

    public static final int abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;

    public static final int abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;

    public static final int abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;

    public static final int androidx_startup = R.string.androidx_startup;

    public static final int app_name = R.string.app_name;

    /**
     * Dialog button ids and permission-request message ids. The _v2 and _for_ variants are
     * separate resources, each with its own text.
     */
    public static final int dialog_btn_i_know = R.string.dialog_btn_i_know;

    public static final int dialog_btn_i_know_v2 = R.string.dialog_btn_i_know_v2;

    public static final int dialog_msg_request_camera_permission_common = R.string.dialog_msg_request_camera_permission_common;

    public static final int dialog_msg_request_camera_permission_for_shot = R.string.dialog_msg_request_camera_permission_for_shot;

    public static final int dialog_msg_request_phone_permission = R.string.dialog_msg_request_phone_permission;

    public static final int dialog_msg_request_storage_permissions = R.string.dialog_msg_request_storage_permissions;

    public static final int dialog_msg_request_storage_permissions_for_download = R.string.dialog_msg_request_storage_permissions_for_download;

    public static final int dialog_msg_request_storage_permissions_for_pictures = R.string.dialog_msg_request_storage_permissions_for_pictures;

    public static final int error_selecting_file = R.string.error_selecting_file;

    public static final int finish_app_tips = R.string.finish_app_tips;

    public static final int ogv_go_and_have_a_look = R.string.ogv_go_and_have_a_look;

    public static final int ogv_more_cal = R.string.ogv_more_cal;

    public static final int permission_tips_dialog_msg_request_location_common = R.string.permission_tips_dialog_msg_request_location_common;

    /**
     * Number unit ids whose names tie them to units of 10,000 and 100,000,000.
     */
    public static final int player_number_unit_a_hundred_million = R.string.player_number_unit_a_hundred_million;

    public static final int player_number_unit_ten_thousand = R.string.player_number_unit_ten_thousand;

    public static final int search_menu_title = R.string.search_menu_title;

    /**
     * SSL error ids. The ones named after a certificate problem (date invalid, expired, id
     * mismatch, not yet valid, untrusted) sit beside the general notice, warning, hints and link
     * texts.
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

    public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
}
