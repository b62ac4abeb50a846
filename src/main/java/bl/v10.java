package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (dimension) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class v10 {
    public static final int px_1 = R.dimen.px_1;
    public static final int px_35 = R.dimen.px_35;
    public static final int px_55 = R.dimen.px_55;
}
