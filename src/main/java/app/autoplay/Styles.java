package app.autoplay;

import com.galrator.tv.yst.R;

/**
 * Resource ids (style) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class Styles {
    public static final int ShareDialogAnimation = R.style.ShareDialogAnimation;
}
