package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (dimension) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class DimenRes3 {
    public static final int px_1000 = R.dimen.px_1000;
    public static final int px_11 = R.dimen.px_11;
    public static final int px_110 = R.dimen.px_110;
    public static final int px_12 = R.dimen.px_12;
    public static final int px_124 = R.dimen.px_124;
    public static final int px_16 = R.dimen.px_16;
    public static final int px_198 = R.dimen.px_198;
    public static final int px_250 = R.dimen.px_250;
    public static final int px_36 = R.dimen.px_36;
    public static final int px_40 = R.dimen.px_40;
    public static final int px_408 = R.dimen.px_408;
    public static final int px_446 = R.dimen.px_446;
    public static final int px_6 = R.dimen.px_6;
    public static final int px_604 = R.dimen.px_604;
    public static final int px_650 = R.dimen.px_650;
    public static final int px_71 = R.dimen.px_71;
    public static final int px_75 = R.dimen.px_75;
    public static final int px_8 = R.dimen.px_8;
    public static final int px_80 = R.dimen.px_80;
}
