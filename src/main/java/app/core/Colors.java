package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (colour) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class Colors {
    public static final int black_30 = R.color.black_30;
    public static final int black_40 = R.color.black_40;
    public static final int black_70 = R.color.black_70;
    public static final int black_grey_100 = R.color.black_grey_100;
    public static final int black_grey_40 = R.color.black_grey_40;
    public static final int black_grey_70 = R.color.black_grey_70;
    public static final int black_grey_90 = R.color.black_grey_90;
    public static final int grey_40 = R.color.grey_40;
    public static final int grey_70 = R.color.grey_70;
    public static final int grey_white = R.color.grey_white;
    public static final int pink = R.color.pink;
    public static final int transparent = R.color.transparent;
    public static final int tv_hot_tag = R.color.tv_hot_tag;
    public static final int white = R.color.white;
    public static final int white_50 = R.color.white_50;
    public static final int white_70 = R.color.white_70;
    public static final int white_text = R.color.white_text;
    public static final int white_text_40 = R.color.white_text_40;
    public static final int white_text_70 = R.color.white_text_70;
    public static final int ysttab_membership_title_color = R.color.ysttab_membership_title_color;
    public static final int zone_text_black = R.color.zone_text_black;
}
