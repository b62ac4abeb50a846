package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class LayoutRes9 {
    public static final int fragment_env_browser = R.layout.fragment_env_browser;
    public static final int fragment_env_browser_file_item = R.layout.fragment_env_browser_file_item;
    public static final int fragment_env_imageviewer = R.layout.fragment_env_imageviewer;
}
