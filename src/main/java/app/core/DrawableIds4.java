/*
 * Holds int constants named after drawable resources. Each is a compile-time constant, so Java
 * copies its value into every class that reads it, and a changed value only reaches those readers
 * once they are recompiled.
 */
package app.core;

/**
 * No constructor is declared, so Java's default public one lets the class be instantiated even
 * though it only holds static fields.
 */
public final class DrawableIds4 {
    /**
     * From here through abc_vector_test the values rise by one per field, in the same order as the
     * names sort.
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
     * The run breaks here: abc_vector_test + 1 is not avd_hide_password. Ids therefore cannot be
     * derived from one another by adding an offset, and each must be read from its own field.
     */
    public static final int avd_hide_password = 2131230860;
    public static final int avd_show_password = 2131230861;
    /**
     * Another jump separates this group from the avd_ entries, while the design_ entries inside it
     * are consecutive again.
     */
    public static final int design_bottom_navigation_item_background = 2131231010;
    public static final int design_fab_background = 2131231011;
    public static final int design_ic_visibility = 2131231012;
    public static final int design_ic_visibility_off = 2131231013;
    public static final int design_password_eye = 2131231014;
    public static final int design_snackbar_background = 2131231015;
    /**
     * Separated by gaps from the fields around it.
     */
    public static final int ic_arrow_down_24dp = 2131231060;
    public static final int ic_mtrl_chip_checked_black = 2131231119;
    public static final int ic_mtrl_chip_checked_circle = 2131231120;
    public static final int ic_mtrl_chip_close_circle = 2131231121;
    public static final int icon_notification_small = 2131231222;
    public static final int item_background = 2131231274;
    public static final int item_background_borderless = 2131231275;
    public static final int kfc_pb_loading = 2131231278;
    public static final int kfc_rotate_progress_loading = 2131231279;
    public static final int mtrl_snackbar_background = 2131231320;
    public static final int mtrl_tabs_default_indicator = 2131231321;
    public static final int navigation_empty_icon = 2131231324;
    public static final int notification_action_background = 2131231328;
    public static final int notification_bg = 2131231329;
    public static final int notification_bg_low = 2131231330;
    public static final int notification_bg_low_normal = 2131231331;
    public static final int notification_bg_low_pressed = 2131231332;
    public static final int notification_bg_normal = 2131231333;
    public static final int notification_bg_normal_pressed = 2131231334;
    /**
     * The step from notification_bg_normal_pressed is two rather than one, so even neighbouring
     * names are not guaranteed to be consecutive.
     */
    public static final int notification_icon_background = 2131231336;
    public static final int notification_template_icon_bg = 2131231338;
    public static final int notification_template_icon_low_bg = 2131231339;
    public static final int notification_tile_bg = 2131231340;
    public static final int notify_panel_notification_icon_bg = 2131231341;
    public static final int preference_list_divider_material = 2131231372;
    /**
     * Another large jump from preference_list_divider_material; only the values listed here exist
     * in this class.
     */
    public static final int shape_toast_bg = 2131231896;
    public static final int tooltip_frame_dark = 2131231990;
    public static final int tooltip_frame_light = 2131231991;
}
