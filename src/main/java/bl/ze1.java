package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ze1 {
    public static final int layout_ad_danmaku_view_image_text_large = R.layout.layout_ad_danmaku_view_image_text_large;
    public static final int layout_ad_danmaku_view_image_text_large_portrait = R.layout.layout_ad_danmaku_view_image_text_large_portrait;
    public static final int layout_ad_danmaku_view_image_text_small = R.layout.layout_ad_danmaku_view_image_text_small;
    public static final int layout_ad_danmaku_view_image_text_small_portrait = R.layout.layout_ad_danmaku_view_image_text_small_portrait;
    public static final int layout_ad_danmaku_view_text_color_bg = R.layout.layout_ad_danmaku_view_text_color_bg;
    public static final int layout_ad_danmaku_view_text_color_bg_portrait = R.layout.layout_ad_danmaku_view_text_color_bg_portrait;
    public static final int layout_ad_danmaku_view_text_fixed_bg = R.layout.layout_ad_danmaku_view_text_fixed_bg;
    public static final int layout_ad_danmaku_view_text_fixed_bg_portrait = R.layout.layout_ad_danmaku_view_text_fixed_bg_portrait;
}
