package app.core;

import androidx.annotation.DrawableRes;

/**
 * How the legacy ImageLoader shows one image on a drawee view: placeholder and failure images,
 * fade, and whether animations play by themselves. A resource id of 0 means "not set".
 */
public class DisplayOptions {
    @DrawableRes
    private int placeholderImage;
    @DrawableRes
    private int placeholderDrawableRes;
    @DrawableRes
    private int failureImage;
    private boolean fadeDisabled;
    private boolean autoPlayAnimations;

    public int getPlaceholderImage() {
        return placeholderImage;
    }

    public DisplayOptions setPlaceholderImage(@DrawableRes int placeholderImage) {
        this.placeholderImage = placeholderImage;
        return this;
    }

    /** A drawable resource resolved through the view's context (themed), unlike placeholderImage. */
    public int getPlaceholderDrawableRes() {
        return placeholderDrawableRes;
    }

    public DisplayOptions setPlaceholderDrawableRes(@DrawableRes int placeholderDrawableRes) {
        this.placeholderDrawableRes = placeholderDrawableRes;
        return this;
    }

    public int getFailureImage() {
        return failureImage;
    }

    public DisplayOptions setFailureImage(@DrawableRes int failureImage) {
        this.failureImage = failureImage;
        return this;
    }

    public boolean isFadeDisabled() {
        return fadeDisabled;
    }

    public DisplayOptions setFadeDisabled(boolean fadeDisabled) {
        this.fadeDisabled = fadeDisabled;
        return this;
    }

    public boolean isAutoPlayAnimations() {
        return autoPlayAnimations;
    }

    public DisplayOptions setAutoPlayAnimations(boolean autoPlayAnimations) {
        this.autoPlayAnimations = autoPlayAnimations;
        return this;
    }

    /** The name TvImageLoader uses for the same switch: an animated image plays by itself. */
    public DisplayOptions setAnimationEnabled(boolean enabled) {
        return setAutoPlayAnimations(enabled);
    }
}
