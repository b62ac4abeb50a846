package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (drawable) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class PlayerDrawables {
    public static final int selector_follow_icon = R.drawable.selector_follow_icon;
    public static final int selector_followed_icon = R.drawable.selector_followed_icon;
}
