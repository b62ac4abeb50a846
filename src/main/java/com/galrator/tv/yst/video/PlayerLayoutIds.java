package com.galrator.tv.yst.video;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class PlayerLayoutIds {
    public static final int bili_app_player_seek_thumbnail = R.layout.bili_app_player_seek_thumbnail;
}
