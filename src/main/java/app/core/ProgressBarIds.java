package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (style) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ProgressBarIds {
    public static final int DynamicViewProgressBarTheme = R.style.DynamicViewProgressBarTheme;
}
