package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (styleable) that its callers read, each taken from R under the resource's name.
 */
public final class Attrs {
    public static final int[] BiliImageView = R.styleable.BiliImageView;
    public static final int BiliImageView_actualImageScaleType = R.styleable.BiliImageView_actualImageScaleType;
    public static final int BiliImageView_backgroundImage = R.styleable.BiliImageView_backgroundImage;
    public static final int BiliImageView_fadeDuration = R.styleable.BiliImageView_fadeDuration;
    public static final int BiliImageView_failureImage = R.styleable.BiliImageView_failureImage;
    public static final int BiliImageView_failureImageScaleType = R.styleable.BiliImageView_failureImageScaleType;
    public static final int BiliImageView_overlayImage = R.styleable.BiliImageView_overlayImage;
    public static final int BiliImageView_placeholderImage = R.styleable.BiliImageView_placeholderImage;
    public static final int BiliImageView_placeholderImageScaleType = R.styleable.BiliImageView_placeholderImageScaleType;
    public static final int BiliImageView_pressedStateOverlayImage = R.styleable.BiliImageView_pressedStateOverlayImage;
    public static final int BiliImageView_progressBarAutoRotateInterval = R.styleable.BiliImageView_progressBarAutoRotateInterval;
    public static final int BiliImageView_progressBarImage = R.styleable.BiliImageView_progressBarImage;
    public static final int BiliImageView_progressBarImageScaleType = R.styleable.BiliImageView_progressBarImageScaleType;
    public static final int BiliImageView_retryImage = R.styleable.BiliImageView_retryImage;
    public static final int BiliImageView_retryImageScaleType = R.styleable.BiliImageView_retryImageScaleType;
    public static final int BiliImageView_roundAsCircle = R.styleable.BiliImageView_roundAsCircle;
    public static final int BiliImageView_roundBottomEnd = R.styleable.BiliImageView_roundBottomEnd;
    public static final int BiliImageView_roundBottomLeft = R.styleable.BiliImageView_roundBottomLeft;
    public static final int BiliImageView_roundBottomRight = R.styleable.BiliImageView_roundBottomRight;
    public static final int BiliImageView_roundBottomStart = R.styleable.BiliImageView_roundBottomStart;
    public static final int BiliImageView_roundTopEnd = R.styleable.BiliImageView_roundTopEnd;
    public static final int BiliImageView_roundTopLeft = R.styleable.BiliImageView_roundTopLeft;
    public static final int BiliImageView_roundTopRight = R.styleable.BiliImageView_roundTopRight;
    public static final int BiliImageView_roundTopStart = R.styleable.BiliImageView_roundTopStart;
    public static final int BiliImageView_roundWithOverlayColor = R.styleable.BiliImageView_roundWithOverlayColor;
    public static final int BiliImageView_roundedCornerRadius = R.styleable.BiliImageView_roundedCornerRadius;
    public static final int BiliImageView_roundingBorderColor = R.styleable.BiliImageView_roundingBorderColor;
    public static final int BiliImageView_roundingBorderPadding = R.styleable.BiliImageView_roundingBorderPadding;
    public static final int BiliImageView_roundingBorderWidth = R.styleable.BiliImageView_roundingBorderWidth;
    public static final int BiliImageView_viewAspectRadioHeight = R.styleable.BiliImageView_viewAspectRadioHeight;
    public static final int BiliImageView_viewAspectRadioWidth = R.styleable.BiliImageView_viewAspectRadioWidth;
    public static final int BiliImageView_viewAspectRatio = R.styleable.BiliImageView_viewAspectRatio;
}
