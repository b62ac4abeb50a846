package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (dimension) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class BaseDimenIds {
    public static final int px_10 = R.dimen.px_10;
    public static final int px_16 = R.dimen.px_16;
    public static final int px_2 = R.dimen.px_2;
    public static final int px_20 = R.dimen.px_20;
    public static final int px_38 = R.dimen.px_38;
}
