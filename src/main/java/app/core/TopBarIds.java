package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class TopBarIds {
    public static final int top_bubble_fragment_container = R.id.top_bubble_fragment_container;
}
