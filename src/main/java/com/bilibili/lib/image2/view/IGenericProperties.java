package com.bilibili.lib.image2.view;

import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.AnimatableHandle;
import com.bilibili.lib.image2.bean.RoundingParams;
import com.bilibili.lib.image2.bean.ScaleType;

/**
 * Placeholder, retry, failure, progress, overlay and background images, plus rounding, fade and
 * color filters, for the actual image.
 * (Java, so that Kotlin callers can use both the setters and the property form.)
 */
public interface IGenericProperties {
    void setRetryImage(@NonNull Drawable drawable, @NonNull ScaleType scaleType);

    /**
     * The overloads without a scale type leave the scale type choice to the implementation.
     */
    void setRetryImage(@DrawableRes int resId);

    void setRetryImage(@DrawableRes int resId, @NonNull ScaleType scaleType);

    void setRetryImage(@Nullable Drawable drawable);
    @Nullable Integer getRetryImageId();
    @Nullable ScaleType getRetryImageScaleType();

    void setFailureImage(@NonNull Drawable drawable, @NonNull ScaleType scaleType);
    void setFailureImage(@DrawableRes int resId);
    void setFailureImage(@DrawableRes int resId, @NonNull ScaleType scaleType);
    void setFailureImage(@Nullable Drawable drawable);
    @Nullable Integer getFailureImageId();
    @Nullable ScaleType getFailureImageScaleType();

    void setPlaceholderImage(@NonNull Drawable drawable, @NonNull ScaleType scaleType);
    void setPlaceholderImage(@DrawableRes int resId);
    void setPlaceholderImage(@DrawableRes int resId, @NonNull ScaleType scaleType);
    void setPlaceholderImage(@Nullable Drawable drawable);
    @Nullable Integer getPlaceholderImageId();
    @Nullable ScaleType getPlaceholderImageScaleType();

    void setImage(@NonNull Drawable drawable);

    void setBackground(@Nullable Drawable drawable);
    void setBackground(@DrawableRes int resId);
    @Nullable Integer getBackgroundId();

    void setProgressBarImage(@Nullable Drawable drawable);
    void setProgressBarImage(@NonNull Drawable drawable, @NonNull ScaleType scaleType);

    @Nullable RoundingParams getRoundingParams();
    void setRoundingParams(@Nullable RoundingParams roundingParams);

    /**
     * Duration is in milliseconds.
     */
    void setFadeDuration(int durationMs);
    int getFadeDuration();

    void setOverlayImage(@Nullable Drawable drawable);
    @Nullable Drawable getOverlayImage();

    // No nullness annotation here, so Kotlin sees this pair as one var (callers assign actualImageScaleType = x).
    void setActualImageScaleType(ScaleType scaleType);

    @Nullable ScaleType getActualImageScaleType();

    void getActualImageBounds(@NonNull RectF rect);

    /**
     * Takes a resolved ARGB color value; setActualImageColorFilter takes a color resource id
     * instead.
     */
    void setActualImageColorFilterByValue(@ColorInt int colorFilterValue, @NonNull PorterDuff.Mode colorFilterMode);

    void setActualImageColorFilter(@ColorRes int colorFilterValue, @NonNull PorterDuff.Mode colorFilterMode);

    @Nullable AnimatableHandle getAnimatable();
}
