package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ResIds {
    public static final int arrow = R.id.arrow;
    public static final int container = R.id.container;
    public static final int content_name = R.id.content_name;
    public static final int fragment_container = R.id.fragment_container;
    public static final int index_layer = R.id.index_layer;
    public static final int recycler_view = R.id.recycler_view;
    public static final int tag_index_left_edge = R.id.tag_index_left_edge;
}
