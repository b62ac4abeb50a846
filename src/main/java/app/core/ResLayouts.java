package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ResLayouts {
    public static final int activity_index = R.layout.activity_index;
}
