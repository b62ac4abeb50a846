package com.galrator.tv.yst.video;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class PlayerUniteDetailIds {
    public static final int bottom_view = R.id.bottom_view;
    public static final int detail_bg = R.id.detail_bg;
    public static final int unite_top_layout = R.id.unite_top_layout;
}
