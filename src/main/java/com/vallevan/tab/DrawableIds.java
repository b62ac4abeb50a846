package com.vallevan.tab;

import com.galrator.tv.yst.R;

/**
 * Resource ids (drawable) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class DrawableIds {
    public static final int empty_cover_background = R.drawable.empty_cover_background;
}
