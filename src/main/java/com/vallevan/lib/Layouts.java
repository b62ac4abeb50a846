package com.vallevan.lib;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class Layouts {
    public static final int mask_layout_collect = R.layout.mask_layout_collect;
    public static final int mask_layout_search = R.layout.mask_layout_search;
    public static final int puzzle12 = R.layout.puzzle12;
    public static final int puzzle4 = R.layout.puzzle4;
    public static final int puzzle8 = R.layout.puzzle8;
}
