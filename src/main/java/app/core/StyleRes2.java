package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (style) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class StyleRes2 {
    public static final int Negative_feed_Dialog = R.style.Negative_feed_Dialog;
}
