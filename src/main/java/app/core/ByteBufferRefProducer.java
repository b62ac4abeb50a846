/*
 * Turns a producer of encoded images into one that delivers each image's pooled byte buffer
 * reference. onResponse wraps the downstream consumer and hands the wrapper to the input producer
 * with the same context; each encoded result then reaches the wrapper, which extracts the buffer
 * reference and passes it on with the same status.
 */
package app.core;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.EncodedImage;

import javax.annotation.Nullable;

public class ByteBufferRefProducer implements ResponseCallback2<CloseableReference<PooledByteBuffer>> {
   private final ResponseCallback2<EncodedImage> inputProducer;

   public ByteBufferRefProducer(ResponseCallback2<EncodedImage> inputProducer) {
      this.inputProducer = inputProducer;
   }

   @Override
   public void onResponse(ResultCallback2<CloseableReference<PooledByteBuffer>> consumer, ProducerContext context) {
      this.inputProducer.onResponse(new ByteBufferRefProducer.ByteBufferRefConsumer(consumer), context);
   }

   private class ByteBufferRefConsumer extends DelegatingConsumer<EncodedImage, CloseableReference<PooledByteBuffer>> {
      private ByteBufferRefConsumer(ResultCallback2<CloseableReference<PooledByteBuffer>> consumer) {
         super(consumer);
      }

      @Override
      protected void onNewResultImpl(@Nullable EncodedImage image, int status) {
         // Stays null when the image is not valid, so the consumer still gets a result, with null
         // and the same status.
         CloseableReference<PooledByteBuffer> reference = null;
         try {
            if (EncodedImage.isValid(image)) {
               reference = image.getByteBufferRef();
            }

            this.getConsumer().onNewResult(reference, status);
         } finally {
            // Closes this reference once the consumer has returned, so the consumer can rely on
            // the buffer only during its onNewResult call; closeSafely also accepts the null case.
            CloseableReference.closeSafely(reference);
         }

      }
   }
}
