package com.vallevan.lib;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ThumbnailFocusIds {
    public static final int focus_time = R.id.focus_time;
    public static final int thumnail_focus = R.id.thumnail_focus;
}
