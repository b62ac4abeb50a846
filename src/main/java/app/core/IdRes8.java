package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class IdRes8 {
    public static final int delete = R.id.delete;
    public static final int file_name = R.id.file_name;
    public static final int file_size = R.id.file_size;
    public static final int image = R.id.image;
    public static final int nav_top_bar = R.id.nav_top_bar;
    public static final int recycler_view = R.id.recycler_view;
}
