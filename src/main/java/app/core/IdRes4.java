package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class IdRes4 {
    public static final int bv_picture = R.id.bv_picture;
    public static final int fl_ad_video = R.id.fl_ad_video;
    public static final int iv_ad_qr = R.id.iv_ad_qr;
    public static final int iv_marker = R.id.iv_marker;
    public static final int iv_ok_tip = R.id.iv_ok_tip;
    public static final int iv_switch = R.id.iv_switch;
    public static final int ll_back_tip = R.id.ll_back_tip;
    public static final int ll_back_tip_left = R.id.ll_back_tip_left;
    public static final int ll_key_tip = R.id.ll_key_tip;
    public static final int ll_mark = R.id.ll_mark;
    public static final int ll_skip_ad_container_left = R.id.ll_skip_ad_container_left;
    public static final int ll_skip_tip = R.id.ll_skip_tip;
    public static final int ll_tip_left = R.id.ll_tip_left;
    public static final int ll_tip_right = R.id.ll_tip_right;
    public static final int player_menu_second_recommend = R.id.player_menu_second_recommend;
    public static final int switch_bottom = R.id.switch_bottom;
    public static final int text = R.id.text;
    public static final int title = R.id.title;
    public static final int tv_ad = R.id.tv_ad;
    public static final int tv_ad_mark = R.id.tv_ad_mark;
    public static final int tv_timer = R.id.tv_timer;
    public static final int ui_fl_play_root = R.id.ui_fl_play_root;
    public static final int ui_fl_video = R.id.ui_fl_video;
    public static final int vs_ad_skip = R.id.vs_ad_skip;
}
