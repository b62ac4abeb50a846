package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (drawable) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class DrawableRes {
    public static final int bg_individuation_title = R.drawable.bg_individuation_title;
    public static final int bg_individuation_title_full_screen = R.drawable.bg_individuation_title_full_screen;
    public static final int btn_refresh2 = R.drawable.btn_refresh2;
    public static final int btn_refresh_change = R.drawable.btn_refresh_change;
    public static final int cover_default_bg = R.drawable.cover_default_bg;
    public static final int dot_normal = R.drawable.dot_normal;
    public static final int dot_normal_up = R.drawable.dot_normal_up;
    public static final int dot_playing = R.drawable.dot_playing;
    public static final int eg_item_background = R.drawable.eg_item_background;
    public static final int icon_individuation_play_amount = R.drawable.icon_individuation_play_amount;
    public static final int icon_individuation_time = R.drawable.icon_individuation_time;
    public static final int icon_subscribe_of_detail_focus = R.drawable.icon_subscribe_of_detail_focus;
    public static final int icon_subscribe_of_detail_unfocus = R.drawable.icon_subscribe_of_detail_unfocus;
    public static final int icon_vfollow = R.drawable.icon_vfollow;
    public static final int selector_icon_live_notified = R.drawable.selector_icon_live_notified;
    public static final int selector_icon_live_notify = R.drawable.selector_icon_live_notify;
    public static final int selector_individuation_video = R.drawable.selector_individuation_video;
    public static final int selector_mine_attention = R.drawable.selector_mine_attention;
    public static final int selector_mine_dynamic_state = R.drawable.selector_mine_dynamic_state;
    public static final int selector_mine_favorite = R.drawable.selector_mine_favorite;
    public static final int selector_mine_follow_bangumi = R.drawable.selector_mine_follow_bangumi;
    public static final int selector_mine_follow_video = R.drawable.selector_mine_follow_video;
    public static final int selector_mine_history = R.drawable.selector_mine_history;
    public static final int selector_unite_favorite2 = R.drawable.selector_unite_favorite2;
    public static final int selector_unite_favorite3 = R.drawable.selector_unite_favorite3;
    public static final int selector_unite_subscribe = R.drawable.selector_unite_subscribe;
    public static final int shape_rectangle_with_30corner_black_grey_70 = R.drawable.shape_rectangle_with_30corner_black_grey_70;
    public static final int shape_rectangle_with_30corner_white = R.drawable.shape_rectangle_with_30corner_white;
    public static final int shape_rectangle_with_8corner_b3212121 = R.drawable.shape_rectangle_with_8corner_b3212121;
    public static final int shape_rectangle_with_8corner_black_50 = R.drawable.shape_rectangle_with_8corner_black_50;
    public static final int shape_rectangle_with_8corner_eee = R.drawable.shape_rectangle_with_8corner_eee;
    public static final int unite_pgc_category_split = R.drawable.unite_pgc_category_split;
    public static final int video_icon_back_main_focus = R.drawable.video_icon_back_main_focus;
    public static final int video_icon_back_main_unfocus = R.drawable.video_icon_back_main_unfocus;
}
