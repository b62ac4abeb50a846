package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (string) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class CommonStrings {
    public static final int like = R.string.like;
    public static final int liked = R.string.liked;
    public static final int logout_cancel = R.string.logout_cancel;
}
