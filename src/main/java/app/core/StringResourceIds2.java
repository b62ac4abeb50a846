/*
 * Holds named int constants for string entries, every value distinct and grouped in ascending
 * numeric order. Most are compile-time constants initialized where they are declared. The rest are
 * blank finals that get their values in the static initializer, in the same ascending sequence, so
 * the mod block forms one unbroken run whichever way a field is initialized. The class has only
 * fields and a static initializer, no methods.
 */
package app.core;

public final class StringResourceIds2 {
    /**
     * Values 2131755021 through 2131755059 run consecutively in declaration order, one per field,
     * 39 fields in all.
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
     * Stands alone after the first run; the next value, 2131755475, starts a separate run.
     */
    public static final int androidx_startup = 2131755087;
    /**
     * From here to mod_query_mod_button the values rise by one per field, from 2131755475 to
     * 2131755522, whether a field is set here or in the static initializer.
     */
    public static final int mod_env_forbidden_prompt = 2131755475;
    public static final int mod_env_init_error = 2131755476;
    public static final int mod_env_switch_desc = 2131755477;
    public static final int mod_env_switch_desc_progress = 2131755478;
    public static final int mod_env_switch_toast = 2131755479;
    public static final int mod_file_browser_delete_item = 2131755480;
    /**
     * As a blank final it is not a compile-time constant, so readers load the field at run time
     * instead of having the number copied in when they compile, and it cannot be a switch case
     * label; its value, 2131755481, is assigned in the static block.
     */
    public static final int mod_file_browser_delete_item_fail;
    public static final int mod_file_browser_delete_item_success;
    public static final int mod_file_browser_desc;
    public static final int mod_file_browser_image_viewer_falied;
    public static final int mod_file_browser_reader_exceed_max;
    public static final int mod_file_browser_reader_fail;
    public static final int mod_file_browser_reader_kb_size;
    /**
     * Initialized inline, so unlike its blank-final neighbours it is a constant that compilers
     * copy into callers; 2131755488 sits between reader_kb_size (2131755487) and reader_mb_size
     * (2131755489).
     */
    public static final int mod_file_browser_reader_loading = 2131755488;
    public static final int mod_file_browser_reader_mb_size;
    public static final int mod_file_browser_top_toast;
    public static final int mod_file_browser_up_floor;
    public static final int mod_file_modify_mod_btn_check = 2131755492;
    public static final int mod_file_modify_mod_btn_delete = 2131755493;
    public static final int mod_file_modify_mod_btn_request = 2131755494;
    public static final int mod_file_modify_mod_check_absence;
    public static final int mod_file_modify_mod_check_exception;
    public static final int mod_file_modify_mod_check_fail;
    /**
     * These inline constants, 2131755498 and 2131755499, fall between check_fail (2131755497) and
     * check_processing (2131755500), both set in the static block.
     */
    public static final int mod_file_modify_mod_check_force = 2131755498;
    public static final int mod_file_modify_mod_check_immediate = 2131755499;
    public static final int mod_file_modify_mod_check_processing;
    public static final int mod_file_modify_mod_check_success;
    public static final int mod_file_modify_mod_check_unavaiable;
    public static final int mod_file_modify_mod_delete_fail;
    public static final int mod_file_modify_mod_delete_success;
    public static final int mod_file_modify_mod_desc;
    public static final int mod_file_modify_mod_hit_mod = 2131755506;
    public static final int mod_file_modify_mod_hit_pool = 2131755507;
    public static final int mod_file_modify_mod_mod_name = 2131755508;
    public static final int mod_file_modify_mod_pool_name = 2131755509;
    public static final int mod_file_modify_mod_pool_prompt;
    public static final int mod_file_modify_mod_request_result_fail;
    public static final int mod_file_modify_mod_request_result_init = 2131755512;
    public static final int mod_file_modify_mod_request_result_progress;
    public static final int mod_file_modify_mod_request_result_success;
    public static final int mod_file_modify_mod_title_check = 2131755515;
    public static final int mod_file_modify_mod_title_delete = 2131755516;
    public static final int mod_file_modify_mod_title_update = 2131755517;
    public static final int mod_ignore_api_cache_desc = 2131755518;
    public static final int mod_ignore_api_cache_toast_fail = 2131755519;
    public static final int mod_ignore_api_cache_toast_success = 2131755520;
    public static final int mod_query_mod = 2131755521;
    public static final int mod_query_mod_button = 2131755522;
    /**
     * A separate pair, 2131755618 and 2131755619, apart in value from the mod run above.
     */
    public static final int player_number_unit_a_hundred_million = 2131755618;
    public static final int player_number_unit_ten_thousand = 2131755619;
    /**
     * The last two values, 2131755678 and 2131755774, stand alone; no other field here shares or
     * borders them.
     */
    public static final int search_menu_title = 2131755678;
    public static final int status_bar_notification_info_overflow = 2131755774;

    static {
        // Java requires each blank final above to be assigned exactly once before class
        // initialization completes, so dropping or duplicating a line here fails compilation.
        mod_file_browser_delete_item_fail = 2131755481;
        mod_file_browser_delete_item_success = 2131755482;
        mod_file_browser_desc = 2131755483;
        mod_file_browser_image_viewer_falied = 2131755484;
        mod_file_browser_reader_exceed_max = 2131755485;
        mod_file_browser_reader_fail = 2131755486;
        mod_file_browser_reader_kb_size = 2131755487;
        mod_file_browser_reader_mb_size = 2131755489;
        mod_file_browser_top_toast = 2131755490;
        mod_file_browser_up_floor = 2131755491;
        // Resumes after the inline button entries, which take 2131755492 to 2131755494.
        mod_file_modify_mod_check_absence = 2131755495;
        mod_file_modify_mod_check_exception = 2131755496;
        mod_file_modify_mod_check_fail = 2131755497;
        mod_file_modify_mod_check_processing = 2131755500;
        mod_file_modify_mod_check_success = 2131755501;
        mod_file_modify_mod_check_unavaiable = 2131755502;
        mod_file_modify_mod_delete_fail = 2131755503;
        mod_file_modify_mod_delete_success = 2131755504;
        mod_file_modify_mod_desc = 2131755505;
        // Skips 2131755506 to 2131755509, which belong to the inline hit and name fields.
        mod_file_modify_mod_pool_prompt = 2131755510;
        mod_file_modify_mod_request_result_fail = 2131755511;
        // 2131755512 is absent from this block because request_result_init is set inline.
        mod_file_modify_mod_request_result_progress = 2131755513;
        mod_file_modify_mod_request_result_success = 2131755514;
    }
}
