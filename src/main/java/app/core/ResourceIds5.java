/*
 * Holds int constants, one per name, for lookups elsewhere. All except type_tag_value are
 * compile-time constants, so code compiled against them embeds the numbers directly.
 */
package app.core;

public final class ResourceIds5 {
    /**
     * The abc_ entries form one unbroken run, rising by one per name in alphabetical order, from
     * 2131755021 to 2131755059.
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
     * After the abc_ run the values jump, and each later group keeps the same rising order as its
     * names.
     */
    public static final int app_name = 2131755090;
    /**
     * desc_fullhd through desc_unknown are six consecutive values, 2131755196 to 2131755201.
     */
    public static final int desc_fullhd = 2131755196;
    public static final int desc_high = 2131755197;
    public static final int desc_low = 2131755198;
    public static final int desc_middle = 2131755199;
    public static final int desc_super = 2131755200;
    public static final int desc_unknown = 2131755201;
    /**
     * These two names hold adjacent values, 2131755618 and 2131755619.
     */
    public static final int player_number_unit_a_hundred_million = 2131755618;
    public static final int player_number_unit_ten_thousand = 2131755619;
    public static final int search_menu_title = 2131755678;
    /**
     * Four consecutive values, 2131755759 to 2131755762, sorted by name.
     */
    public static final int sohu_api_url_1 = 2131755759;
    public static final int sohu_api_url_2 = 2131755760;
    public static final int sohu_api_url_p2purl = 2131755761;
    public static final int sohu_api_url_segment = 2131755762;
    public static final int status_bar_notification_info_overflow = 2131755774;
    /**
     * Declared blank and set in the static block, so this is not a compile-time constant. Other
     * classes read it at run time once this class is initialized, and it cannot serve as a switch
     * case label.
     */
    public static final int type_tag_value;

    static {
        // As the last and highest value, 2131755927 keeps the table's rising order.
        type_tag_value = 2131755927;
    }
}
