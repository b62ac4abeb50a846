package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (colour) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ColorIds {
    public static final int avatar_border = R.color.avatar_border;
    public static final int black_30 = R.color.black_30;
    public static final int color_666666 = R.color.color_666666;
    public static final int color_FF5722 = R.color.color_FF5722;
    public static final int color_FF6633 = R.color.color_FF6633;
    public static final int color_black = R.color.color_black;
    public static final int color_e8c679 = R.color.color_e8c679;
    public static final int color_ffffff = R.color.color_ffffff;
    public static final int color_ffffff_a60 = R.color.color_ffffff_a60;
    public static final int color_white_spo = R.color.color_white_spo;
    public static final int course_audition_tag_bg_color = R.color.course_audition_tag_bg_color;
    public static final int daynight_color_text_button_white = R.color.daynight_color_text_button_white;
    public static final int daynight_color_text_supplementary_dark = R.color.daynight_color_text_supplementary_dark;
    public static final int focus_text_color_white_40 = R.color.focus_text_color_white_40;
    public static final int theme_color_secondary = R.color.theme_color_secondary;
    public static final int white_40 = R.color.white_40;
}
