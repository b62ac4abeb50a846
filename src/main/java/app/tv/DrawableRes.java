package app.tv;

import com.galrator.tv.yst.R;

/**
 * Resource ids (drawable) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class DrawableRes {
    public static final int ysttab_bg = R.drawable.ysttab_bg;
}
