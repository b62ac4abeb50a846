/*
 * Holds int constants, one static final field per name, for code that refers to these entries by
 * number. The names are in alphabetical order, values rise strictly with them, and no two fields
 * share a value. The sequence has gaps, such as the jump from 2131100049 to 2131100055. All fields
 * but two are compile-time constants that javac copies into any class reading them. br_gray_light
 * and daynight_color_dividing_line are blank finals set in the static initializer, so readers load
 * those two from this class at run time.
 */
package app.core;

/**
 * Final, so it cannot be subclassed. It declares no constructor, so the default public one exists,
 * but every member is static and no instance is needed.
 */
public final class ColorRes6 {

        /**
         * Each initializer here is a constant expression. A changed value reaches other classes
         * only when they are recompiled, because they hold inlined copies.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 2131100024;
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
        /**
         * Each _dark and _light pair here sits side by side, with the _dark one first and one
         * lower: 2131100048 and 2131100049.
         */
        public static final int accent_material_dark = 2131100048;
        public static final int accent_material_light = 2131100049;
        /**
         * The value jumps by six from the field above (2131100049 to 2131100055), so not every
         * number in the span is declared in this class.
         */
        public static final int androidx_core_ripple_material_light = 2131100055;
        public static final int androidx_core_secondary_text_default_material_light = 2131100056;
        public static final int background_floating_material_dark = 2131100066;
        public static final int background_floating_material_light = 2131100067;
        public static final int background_material_dark = 2131100068;
        public static final int background_material_light = 2131100069;
        /**
         * black is 2131100077, and its alpha variants start at 2131100092, a gap of fifteen.
         */
        public static final int black = 2131100077;
        /**
         * The alpha fields follow the text order of their names, not the number in them.
         * black_alpha100 (2131100093) comes right after black_alpha10 (2131100092) and before
         * black_alpha15 (2131100094).
         */
        public static final int black_alpha10 = 2131100092;
        public static final int black_alpha100 = 2131100093;
        public static final int black_alpha15 = 2131100094;
        public static final int black_alpha20 = 2131100095;
        public static final int black_alpha25 = 2131100096;
        public static final int black_alpha30 = 2131100097;
        public static final int black_alpha40 = 2131100098;
        public static final int black_alpha50 = 2131100099;
        public static final int black_alpha55 = 2131100100;
        public static final int black_alpha60 = 2131100101;
        public static final int black_alpha70 = 2131100102;
        public static final int black_alpha75 = 2131100103;
        public static final int black_alpha80 = 2131100104;
        public static final int black_light_5_alpha80 = 2131100115;
        /**
         * The br_ fields run from 2131100119 to 2131100164 with no gap, counting br_gray_light's
         * value.
         */
        public static final int br_black_alpha10 = 2131100119;
        public static final int br_black_alpha15 = 2131100120;
        public static final int br_black_alpha20 = 2131100121;
        public static final int br_black_alpha25 = 2131100122;
        public static final int br_black_alpha30 = 2131100123;
        public static final int br_black_alpha35 = 2131100124;
        public static final int br_black_alpha40 = 2131100125;
        public static final int br_black_alpha50 = 2131100126;
        public static final int br_black_alpha55 = 2131100127;
        public static final int br_black_alpha60 = 2131100128;
        public static final int br_black_alpha70 = 2131100129;
        public static final int br_black_alpha75 = 2131100130;
        public static final int br_black_alpha80 = 2131100131;
        public static final int br_black_light_1 = 2131100132;
        public static final int br_black_light_2 = 2131100133;
        public static final int br_black_light_3 = 2131100134;
        public static final int br_black_light_4 = 2131100135;
        public static final int br_black_light_5 = 2131100136;
        public static final int br_black_light_alpha50 = 2131100137;
        public static final int br_black_light_alpha90 = 2131100138;
        public static final int br_blue = 2131100139;
        public static final int br_blue_light_1 = 2131100140;
        public static final int br_blue_light_2 = 2131100141;
        public static final int br_daynight_color_gray_day_black_night = 2131100142;
        public static final int br_daynight_color_gray_day_gaydark_night = 2131100143;
        public static final int br_gold = 2131100144;
        /**
         * Declared without a value, so javac requires the static block below to assign it exactly
         * once. It is not a constant expression, so it cannot serve as a switch case label or
         * annotation value the way its neighbours can.
         */
        public static final int br_gray_light;
        public static final int br_green_light = 2131100146;
        public static final int br_green_light_2 = 2131100147;
        public static final int br_night_alpha60 = 2131100148;
        public static final int br_red = 2131100149;
        public static final int br_red_light = 2131100150;
        public static final int br_text_color_secondary = 2131100151;
        public static final int br_theme_color_text_tertiary = 2131100152;
        public static final int br_white_alpha10 = 2131100153;
        public static final int br_white_alpha11 = 2131100154;
        public static final int br_white_alpha20 = 2131100155;
        public static final int br_white_alpha30 = 2131100156;
        public static final int br_white_alpha40 = 2131100157;
        public static final int br_white_alpha50 = 2131100158;
        public static final int br_white_alpha60 = 2131100159;
        public static final int br_white_alpha70 = 2131100160;
        public static final int br_white_alpha80 = 2131100161;
        public static final int br_white_dark = 2131100162;
        public static final int br_yellow_dark = 2131100163;
        public static final int br_yellow_light = 2131100164;
        public static final int bright_foreground_disabled_material_dark = 2131100165;
        public static final int bright_foreground_disabled_material_light = 2131100166;
        public static final int bright_foreground_inverse_material_dark = 2131100167;
        public static final int bright_foreground_inverse_material_light = 2131100168;
        public static final int bright_foreground_material_dark = 2131100169;
        public static final int bright_foreground_material_light = 2131100170;
        public static final int button_material_dark = 2131100173;
        public static final int button_material_light = 2131100174;
        /**
         * The daynight_color_ fields run without a gap from 2131100225 to 2131100254, counting
         * daynight_color_dividing_line.
         */
        public static final int daynight_color_background = 2131100225;
        public static final int daynight_color_background_card = 2131100226;
        public static final int daynight_color_background_theme = 2131100227;
        public static final int daynight_color_background_window = 2131100228;
        public static final int daynight_color_charge_dark = 2131100229;
        public static final int daynight_color_charge_light = 2131100230;
        public static final int daynight_color_divider_line_for_gray = 2131100231;
        public static final int daynight_color_divider_line_for_white = 2131100232;
        /**
         * Uses the same blank-final pattern as br_gray_light. Its value, set in the static block,
         * falls between its neighbours 2131100232 and 2131100234.
         */
        public static final int daynight_color_dividing_line;
        public static final int daynight_color_dividing_line_lighter = 2131100234;
        public static final int daynight_color_icon_tint_for_gray_bg = 2131100235;
        public static final int daynight_color_icon_tint_for_white_bg = 2131100236;
        public static final int daynight_color_stroke_line = 2131100237;
        public static final int daynight_color_text_body_primary = 2131100238;
        public static final int daynight_color_text_body_secondary_dark = 2131100239;
        public static final int daynight_color_text_body_secondary_light = 2131100240;
        public static final int daynight_color_text_button_white = 2131100241;
        public static final int daynight_color_text_headline = 2131100242;
        public static final int daynight_color_text_hint = 2131100243;
        public static final int daynight_color_text_navigation = 2131100244;
        public static final int daynight_color_text_subtitle = 2131100245;
        public static final int daynight_color_text_supplementary_dark = 2131100246;
        public static final int daynight_color_text_supplementary_light = 2131100247;
        public static final int daynight_color_text_tab_selected = 2131100248;
        public static final int daynight_color_text_tab_unselected = 2131100249;
        public static final int daynight_color_text_title = 2131100250;
        public static final int daynight_color_theme_pink = 2131100251;
        public static final int daynight_color_view_background = 2131100252;
        public static final int daynight_color_web_link = 2131100253;
        public static final int daynight_color_window_background = 2131100254;
        public static final int dim_foreground_disabled_material_dark = 2131100268;
        public static final int dim_foreground_disabled_material_light = 2131100269;
        public static final int dim_foreground_material_dark = 2131100270;
        public static final int dim_foreground_material_light = 2131100271;
        public static final int error_color_material_dark = 2131100273;
        public static final int error_color_material_light = 2131100274;
        public static final int foreground_material_dark = 2131100305;
        public static final int foreground_material_light = 2131100306;
        /**
         * gold follows foreground_material_light directly (2131100306 to 2131100307), while
         * error_color_material_light to foreground_material_dark jumps from 2131100274 to
         * 2131100305.
         */
        public static final int gold = 2131100307;
        public static final int gray = 2131100308;
        public static final int gray_1 = 2131100309;
        public static final int gray_dark = 2131100310;
        public static final int gray_dark_2 = 2131100311;
        public static final int gray_dark_alpha10 = 2131100312;
        public static final int gray_dark_alpha13 = 2131100313;
        public static final int gray_dark_alpha26 = 2131100314;
        public static final int gray_dark_alpha30 = 2131100315;
        public static final int gray_dark_alpha33 = 2131100316;
        public static final int gray_light = 2131100317;
        public static final int gray_light_1 = 2131100318;
        public static final int gray_light_2 = 2131100319;
        public static final int gray_light_3 = 2131100320;
        public static final int gray_light_4 = 2131100321;
        public static final int gray_light_alpha30 = 2131100322;
        public static final int highlighted_text_material_dark = 2131100342;
        public static final int highlighted_text_material_light = 2131100343;
        /**
         * Names keep text order here as well, so material_grey_50 (2131100555) sits after
         * material_grey_300 and before material_grey_600.
         */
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
        /**
         * After material_grey_900 at 2131100559 the next value is 2131100589, a gap of thirty.
         */
        public static final int night = 2131100589;
        public static final int night_alpha60 = 2131100590;
        public static final int night_dark = 2131100591;
        public static final int night_dark_alpha60 = 2131100592;
        public static final int night_dark_alpha80 = 2131100593;
        /**
         * Skips 2131100594, and night_white_alpha50 below skips 2131100597, so the night_ group is
         * not contiguous.
         */
        public static final int night_gray_alpha30 = 2131100595;
        public static final int night_light = 2131100596;
        public static final int night_white_alpha50 = 2131100598;
        public static final int notification_action_color_filter = 2131100599;
        public static final int notification_icon_bg_color = 2131100600;
        public static final int pink = 2131100603;
        public static final int pink_alpha30 = 2131100606;
        public static final int pink_alpha50 = 2131100607;
        public static final int pink_alpha90 = 2131100608;
        public static final int pink_dark = 2131100610;
        public static final int pink_dark_alpha60 = 2131100611;
        public static final int primary_dark_material_dark = 2131100620;
        public static final int primary_dark_material_light = 2131100621;
        public static final int primary_material_dark = 2131100622;
        public static final int primary_material_light = 2131100623;
        public static final int primary_text_default_material_dark = 2131100624;
        public static final int primary_text_default_material_light = 2131100625;
        public static final int primary_text_disabled_material_dark = 2131100626;
        public static final int primary_text_disabled_material_light = 2131100627;
        public static final int ripple_material_dark = 2131100638;
        public static final int ripple_material_light = 2131100639;
        public static final int secondary_text_default_material_dark = 2131100644;
        public static final int secondary_text_default_material_light = 2131100645;
        public static final int secondary_text_disabled_material_dark = 2131100646;
        public static final int secondary_text_disabled_material_light = 2131100647;
        public static final int selector_bplayer_text_color_white_gray = 2131100650;
        public static final int selector_bplayer_white_pink_white = 2131100651;
        public static final int selector_switch_thumb = 2131100666;
        public static final int selector_switch_track = 2131100667;
        public static final int switch_thumb_disabled_material_dark = 2131100682;
        public static final int switch_thumb_disabled_material_light = 2131100683;
        public static final int switch_thumb_material_dark = 2131100684;
        public static final int switch_thumb_material_light = 2131100685;
        public static final int switch_thumb_normal_material_dark = 2131100686;
        public static final int switch_thumb_normal_material_light = 2131100687;
        /**
         * The theme_color_ fields are contiguous up to 2131100719; theme_color_text_primary then
         * skips two numbers to 2131100722.
         */
        public static final int theme_color_primary = 2131100711;
        public static final int theme_color_primary_dark = 2131100712;
        public static final int theme_color_primary_light = 2131100713;
        public static final int theme_color_primary_tr_background = 2131100714;
        public static final int theme_color_primary_tr_icon = 2131100715;
        public static final int theme_color_primary_tr_title = 2131100716;
        public static final int theme_color_primary_trans = 2131100717;
        public static final int theme_color_secondary = 2131100718;
        public static final int theme_color_secondary_dark = 2131100719;
        public static final int theme_color_text_primary = 2131100722;
        public static final int tooltip_background_dark = 2131100728;
        public static final int tooltip_background_light = 2131100729;
        public static final int video_play_control_panel_background = 2131100746;
        /**
         * white is 2131100754 and its alpha variants start at 2131100768. The last field,
         * white_alpha80, holds the largest value, 2131100776.
         */
        public static final int white = 2131100754;
        public static final int white_alpha10 = 2131100768;
        public static final int white_alpha11 = 2131100769;
        public static final int white_alpha20 = 2131100770;
        public static final int white_alpha30 = 2131100771;
        public static final int white_alpha40 = 2131100772;
        public static final int white_alpha50 = 2131100773;
        public static final int white_alpha60 = 2131100774;
        public static final int white_alpha70 = 2131100775;
        public static final int white_alpha80 = 2131100776;

        static {
            // Assigns the blank final declared above. Javac rejects the class if this assignment
            // is removed while the declaration stays, or if a second assignment is added. The
            // value falls between br_gold and br_green_light.
            br_gray_light = 2131100145;
            // Fills the slot at 2131100233 between daynight_color_divider_line_for_white and
            // daynight_color_dividing_line_lighter, keeping the values in ascending order.
            daynight_color_dividing_line = 2131100233;
        }
    }
