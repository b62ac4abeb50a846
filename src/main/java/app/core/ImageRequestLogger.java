/*
 * A Fresco image request listener that copies data from each callback it handles into one shared
 * TaskState. Along with that data it stores the current time from the injected Clock2. Because one
 * TaskState is reused, each callback overwrites only the fields it sets. The remaining fields keep
 * values from earlier callbacks, possibly from a different request.
 */
package app.core;

import com.facebook.imagepipeline.request.ImageRequest;

public class ImageRequestLogger extends NoOpImageRequestListener {
    private final Clock2 clock;
    private final TaskState logger;

    public ImageRequestLogger(Clock2 clock, TaskState logger) {
        this.clock = clock;
        this.logger = logger;
    }

    @Override
    public void onSubmit(ImageRequest imageRequest, String requestId, boolean isPrefetch) {
        this.logger.setRequestEndTimeMs(this.clock.now());
        this.logger.setImageRequest(imageRequest);
        this.logger.setRequestId(requestId);
        this.logger.setPrefetch(isPrefetch);
    }

    @Override
    public void onFinalImageSet(ImageRequest imageRequest, Object callerContext, String requestId, boolean isPrefetch) {
        this.logger.setRequestStartTimeMs(this.clock.now());
        this.logger.setImageRequest(imageRequest);
        this.logger.setCallerContext(callerContext);
        this.logger.setRequestId(requestId);
        this.logger.setPrefetch(isPrefetch);
    }

    @Override
    public void onRelease(String requestId) {
        // Only the time and the request id are written here; the image request and prefetch fields
        // keep their previous values.
        this.logger.setRequestEndTimeMs(this.clock.now());
        this.logger.setRequestId(requestId);
    }

    @Override
    public void onFailure(ImageRequest imageRequest, String requestId, Throwable throwable, boolean isPrefetch) {
        this.logger.setRequestEndTimeMs(this.clock.now());
        this.logger.setImageRequest(imageRequest);
        this.logger.setRequestId(requestId);
        this.logger.setPrefetch(isPrefetch);
    }
}
