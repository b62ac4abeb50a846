package app.glue;

import com.galrator.tv.yst.R;

/**
 * Resource ids (drawable) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ResourceIds {
    public static final int badgeBackground = R.drawable.badge_background;
}
