package com.galrator.tv.yst.video;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ResourceIds {
    public static final int image = R.id.image;
    public static final int iv_icon = R.id.iv_icon;
    public static final int iv_proj = R.id.iv_proj;
    public static final int title = R.id.title;
    public static final int tv_title = R.id.tv_title;
}
