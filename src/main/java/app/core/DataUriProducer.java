/*
 * Fetches image bytes from a data: URI as a local fetch run on the calling thread. getEncodedImage
 * turns the URI text into bytes and wraps them as a stream of known length, which the base class
 * turns into an encoded image.
 */
package app.core;

import android.net.Uri;
import android.util.Base64;

import androidx.annotation.VisibleForTesting;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.memory.PooledByteBufferFactory;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.LocalFetchProducer;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class DataUriProducer extends LocalFetchProducer {
   @VisibleForTesting
   static byte[] decodeDataUri(String uri) {
      boolean isDataUri;
      // substring(0, 5) throws for a URI shorter than five characters, before the check below
      // runs.
      if (uri.substring(0, 5).equals("data:")) {
         isDataUri = true;
      } else {
         isDataUri = false;
      }

      Preconditions2.checkTrue(isDataUri);
      // 44 is ','
      int commaIndex = uri.indexOf(44);
      // Everything after the first comma is the payload; for data:text/plain;base64,abc the header
      // is data:text/plain;base64 and the payload is abc.
      String data = uri.substring(commaIndex + 1, uri.length());
      String header = uri.substring(0, commaIndex);
      if (isBase64Header(header)) {
         // Flag 0 is Base64.DEFAULT.
         return Base64.decode(data, 0);
      } else {
         // A payload that is not base64 is percent-decoded and then encoded with the platform
         // default charset.
         uri = Uri.decode(data);
         Preconditions2.checkNotNull(uri);
         return uri.getBytes();
      }
   }

   @VisibleForTesting
   static boolean isBase64Header(String header) {
      if (!header.contains(";")) {
         return false;
      } else {
         String[] parts = header.split(";");
         return parts[parts.length - 1].equals("base64");
      }
   }

   @Override
   protected EncodedImage getEncodedImage(ImageRequest request) throws IOException {
      byte[] bytes = decodeDataUri(request.getSourceUri().toString());
      return this.getEncodedImage(new ByteArrayInputStream(bytes), bytes.length);
   }

   public DataUriProducer(PooledByteBufferFactory bufferFactory) {
      super(CallerThreadExecutor.getInstance(), bufferFactory);
   }

   @Override
   protected String getProducerName() {
      return "DataFetchProducer";
   }
}
