package app.resources;

import com.galrator.tv.yst.R;

/**
 * Resource ids (dimension) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class Dimens {
    public static final int px_50 = R.dimen.px_50;
}
