package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (string) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class TvAssistantStringRes {
    public static final int tv_assistant_favorite_cancel_success = R.string.tv_assistant_favorite_cancel_success;
}
