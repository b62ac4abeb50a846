package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (style) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class StyleResources {
    public static final int RightDialogAnim = R.style.RightDialogAnim;
    public static final int ShareDialogAnimation = R.style.ShareDialogAnimation;
}
