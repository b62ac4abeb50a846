package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (drawable) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class DrawableRes4 {
    public static final int qrcode_reload_up = R.drawable.qrcode_reload_up;
}
