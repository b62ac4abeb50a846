package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (drawable) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class DrawableResources {
    public static final int icon_notification_small = R.drawable.icon_notification_small;
}
