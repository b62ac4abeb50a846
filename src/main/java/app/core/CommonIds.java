package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class CommonIds {
    public static final int frame = R.id.frame;
    public static final int item_data = R.id.item_data;
    public static final int recycler_view = R.id.recycler_view;
}
