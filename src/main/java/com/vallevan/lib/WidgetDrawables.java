package com.vallevan.lib;

import com.galrator.tv.yst.R;

/**
 * Resource ids (drawable) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class WidgetDrawables {
    public static final int inline_ad_background = R.drawable.inline_ad_background;
}
