package com.galrator.tv.yst.video;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class PlayerUniteLayoutIds {
    public static final int player_unite_detail_layout = R.layout.player_unite_detail_layout;
}
