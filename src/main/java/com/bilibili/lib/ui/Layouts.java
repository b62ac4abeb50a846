package com.bilibili.lib.ui;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class Layouts {
    public static final int recyclerView = R.layout.recycler_view;
}
