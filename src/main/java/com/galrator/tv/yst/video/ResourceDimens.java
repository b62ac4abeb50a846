package com.galrator.tv.yst.video;

import com.galrator.tv.yst.R;

/**
 * Resource ids (dimension) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ResourceDimens {
    public static final int px_180 = R.dimen.px_180;
    public static final int px_320 = R.dimen.px_320;
}
