package com.vallevan.lib;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class LibLayouts {
    public static final int uniteTitleCoverForOld = R.layout.unite_title_cover_for_old;
}
