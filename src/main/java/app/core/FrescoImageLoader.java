/*
 * Adapts the app's ImageLoader API onto Fresco. Display calls turn resource ids, asset paths,
 * files or strings into Uris and hand them to drawee views, either through the view's own
 * setImageURI or through a new controller built over the old one. Options, postprocessors, resize
 * options and listeners reach the pipeline only for the view types each overload tests for, and
 * ListenerAdapter relays controller callbacks to an ImageLoadListener. Static helpers turn fetched
 * CloseableImages into drawables and build a downscaled still preview of an animated image. Cache,
 * pause, resume and shutdown calls act on the process-wide Fresco pipeline, so they affect every
 * view at once.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

import com.bilibili.lib.blconfig.ConfigManager;
import com.bilibili.lib.image.ImageLoader;
import com.bilibili.lib.image.ScalableImageView;
import com.bilibili.lib.image.drawee.StaticImageView;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.internal.Supplier;
import com.facebook.common.references.CloseableReference;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.OrientedDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.GenericDraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.animated.base.AnimatedImage;
import com.facebook.imagepipeline.animated.base.AnimatedImageFrame;
import com.facebook.imagepipeline.animated.base.AnimatedImageResult;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.drawable.DrawableFactory;
import com.facebook.imagepipeline.image.CloseableAnimatedImage;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Fresco简易封装
 */
public class FrescoImageLoader extends ImageLoader {

    /**
     * Written only by setConfig and read back only by getConfig in this class; it stays null until
     * setConfig is called.
     */
    @Nullable
    private ImagePipelineConfig config;

