package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (style) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class StyleRes {
    public static final int popup_window_anim_right = R.style.popup_window_anim_right;
}
