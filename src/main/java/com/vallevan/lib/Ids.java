package com.vallevan.lib;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class Ids {
    public static final int mask_bg = R.id.mask_bg;
    public static final int mask_image = R.id.mask_image;
    public static final int mask_text = R.id.mask_text;
    public static final int puzzle12 = R.id.puzzle12;
    public static final int puzzle4 = R.id.puzzle4;
    public static final int puzzle8 = R.id.puzzle8;
}
