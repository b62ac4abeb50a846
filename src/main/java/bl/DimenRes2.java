package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (dimension) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class DimenRes2 {
    public static final int px_15 = R.dimen.px_15;
    public static final int px_150 = R.dimen.px_150;
    public static final int px_478 = R.dimen.px_478;
    public static final int px_90 = R.dimen.px_90;
}
