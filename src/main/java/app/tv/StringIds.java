package app.tv;

import com.galrator.tv.yst.R;

/**
 * Resource ids (string) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class StringIds {
    public static final int nothing_show = R.string.nothing_show;
}
