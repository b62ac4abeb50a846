/*
 * Implements the app's image loader on top of Fresco. URL strings, files, resource ids and asset
 * names are turned into URIs and handed to drawee views; most display paths require a
 * GenericDraweeView. StaticImageView gets its own setImageURI overloads, while other drawee views
 * receive a new controller built from their current controller plus the new URI or request. Direct
 * fetches go through the image pipeline with a subscriber that reports a bitmap to an
 * ImageListener on the UI thread, and DisplayControllerListener does the same for view loads.
 * Static helpers turn fetched images into drawables and render a downscaled still preview from an
 * animated image's frame.
 */
package com.bilibili.lib.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import bl.ae0;
import bl.bc0;
import bl.f90;
import bl.ma0;
import bl.na0;
import bl.ob0;
import bl.pb0;
import bl.qc0;
import bl.qd0;
import bl.sc0;
import bl.y70;
import bl.yd0;
import bl.z70;
import bl.zd0;

import com.bilibili.lib.blconfig.ConfigManager;
import com.bilibili.lib.image.drawee.StaticImageView;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.GenericDraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.image.CloseableAnimatedImage;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImageInfo;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Most display methods that take a URL string map an empty or null string to a null Uri instead of
 * parsing it. The Context-based fetch is the exception and throws instead.
 */
public class FrescoImageLoader extends ImageLoader {
    @Nullable
    private ImagePipelineConfig config;

    @Override
    public void init(Context app, @NonNull ImageConfig imageConfig) {
    }

    @Override
    public void init(Context app) {
        // Falls back to an ImageConfig built with the builder's starting values.
        init(app, new ImageConfig.ImageConfigBuilder().build());
    }

    @Override
    public void init(Context app, f90<Boolean> enableHardware) {
        // Only enableHardware is set on the builder; everything else stays as the builder starts.
        ImageConfig.ImageConfigBuilder builder = new ImageConfig.ImageConfigBuilder();
        builder.setEnableHardware(enableHardware);
        init(app, builder.build());
    }

    @Override
    public ImagePipelineConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(@Nullable ImagePipelineConfig config) {
        this.config = config;
    }

    @Override
    public void displayImage(@Nullable String imgUrl, ImageView imageView) {
        // Non-drawee views are rejected with an error before any URI work, so callers must pass a
        // GenericDraweeView or a subclass.
        if (!(imageView instanceof GenericDraweeView)) {
            throw new IllegalAccessError("imageView must instanceof GenericDraweeView !!!");
        }
        imageView.setImageURI(TextUtils.isEmpty(imgUrl) ? null : Uri.parse(imgUrl));
    }

    @Override
    public void displayImage(@Nullable String imgUrl, ImageView imageView, yd0 options) {
        if (!(imageView instanceof GenericDraweeView)) {
            throw new IllegalAccessError("imageView must instanceof GenericDraweeView !!!");
        }
        Uri uri = TextUtils.isEmpty(imgUrl) ? null : Uri.parse(imgUrl);
        // StaticImageView takes the yd0 options through its own overload; other drawee views drop
        // them and load only the URI.
        if (imageView instanceof StaticImageView) {
            ((StaticImageView) imageView).setImageURI(uri, null, null, options);
        } else {
            imageView.setImageURI(uri);
        }
    }

