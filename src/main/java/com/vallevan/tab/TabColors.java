package com.vallevan.tab;

import com.galrator.tv.yst.R;

/**
 * Resource ids (colour) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class TabColors {
    public static final int icon_focused = R.color.icon_focused;
}
