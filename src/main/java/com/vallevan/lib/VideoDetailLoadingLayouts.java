package com.vallevan.lib;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class VideoDetailLoadingLayouts {
    public static final int lib_video_detail_loading = R.layout.lib_video_detail_loading;
    public static final int signInDialog = R.layout.sign_in_dialog;
}
