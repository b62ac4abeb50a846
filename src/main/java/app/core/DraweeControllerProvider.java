package app.core;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerFactory;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;

import java.util.Set;

/**
 * The legacy StaticImageView's controller builder: Fresco's pipeline builder that also applies a
 * resize, a postprocessor and a low-resolution thumbnail to the next uri it is given.
 */
public class DraweeControllerProvider extends PipelineDraweeControllerBuilder {
    @Nullable
    private Postprocessor postprocessor;
    @Nullable
    private ResizeOptions resizeOptions;

    public DraweeControllerProvider(
            Context context,
            PipelineDraweeControllerFactory controllerFactory,
            ImagePipeline imagePipeline,
            @Nullable Set<ControllerListener> controllerListeners) {
        super(context, controllerFactory, imagePipeline, controllerListeners, null);
    }

    public DraweeControllerProvider setPostProcessor(@Nullable Postprocessor postprocessor) {
        this.postprocessor = postprocessor;
        return this;
    }

    /** A size that is not positive (a view not measured yet) means no resizing. */
    public DraweeControllerProvider setResize(int width, int height) {
        resizeOptions = width > 0 && height > 0 ? new ResizeOptions(width, height) : null;
        return this;
    }

    @Override
    public DraweeControllerProvider setUri(@Nullable Uri uri) {
        setLowResImageRequest(null);
        setImageRequest(uri == null ? null : buildRequest(uri));
        return this;
    }

    /** Shows lowResUri until uri has loaded. */
    public DraweeControllerProvider setImageWithThumb(Uri uri, Uri lowResUri) {
        setImageRequest(buildRequest(uri));
        setLowResImageRequest(buildRequest(lowResUri));
        return this;
    }

    private ImageRequest buildRequest(Uri uri) {
        return ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(resizeOptions)
                .setPostprocessor(postprocessor)
                .build();
    }
}
