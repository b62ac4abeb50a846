package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (drawable) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class RDrawable {
    public static final int icon_follow = R.drawable.icon_follow;
    public static final int icon_followed = R.drawable.icon_followed;
}
