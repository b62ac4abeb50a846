package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (dimension) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class zg3 {
    public static final int px_40 = R.dimen.px_40;
}
