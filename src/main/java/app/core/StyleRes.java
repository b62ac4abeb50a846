package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (style) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class StyleRes {
    public static final int ChronosEffectsFullScreenDialog = R.style.ChronosEffectsFullScreenDialog;
    public static final int ShareDialogAnimation = R.style.ShareDialogAnimation;
    public static final int Theme_Dialog_Vip_Stay_Window = R.style.Theme_Dialog_Vip_Stay_Window;
    public static final int YstLib_Theme_Dialog_HalfScreen = R.style.YstLib_Theme_Dialog_HalfScreen;
}
