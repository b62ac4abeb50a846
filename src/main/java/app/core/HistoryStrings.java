package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (string) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class HistoryStrings {
    public static final int confirm_all = R.string.confirm_all;
    public static final int delete_all_history_confirm = R.string.delete_all_history_confirm;
}
