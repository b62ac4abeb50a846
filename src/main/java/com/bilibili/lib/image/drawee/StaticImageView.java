package com.bilibili.lib.image.drawee;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.DraweeControllerProvider;
import app.core.DraweeFactorySupplier;
import app.core.R;
import app.core.SizeSnapper;
import app.core.ImageUriMatcher;

import com.bilibili.api.utils.BfsThumbUriGetter;
import com.bilibili.api.utils.ThumbImageUriGetter;
import com.bilibili.lib.blconfig.ConfigManager;
import com.bilibili.xpref.Xpref;
import com.facebook.common.internal.ImmutableList;
import com.facebook.common.internal.Supplier;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.GenericDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.drawable.DrawableFactory;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.Postprocessor;

@Deprecated
public class StaticImageView extends GenericDraweeView {

    protected float mThumbHeight = 0, mThumbWidth = 0;
    protected int mThumbRatio = 0;
    @Nullable
    protected static Supplier<Boolean> sQualitySupplier;
    @Nullable
    protected static Supplier<ThumbImageUriGetter> sThumbImageUriGetterSupplier;
    protected ResizeOptions mResizeOptions;
    protected static Supplier<DraweeControllerProvider> sDraweeControllerBuilderSupplier;
    protected static volatile int quality = 85;

    protected DraweeControllerProvider mBuilder;

    public StaticImageView(Context context) {
        this(context, null);
    }

    public static int getQuality(Context context) {
        boolean isQualityHD = Xpref.getDefaultSharedPreferences(context).getBoolean("IS_QUALITY_HD", true);
        Boolean useCustomValue = ConfigManager.ab().get("ff_img_quality", Boolean.TRUE);
        // Same rule as the thumbnail path, but HD comes from the stored preference, default true.
        // The result is also written into the shared static.
        quality = useCustomValue == Boolean.TRUE ? (isQualityHD ? 85 : 75) : -1;
        return quality;
    }

    private static ThumbImageUriGetter getThumbImageUriGetter() {
        Supplier<ThumbImageUriGetter> supplier = sThumbImageUriGetterSupplier;
        return supplier == null ? BfsThumbUriGetter.getInstance() : supplier.get();
    }

    private void buildAndSetController() {
        // Hands over the current controller so the builder can reuse it.
        setController(mBuilder.setOldController(getController()).build());
    }

    /**
     * Initialize StaticImageView
     * @param sdcbs Drawee builder supplier, asked for a builder by every new view
     */
    public static void initialize(Supplier<DraweeControllerProvider> sdcbs) {
        // The first supplier wins; later calls only log. Once init has fallen back to the default
        // supplier, this call also only logs.
        if (sDraweeControllerBuilderSupplier != null) {
            Log.w("StaticImageView", "StaticImageView has been initialized already!");
        } else {
            sDraweeControllerBuilderSupplier = sdcbs;
        }
    }

    private void setImageWithThumbnailSync(@NonNull Uri uri) {
        // HD is the default when no supplier is set. This differs from getQuality, which reads the
        // stored preference.
        boolean isQualityHD = sQualitySupplier == null || sQualitySupplier.get().booleanValue();
        // The snapped size is written back into the fields, so later requests start from the
        // already snapped values.
        Point point = SizeSnapper.snapSize(mThumbWidth, mThumbHeight, mThumbRatio);
        mThumbWidth = point.x;
        mThumbHeight = point.y;
        Boolean useCustomValue = ConfigManager.ab().get("ff_img_quality", Boolean.TRUE);
        // Overwrites the static quality shared by every view: 85 for HD, 75 otherwise, and -1 when
        // the config flag is off.
        quality = useCustomValue == Boolean.TRUE ? (isQualityHD ? 85 : 75) : -1;
        ThumbImageUriGetter.ImageOptions options = ThumbImageUriGetter.ImageOptions.createWebp(uri.toString(), (int) mThumbWidth, (int) mThumbHeight, true, quality);
        String thumbnail = getThumbImageUriGetter().get(options);

        if (!options.url.equalsIgnoreCase(thumbnail) && !isQualityHD) {
            // the getter rewrote the url and the img quality is set to SD, so a
            // low resolution img of half the size is loaded first
            Point smallPoint = SizeSnapper.snapSize(options.width >>= 1, options.height >>= 1, mThumbRatio);
            options.width = smallPoint.x;
            options.height = smallPoint.y;
            String thumbnailLowRes = getThumbImageUriGetter().get(options);
            mBuilder.setImageWithThumb(Uri.parse(thumbnail), Uri.parse(thumbnailLowRes));
        } else {
            mBuilder.setUri(Uri.parse(thumbnail));
        }

        buildAndSetController();
    }

    /**
     * Sets a supplier to indicate whether the quality is HD. If the returned value is
     * {@code false}, we will load the LowRes picture first and then load the HighRes in the end.
     * <br>
     * By default, we always use HD quality.
     *
     * @param supplier a supplier that indicates whether we should use HD quality.
     */
    public static void setQualitySupplier(@Nullable Supplier<Boolean> supplier) {
        sQualitySupplier = supplier;
    }

    /**
     * Sets a thumbnail supplier.
     *
     * @param supplier a supplier that use to change thumbnail url.
     */
    public static void setThumbnailSupplier(@Nullable Supplier<ThumbImageUriGetter> supplier) {
        sThumbImageUriGetterSupplier = supplier;
    }

