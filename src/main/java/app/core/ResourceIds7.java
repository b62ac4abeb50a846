package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ResourceIds7 {
    public static final int dynamic_view_node_focus_tag = R.id.dynamic_view_node_focus_tag;
}
