package com.galrator.tv.yst.video;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class PlayerSeekThumbnailIds {
    public static final int thumbnail_list = R.id.thumbnail_list;
    public static final int thumbnail_scrool = R.id.thumbnail_scrool;
}
