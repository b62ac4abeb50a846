package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (style) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class StyleRes3 {
    public static final int ApkDownloadTheme = R.style.ApkDownloadTheme;
    public static final int RightDialogAnim = R.style.RightDialogAnim;
    public static final int ShareDialogAnimation = R.style.ShareDialogAnimation;
    public static final int XToastDialogStyle = R.style.XToastDialogStyle;
    public static final int YstLib_Theme_Dialog_Common = R.style.YstLib_Theme_Dialog_Common;
}