    /**
     * With a context, the drawable uses that context's resources for density, and on API 21 and
     * later it takes the context's theme when the drawable can apply one. A null context gives a
     * drawable built with null resources.
     */
    static BitmapDrawable createBitmapDrawable(Context context, Bitmap bitmap) {
        BitmapDrawable bitmapDrawable;
        if (context != null) {
            bitmapDrawable = new BitmapDrawable(context.getResources(),
                    bitmap);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    && bitmapDrawable.canApplyTheme()) {
                bitmapDrawable.applyTheme(context.getTheme());
            }
        } else {
            bitmapDrawable = new BitmapDrawable(null, bitmap);
        }
        return bitmapDrawable;
    }

    /**
     * Static bitmaps become BitmapDrawables, and animated images go through Fresco's animated
     * drawable factory. Any other image type, a missing factory, or a factory that returns null
     * all fall through to the UnsupportedOperationException at the end.
     */
    public static Drawable createDrawableFromFetchedResult(
            Context context, CloseableImage closeableImage) {
        if (closeableImage instanceof CloseableStaticBitmap) {
            CloseableStaticBitmap closeableStaticBitmap =
                    (CloseableStaticBitmap) closeableImage;
            Bitmap bitmap = closeableStaticBitmap
                    .getUnderlyingBitmap();
            BitmapDrawable bitmapDrawable = createBitmapDrawable(context,
                    bitmap);
            // Both 0 and -1 leave the bitmap unrotated. Any other angle, for example 90, wraps the
            // drawable in an OrientedDrawable so the image is drawn turned by that angle.
            if (closeableStaticBitmap.getRotationAngle() != 0
                    && closeableStaticBitmap.getRotationAngle() != -1) {
                Drawable rotationDrawable = new OrientedDrawable(bitmapDrawable,
                        closeableStaticBitmap.getRotationAngle());
                return rotationDrawable;
            } else {
                return bitmapDrawable;
            }
        } else if (closeableImage instanceof CloseableAnimatedImage) {
            DrawableFactory animatedDrawableFactory =
                    Fresco.getImagePipelineFactory().getAnimatedDrawableFactory(context);
            if (animatedDrawableFactory != null) {
                Drawable animatedDrawable =
                        animatedDrawableFactory
                                .createDrawable(closeableImage);
                if (animatedDrawable != null) {
                    return animatedDrawable;
                }
            }
        }
        throw new UnsupportedOperationException("Unrecognized image class: " + closeableImage);
    }

    /**
     * Returns null for a non-animated image or when rendering fails; otherwise the caller owns the
     * returned reference and must close it. Width is halved until it is at most 720 and height
     * until it is at most 1080, then the aspect ratio is restored. Example: a 1920x1080 frame
     * halves its width twice to 480 while its height stays 1080; the ratio is 0.5625, so the width
     * stays min(480, 1920) = 480 and the height becomes min(1080, 270) = 270, giving 480x270.
     */
    public static CloseableReference<CloseableImage> createPreviewFromAnimatedImage(
            CloseableImage image) {
        if (!(image instanceof CloseableAnimatedImage)) {
            return null;
        }
        AnimatedImageResult imageInfo = ((CloseableAnimatedImage) image).getImageResult();
        AnimatedImage animatedImage = imageInfo.getImage();
        int frameWidth = animatedImage.getWidth();
        int frameHeight = animatedImage.getHeight();
        int targetWidth = frameWidth;
        int targetHeight = frameHeight;
        boolean needsScale = false;
        while (targetWidth > 720) {
            targetWidth >>= 1;
            needsScale = true;
        }
        while (targetHeight > 1080) {
            targetHeight >>= 1;
            needsScale = true;
        }
        // The two halving loops run independently, so the target box can have a different shape
        // from the frame. These lines shrink whichever side is too large to bring back the frame's
        // proportions, and Math.max keeps the width at least 1.
        float ratio = (float) frameHeight / frameWidth;
        targetWidth = Math.max(1, (int) Math.min(targetWidth, targetHeight / ratio));
        targetHeight = (int) Math.min(targetHeight, targetWidth * ratio);

        // The frame is always rendered at full size; scaling to the target happens afterwards in
        // createScaledPreview.
        Bitmap bitmap = renderFrame(imageInfo, animatedImage, frameWidth, frameHeight);
        if (bitmap == null) {
            return null;
        }
        CloseableImage previewImage = createScaledPreview(targetWidth, targetHeight, needsScale, bitmap);
        return CloseableReference.of(previewImage);
    }

    /**
     * When needsScale is set, a filtered scaled copy replaces the input and the full-size bitmap
     * is recycled, so the caller must not touch the passed bitmap afterwards. The result has full
     * quality, a rotation of 0, and a releaser that recycles the bitmap when the last reference
     * closes.
     */
    @NonNull
    private static CloseableImage createScaledPreview(int targetWidth, int targetHeight, boolean needsScale, Bitmap bitmap) {
        if (needsScale) {
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
            bitmap.recycle();
            bitmap = scaledBitmap;
        }

        // Return the preview image
        CloseableImage previewImage = new CloseableStaticBitmap(
                bitmap, bitmap1 -> recycleBitmap(bitmap1), ImmutableQualityInfo.FULL_QUALITY, 0
        );
        return previewImage;
    }

    /**
     * The isRecycled check makes a second release harmless.
     */
    private static void recycleBitmap(Bitmap bitmap1) {
        if (!bitmap1.isRecycled()) {
            bitmap1.recycle();
        }
    }

    /**
     * Draws the frame named by getFrameForPreview onto a transparent ARGB_8888 bitmap of the given
     * size. The frame is disposed in the finally block even when rendering throws. Any Throwable,
     * including an OutOfMemoryError from createBitmap, is printed and turned into a null result.
     */
    @Nullable
    private static Bitmap renderFrame(AnimatedImageResult imageInfo, AnimatedImage animatedImage, int frameWidth, int frameHeight) {
        int frameCount;
        try {
            // Create a new empty bitmap
            Bitmap bitmap =
                    Bitmap.createBitmap(
                            frameWidth,
                            frameHeight,
                            Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);

            frameCount = imageInfo.getFrameForPreview();
            // Clear canvas
            canvas.drawColor(0, PorterDuff.Mode.SRC);
            // Draw frame on the canvas
            AnimatedImageFrame frame = animatedImage.getFrame(frameCount);
            try {
                frame.renderFrame(frameWidth, frameHeight, bitmap);
            } finally {
                frame.dispose();
            }
            return bitmap;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }

    /**
     * Exceptions from clearing the pipeline's memory caches are printed and swallowed, so the
     * method never throws from that step.
     */
    @Override
    public void clearMemoryCache() {
        try {
            Fresco.getImagePipeline().clearMemoryCaches();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The flag defaults to false when it is not configured, so System.gc is requested unless
        // the flag is explicitly true.
        if (!ConfigManager.ab().get("ff_fresco_clear_memory_legacy", Boolean.FALSE)) {
            System.gc();
        }

    }

    @Override
    public void displayImage(int imageRes, ImageView imageView) {
        if (!(imageView instanceof GenericDraweeView)) {
            imageView.setImageResource(imageRes);
            return;
        }
        String uri = resourceToUri(imageView.getContext().getPackageName(), imageRes);
        displayImage(uri, imageView);
    }

    /**
     * Wraps the failure image and autoplay flag into DisplayOptions. In the options overload,
     * autoplay reaches only drawee views that are not StaticImageView; a StaticImageView loads
     * through its own setImageURI and the flag is not applied.
     */
    @Override
    public void displayImageWithAnimations(@Nullable String imageUri, ImageView imageView,
                                           int failDrawable) {
        DisplayOptions options = new DisplayOptions();
        options.setFailureImage(failDrawable);
        options.setAutoPlayAnimations(true);
        displayImage(imageUri, imageView, options);
    }

    /**
     * Builds the encoded cache key the same way the pipeline does, with a null caller context, and
     * looks it up in the main disk cache. The result is null when ImageRequest.fromUri gives no
     * request, when the entry is missing, or when the entry is not backed by a file.
     */
    @Override
    public File getDiskCacheFile(String uriString) {
        ImageRequest request = ImageRequest.fromUri(uriString);
        if (request == null) {
            return null;
        }
        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request, null);
        BinaryResource streamSource = Fresco.getImagePipelineFactory().getMainFileCache().getResource(cacheKey);
        if (streamSource instanceof FileBinaryResource) {
            return ((FileBinaryResource) streamSource).getFile();
        }
        return null;
    }

    @Override
    @Nullable
    public File getSmallDiskCacheFile(String uriString) {
        // Same lookup as getDiskCacheFile, but against the small-image disk cache, which is keyed
        // the same way.
        ImageRequest request = ImageRequest.fromUri(uriString);
        if (request == null) {
            return null;
        }
        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request, null);
        BinaryResource streamSource = Fresco.getImagePipelineFactory().getSmallImageFileCache()
                .getResource(cacheKey);
        if (streamSource instanceof FileBinaryResource) {
            return ((FileBinaryResource) streamSource).getFile();
        }
        return null;
    }

    @Override
    public void init(Context context, Supplier<Boolean> supplier) {
        // Wraps the supplier in an ImagePipelineOptions and delegates to the options-based init.
        init(context, new ImagePipelineOptions.Builder().setSupplier(supplier).build());
    }


    @Override
    public void setDefaultImage(int id, ImageView imageView) {
        // On a drawee view the placeholder is changed on the existing hierarchy, and the hierarchy
        // is then set back on the view.
        if (imageView instanceof GenericDraweeView) {
            GenericDraweeView simpleDraweeView = (GenericDraweeView) imageView;
            GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
            hierarchy.setPlaceholderImage(id);
            simpleDraweeView.setHierarchy(hierarchy);
        } else {
            imageView.setImageResource(id);
        }
    }

    @Override
    public void setHeightRatio(ImageView imageView, double heightRatio) {
        // ScalableImageView takes the height ratio as given, while a drawee view expects width
        // divided by height, so the value is inverted. For example, a heightRatio of 0.5 becomes
        // an aspect ratio of 2.0. Other view types are left unchanged.
        if (imageView instanceof ScalableImageView) {
            ((ScalableImageView) imageView).setHeightRatio(heightRatio);
        } else if (imageView instanceof GenericDraweeView) {
            ((GenericDraweeView) imageView).setAspectRatio(1 / ((float) heightRatio));
        }
    }


    @Override
    public void init(Context context) {
        // Delegates to the options-based init with a default-built ImagePipelineOptions.
        init(context, new ImagePipelineOptions.Builder().build());
    }

    @Override
    public void init(Context context, @NonNull ImagePipelineOptions imagePipelineOptions) {

    }

    @Override
    public void pause() {
        // Pauses the shared Fresco pipeline for every view until resume is called.
        Fresco.getImagePipeline().pause();
    }

    @Override
    public void resume() {
        Fresco.getImagePipeline().resume();
    }

    @Override
    public void displayImage(int imageRes, ImageView imageView, DisplayOptions options) {
        // Behaves like the two-argument resource overload but carries the options through to the
        // string overload.
        if (!(imageView instanceof GenericDraweeView)) {
            imageView.setImageResource(imageRes);
            return;
        }
        displayImage(resourceToUri(imageView.getContext().getPackageName(), imageRes),
                imageView, options);
    }

    @Override
    public void displayImageWithAnimations(ImageView imageView, @Nullable String uri, int retryImg) {
        // Only reorders the arguments for the other displayImageWithAnimations overload.
        displayImageWithAnimations(uri, imageView, retryImg);
    }

    /**
     * @param imageUri  图片链接
     * @param imageView 图片填充ImageView
     */
    @Override
    public void displayImage(@Nullable String imageUri, ImageView imageView) {
        // IllegalAccessError is an Error, so catch blocks that catch only Exception do not trap
        // it. A null or empty string is passed on as a null Uri.
        if (!(imageView instanceof GenericDraweeView)) {
            throw new IllegalAccessError("imageView must instanceof GenericDraweeView !!!");
        }
        Uri uri;
        if (TextUtils.isEmpty(imageUri)) {
            uri = null;
        } else {
            uri = Uri.parse(imageUri);
        }
        imageView.setImageURI(uri);
    }

    /**
     * Only a StaticImageView receives the postprocessor. Any other drawee view loads the plain Uri
     * and ignores the postprocessor.
     */
    @Override
    public void displayImage(@Nullable String imageUri, ImageView imageView,
                             Postprocessor postProcessor) {
        if (!(imageView instanceof GenericDraweeView)) {
            throw new IllegalAccessError("imageView must instanceof GenericDraweeView !!!");
        }
        Uri uri;
        if (TextUtils.isEmpty(imageUri)) {
            uri = null;
        } else {
            uri = Uri.parse(imageUri);
        }
        if (imageView instanceof StaticImageView) {
            ((StaticImageView) imageView).setImageURI(uri, null, null, postProcessor);
        } else {
            imageView.setImageURI(uri);
        }
    }

    @Override
    public void displayImage(@Nullable String imageUri, ImageView imageView,
                             DisplayOptions options) {
        if (!(imageView instanceof GenericDraweeView)) {
            throw new IllegalAccessError("imageView must instanceof GenericDraweeView !!!");
        }
        GenericDraweeView simpleDraweeView = (GenericDraweeView) imageView;
        GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
        boolean autoPlayAnimations = false;
        // Options are applied only when both the options and the hierarchy exist, and a value of 0
        // means "leave as is". Because the drawable placeholder is applied after the placeholder
        // image id, it wins when both are set.
        if (options != null && hierarchy != null) {
            if (options.getPlaceholderImage() != 0) {
                hierarchy.setPlaceholderImage(options.getPlaceholderImage());
            }
            if (options.getPlaceholderDrawableRes() != 0) {
                // On API 21 and later the drawable is resolved through the view's context with
                // ContextCompat; older versions pass the resource id to the hierarchy instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    hierarchy.setPlaceholderImage(ContextCompat
                            .getDrawable(imageView.getContext(), options.getPlaceholderDrawableRes()));
                } else {
                    hierarchy.setPlaceholderImage(options.getPlaceholderDrawableRes());
                }
            }
            if (options.isFadeDisabled()) {
                hierarchy.setFadeDuration(0);
            }
            if (options.getFailureImage() != 0) {
                hierarchy.setFailureImage(options.getFailureImage());
            }
        }
        Uri uri;
        if (TextUtils.isEmpty(imageUri)) {
            uri = null;
        } else {
            uri = Uri.parse(imageUri);
        }
        // A StaticImageView loads through its own setImageURI, so autoplay is not applied. Other
        // drawee views get a new controller that reuses the old one through setOldController;
        // autoplay comes from the options and is false when options is null.
        if (imageView instanceof StaticImageView) {
            imageView.setImageURI(uri);
        } else {
            if (options != null) {
                autoPlayAnimations = options.isAutoPlayAnimations();
            }
            simpleDraweeView.setController(Fresco.newDraweeControllerBuilder()
                    .setOldController(simpleDraweeView.getController()).setUri(uri)
                    .setAutoPlayAnimations(autoPlayAnimations).build());
        }
    }

    /**
     * There is no view-type check here. Only a StaticImageView gets a ListenerAdapter bound to the
     * listener, the original string and the view, so only that path reports callbacks; other views
     * load the Uri and the listener is never called.
     */
    @Override
    public void displayImage(@Nullable String imageUri, ImageView imageView,
                             ImageLoadListener listener, Postprocessor postProcessor) {
        Uri uri;
        if (TextUtils.isEmpty(imageUri)) {
            uri = null;
        } else {
            uri = Uri.parse(imageUri);
        }
        if (imageView instanceof StaticImageView) {
            ListenerAdapter listenerAdapter = new ListenerAdapter();
            listenerAdapter.bind(listener, imageUri, imageView);
            ((StaticImageView) imageView).setImageURI(uri, null,
                    listenerAdapter, postProcessor);
        } else {
            imageView.setImageURI(uri);
        }

    }

    @Override
    public void displayImage(@Nullable String imageUri, ImageView imageView,
                             final ImageLoadListener listener) {
        // Passes a null postprocessor, so StaticImageView applies no postprocessing.
        displayImage(imageUri, imageView, listener, null);
    }

    @Override
    public void displayImage(Context context, @NonNull String imageUri,
                             @NonNull final ImageLoadListener listener) {
        // An empty or null URI string or a null listener fails fast with NullPointerException
        // before anything is fetched.
        if (TextUtils.isEmpty(imageUri)) {
            throw new NullPointerException("imageUri is null");
        } else if (listener == null) {
            throw new NullPointerException("listener is null");
        }

        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(imageUri))
                .build();
        // The context's hash code serves as the caller context; a null context passes null.
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline()
                        .fetchDecodedImage(request, context != null ? context.hashCode() : null);
        // Callbacks run through UiThreadImmediateExecutorService, so the listener is called on the
        // UI thread.
        dataSource.subscribe(
                new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
                    @Override
                    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>>
                                             dataSource) {
                        Throwable throwable = dataSource.getFailureCause();
                        // The failure message is null when the data source has no cause.
                        listener.onLoadFailed(null, null,
                                throwable == null ? null : throwable.getMessage());
                    }

                    @Override
                    protected void onNewResultImpl(
                            DataSource<CloseableReference<CloseableImage>> dataSource) {
                        // Intermediate results are skipped; only the finished result reaches the
                        // listener.
                        if (!dataSource.isFinished()) {
                            return;
                        }

                        CloseableReference<CloseableImage> imageReference = dataSource.getResult();
                        // A null result produces no callback at all.
                        if (imageReference != null) {
                            CloseableReference<CloseableImage> closeableReference = null;
                            try {
                                // getResult hands over a reference that this code must close, and
                                // the clone is a second one. Both are closed in the finally block,
                                // so the bitmap is valid only during onLoadComplete and the
                                // listener must not keep it after returning.
                                closeableReference = imageReference.clone();
                                CloseableImage image = closeableReference.get();
                                if (image instanceof CloseableBitmap) {
                                    Bitmap bitmap = ((CloseableBitmap) image).getUnderlyingBitmap();
                                    // A null or recycled bitmap is dropped silently, with neither
                                    // completion nor failure reported.
                                    if (bitmap != null && !bitmap.isRecycled()) {
                                        listener.onLoadComplete(null, null, bitmap);
                                    }
                                } else {
                                    listener.onLoadFailed(null, null, "image type is not support");
                                }
                            } finally {
                                imageReference.close();
                                if (closeableReference != null) {
                                    closeableReference.close();
                                }
                            }
                        }
                    }
                }, UiThreadImmediateExecutorService.getInstance());
    }

    @Override
    public void displayImage(@Nullable File file, GenericDraweeView view,
                             ResizeOptions resizeOptions) {
        Uri uri;
        if (null == file) {
            uri = null;
        } else {
            uri = Uri.parse("file://" + file.getAbsolutePath());
        }

        // The ratio is width divided by height. For example, width 400 and height 200 give 2.0.
        view.setAspectRatio((float) (resizeOptions.width) / resizeOptions.height);
        // A StaticImageView receives the resize options through its own setImageURI. Other drawee
        // views get a request with those options and a controller that reuses the old one.
        if (view instanceof StaticImageView) {
            ((StaticImageView) view).setImageURI(uri, resizeOptions);
        } else {
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(uri)
                    .setResizeOptions(resizeOptions)
                    .build();
            view.setController(((PipelineDraweeControllerBuilder) Fresco
                    .newDraweeControllerBuilder()
                    .setOldController(view.getController()))
                    .setImageRequest(request)
                    .build());
        }
    }

    /**
     * Unlike the File overload, the StaticImageView branch here passes no resize options; they
     * only set the view's aspect ratio. Other drawee views build a resized request.
     */
    public static void displayImage(@Nullable String imageUri, GenericDraweeView view,
                                    ResizeOptions resizeOptions) {
        Uri uri;
        if (TextUtils.isEmpty(imageUri)) {
            uri = null;
        } else {
            uri = Uri.parse(imageUri);
        }

        view.setAspectRatio((float) (resizeOptions.width) / resizeOptions.height);
        if (view instanceof StaticImageView) {
            ((StaticImageView) view).setImageURI(uri);
        } else {
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(uri)
                    .setResizeOptions(resizeOptions)
                    .build();
            view.setController(((PipelineDraweeControllerBuilder) Fresco
                    .newDraweeControllerBuilder()
                    .setOldController(view.getController()))
                    .setImageRequest(request)
                    .build());
        }
    }

    /**
     * Forwards controller callbacks to an {@link ImageLoadListener}.
     */
    static class ListenerAdapter extends BaseControllerListener<ImageInfo> {
        /**
         * Stays null until bind is called, and a null listener turns every callback into a no-op.
         */
        private ImageLoadListener listener;
        /**
         * A weak reference, so the adapter does not keep the view alive. get() can return null
         * once the view has been collected, and that null is passed to the listener as is.
         */
        private WeakReference<ImageView> imageViewRef;
        @Nullable
        private String url;

        /**
         * Sets the listener and the view reference together, so a non-null listener implies
         * imageViewRef is set. The callbacks depend on this when they dereference imageViewRef
         * without a check.
         */
        public void bind(ImageLoadListener listener, @Nullable String imageUrl, ImageView view) {
            this.listener = listener;
            this.url = imageUrl;
            imageViewRef = new WeakReference<>(view);
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            super.onFailure(id, throwable);
            if (listener != null) {
                // A missing throwable is reported as an empty message here, whereas the
                // context-based fetch overload reports null.
                listener.onLoadFailed(url, imageViewRef.get(), throwable != null ?
                        throwable.getMessage() : "");
            }
        }

        @Override
        public void onSubmit(String id, Object callerContext) {
            // Fires when the controller submits the request, before any image arrives.
            super.onSubmit(id, callerContext);
            if (listener != null) {
                listener.onLoadStarted(url, imageViewRef.get());
            }
        }

        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
            // The bitmap is forwarded only when imageInfo is a CloseableBitmap; otherwise
            // completion is reported with a null bitmap.
            super.onFinalImageSet(id, imageInfo, animatable);
            if (listener != null) {
                if (imageViewRef == null) {
                    return;
                }
                ImageView imageView = imageViewRef.get();
                if (imageInfo != null && imageInfo instanceof CloseableBitmap) {
                    listener.onLoadComplete(url, imageView,
                            ((CloseableBitmap) imageInfo).getUnderlyingBitmap());
                } else {
                    listener.onLoadComplete(url, imageView, null);
                }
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
    }


    /**
     * @param packageName 安装包相对路径名
     * @param resId       图片资源ID
     * @return res:// uri of the resource
     */
    public static String resourceToUri(String packageName, int resId) {
        return "res://" + packageName + "/" + resId;
    }

    @Override
    public String assetToUri(String assetPath) {
        return "asset://android_asset/" + assetPath;
    }

    @Override
    public void cancelDisplayTask(ImageView imageView) {
        // Cancels by loading a null Uri into the view in place of the current one.
        imageView.setImageURI(null);
    }

    @Override
    public void clearDiskCache() {
        // Any exception from clearing the disk caches is silently ignored.
        try {
            Fresco.getImagePipeline().clearDiskCaches();
        } catch (Exception e) {
        }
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
    public void shutDown() {
        // Shuts down the process-wide Fresco state, so later static Fresco calls in this class
        // need Fresco to be initialized again.
        Fresco.shutDown();
    }

}
