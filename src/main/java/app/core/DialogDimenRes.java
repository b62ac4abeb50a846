package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (dimension) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class DialogDimenRes {
    public static final int px_942 = R.dimen.px_942;
}
