package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (dimension) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class DimenRes7 {
    public static final int px_28 = R.dimen.px_28;
    public static final int px_36 = R.dimen.px_36;
    public static final int px_480 = R.dimen.px_480;
    public static final int px_942 = R.dimen.px_942;
}
