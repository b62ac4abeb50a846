package com.vallevan.tab;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class AdCoverLayouts {
    public static final int idvAdLayer = R.layout.idv_ad_layer;
    public static final int layout_ad_video_cover_layer = R.layout.layout_ad_video_cover_layer;
}
