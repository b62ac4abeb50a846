package com.vallevan.lib;

import com.galrator.tv.yst.R;

/**
 * Resource ids (string) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class Strings {
    public static final int mask_collect_hint = R.string.mask_collect_hint;
    public static final int mask_favorite_hint = R.string.mask_favorite_hint;
    public static final int mask_search_hint = R.string.mask_search_hint;
}
