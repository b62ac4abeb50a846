package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (dimension) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ThemeDimens {
    public static final int px_140 = R.dimen.px_140;
}
