/*
 * Turns producer lifecycle callbacks into calls on an image request listener, and also passes each
 * callback on to a second execution listener. Either listener may be null, and a null one is
 * skipped. When both are present, the first is called before the second. The mapping is fixed:
 * start goes to onFinalImageSet, complete to onSubmit, cancel to onRelease and error to onFailure.
 * Each call takes its arguments from the same ProducerContext.
 */
package app.core;

import javax.annotation.Nullable;

public class CompositeTaskListener extends CompositeListener implements ExecutionListener {
    @Nullable
    private final ImageRequestListener firstListener;
    @Nullable
    private final ExecutionListener secondListener;

    public CompositeTaskListener(@Nullable ImageRequestListener first, @Nullable ExecutionListener second) {
        super(first, second);
        firstListener = first;
        secondListener = second;
    }

    /**
     * Only this mapping passes the caller context along with the request, id and prefetch flag.
     */
    @Override
    public void onStart(ProducerContext producerContext) {
        if (firstListener != null) {
            firstListener.onFinalImageSet(producerContext.getImageRequest(),
                    producerContext.getCallerContext(), producerContext.getId(), producerContext.isPrefetch());
        }

        if (secondListener != null) {
            secondListener.onStart(producerContext);
        }
    }

    @Override
    public void onComplete(ProducerContext producerContext) {
        if (firstListener != null) {
            firstListener.onSubmit(
                    producerContext.getImageRequest(),
                    producerContext.getId(),
                    producerContext.isPrefetch());
        }

        if (secondListener != null) {
            secondListener.onComplete(producerContext);
        }
    }

    /**
     * Release needs only the request id from the context.
     */
    @Override
    public void onCancel(ProducerContext producerContext) {
        if (firstListener != null) {
            firstListener.onRelease(producerContext.getId());
        }

        if (secondListener != null) {
            secondListener.onCancel(producerContext);
        }
    }

    /**
     * The Throwable is passed unchanged to both listeners.
     */
    @Override
    public void onError(ProducerContext producerContext, Throwable t) {
        if (firstListener != null) {
            firstListener.onFailure(
                    producerContext.getImageRequest(),
                    producerContext.getId(),
                    t,
                    producerContext.isPrefetch());
        }

        if (secondListener != null) {
            secondListener.onError(producerContext, t);
        }
    }
}
