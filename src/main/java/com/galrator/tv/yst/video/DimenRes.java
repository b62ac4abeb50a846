package com.galrator.tv.yst.video;

import com.galrator.tv.yst.R;

/**
 * Resource ids (dimension) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class DimenRes {
    public static final int seekThumbSize = R.dimen.seekThumbSize;
}
