package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (dimension) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class CommonDimenRes {
    public static final int px_20 = R.dimen.px_20;
    public static final int px_28 = R.dimen.px_28;
    public static final int px_500 = R.dimen.px_500;
    public static final int px_9 = R.dimen.px_9;
}
