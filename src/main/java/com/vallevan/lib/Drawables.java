package com.vallevan.lib;

import com.galrator.tv.yst.R;

/**
 * Resource ids (drawable) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class Drawables {
    public static final int mask_favorite_image = R.drawable.mask_favorite_image;
}
