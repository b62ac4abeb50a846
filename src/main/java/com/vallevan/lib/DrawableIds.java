package com.vallevan.lib;

import com.galrator.tv.yst.R;

/**
 * Resource ids (drawable) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class DrawableIds {
    public static final int anim_playing_focused = R.drawable.anim_playing_focused;
    public static final int anim_playing_normal = R.drawable.anim_playing_normal;
    public static final int item_background = R.drawable.item_background;
}
