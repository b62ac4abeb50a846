/*
 * Deprecated abstract image-loading base whose lazily created, process-wide instance is a
 * FrescoImageLoader. Its instance methods are empty or return null in this class, so any behaviour
 * must come from an overriding subclass. Static helpers round bitmap and color drawables,
 * optionally down through a chain of forwarding drawables, wrap a drawable with a scale type, and
 * forward display and decoding calls to FrescoImageLoader statics. shutDown drops the singleton so
 * the next getInstance builds a fresh one.
 */
package com.bilibili.lib.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.DisplayOptions;
import app.core.FrescoImageLoader;
import app.core.ImagePipelineOptions;
import app.core.ImageLoadListener;
import app.core.Preconditions2;
import com.facebook.drawee.drawable.RoundedColorDrawable;
import com.facebook.drawee.drawable.Rounded;

import com.facebook.common.internal.Supplier;
import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.drawable.ForwardingDrawable;
import com.facebook.drawee.drawable.RoundedBitmapDrawable;
import com.facebook.drawee.drawable.ScaleTypeDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.GenericDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.request.Postprocessor;
import com.facebook.imagepipeline.image.CloseableImage;

import java.io.File;

@Deprecated
public abstract class ImageLoader {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object; it is
     * null before the first getInstance and after shutDown.
     */
    @Nullable
    private static volatile ImageLoader instance;

    /**
     * Copies the circle flag, corner radii and border colour and width onto the wrapper; with null
     * params the wrapper keeps its own defaults.
     */
    private static void applyRoundingParams(Rounded rounded, @Nullable RoundingParams roundingParams) {
        if (roundingParams != null) {
            rounded.setCircle(roundingParams.getRoundAsCircle());
            rounded.setRadii(roundingParams.getCornersRadii());
            rounded.setBorder(roundingParams.getBorderColor(), roundingParams.getBorderWidth());
        }
    }

    /**
     * Applies rounding to the input drawable.
     * <p>Rounding is only applied to BitmapDrawable and ColorDrawable; other drawables are returned as they are.</p>
     * @param roundingParams null to disable rounding
     */
    public static Drawable applyRounding(@Nullable RoundingParams roundingParams, Resources resources, Drawable drawable) {
        Drawable result = drawable;
        if (result instanceof BitmapDrawable) {
            // The bitmap is wrapped even when roundingParams is null, so the caller still gets a
            // new rounded wrapper, just with no rounding set on it.
            RoundedBitmapDrawable rounded = RoundedBitmapDrawable.fromBitmapDrawable(resources, (BitmapDrawable)result);
            result = rounded;
            applyRoundingParams(rounded, roundingParams);
        }
        else if (result instanceof ColorDrawable) {
            RoundedColorDrawable rounded = RoundedColorDrawable.fromColorDrawable((ColorDrawable)result);
            result = rounded;
            applyRoundingParams(rounded, roundingParams);
        }
        return result;
    }

    /**
     * Applies rounding on the drawable if the rounding method is
     * {@link RoundingParams.RoundingMethod#BITMAP_ONLY}.
     * <p>
     *     Bitmap and color drawables are rounded directly. For any other drawable this method
     *     iterates through the hierarchy of forwarding drawables and rounds the underlying
     *     bitmap or color drawables in place.
     * </p>
     * @param roundingParams null to disable rounding
     */
    public static Drawable applyRoundingBitmapOnly(@Nullable RoundingParams roundingParams, Resources resources, Drawable drawable) {
        // Unless params are non-null with BITMAP_ONLY, the input comes back untouched, including
        // bitmap and color drawables.
        boolean bitmapOnly = roundingParams != null && roundingParams.getRoundingMethod() == RoundingParams.RoundingMethod.BITMAP_ONLY;
        if (!bitmapOnly) {
            return drawable;
        }
        if (drawable instanceof BitmapDrawable || drawable instanceof ColorDrawable) {
            return applyRounding(roundingParams, resources, drawable);
        }
        Drawable outer = drawable;
        Drawable inner = outer.getCurrent();
        // A plain drawable's getCurrent returns itself by default, so the loop ends at a leaf or
        // at a null child. Example: a ScaleTypeDrawable over a BitmapDrawable gets its child
        // replaced by a rounded wrapper; then outer becomes the old bitmap, whose getCurrent is
        // itself, and the walk stops.
        while (inner != null && outer != inner) {
            if (outer instanceof ForwardingDrawable) {
                // Only a ForwardingDrawable parent can have its child swapped; a bitmap or color
                // drawable under any other parent is left unrounded.
                if (inner instanceof BitmapDrawable || inner instanceof ColorDrawable) {
                    ((ForwardingDrawable) outer).setCurrent(applyRounding(roundingParams, resources, inner));
                }
            }
            outer = inner;
            inner = inner.getCurrent();
        }
        // The original outer drawable is returned, since rounding was applied by replacing
        // children inside it.
        return drawable;
    }

