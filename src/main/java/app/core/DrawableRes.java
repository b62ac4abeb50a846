package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (drawable) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class DrawableRes {
    public static final int icon_scan = R.drawable.icon_scan;
    public static final int selector_multi_tab_bg = R.drawable.selector_multi_tab_bg;
    public static final int selector_ogv_tag_bg = R.drawable.selector_ogv_tag_bg;
    public static final int tab_shape_rectangle_with_8cornor_color_212121 = R.drawable.tab_shape_rectangle_with_8cornor_color_212121;
    public static final int video_rectangle_106radius_gradient_black_grey15_selector = R.drawable.video_rectangle_106radius_gradient_black_grey15_selector;
    public static final int video_rectangle_106radius_white_black_grey15_selector = R.drawable.video_rectangle_106radius_white_black_grey15_selector;
}
