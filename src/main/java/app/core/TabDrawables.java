package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (drawable) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class TabDrawables {
    public static final int selector_bottom_border_8corner_background = R.drawable.selector_bottom_border_8corner_background;
}
