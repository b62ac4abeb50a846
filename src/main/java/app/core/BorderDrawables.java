package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (drawable) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class BorderDrawables {
    public static final int selector_border_12corner = R.drawable.selector_border_12corner;
}
