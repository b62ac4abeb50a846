/*
 * Serves an encoded image from an ordered list of producers, using the first whose accept() takes
 * the request's resize options. Each attempt wraps the caller's callback in a ResizeConsumer that
 * remembers the producer index. If that producer fails, or ends without an image matching the
 * resize options, the search resumes after that index. When no producer is left, the caller gets a
 * null result, or the failure itself on the failure path. Requests without resize options get a
 * null result at once.
 */
package app.core;

import com.facebook.imagepipeline.image.EncodedImage;

import javax.annotation.Nullable;

public class FallbackImageFetcher implements ResponseCallback2<EncodedImage> {
    private final RequestFilter<EncodedImage>[] producers;

    private class ResizeConsumer extends DelegatingConsumer<EncodedImage, EncodedImage> {
        private final ProducerContext context;
        private final int index;

        @Nullable
        private final ResizeOptions resizeOptions;

        /**
         * The resize options are read once here; the same context, and so the same options, is
         * passed to every later producer.
         */
        public ResizeConsumer(ResultCallback2<EncodedImage> resultCallback2, ProducerContext producerContext, int i) {
            super(resultCallback2);
            this.context = producerContext;
            this.index = i;
            this.resizeOptions = producerContext.getImageRequest().getResizeOptions();
        }

        @Override
        protected void onFailureFallback(Throwable th) {
            if (!FallbackImageFetcher.this.tryFetchFrom(this.index + 1, getConsumer(), this.context)) {
                getConsumer().onFailure(th);
            }
        }

        @Override
        protected void onNewResult(@Nullable EncodedImage encodedImage, int i) {
            // Any result that matches the resize options is forwarded. A non-matching final result
            // moves on to the next producer. A non-matching intermediate result that is not a
            // failure is dropped.
            if (encodedImage != null && ImageUtils.matchesResizeOptions(encodedImage, this.resizeOptions)) {
                getConsumer().onNewResult(encodedImage, i);
            } else if (BaseConsumer.isLast(i) || BaseConsumer.isFailure(i)) {
                // The rejected image is closed before moving on, since it is not forwarded.
                EncodedImage.closeSafely(encodedImage);
                if (!FallbackImageFetcher.this.tryFetchFrom(this.index + 1, getConsumer(), this.context)) {
                    getConsumer().onNewResult(null, 1);
                }
            }
        }
    }

    public FallbackImageFetcher(RequestFilter<EncodedImage>... requestFilterArr) {
        this.producers = Preconditions2.checkNotNull(requestFilterArr);
        // Construction fails unless at least one producer is given, because index 0 must be valid.
        Preconditions2.checkElementIndex(0, this.producers.length);
    }

    /**
     * Example: with three producers where only the last accepts, findProducer(0, o) is 2 and
     * findProducer(3, o) is -1.
     */
    private int findProducer(int i, @Nullable ResizeOptions resizeOptions) {
        for (int index = i; index < this.producers.length; index++) {
            if (this.producers[index].accept(resizeOptions)) {
                return index;
            }
        }
        return -1;
    }

    private boolean tryFetchFrom(int i, ResultCallback2<EncodedImage> resultCallback2, ProducerContext producerContext) {
        int iFindProducer = findProducer(i, producerContext.getImageRequest().getResizeOptions());
        if (iFindProducer == -1) {
            return false;
        }
        this.producers[iFindProducer].fetch(new ResizeConsumer(resultCallback2, producerContext, iFindProducer), producerContext);
        return true;
    }

    @Override
    public void onResponse(ResultCallback2<EncodedImage> resultCallback2, ProducerContext producerContext) {
        if (producerContext.getImageRequest().getResizeOptions() == null) {
            resultCallback2.onNewResult(null, 1);
        } else if (!tryFetchFrom(0, resultCallback2, producerContext)) {
            resultCallback2.onNewResult(null, 1);
        }
    }
}
