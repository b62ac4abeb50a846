package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (dimension) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class SpacingDimenRes {
    public static final int px_17 = R.dimen.px_17;
    public static final int px_18 = R.dimen.px_18;
    public static final int px_27 = R.dimen.px_27;
    public static final int px_47 = R.dimen.px_47;
    public static final int px_51 = R.dimen.px_51;
    public static final int px_56 = R.dimen.px_56;
    public static final int px_60 = R.dimen.px_60;
    public static final int px_8 = R.dimen.px_8;
    public static final int px_9 = R.dimen.px_9;
}
