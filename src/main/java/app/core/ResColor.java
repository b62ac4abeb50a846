package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (colour) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ResColor {
    public static final int grey_40 = R.color.grey_40;
    public static final int grey_white = R.color.grey_white;
    public static final int transparent = R.color.transparent;
}
