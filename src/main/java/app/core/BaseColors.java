package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (colour) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class BaseColors {
    public static final int black_grey_70 = R.color.black_grey_70;
    public static final int grey_40 = R.color.grey_40;
    public static final int transparent = R.color.transparent;
}
