package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (dimension) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class BaseDimens {
    public static final int px_22 = R.dimen.px_22;
    public static final int px_60 = R.dimen.px_60;
}
