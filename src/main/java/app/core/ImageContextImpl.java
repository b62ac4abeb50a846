/*
 * Concrete request context for an image request that hands every setting straight to
 * BaseRequestContext.
 */
package app.core;

import com.facebook.imagepipeline.request.ImageRequest;

import javax.annotation.Nullable;

public class ImageContextImpl extends BaseRequestContext {
    /**
     * Copies the id, component id, log sink, caller context, request level, prefetch flag,
     * intermediate-result flag, priority and config from an existing context, so a new image
     * request can reuse them.
     */
    public ImageContextImpl(ImageRequest request, RequestContext context) {
        this(request, context.getId(), context.getComponentId(), context.getLogSink(), context.getCallerContext(), context.getRequestLevel(), context.isPrefetch(), context.isIntermediateResultExpected(), context.getPriority(), context.getConfig());
    }

    /**
     * Variant without a component id, which calls the matching base constructor that also takes
     * none.
     */
    public ImageContextImpl(ImageRequest request, String id, LogSink logSink, Object callerContext, ImageRequest.c requestLevel, boolean prefetch, boolean intermediateResultExpected, RequestPriority priority, ImageConfig config) {
        super(request, id, logSink, callerContext, requestLevel, prefetch, intermediateResultExpected, priority, config);
    }

    public ImageContextImpl(ImageRequest request, String id, @Nullable String componentId, LogSink logSink, Object callerContext, ImageRequest.c requestLevel, boolean prefetch, boolean intermediateResultExpected, RequestPriority priority, ImageConfig config) {
        super(request, id, componentId, logSink, callerContext, requestLevel, prefetch, intermediateResultExpected, priority, config);
    }
}
