package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (drawable) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class VipBadgeDrawables {
    public static final int defaultBadge = R.drawable.default_badge;
}
