package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (colour) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ColorRes {
    public static final int avatar_border = R.color.avatar_border;
    public static final int black = R.color.black;
    public static final int black_grey_100 = R.color.black_grey_100;
    public static final int countDownColor = R.color.countDownColor;
    public static final int delete_cover_bg = R.color.delete_cover_bg;
    public static final int filter_text_color = R.color.filter_text_color;
    public static final int follow_icon_focused = R.color.follow_icon_focused;
    public static final int follow_icon_normal = R.color.follow_icon_normal;
    public static final int grey_70 = R.color.grey_70;
    public static final int grey_90 = R.color.grey_90;
    public static final int grey_white = R.color.grey_white;
    public static final int highlightColor = R.color.highlightColor;
    public static final int nicknameDefault = R.color.nicknameDefault;
    public static final int nicknameVip = R.color.nicknameVip;
    public static final int pink = R.color.pink;
    public static final int titleText = R.color.titleText;
    public static final int title_text = R.color.title_text;
    public static final int tv_hot_tag = R.color.tv_hot_tag;
    public static final int tv_yst_color_007AFF = R.color.tv_yst_color_007AFF;
    public static final int tv_yst_color_1C1E21 = R.color.tv_yst_color_1C1E21;
    public static final int tv_yst_color_3F3F3F = R.color.tv_yst_color_3F3F3F;
    public static final int tv_yst_color_757575 = R.color.tv_yst_color_757575;
    public static final int user_name_normal = R.color.user_name_normal;
    public static final int user_name_vip = R.color.user_name_vip;
    public static final int white = R.color.white;
    public static final int white_40 = R.color.white_40;
    public static final int white_text_70 = R.color.white_text_70;
    public static final int word_text_color = R.color.word_text_color;
    public static final int y = R.color.y;
    public static final int yst_black = R.color.yst_black;
    public static final int yst_color_252627 = R.color.yst_color_252627;
    public static final int yst_color_3B3A41 = R.color.yst_color_3B3A41;
    public static final int yst_label_focused = R.color.yst_label_focused;
    public static final int yst_label_normal = R.color.yst_label_normal;
    public static final int yst_theme = R.color.yst_theme;
}
