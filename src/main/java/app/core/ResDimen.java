package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (dimension) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ResDimen {
    public static final int px_252 = R.dimen.px_252;
    public static final int px_36 = R.dimen.px_36;
}
