package com.vallevan.lib;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ThumbnailFocusLayouts {
    public static final int thumnail_focus_layout = R.layout.thumnail_focus_layout;
}
