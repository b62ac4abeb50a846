package com.vallevan.lib;

import com.galrator.tv.yst.R;

/**
 * Resource ids (colour) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class Colors {
    public static final int mask_highlight_text = R.color.mask_highlight_text;
    public static final int mask_window_background = R.color.mask_window_background;
}
