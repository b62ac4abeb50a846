package com.galrator.tv.yst.video;

import com.galrator.tv.yst.R;

/**
 * Resource ids (drawable) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class DrawableRes {
    public static final int controlBarBackground = R.drawable.control_bar_background;
    public static final int controlBarThumbnailBackground = R.drawable.control_bar_thumbnail_background;
    public static final int seekProgressAlternate = R.drawable.seek_progress_alternate;
    public static final int seekProgressDefault = R.drawable.seek_progress_default;
    public static final int seekThumb = R.drawable.seek_thumb;
    public static final int seekThumbIcon = R.drawable.seek_thumb_icon;
}
