package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (string) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ChronosStrings {
    public static final int chronos_load_pkg_failed_toast = R.string.chronos_load_pkg_failed_toast;
}
