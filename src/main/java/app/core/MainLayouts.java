package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class MainLayouts {
    public static final int recycler_view_item_text = R.layout.recycler_view_item_text;
}
