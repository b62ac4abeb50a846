package com.vallevan.lib;

import com.galrator.tv.yst.R;

/**
 * Resource ids (dimension) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class Dimens {
    public static final int fallbackWidth = R.dimen.fallbackWidth;
    public static final int itemHeight = R.dimen.itemHeight;
    public static final int itemMargin = R.dimen.itemMargin;
    public static final int mask_collect_text_offset = R.dimen.mask_collect_text_offset;
    public static final int mask_favorite_image_offset = R.dimen.mask_favorite_image_offset;
    public static final int mask_favorite_text_offset = R.dimen.mask_favorite_text_offset;
    public static final int mask_rect_bottom = R.dimen.mask_rect_bottom;
    public static final int mask_rect_top = R.dimen.mask_rect_top;
    public static final int normalWidth = R.dimen.normalWidth;
}
