package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (animation) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class PageTransitionAnim {
    public static final int left_enter = R.anim.left_enter;
    public static final int right_exit = R.anim.right_exit;
}
