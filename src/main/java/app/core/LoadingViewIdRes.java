package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class LoadingViewIdRes {
    public static final int nothing = R.id.nothing;
    public static final int text = R.id.text;
}
