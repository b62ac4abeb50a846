package com.bilibili.lib.ui;

import com.galrator.tv.yst.R;

/**
 * Resource ids (colour) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class Colors {
    public static final int swipeRefreshScheme = R.color.swipeRefreshScheme;
}