    public StaticImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0, 0);
    }

    public StaticImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle, 0);
    }

    public StaticImageView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(attrs, defStyle, defStyleRes);
    }

    /**
     * Save attributes here.
     *
     * @param attrs AttributeSet.
     * @param defStyle Style resource ID.
     */
    public void applyAttributes(AttributeSet attrs, int defStyle, int defStyleRes) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.StaticImageView, defStyle, defStyleRes);
        if (array == null) return;
        mThumbWidth = array.getDimension(R.styleable.StaticImageView_thumbWidth, mThumbWidth);
        mThumbHeight = array.getDimension(R.styleable.StaticImageView_thumbHeight, mThumbHeight);
        // The ratio resets to 0 when the attribute is absent, while width and height keep their
        // earlier values.
        mThumbRatio = array.getInteger(R.styleable.StaticImageView_thumbRatio, 0);
        float mMaxThumbWidth = array.getDimension(R.styleable.StaticImageView_maxThumbWidth, 0);
        float mMaxThumbHeight = array.getDimension(R.styleable.StaticImageView_maxThumbHeight, 0);
        // A cap of 0 or less means no limit.
        if (mMaxThumbWidth > 0 && mThumbWidth > mMaxThumbWidth) {
            mThumbWidth = mMaxThumbWidth;
        }
        if (mMaxThumbHeight > 0 && mThumbHeight > mMaxThumbHeight) {
            mThumbHeight = mMaxThumbHeight;
        }
        array.recycle();
    }

    /**
     * Initialize the view.
     *
     * @param attrs AttributeSet
     * @param defStyle Style resource
     */
    @CallSuper
    protected void init(AttributeSet attrs, int defStyle, int defStyleRes) {
        // Set on every construction, before the edit-mode return.
        DraweeView.setGlobalLegacyVisibilityHandlingEnabled(true);
        if (isInEditMode()) {
            return;
        }

        // Fallback for views built before initialize was called.
        if (sDraweeControllerBuilderSupplier == null) {
            sDraweeControllerBuilderSupplier = new DraweeFactorySupplier(getContext());
        }

        // Each view gets its own builder from the shared supplier.
        mBuilder = sDraweeControllerBuilderSupplier.get();

        applyAttributes(attrs, defStyle, defStyleRes);
    }

    /**
     * Does nothing by default.
     */
    protected void init() {
    }

    /**
     * Get HightRes ThumbUrl
     *
     * @param url image url
     *
     * @return ThumbUrl
     */
    public String peekHDThumbUrl(String url) {
        // Returns null unless both thumb sizes are positive. It uses the last quality stored by
        // any view and leaves the fields unsnapped.
        if (mThumbWidth > 0 && mThumbHeight > 0) {
            Point p = SizeSnapper.snapSize(mThumbWidth, mThumbHeight, mThumbRatio);
            ThumbImageUriGetter.ImageOptions o = ThumbImageUriGetter.ImageOptions.createWebp(url, p.x, p.y, true, quality);
            return getThumbImageUriGetter().get(o);
        }
        return null;
    }

    @Override
    public void setImageURI(@Nullable Uri uri) {
        setImageURI(uri, (Object) null);
    }

    public void setImageURI(@Nullable Uri uri, Object callerContext) {
        setImageURI(uri, callerContext, null);
    }

    public void setImageURI(@Nullable Uri uri, Object callerContext, ControllerListener<ImageInfo> listener) {
        setImageURI(uri, callerContext, listener, null);
    }

    public void setImageURI(@Nullable Uri uri, Object callerContext, ControllerListener<ImageInfo> listener, Postprocessor pp) {
        mBuilder.setCallerContext(callerContext);
        mBuilder.setControllerListener(listener);
        mBuilder.setPostProcessor(pp);
        // The measured size is set first, and stored resize options replace it. The measured size
        // can be 0 before layout.
        mBuilder.setResize(getMeasuredWidth(), getMeasuredHeight());
        if (mResizeOptions != null) {
            mBuilder.setResize(mResizeOptions.width, mResizeOptions.height);
        }
        // The thumbnail rewrite runs only when both thumb sizes are positive and the uri is
        // non-null and supported. Otherwise the raw uri is used.
        if (mThumbWidth > 0 && mThumbHeight > 0 && uri != null && ImageUriMatcher.matches(uri)) {
            setImageWithThumbnailSync(uri);
        } else {
            mBuilder.setUri(uri);
            buildAndSetController();
        }
    }

    /**
     * Sets the image URI with special resize options.
     *
     * @param uri the URI of the image to be displayed
     * @param resizeOptions resize options kept for this and later requests
     */
    public void setImageURI(@Nullable Uri uri, ResizeOptions resizeOptions) {
        // Kept in the field, so later setImageURI calls without options still use it.
        mResizeOptions = resizeOptions;
        setImageURI(uri, null, null);
    }

    /**
     * Set ThumbHeight
     *
     * @param thumbHeight Thumb Height
     */
    public void setThumbHeight(float thumbHeight) {
        this.mThumbHeight = thumbHeight;
    }

    /**
     * Set thumb ratio
     *
     * @param thumbRatio ratio between width and height
     */
    public void setThumbRatio(int thumbRatio) {
        this.mThumbRatio = thumbRatio;
    }

    /**
     * Set ThumbWidth
     *
     * @param thumbWidth Thumb Width
     */
    public void setThumbWidth(float thumbWidth) {
        this.mThumbWidth = thumbWidth;
    }

    /**
     * Overrides the default AnimatedDrawableFactory.
     *
     * @param factories AnimatedFactorySupplier
     */
    public void setCustomDrawableFactories(ImmutableList<DrawableFactory> factories) {
        mBuilder.setCustomDrawableFactories(factories);
    }
}
