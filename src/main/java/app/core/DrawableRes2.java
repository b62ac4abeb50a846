/*
 * Int constants for drawable resource names. Five are compile-time constants, while gray_radius,
 * no_banner and white_radius are set in the static block, so callers read those three at run time.
 */
package app.core;

public final class DrawableRes2 {
    public static final int black_background = 2131230958;
    public static final int thumnail_border_shap = 2131231988;
    public static final int video_selector_rectangle_with_bottom_8corner_grey_100 = 2131232111;
    public static final int video_selector_rectangle_with_grey_100 = 2131232112;
    public static final int watermark = 2131232156;
    public static final int gray_radius;
    public static final int no_banner;
    public static final int white_radius;

    static {
        gray_radius = 2131231048;
        no_banner = 2131231327;
        white_radius = 2131232157;
    }
}
