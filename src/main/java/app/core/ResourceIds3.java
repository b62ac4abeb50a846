/*
 * Holds drawable resource IDs as public static final int fields, so code can use them directly
 * instead of looking them up by name. Most fields are initialized with literals, which makes them
 * compile-time constants. javac copies such constants into every class that reads them, so
 * changing a value here requires recompiling those readers. Reading such a constant also does not
 * trigger initialization of this class. The last three fields are assigned in the static block
 * instead. They are not constant expressions, so readers load them at runtime, and they cannot
 * appear as switch case labels.
 */
package app.core;

//resourceIds
public final class ResourceIds3 {

    //Drawable
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230741;
    /**
     * The abc_ fields form one unbroken run, each value exactly one above the previous one in
     * declaration order. For example, abc_vector_test is 2131230741 + 83 = 2131230824, the 84th
     * entry. Inserting a field in the middle of this run by hand breaks that pattern.
     */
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
    /**
     * This ends the consecutive run. The next group starts at a much higher value, so no ordering
     * rule links the two groups.
     */
    public static final int abc_vector_test = 2131230824;


    /**
     * The notification group is mostly consecutive but skips 2131231335 and 2131231337. The later
     * fields therefore cannot be derived by adding an offset to notification_action_background.
     */
    public static final int notification_action_background = 2131231328;
    public static final int notification_bg = 2131231329;
    public static final int notification_bg_low = 2131231330;
    public static final int notification_bg_low_normal = 2131231331;
    public static final int notification_bg_low_pressed = 2131231332;
    public static final int notification_bg_normal = 2131231333;
    public static final int notification_bg_normal_pressed = 2131231334;
    public static final int notification_icon_background = 2131231336;
    public static final int notification_template_icon_bg = 2131231338;
    public static final int notification_template_icon_low_bg = 2131231339;
    public static final int notification_tile_bg = 2131231340;
    public static final int notify_panel_notification_icon_bg = 2131231341;

    /**
     * These three are not contiguous with each other or with the earlier groups, so each value
     * stands on its own.
     */
    public static final int shape_toast_bg = 2131231896;
    public static final int tooltip_frame_dark = 2131231990;
    public static final int tooltip_frame_light = 2131231991;

    /**
     * A blank final field: Java requires exactly one assignment to it in the static block, or the
     * class fails to compile.
     */
    public static final int file_icon;
    public static final int dir_icon;

    /**
     * Declared without a value like the two above, so it also gets its single assignment in the
     * static block.
     */
    public static final int ic_back_arrorw;

    static {
        // The assignment order here differs from the declaration order. That does not matter,
        // because all three are set before class initialization finishes and no other code here
        // reads them first. Numerically, 2131231024, 2131231034 and 2131231066 fall between the
        // abc run and the notification group.
        dir_icon = 2131231024;
        file_icon = 2131231034;
        ic_back_arrorw = 2131231066;
    }

}
