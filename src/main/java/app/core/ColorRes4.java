/*
 * Table of public static final int ids, one per color name, for code that needs a color resource
 * id. Every field is a compile-time constant except color_d9d9d9, which the static block at the
 * end assigns. The ids rise down the list in the same order as the names.
 */
package app.core;

public final class ColorRes4 {
    /**
     * Names are listed in text order and the ids follow that order with gaps, for example
     * 2131100050 for advance_content_bk and then 2131100052 for advance_line.
     */
    public static final int advance_content_bk = 2131100050;
    public static final int advance_line = 2131100052;
    public static final int android_live_pink = 2131100053;
    public static final int android_tv = 2131100054;
    public static final int bg_eg_detail_rank = 2131100070;
    public static final int bg_focus_picture_end = 2131100071;
    public static final int bg_focus_picture_start = 2131100072;
    public static final int bg_num_coin_end = 2131100073;
    public static final int bg_num_coin_start = 2131100074;
    public static final int bg_personal_color = 2131100075;
    public static final int bg_personal_switch = 2131100076;
    /**
     * Text order puts black_10 before black_2. The ids therefore run black_1 at 2131100078,
     * black_10 at 2131100079 and black_2 at 2131100080, not in the order of the number in the
     * name.
     */
    public static final int black = 2131100077;
    public static final int black_1 = 2131100078;
    public static final int black_10 = 2131100079;
    public static final int black_2 = 2131100080;
    public static final int black_20 = 2131100081;
    public static final int black_3 = 2131100082;
    public static final int black_30 = 2131100083;
    public static final int black_4 = 2131100084;
    public static final int black_40 = 2131100085;
    public static final int black_5 = 2131100086;
    public static final int black_50 = 2131100087;
    public static final int black_60 = 2131100088;
    public static final int black_70 = 2131100089;
    public static final int black_80 = 2131100090;
    public static final int black_90 = 2131100091;
    /**
     * The black_grey_ entries sort after every plain black_ name and take ids 2131100105 to
     * 2131100114, one apart.
     */
    public static final int black_grey_100 = 2131100105;
    public static final int black_grey_15 = 2131100106;
    public static final int black_grey_20 = 2131100107;
    public static final int black_grey_30 = 2131100108;
    public static final int black_grey_34 = 2131100109;
    public static final int black_grey_40 = 2131100110;
    public static final int black_grey_50 = 2131100111;
    public static final int black_grey_60 = 2131100112;
    public static final int black_grey_70 = 2131100113;
    public static final int black_grey_90 = 2131100114;
    public static final int black_light_alpha = 2131100116;
    public static final int blue_status = 2131100118;
    public static final int card_progress = 2131100175;
    /**
     * Ordering uses character codes, so color_1 to color_8 mix with the names whose suffix starts
     * with a digit. color_D41A49, with an upper-case D, comes before color_d9d9d9 and the other
     * lower-case names.
     */
    public static final int color_0aeeeeee = 2131100184;
    public static final int color_1 = 2131100185;
    public static final int color_171717 = 2131100186;
    public static final int color_2 = 2131100187;
    public static final int color_3 = 2131100188;
    public static final int color_313131 = 2131100189;
    public static final int color_4 = 2131100190;
    public static final int color_44d7b6 = 2131100191;
    public static final int color_5 = 2131100192;
    public static final int color_6 = 2131100194;
    public static final int color_616161 = 2131100195;
    public static final int color_65030c = 2131100196;
    public static final int color_650315 = 2131100197;
    public static final int color_7 = 2131100198;
    public static final int color_8 = 2131100199;
    public static final int color_D41A49 = 2131100200;
    /**
     * Declared blank and set in the static block, so this is not a constant variable. Other
     * classes read its value at run time instead of having it inlined, and it cannot serve as a
     * switch case label.
     */
    public static final int color_d9d9d9;
    public static final int color_e9653a = 2131100205;
    public static final int color_ee_alpha15 = 2131100206;
    public static final int color_eg_detail_share_title = 2131100207;
    public static final int color_f81f66 = 2131100208;
    public static final int color_faab4b = 2131100209;
    public static final int color_ff5777 = 2131100210;
    public static final int color_img_bg = 2131100211;
    public static final int color_pink_ff6186 = 2131100212;
    public static final int color_pink_ff6699 = 2131100213;
    public static final int color_red_dot_ff5876 = 2131100216;
    public static final int color_tag_card = 2131100218;
    public static final int color_text_forecast = 2131100219;
    public static final int color_text_living = 2131100220;
    public static final int favorite_title_ss = 2131100275;
    /**
     * gray, gray_trans and then the grey_ family keep the same text order, which is why grey_4
     * sits between grey_34 and grey_40.
     */
    public static final int gray = 2131100308;
    public static final int gray_trans = 2131100323;
    public static final int grey_10 = 2131100326;
    public static final int grey_15 = 2131100327;
    public static final int grey_20 = 2131100328;
    public static final int grey_30 = 2131100329;
    public static final int grey_34 = 2131100330;
    public static final int grey_4 = 2131100331;
    public static final int grey_40 = 2131100332;
    public static final int grey_5 = 2131100333;
    public static final int grey_50 = 2131100334;
    public static final int grey_60 = 2131100335;
    public static final int grey_70 = 2131100336;
    public static final int grey_70_new = 2131100337;
    public static final int grey_90 = 2131100338;
    public static final int grey_white = 2131100339;
    public static final int grey_white_60 = 2131100340;
    /**
     * In this table the ten level_progressbar_lv entries take consecutive ids, from 2131100349 for
     * lv0 to 2131100358 for lv9. Adding n to the lv0 id gives the lvn id for n from 0 to 9.
     */
    public static final int level_progressbar_bg = 2131100348;
    public static final int level_progressbar_lv0 = 2131100349;
    public static final int level_progressbar_lv1 = 2131100350;
    public static final int level_progressbar_lv2 = 2131100351;
    public static final int level_progressbar_lv3 = 2131100352;
    public static final int level_progressbar_lv4 = 2131100353;
    public static final int level_progressbar_lv5 = 2131100354;
    public static final int level_progressbar_lv6 = 2131100355;
    public static final int level_progressbar_lv7 = 2131100356;
    public static final int level_progressbar_lv8 = 2131100357;
    public static final int level_progressbar_lv9 = 2131100358;
    public static final int line_eg_list = 2131100371;
    public static final int loading_background = 2131100373;
    public static final int loading_background_new = 2131100374;
    public static final int loading_tip_color = 2131100375;
    /**
     * The night_ ids skip values between entries, for example from 2131100589 to 2131100591, so
     * adding one does not reach the next night entry the way it does for the level bar ids.
     */
    public static final int night = 2131100589;
    public static final int night_dark = 2131100591;
    public static final int night_dark_trans = 2131100594;
    public static final int night_light = 2131100596;
    public static final int night_trans = 2131100597;
    public static final int pink = 2131100603;
    public static final int pink_1 = 2131100604;
    public static final int pink_40 = 2131100605;
    public static final int pink_already_like = 2131100609;
    public static final int pink_dark = 2131100610;
    public static final int pink_dark_trans = 2131100612;
    public static final int pink_dark_trans_80 = 2131100613;
    public static final int pink_light = 2131100614;
    public static final int pink_trans = 2131100615;
    public static final int player_shadow = 2131100617;
    public static final int rank_score_selected = 2131100634;
    public static final int rank_score_unselected = 2131100635;
    public static final int search_pgc_tv_focused = 2131100640;
    public static final int search_pgc_tv_focused_50 = 2131100641;
    public static final int share_badge_text = 2131100680;
    /**
     * The theme_color_ entries run from 2131100706 to 2131100725, with one jump from 2131100713 at
     * theme_color_primary_light to 2131100717 at theme_color_primary_trans.
     */
    public static final int theme_color_card = 2131100706;
    public static final int theme_color_card_2 = 2131100707;
    public static final int theme_color_dividing_line = 2131100708;
    public static final int theme_color_gray_pressed = 2131100709;
    public static final int theme_color_navigation_profilecover = 2131100710;
    public static final int theme_color_primary = 2131100711;
    public static final int theme_color_primary_dark = 2131100712;
    public static final int theme_color_primary_light = 2131100713;
    public static final int theme_color_primary_trans = 2131100717;
    public static final int theme_color_secondary = 2131100718;
    public static final int theme_color_secondary_dark = 2131100719;
    public static final int theme_color_text_highlight = 2131100720;
    public static final int theme_color_text_hint = 2131100721;
    public static final int theme_color_text_primary = 2131100722;
    public static final int theme_color_text_tertiary = 2131100723;
    public static final int theme_color_view_background = 2131100724;
    public static final int theme_color_window_background = 2131100725;
    public static final int tipsColor = 2131100726;
    public static final int tipsColorAlpha = 2131100727;
    public static final int transparent = 2131100730;
    /**
     * The tv_ names sort on the text after the prefix, so tv_white_14 precedes tv_white_20 and
     * tv_white_4, and tv_white_4 precedes tv_white_70.
     */
    public static final int tv_black_14 = 2131100732;
    public static final int tv_black_20 = 2131100733;
    public static final int tv_black_60 = 2131100734;
    public static final int tv_black_70 = 2131100735;
    public static final int tv_hot_tag = 2131100736;
    public static final int tv_hot_tag_15 = 2131100737;
    public static final int tv_live_preparing = 2131100738;
    public static final int tv_pink = 2131100739;
    public static final int tv_pink_dark = 2131100740;
    public static final int tv_user_center_text = 2131100741;
    public static final int tv_white_14 = 2131100742;
    public static final int tv_white_20 = 2131100743;
    public static final int tv_white_4 = 2131100744;
    public static final int tv_white_70 = 2131100745;
    public static final int videoplay__seekbar_boarder = 2131100750;
    public static final int videoplay__seekbar_secondary_progress = 2131100751;
    /**
     * white_4 falls between white_30 and white_40, and white_6 between white_50 and white_60,
     * following the same text ordering as the other families.
     */
    public static final int white = 2131100754;
    public static final int white_10 = 2131100755;
    public static final int white_15 = 2131100756;
    public static final int white_20 = 2131100757;
    public static final int white_30 = 2131100758;
    public static final int white_4 = 2131100759;
    public static final int white_40 = 2131100760;
    public static final int white_5 = 2131100761;
    public static final int white_50 = 2131100762;
    public static final int white_6 = 2131100763;
    public static final int white_60 = 2131100764;
    public static final int white_70 = 2131100765;
    public static final int white_80 = 2131100766;
    public static final int white_90 = 2131100767;
    /**
     * The white_text_ entries have a longer prefix, so they sort after every white_N name. Their
     * ids run without gaps from 2131100777 up to white_trans_50 at 2131100789.
     */
    public static final int white_text = 2131100777;
    public static final int white_text_10 = 2131100778;
    public static final int white_text_15 = 2131100779;
    public static final int white_text_20 = 2131100780;
    public static final int white_text_30 = 2131100781;
    public static final int white_text_40 = 2131100782;
    public static final int white_text_50 = 2131100783;
    public static final int white_text_70 = 2131100784;
    public static final int white_text_70_b2 = 2131100785;
    public static final int white_text_80 = 2131100786;
    public static final int white_text_90 = 2131100787;
    public static final int white_text_90_e5 = 2131100788;
    public static final int white_trans_50 = 2131100789;

    static {
        // Runs once during class initialization, before other classes can read the field. It
        // stores 2131100204, which lies between color_D41A49 at 2131100200 and color_e9653a at
        // 2131100205.
        color_d9d9d9 = 2131100204;
    }
}
