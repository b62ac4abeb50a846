package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (drawable) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class Drawables {
    public static final int background_popup_option_item = R.drawable.background_popup_option_item;
    public static final int default_avater_my = R.drawable.default_avater_my;
    public static final int default_loading_vertical_big = R.drawable.default_loading_vertical_big;
    public static final int ic_his_fav_default = R.drawable.ic_his_fav_default;
    public static final int ic_user_center_default_avatar = R.drawable.ic_user_center_default_avatar;
    public static final int icon_kids_guide_back_key = R.drawable.icon_kids_guide_back_key;
    public static final int icon_list_has_nofitication_focused = R.drawable.icon_list_has_nofitication_focused;
    public static final int icon_list_has_notification = R.drawable.icon_list_has_notification;
    public static final int icon_list_notification_focused = R.drawable.icon_list_notification_focused;
    public static final int icon_list_notification_normal = R.drawable.icon_list_notification_normal;
    public static final int icon_splash_back = R.drawable.icon_splash_back;
    public static final int secondary_shape_rectangle_color_grey = R.drawable.secondary_shape_rectangle_color_grey;
    public static final int secondary_shape_rectangle_color_grey70 = R.drawable.secondary_shape_rectangle_color_grey70;
    public static final int secondary_shape_rectangle_with_8cornor_color_212121 = R.drawable.secondary_shape_rectangle_with_8cornor_color_212121;
    public static final int selector_border_12corner = R.drawable.selector_border_12corner;
    public static final int selector_bottom_border_8corner = R.drawable.selector_bottom_border_8corner;
    public static final int selector_bottom_border_8corner_background = R.drawable.selector_bottom_border_8corner_background;
    public static final int selector_icon_ad_follow = R.drawable.selector_icon_ad_follow;
    public static final int selector_icon_ad_followed = R.drawable.selector_icon_ad_followed;
    public static final int selector_icon_ad_like = R.drawable.selector_icon_ad_like;
    public static final int selector_personal_12corner_grey_solid = R.drawable.selector_personal_12corner_grey_solid;
    public static final int selector_personal_12corner_vip_solid = R.drawable.selector_personal_12corner_vip_solid;
    public static final int shape_rectangle_big_card_bg = R.drawable.shape_rectangle_big_card_bg;
    public static final int shape_rectangle_with_8corner_grey_right = R.drawable.shape_rectangle_with_8corner_grey_right;
    public static final int shape_stroke_with_4corner_grey_40 = R.drawable.shape_stroke_with_4corner_grey_40;
    public static final int shape_stroke_with_4corner_grey_70 = R.drawable.shape_stroke_with_4corner_grey_70;
    public static final int shape_stroke_with_4corner_orange_40 = R.drawable.shape_stroke_with_4corner_orange_40;
    public static final int shape_stroke_with_4corner_white_40 = R.drawable.shape_stroke_with_4corner_white_40;
    public static final int shape_vip_bg = R.drawable.shape_vip_bg;
    public static final int ystlib_top_bubble_popup_bg_shape = R.drawable.ystlib_top_bubble_popup_bg_shape;
    public static final int ysttab_bg_my_follow_login_wall_default = R.drawable.ysttab_bg_my_follow_login_wall_default;
}
