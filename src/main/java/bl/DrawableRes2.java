package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (drawable) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class DrawableRes2 {
    public static final int arrow_down = R.drawable.arrow_down;
    public static final int arrow_down_selected = R.drawable.arrow_down_selected;
    public static final int bangumi_list_bg = R.drawable.bangumi_list_bg;
    public static final int bg_idv_btn = R.drawable.bg_idv_btn;
    public static final int bg_topic_head = R.drawable.bg_topic_head;
    public static final int defaultAvatar = R.drawable.default_avatar;
    public static final int defaultFaceLogo = R.drawable.default_face_logo;
    public static final int filter_check_icon = R.drawable.filter_check_icon;
    public static final int filter_item_background = R.drawable.filter_item_background;
    public static final int ic_topic_follow = R.drawable.ic_topic_follow;
    public static final int icon_follow = R.drawable.icon_follow;
    public static final int icon_followed = R.drawable.icon_followed;
    public static final int idv_up_already_btn = R.drawable.idv_up_already_btn;
    public static final int idv_up_btn = R.drawable.idv_up_btn;
    public static final int pgc_collect_button_image = R.drawable.pgc_collect_button_image;
    public static final int pgc_un_collect_button_image = R.drawable.pgc_un_collect_button_image;
    public static final int shape_bg_card_filter_focus = R.drawable.shape_bg_card_filter_focus;
    public static final int shape_pink_border = R.drawable.shape_pink_border;
    public static final int shape_up_item_unfocus = R.drawable.shape_up_item_unfocus;
    public static final int yst_keyboard_delete = R.drawable.yst_keyboard_delete;
    public static final int yst_screen = R.drawable.yst_screen;
}
