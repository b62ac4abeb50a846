package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class PlayerViewIds {
    public static final int avatar = R.id.avatar;
    public static final int sub_title = R.id.sub_title;
    public static final int tv_ok_left = R.id.tv_ok_left;
    public static final int tv_ok_right = R.id.tv_ok_right;
    public static final int up_follow = R.id.up_follow;
    public static final int up_follow_img = R.id.up_follow_img;
    public static final int up_follow_text = R.id.up_follow_text;
    public static final int uper = R.id.uper;
    public static final int uper_layout = R.id.uper_layout;
}
