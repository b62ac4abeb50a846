package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class LayoutRes4 {
    public static final int activity_ad_play = R.layout.activity_ad_play;
    public static final int item_screen_off_gallery = R.layout.item_screen_off_gallery;
}
