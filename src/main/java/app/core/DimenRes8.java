package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (dimension) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class DimenRes8 {
    public static final int px_14 = R.dimen.px_14;
    public static final int px_171 = R.dimen.px_171;
    public static final int px_27 = R.dimen.px_27;
    public static final int px_368 = R.dimen.px_368;
    public static final int px_51 = R.dimen.px_51;
    public static final int px_6 = R.dimen.px_6;
    public static final int px_80 = R.dimen.px_80;
}
