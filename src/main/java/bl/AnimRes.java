package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (animation and style) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class AnimRes {
    public static final int bplayer_rotate = R.anim.bplayer_rotate;
    public static final int dialog_window_anim = R.style.dialog_window_anim;
    public static final int filter_dialog_style = R.style.filter_dialog_style;
}
