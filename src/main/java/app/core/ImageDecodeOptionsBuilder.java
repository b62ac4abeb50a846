/*
 * Collects image-decoding settings through chained setters, and build passes the builder to
 * ImageDecodeOptions, which can read the settings back through the getters. Defaults are quality
 * 100, maxSize Integer.MAX_VALUE and both bitmap configs ARGB_8888. The remaining booleans start
 * false and the nullable references start null.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;

import com.facebook.imagepipeline.common.ImageDecodeOptions;

import javax.annotation.Nullable;

/**
 * T is the concrete builder type, so a subclass's chained setter calls keep returning that
 * subclass and its extra methods stay reachable.
 */
public class ImageDecodeOptionsBuilder<T extends ImageDecodeOptionsBuilder> {
    @Nullable
    private BitmapTransform transformation;
    @Nullable
    private ImageDecoder decoder;
    private boolean decodePreview;
    private boolean progressive;
    private boolean forceStatic;
    private int quality = 100;
    private int maxSize = Integer.MAX_VALUE;
    @Nullable
    private ColorSpace colorSpace;
    private Bitmap.Config bitmapConfig;
    private boolean useCache;
    private Bitmap.Config fallbackConfig;
    private boolean decodeAll;

    public ImageDecodeOptionsBuilder() {
        bitmapConfig = Bitmap.Config.ARGB_8888;
        fallbackConfig = Bitmap.Config.ARGB_8888;
    }

    public T setBitmapConfig(Bitmap.Config config) {
        bitmapConfig = config;
        return self();
    }

    public T setTransformation(@Nullable BitmapTransform transform) {
        transformation = transform;
        return self();
    }

    public T setDecoder(@Nullable ImageDecoder decoder) {
        this.decoder = decoder;
        return self();
    }

    public T setDecodePreview(boolean previewOnly) {
        decodePreview = previewOnly;
        return self();
    }

    public T setProgressive(boolean progressive) {
        this.progressive = progressive;
        return self();
    }

    public T setForceStatic(boolean forceStatic) {
        this.forceStatic = forceStatic;
        return self();
    }

    public T setQuality(int quality) {
        this.quality = quality;
        return self();
    }

    public T setDecodeAll(boolean all) {
        decodeAll = all;
        return self();
    }

    /**
     * Each call creates a new ImageDecodeOptions from this builder as it stands at that moment.
     */
    public ImageDecodeOptions build() {
        return new ImageDecodeOptions(this);
    }

    public Bitmap.Config getFallbackBitmapConfig() {
        return fallbackConfig;
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    @Nullable
    public BitmapTransform getTransformation() {
        return transformation;
    }

    @Nullable
    public ColorSpace getColorSpace() {
        return colorSpace;
    }

    @Nullable
    public ImageDecoder getDecoder() {
        return decoder;
    }

    public boolean isDecodePreview() {
        return decodePreview;
    }

    public boolean isProgressive() {
        return progressive;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public boolean isForceStatic() {
        return forceStatic;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getQuality() {
        return quality;
    }

    /**
     * The unchecked cast is correct only when T is this object's own class, as with a subclass
     * that names itself as T. Otherwise the mismatch shows up as a ClassCastException where the
     * caller uses the result.
     */
    protected T self() {
        return (T) this;
    }

    public boolean isDecodeAll() {
        return decodeAll;
    }
}
