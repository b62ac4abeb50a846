package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (styleable) that its callers read, each taken from R under the resource's name.
 */
public final class Styleables {
    public static final int[] EgItemView = R.styleable.EgItemView;
    public static final int EgItemView_detailCard = R.styleable.EgItemView_detailCard;
    public static final int EgItemView_viewLayout = R.styleable.EgItemView_viewLayout;
    public static final int[] QRCodeScanningAnimatorView = R.styleable.QRCodeScanningAnimatorView;
    public static final int QRCodeScanningAnimatorView_floatingWidth = R.styleable.QRCodeScanningAnimatorView_floatingWidth;
    public static final int[] shadow_text_view = R.styleable.shadow_text_view;
    public static final int shadow_text_view_default_show_shadow = R.styleable.shadow_text_view_default_show_shadow;
}
