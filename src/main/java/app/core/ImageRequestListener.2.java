/*
 * Declares callbacks for an image request's life: submission, final image set, failure and
 * release. Each callback is keyed by a caller id, and most carry the request and a prefetch flag.
 */
package app.core;

import com.facebook.imagepipeline.request.ImageRequest;

public interface ImageRequestListener extends LogWriter {

    void onSubmit(
            ImageRequest request,
            String callerId,
            boolean isPrefetch);

    void onFinalImageSet(
            ImageRequest request,
            Object bitmapImage,
            String callerId,
            boolean isPrefetch);

    void onFailure(
            ImageRequest request,
            String callerId,
            Throwable failure,
            boolean isPrefetch);

    void onRelease(String callerId);
}
