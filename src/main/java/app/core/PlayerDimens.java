package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (dimension) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class PlayerDimens {
    public static final int px_15 = R.dimen.px_15;
    public static final int px_258 = R.dimen.px_258;
    public static final int px_75 = R.dimen.px_75;
    public static final int px_942 = R.dimen.px_942;
}
