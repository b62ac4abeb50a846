package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (colour) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class CommonColors {
    public static final int black_grey_100 = R.color.black_grey_100;
    public static final int grey_white = R.color.grey_white;
    public static final int lib_focus_text_color_white_70 = R.color.lib_focus_text_color_white_70;
    public static final int transparent = R.color.transparent;
}
