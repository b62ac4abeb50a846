package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (string) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class BaseStrings {
    public static final int like_or_follow_login_toast = R.string.like_or_follow_login_toast;
}