    @Override
    public void displayImage(@Nullable String imgUrl, ImageView imageView, DisplayOptions displayOptions) {
        if (!(imageView instanceof GenericDraweeView)) {
            throw new IllegalAccessError("imageView must instanceof GenericDraweeView !!!");
        }
        GenericDraweeView draweeView = (GenericDraweeView) imageView;
        GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
        // autoPlay stays false unless a non-static view gets options that ask for it.
        boolean autoPlay = false;
        // Hierarchy changes need both the options and an existing hierarchy. If either is null,
        // they are skipped and the image still loads.
        if (displayOptions != null && hierarchy != null) {
            if (displayOptions.getPlaceholderRes() != 0) {
                hierarchy.setPlaceholderImage(displayOptions.getPlaceholderRes());
            }
            // When both placeholder ids are non-zero, this drawable id is applied second and
            // replaces the one set from getPlaceholderRes.
            if (displayOptions.getPlaceholderDrawableRes() != 0) {
                // From Lollipop on, the drawable is resolved through the view's context with
                // ContextCompat, so that context's theme applies; older versions pass the id to
                // the hierarchy.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    hierarchy.setPlaceholderImage(ContextCompat.getDrawable(imageView.getContext(), displayOptions.getPlaceholderDrawableRes()));
                } else {
                    hierarchy.setPlaceholderImage(displayOptions.getPlaceholderDrawableRes());
                }
            }
            if (displayOptions.isFadeDisabled()) {
                // A zero fade duration makes the final image replace the placeholder without a
                // cross-fade.
                hierarchy.setFadeDuration(0);
            }
            if (displayOptions.getFailureRes() != 0) {
                hierarchy.setFailureImage(displayOptions.getFailureRes());
            }
        }
        Uri uri = TextUtils.isEmpty(imgUrl) ? null : Uri.parse(imgUrl);
        // StaticImageView loads the URI directly, so autoPlay is never applied to it.
        if (imageView instanceof StaticImageView) {
            imageView.setImageURI(uri);
        } else {
            if (displayOptions != null) {
                autoPlay = displayOptions.isAutoPlay();
            }
            // The new controller is built from the view's current controller, the Uri and the
            // autoPlay flag, and is then set on the view.
            ob0 builder = Fresco.newDraweeControllerBuilder();
            builder.E(draweeView.getController());
            ob0 uriBuilder = ((PipelineDraweeControllerBuilder) builder).a(uri);
            uriBuilder.y(autoPlay);
            draweeView.setController(((PipelineDraweeControllerBuilder) uriBuilder).build());
        }
    }

    @Override
    public void displayImage(@Nullable String imgUrl, ImageView imageView, ImageListener listener, yd0 options) {
        // No drawee check happens here, unlike the other overloads. A non-static view just gets
        // the URI, and the listener is never notified.
        Uri uri = TextUtils.isEmpty(imgUrl) ? null : Uri.parse(imgUrl);
        if (imageView instanceof StaticImageView) {
            // The listener is wrapped in a per-call controller listener that holds the view only
            // weakly.
            DisplayControllerListener controllerListener = new DisplayControllerListener();
            controllerListener.bind(listener, imgUrl, imageView);
            ((StaticImageView) imageView).setImageURI(uri, null, controllerListener, options);
        } else {
            imageView.setImageURI(uri);
        }
    }

    @Override
    public void displayImage(@Nullable String imgUrl, ImageView imageView, ImageListener listener) {
        // Delegates with null yd0 options.
        displayImage(imgUrl, imageView, listener, null);
    }

    @Override
    public void displayImage(@Nullable final File imgFile, final GenericDraweeView draweeView, final ResizeOptions options) {
        Uri uri = imgFile == null ? null : Uri.parse("file://" + imgFile.getAbsolutePath());
        // Aspect ratio is options.height divided by options.width. A zero options.width gives Infinity or NaN
        // rather than an exception, and null options throw before any loading.
        draweeView.setAspectRatio((float) options.height / options.width);
        // StaticImageView receives the resize options together with the URI. Other drawee views
        // get a request built from the URI and the resize options, placed in a new controller that
        // is set on the view.
        if (draweeView instanceof StaticImageView) {
            ((StaticImageView) draweeView).setImageURI(uri, options);
        } else {
            ae0 requestBuilder = ae0.u(uri);
            requestBuilder.H(options);
            zd0 request = requestBuilder.a();
            ob0 builder = Fresco.newDraweeControllerBuilder();
            builder.E(draweeView.getController());
            ob0 pipelineBuilder = (PipelineDraweeControllerBuilder) builder;
            pipelineBuilder.D(request);
            draweeView.setController(((PipelineDraweeControllerBuilder) pipelineBuilder).build());
        }
    }

    /**
     * Static counterpart of the file overload for URI strings, callable without a loader instance.
     */
    public static void displayImage(@Nullable String uriString, GenericDraweeView draweeView, final ResizeOptions options) {
        Uri uri = TextUtils.isEmpty(uriString) ? null : Uri.parse(uriString);
        draweeView.setAspectRatio((float) options.height / options.width);
        // For StaticImageView the resize options only set the aspect ratio above; the URI is
        // loaded without them.
        if (draweeView instanceof StaticImageView) {
            ((StaticImageView) draweeView).setImageURI(uri);
        } else {
            ae0 requestBuilder = ae0.u(uri);
            requestBuilder.H(options);
            zd0 request = requestBuilder.a();
            ob0 builder = Fresco.newDraweeControllerBuilder();
            builder.E(draweeView.getController());
            ob0 pipelineBuilder = (PipelineDraweeControllerBuilder) builder;
            pipelineBuilder.D(request);
            draweeView.setController(((PipelineDraweeControllerBuilder) pipelineBuilder).build());
        }
    }

    @Override
    public void setDefaultImage(int defaultRes, ImageView imageView) {
        // Drawee views get the resource as their placeholder, and the same hierarchy is set back
        // on the view. Other views show the resource right away through setImageResource.
        if (imageView instanceof GenericDraweeView) {
            GenericDraweeView draweeView = (GenericDraweeView) imageView;
            GenericDraweeHierarchy hierarchy = (GenericDraweeHierarchy) draweeView.getHierarchy();
            hierarchy.setPlaceholderImage(defaultRes);
            draweeView.setHierarchy(hierarchy);
        } else {
            imageView.setImageResource(defaultRes);
        }
    }

    @Override
    public void displayImage(int defaultRes, ImageView imageView) {
        // Any drawee view loads the resource through a res URI. Other views get setImageResource.
        if (!(imageView instanceof GenericDraweeView)) {
            imageView.setImageResource(defaultRes);
            return;
        }
        Context context = imageView.getContext();
        String imgUrl = resourceToUri(context.getPackageName(), defaultRes);
        displayImage(imgUrl, imageView);
    }

    @Override
    public void displayImage(int defaultRes, ImageView imageView, DisplayOptions displayOptions) {
        // Same routing as the previous overload, except that the drawee path keeps the display
        // options.
        if (!(imageView instanceof GenericDraweeView)) {
            imageView.setImageResource(defaultRes);
            return;
        }
        Context context = imageView.getContext();
        String imgUrl = resourceToUri(context.getPackageName(), defaultRes);
        displayImage(imgUrl, imageView, displayOptions);
    }

    @Override
    public void displayImage(Context context, @NonNull String imageUri, @NonNull ImageListener listener) {
        // Both arguments are checked up front and fail with NullPointerException, an empty
        // imageUri string included.
        if (TextUtils.isEmpty(imageUri)) {
            throw new NullPointerException("imageUri is null");
        }
        if (listener == null) {
            throw new NullPointerException("listener is null");
        }
        zd0 imageRequest = ae0.u(Uri.parse(imageUri)).a();
        // The caller context passed to the pipeline is the context's hash code, or null when there
        // is no context.
        na0<CloseableReference<CloseableImage>> result = Fresco.getImagePipeline().g(imageRequest, context == null ? null : context.hashCode());
        ma0<CloseableReference<CloseableImage>> subscriber = new ma0<CloseableReference<CloseableImage>>() {
            @Override
            protected void c(na0<CloseableReference<CloseableImage>> dataSource) {
                Throwable t = dataSource.getFailureCause();
                listener.onFailed(null, null, t == null ? null : t.getMessage());
            }

            @Override
            protected void f(na0<CloseableReference<CloseableImage>> source) {
                // Results that are not finished are ignored, so intermediate images never reach
                // the listener.
                if (!source.isFinished()) {
                    return;
                }
                CloseableReference<CloseableImage> imageReference = source.getResult();
                if (imageReference != null) {
                    // A clone is held while the bitmap is handed out. Both references are closed
                    // in finally, so the bitmap is only sure to stay held for the duration of
                    // onCompleted.
                    CloseableReference<CloseableImage> closeableReference = imageReference.clone();
                    try {
                        CloseableImage image = closeableReference.get();
                        if (image instanceof CloseableBitmap) {
                            Bitmap bitmap = ((CloseableBitmap) image).getUnderlyingBitmap();
                            // A null or recycled bitmap gets neither onCompleted nor onFailed.
                            if (bitmap != null && !bitmap.isRecycled()) {
                                listener.onCompleted(null, null, bitmap);
                            }
                        } else {
                            // Any image that is not a CloseableBitmap is reported as a failure
                            // with a fixed message.
                            listener.onFailed(null, null, "image type is not support");
                        }
                    } finally {
                        imageReference.close();
                        closeableReference.close();
                    }
                }
            }
        };

        // Callbacks run on UiThreadImmediateExecutorService, so the listener is called on the UI
        // thread.
        result.a(subscriber, UiThreadImmediateExecutorService.getInstance());
    }

    @Override
    public void cancelDisplayTask(ImageView imageView) {
        // A null URI is set in place of the current one.
        imageView.setImageURI(null);
    }

    @Override
    public void clearDiskCache() {
        try {
            Fresco.getImagePipeline().a();
        } catch (Exception e) {
        }
    }

    @Override
    public void clearMemoryCache() {
        try {
            Fresco.getImagePipeline().b();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The flag defaults to false, in which case a garbage collection is requested after the
        // cache is cleared; setting the flag to true skips the System.gc call.
        if (!ConfigManager.ab().get("ff_fresco_clear_memory_legacy", false)) {
            System.gc();
        }
    }

    @Override
    public void pause() {
        Fresco.getImagePipeline().r();
    }

    @Override
    public void resume() {
        Fresco.getImagePipeline().t();
    }

    /**
     * 描述  Create a Uri with res scheme for a resource
     *
     * @param packageName The package name
     * @param resourceId  The resource id
     * @return A Uri
     */
    public static String resourceToUri(String packageName, int resourceId) {
        return "res://" + packageName + "/" + resourceId;
    }

    @Override
    public String assetToUri(String assetName) {
        return "asset://android_asset/" + assetName;
    }

    @Override
    public void shutDown() {
        Fresco.shutDown();
    }

    /**
     * 描述 显示动画的gif图
     */
    @Override
    public void displayImageWithAnimations(ImageView imageView, @Nullable String url, int defaultRes) {
        // Argument-order variant that delegates to the url-first overload.
        displayImageWithAnimations(url, imageView, defaultRes);
    }

    /**
     * 描述 显示动画的gif图
     */
    @Override
    public void displayImageWithAnimations(@Nullable String url, ImageView imageView, int defaultRes) {
        // Animated display is the DisplayOptions overload with autoPlay set to true, so only
        // non-static drawee views get autoPlay.
        DisplayOptions options = new DisplayOptions();
        options.setDefaultImageRes(defaultRes);
        options.setAutoPlay(true);
        displayImage(url, imageView, options);
    }

    @Override
    public File getDiskCacheFile(String imgUrl) {
        // A null request from zd0.b yields null without touching the cache.
        zd0 request = zd0.b(imgUrl);
        if (request == null) {
            return null;
        }
        // The key is the encoded cache key with no caller context, so it depends only on the
        // request.
        CacheKey cacheKey = com.facebook.imagepipeline.cache.DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request, null);
        y70 resource = Fresco.getImagePipelineFactory().getMainFileCache().b(cacheKey);
        // Only a z70 result yields a file; null and any other resource type return null.
        if (resource instanceof z70) {
            return ((z70) resource).d();
        } else {
            return null;
        }
    }

    @Nullable
    @Override
    public File getSmallDiskCacheFile(String imgUrl) {
        // Same lookup as getDiskCacheFile, but against the small-image file cache.
        zd0 request = zd0.b(imgUrl);
        if (request == null) {
            return null;
        }
        CacheKey cacheKey = com.facebook.imagepipeline.cache.DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request, null);
        y70 resource = Fresco.getImagePipelineFactory().getSmallImageFileCache().b(cacheKey);
        if (resource instanceof z70) {
            return ((z70) resource).d();
        } else {
            return null;
        }
    }

    @Override
    public void setHeightRatio(ImageView imageView, double heightRatio) {
        // ScalableImageView is checked first and takes the ratio as given. Drawee views need width
        // over height, so a height ratio of 0.5 becomes an aspect ratio of 2. Other views are left
        // unchanged.
        if (imageView instanceof ScalableImageView) {
            ((ScalableImageView) imageView).setHeightRatio(heightRatio);
        } else if (imageView instanceof GenericDraweeView) {
            ((GenericDraweeView) imageView).setAspectRatio(1 / (float) heightRatio);
        }
    }

    /**
     * Wraps the bitmap with the context's resources and, on Lollipop and later, applies the
     * context's theme when the drawable can take one. Without a context, null resources are used.
     */
    static BitmapDrawable toBitmapDrawable(Context context, Bitmap bitmap) {
        BitmapDrawable drawable;
        if (context != null) {
            drawable = new BitmapDrawable(context.getResources(), bitmap);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && drawable.canApplyTheme()) {
                drawable.applyTheme(context.getTheme());
            }
        } else {
            drawable = new BitmapDrawable(null, bitmap);
        }
        return drawable;
    }

    /**
     * Static bitmaps become BitmapDrawables, and animated images go through the pipeline's
     * animated drawable factory. Anything else throws UnsupportedOperationException, as does an
     * animated image when there is no factory or no drawable.
     */
    public static Drawable createDrawableFromFetchedResult(Context context, CloseableImage fetchedImage) {
        if (fetchedImage instanceof CloseableStaticBitmap) {
            CloseableStaticBitmap imageInfo = (CloseableStaticBitmap) fetchedImage;
            Drawable drawable = toBitmapDrawable(context, imageInfo.getUnderlyingBitmap());
            // Angles 0 and -1 both return the drawable unrotated; any other angle wraps it in an
            // OrientedDrawable.
            if (imageInfo.getRotationAngle() == 0 || imageInfo.getRotationAngle() == -1) {
                return drawable;
            } else {
                return new com.facebook.drawee.drawable.OrientedDrawable(drawable, imageInfo.getRotationAngle());
            }
        } else if (fetchedImage instanceof CloseableAnimatedImage) {
            qd0 animatedDrawableFactory = Fresco.getImagePipelineFactory().getAnimatedDrawableFactory(context);
            if (animatedDrawableFactory != null) {
                bc0 drawable = (bc0) animatedDrawableFactory.b(fetchedImage);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        throw new UnsupportedOperationException("Unrecognized image class: " + fetchedImage);
    }

    /**
     * Returns null for non-animated images or when the frame cannot be rendered.
     */
    public static CloseableReference<CloseableImage> createPreviewFromAnimatedImage(CloseableImage image) {
        CloseableReference<CloseableImage> ret = null;
        if (image instanceof CloseableAnimatedImage) {
            sc0 info = ((CloseableAnimatedImage) image).n();
            qc0 animatedImage = info.f();
            int width = animatedImage.getWidth();
            int height = animatedImage.getHeight();
            int scaledWidth = width;
            int scaledHeight = height;
            boolean shouldScale = false;
            // Halve the preview size until it fits within 720x1080
            while (scaledWidth > 720) {
                scaledWidth = scaledWidth >> 1;
                shouldScale = true;
            }
            while (scaledHeight > 1080) {
                scaledHeight = scaledHeight >> 1;
                shouldScale = true;
            }
            // Height is capped at the scaled width times the source ratio. For example, with
            // 1600x900 the width halves to 800 and then 400 while the height stays 900, and
            // min(900, 400 * 0.5625 = 225) gives a 400x225 preview with scaling on.
            scaledHeight = (int) Math.min(scaledHeight, scaledWidth * ((float) height / width));

            // The frame is rendered at the full source size and scaled only afterwards.
            Bitmap bitmap = renderFrameToBitmap(info, animatedImage, width, height);
            if (bitmap == null) return null;
            ret = CloseableReference.of(createScaledCloseableBitmap(scaledWidth, scaledHeight, shouldScale, bitmap));
        }
        return ret;
    }

    @NonNull
    private static CloseableImage createScaledCloseableBitmap(int width, int height, boolean preScale, Bitmap bitmap) {
        // When scaling, the full-size source is recycled once the scaled copy exists, so the
        // passed bitmap must not be used afterwards.
        if (preScale) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
            bitmap.recycle();
            bitmap = scaled;
        }
        // The release callback recycles the bitmap when the reference is closed, unless it is
        // already recycled. The image is marked full quality with rotation 0.
        return new CloseableStaticBitmap(bitmap,
                (delegate) -> {
                    if (!delegate.isRecycled()) delegate.recycle();
                }
                , com.facebook.imagepipeline.image.ImmutableQualityInfo.FULL_QUALITY, 0);
    }

    @Nullable
    private static Bitmap renderFrameToBitmap(sc0 info, qc0 animatedImage, int width, int height) {
        try {
            // Allocates an ARGB_8888 bitmap at the source size and clears it to transparent with
            // SRC mode before the frame is drawn into it.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);
            animatedImage.getFrame(info.e()).a(width, height, bitmap);
            return bitmap;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Bridges drawee controller events to an ImageListener. bind sets the listener, URL and view
     * together and must run before the controller fires events.
     */
    static class DisplayControllerListener extends pb0<ImageInfo> {
        private ImageListener listener;
        @Nullable
        private String imageUrl;
        /**
         * Weak so that a pending load does not keep the view alive; callbacks may receive a null
         * view once it is collected.
         */
        private WeakReference<ImageView> viewRef;

        public void bind(ImageListener listener, @Nullable String imageUrl, ImageView imageView) {
            this.listener = listener;
            this.imageUrl = imageUrl;
            viewRef = new WeakReference<>(imageView);
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            super.onFailure(id, throwable);
            // Passes the throwable's message, or an empty string when there is no throwable.
            if (listener != null) {
                listener.onFailed(imageUrl, viewRef.get(),
                        throwable != null ? throwable.getMessage() : "");
            }
        }

        @Override
        public void onIntermediateImageFailed(String id, Throwable throwable) {
            super.onIntermediateImageFailed(id, throwable);
        }


        @Override
        public void onRelease(String id) {
            super.onRelease(id);
        }


        @Override
        public void onSubmit(String id, Object callerContext) {
            super.onSubmit(id, callerContext);
            if (listener != null) {
                // onStart fires when the request is submitted.
                listener.onStart(imageUrl, viewRef.get());
            }
        }

        @Override
        public void onFinalImageSet(final String id,
                                    final ImageInfo imageInfo,
                                    Animatable anim) {
            super.onFinalImageSet(id, imageInfo, anim);
            if (listener != null && viewRef != null) {
                final ImageView view = viewRef.get();
                // Only a CloseableBitmap info hands over its bitmap; any other info, or null,
                // completes with a null bitmap.
                if (imageInfo != null && imageInfo instanceof CloseableBitmap) {
                    listener.onCompleted(imageUrl, view, ((CloseableBitmap) imageInfo).getUnderlyingBitmap());
                } else {
                    listener.onCompleted(imageUrl, view, null);
                }
            }
        }
    }
}