    /**
     * This and the other instance methods below are empty or return null here; only an overriding
     * subclass gives them effect.
     */
    public String assetToUri(String assetFile) {
        return null;
    }

    public void cancelDisplayTask(ImageView imageView) {
    }

    public void clearDiskCache() {
    }

    public void clearMemoryCache() {
    }

    public void displayImage(int drawableId, ImageView imageView) {
    }

    public void displayImage(int drawableId, ImageView imageView, DisplayOptions options) {
    }

    @Deprecated
    public void displayImage(Context context, @NonNull String uri, ImageLoadListener listener) {
    }

    public void displayImage(@Nullable File fileUri, GenericDraweeView draweeView, ResizeOptions resizeOptions) {
    }

    public void displayImage(@Nullable String uri, ImageView imageView) {
    }

    public void displayImage(@Nullable String uri, ImageView imageView, ImageLoadListener listener) {
    }

    public void displayImage(@Nullable String uri, ImageView imageView, ImageLoadListener listener, Postprocessor postProcessor) {
    }

    public void displayImage(@Nullable String uri, ImageView imageView, Postprocessor postProcessor) {
    }

    public void displayImage(@Nullable String uri, ImageView imageView, DisplayOptions options) {
    }

    /**
     * Static, unlike the File overload above, so it works without getInstance and forwards
     * straight to FrescoImageLoader.
     */
    public static void displayImage(String fileUri, GenericDraweeView draweeView, ResizeOptions resizeOptions) {
        FrescoImageLoader.displayImage(fileUri, draweeView, resizeOptions);
    }

    public void displayImageWithAnimations(ImageView imageView, @Nullable String url, int transitionIndex) {
    }

    public void displayImageWithAnimations(@Nullable String url, ImageView imageView, int transitionIndex) {
    }

    @Nullable
    public ImagePipelineConfig getConfig() {
        return null;
    }

    public File getDiskCacheFile(String uri) {
        return null;
    }

    @Nullable
    public File getSmallDiskCacheFile(String uri) {
        return null;
    }

    /**
     * Double-checked locking: two threads that both see null on the first call serialize on the
     * class lock, the second rechecks, finds the instance built, and both return the same object.
     */
    public static final ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new FrescoImageLoader();
                }
            }
        }
        return instance;
    }

    @Deprecated
    public void init(Context applicationContext) {
    }

    public void init(Context applicationContext, @NonNull ImagePipelineOptions pipelineOptions) {
    }

    @Deprecated
    public void init(Context applicationContext, Supplier<Boolean> enableDiskCacheSupplier) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void setConfig(ImagePipelineConfig config) {
    }

    public void setDefaultImage(int resId, ImageView imageView) {
    }

    public void setHeightRatio(ImageView imageView, double ratio) {
    }

    public void shutDown() {
        // Only clears the reference; the next getInstance creates a new FrescoImageLoader, and
        // nothing here releases the old one's resources.
        ImageLoader.instance = null;
    }

    /**
     * Wraps the {@code image} with the given {@code scaleType} if it is not null.
     *  @param image the image to wraps
     *  @param scaleType the scale type, or null to get the input image directly
     */
    public static Drawable wrapWithScaleType(Drawable image, @Nullable ScalingUtils.ScaleType scaleType) {
        Preconditions2.checkNotNull(image);
        // A null scaleType returns the same object; otherwise each call adds a new
        // ScaleTypeDrawable layer, so wrapping twice nests two.
        if (scaleType == null) {
            return image;
        }
        return new ScaleTypeDrawable(image, scaleType);
    }

    /**
     * Creates an appropriate drawable for a given Fresco result.
     */
    public static Drawable createDrawableFromFetchedResult(Context context, CloseableImage closeableImage) {
        // Both this and createPreviewFromAnimatedImage forward the CloseableImage unchanged to
        // FrescoImageLoader statics of the same name.
        return FrescoImageLoader.createDrawableFromFetchedResult(context, closeableImage);
    }

    /**
     * Creates a preview for an animated image.
     */
    public static CloseableReference<CloseableImage> createPreviewFromAnimatedImage(CloseableImage closeableImage) {
        return FrescoImageLoader.createPreviewFromAnimatedImage(closeableImage);
    }
}
