/*
 * Holds named int constants in a final class with no instance state. The first block is made of
 * compile-time constants, which javac copies as literals into every class that reads them. The
 * last three are blank finals assigned in the static block, so reading them is a real field access
 * that picks up a changed value without recompiling the reader.
 */
package app.core;

/**
 * Declares no constructor, so the compiler supplies a public no-argument one; an instance holds
 * nothing, since every field is static.
 */
public final class ColorResources3 {
    /**
     * Changing any value in this block has no effect on already-compiled readers until they are
     * rebuilt, and reading one does not run this class's static initializer.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131100024;
    /**
     * This run rises by exactly one per line, from 2131100024 up to accent_material_light at
     * 2131100049, in the same order as the alphabetical names.
     */
    public static final int abc_background_cache_hint_selector_material_light = 2131100025;
    public static final int abc_btn_colored_borderless_text_material = 2131100026;
    public static final int abc_btn_colored_text_material = 2131100027;
    public static final int abc_color_highlight_material = 2131100028;
    public static final int abc_hint_foreground_material_dark = 2131100029;
    public static final int abc_hint_foreground_material_light = 2131100030;
    public static final int abc_input_method_navigation_guard = 2131100031;
    public static final int abc_primary_text_disable_only_material_dark = 2131100032;
    public static final int abc_primary_text_disable_only_material_light = 2131100033;
    public static final int abc_primary_text_material_dark = 2131100034;
    public static final int abc_primary_text_material_light = 2131100035;
    public static final int abc_search_url_text = 2131100036;
    public static final int abc_search_url_text_normal = 2131100037;
    public static final int abc_search_url_text_pressed = 2131100038;
    public static final int abc_search_url_text_selected = 2131100039;
    public static final int abc_secondary_text_material_dark = 2131100040;
    public static final int abc_secondary_text_material_light = 2131100041;
    public static final int abc_tint_btn_checkable = 2131100042;
    public static final int abc_tint_default = 2131100043;
    public static final int abc_tint_edittext = 2131100044;
    public static final int abc_tint_seek_thumb = 2131100045;
    public static final int abc_tint_spinner = 2131100046;
    public static final int abc_tint_switch_track = 2131100047;
    public static final int accent_material_dark = 2131100048;
    public static final int accent_material_light = 2131100049;
    /**
     * The sequence jumps here from 2131100049 to 2131100055. Neighbouring names do not imply
     * neighbouring values, so look each one up by name rather than by offset.
     */
    public static final int androidx_core_ripple_material_light = 2131100055;
    public static final int androidx_core_secondary_text_default_material_light = 2131100056;
    public static final int background_floating_material_dark = 2131100066;
    public static final int background_floating_material_light = 2131100067;
    public static final int background_material_dark = 2131100068;
    public static final int background_material_light = 2131100069;
    /**
     * Values keep rising in name order across gaps. For example, background_material_light is
     * 2131100069 and the next name, bright_foreground_disabled_material_dark, is 2131100165.
     */
    public static final int bright_foreground_disabled_material_dark = 2131100165;
    public static final int bright_foreground_disabled_material_light = 2131100166;
    public static final int bright_foreground_inverse_material_dark = 2131100167;
    public static final int bright_foreground_inverse_material_light = 2131100168;
    public static final int bright_foreground_material_dark = 2131100169;
    public static final int bright_foreground_material_light = 2131100170;
    public static final int button_material_dark = 2131100173;
    public static final int button_material_light = 2131100174;
    /**
     * Because these are constant expressions, they are legal as switch case labels and annotation
     * arguments. For example, case ColorResources3.color_primary compiles to a match on
     * 2131100214.
     */
    public static final int color_primary = 2131100214;
    public static final int color_primary_trans = 2131100215;
    public static final int color_secondary = 2131100217;
    public static final int dim_foreground_disabled_material_dark = 2131100268;
    public static final int dim_foreground_disabled_material_light = 2131100269;
    public static final int dim_foreground_material_dark = 2131100270;
    public static final int dim_foreground_material_light = 2131100271;
    public static final int error_color_material_dark = 2131100273;
    public static final int error_color_material_light = 2131100274;
    public static final int foreground_material_dark = 2131100305;
    public static final int foreground_material_light = 2131100306;
    /**
     * This field is separate from the gray_dark blank final below; the values differ, 2131100314
     * here versus 2131100310.
     */
    public static final int gray_dark_alpha26 = 2131100314;
    public static final int highlighted_text_material_dark = 2131100342;
    public static final int highlighted_text_material_light = 2131100343;
    public static final int material_blue_grey_800 = 2131100548;
    public static final int material_blue_grey_900 = 2131100549;
    public static final int material_blue_grey_950 = 2131100550;
    public static final int material_deep_teal_200 = 2131100551;
    public static final int material_deep_teal_500 = 2131100552;
    public static final int material_grey_100 = 2131100553;
    public static final int material_grey_300 = 2131100554;
    public static final int material_grey_50 = 2131100555;
    public static final int material_grey_600 = 2131100556;
    public static final int material_grey_800 = 2131100557;
    public static final int material_grey_850 = 2131100558;
    public static final int material_grey_900 = 2131100559;
    public static final int mod_br_gray_light = 2131100560;
    public static final int mod_primary_tr_background = 2131100561;
    public static final int mod_primary_tr_title = 2131100562;
    /**
     * The two notification entries are adjacent values, 2131100599 and 2131100600.
     */
    public static final int notification_action_color_filter = 2131100599;
    public static final int notification_icon_bg_color = 2131100600;
    public static final int primary_dark_material_dark = 2131100620;
    public static final int primary_dark_material_light = 2131100621;
    public static final int primary_material_dark = 2131100622;
    public static final int primary_material_light = 2131100623;
    public static final int primary_text_default_material_dark = 2131100624;
    public static final int primary_text_default_material_light = 2131100625;
    public static final int primary_text_disabled_material_dark = 2131100626;
    public static final int primary_text_disabled_material_light = 2131100627;
    public static final int primary_tr_background = 2131100628;
    public static final int primary_tr_icon = 2131100629;
    public static final int primary_tr_title = 2131100630;
    public static final int ripple_material_dark = 2131100638;
    public static final int ripple_material_light = 2131100639;
    public static final int secondary_text_default_material_dark = 2131100644;
    public static final int secondary_text_default_material_light = 2131100645;
    public static final int secondary_text_disabled_material_dark = 2131100646;
    public static final int secondary_text_disabled_material_light = 2131100647;
    public static final int selector_switch_thumb = 2131100666;
    public static final int selector_switch_track = 2131100667;
    public static final int switch_thumb_color = 2131100681;
    public static final int switch_thumb_disabled_material_dark = 2131100682;
    public static final int switch_thumb_disabled_material_light = 2131100683;
    public static final int switch_thumb_material_dark = 2131100684;
    public static final int switch_thumb_material_light = 2131100685;
    public static final int switch_thumb_normal_material_dark = 2131100686;
    public static final int switch_thumb_normal_material_light = 2131100687;
    public static final int switch_track_color = 2131100688;
    public static final int switch_track_color_default = 2131100689;
    public static final int tooltip_background_dark = 2131100728;
    public static final int tooltip_background_light = 2131100729;
    public static final int white = 2131100754;

    /**
     * Declared without a value, so the compiler demands exactly one assignment in the static
     * block. Unlike the fields above, these cannot be used as switch labels or annotation
     * arguments.
     */
    public static final int br_gray_light;
    public static final int daynight_color_dividing_line;
    public static final int gray_dark;

    // Assigned in a static block so these are not compile-time constants.
    static {
        // The first read of any of these three runs this block. Each value still fits the name
        // order of the run above: br_gray_light 2131100145 falls between 2131100069 and
        // 2131100165, and gray_dark 2131100310 sits just below gray_dark_alpha26 at 2131100314.
        br_gray_light = 2131100145;
        daynight_color_dividing_line = 2131100233;
        gray_dark = 2131100310;
    }
}
