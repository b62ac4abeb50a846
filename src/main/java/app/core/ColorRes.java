package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (colour) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ColorRes {
    public static final int black = R.color.black;
    public static final int black_1 = R.color.black_1;
    public static final int black_70 = R.color.black_70;
    public static final int black_grey_100 = R.color.black_grey_100;
    public static final int black_grey_40 = R.color.black_grey_40;
    public static final int black_grey_50 = R.color.black_grey_50;
    public static final int black_grey_60 = R.color.black_grey_60;
    public static final int black_grey_70 = R.color.black_grey_70;
    public static final int color_black_feed = R.color.color_black_feed;
    public static final int color_e9653a = R.color.color_e9653a;
    public static final int focus_text_color_black_text_white70_new = R.color.focus_text_color_black_text_white70_new;
    public static final int focus_text_color_grey50_pink = R.color.focus_text_color_grey50_pink;
    public static final int focus_text_color_white_black = R.color.focus_text_color_white_black;
    public static final int focus_text_color_white_text_70 = R.color.focus_text_color_white_text_70;
    public static final int grey_40 = R.color.grey_40;
    public static final int grey_70 = R.color.grey_70;
    public static final int grey_white = R.color.grey_white;
    public static final int grey_white_60 = R.color.grey_white_60;
    public static final int lib_focus_text_color_white_70_new = R.color.lib_focus_text_color_white_70_new;
    public static final int pink = R.color.pink;
    public static final int selector_multi_tab_text = R.color.selector_multi_tab_text;
    public static final int selector_ogv_tag_text = R.color.selector_ogv_tag_text;
    public static final int selector_rec_ogv_follow_btn_text_color = R.color.selector_rec_ogv_follow_btn_text_color;
    public static final int selector_text_menu_horizontal = R.color.selector_text_menu_horizontal;
    public static final int selector_text_menu_horizontal_danmaku_186 = R.color.selector_text_menu_horizontal_danmaku_186;
    public static final int selector_text_menu_horizontal_danmaku_live = R.color.selector_text_menu_horizontal_danmaku_live;
    public static final int tab_channel_card_subtitle_text_color = R.color.tab_channel_card_subtitle_text_color;
    public static final int transparent = R.color.transparent;
    public static final int video_selector_text_menu_horizontal_link_ad = R.color.video_selector_text_menu_horizontal_link_ad;
    public static final int white = R.color.white;
    public static final int white_40 = R.color.white_40;
    public static final int white_70 = R.color.white_70;
    public static final int white_text = R.color.white_text;
    public static final int white_text_70 = R.color.white_text_70;
    public static final int ysttab_text_pink_default_white_70 = R.color.ysttab_text_pink_default_white_70;
}
