package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (drawable) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class DrawableIds {
    public static final int charge_shape_qr_bg_transparent = R.drawable.charge_shape_qr_bg_transparent;
    public static final int charge_shape_qr_bg_white = R.drawable.charge_shape_qr_bg_white;
    public static final int defaultIcon = R.drawable.default_icon;
    public static final int f_shape_15_e8c679 = R.drawable.f_shape_15_e8c679;
    public static final int f_shape_15_ffffff = R.drawable.f_shape_15_ffffff;
    public static final int ic_history_small = R.drawable.ic_history_small;
    public static final int ic_mobile = R.drawable.ic_mobile;
    public static final int ic_pad = R.drawable.ic_pad;
    public static final int ic_tv = R.drawable.ic_tv;
    public static final int ic_vector_general_add = R.drawable.ic_vector_general_add;
    public static final int ic_vector_general_drawer = R.drawable.ic_vector_general_drawer;
    public static final int ic_web = R.drawable.ic_web;
    public static final int icon_arrow_right_linear = R.drawable.icon_arrow_right_linear;
    public static final int playingIcon = R.drawable.playing_icon;
    public static final int shape_rect_r4_gray_fill = R.drawable.shape_rect_r4_gray_fill;
    public static final int shape_rect_r4_pink_border = R.drawable.shape_rect_r4_pink_border;
    public static final int shape_rect_r4_pink_fill = R.drawable.shape_rect_r4_pink_fill;
    public static final int vip_promotion_card_border = R.drawable.vip_promotion_card_border;
}
