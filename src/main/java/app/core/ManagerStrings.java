package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (string) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ManagerStrings {
    public static final int favorite_manager = R.string.favorite_manager;
    public static final int history_manager = R.string.history_manager;
}
