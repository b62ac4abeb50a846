package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class LayoutRes7 {
    public static final int chronos_fullscreen_effects_dialog_layout = R.layout.chronos_fullscreen_effects_dialog_layout;
    public static final int chronos_publish_dialog_layout = R.layout.chronos_publish_dialog_layout;
    public static final int enhanced_chronos_fragment_layout = R.layout.enhanced_chronos_fragment_layout;
}
