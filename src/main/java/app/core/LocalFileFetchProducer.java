/*
 * An image-pipeline producer that loads a request's local source file. It gives the base class a
 * stream over the file and the file's length as the expected size of the encoded image.
 */
package app.core;

import com.facebook.common.memory.PooledByteBufferFactory;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.LocalFetchProducer;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

public class LocalFileFetchProducer extends LocalFetchProducer {
    public LocalFileFetchProducer(Executor executor, PooledByteBufferFactory producerContext) {
        super(executor, producerContext);
    }

    @Override
    protected String getProducerName() {
        return "LocalFileFetchProducer";
    }

    @Override
    @Nullable
    protected EncodedImage getEncodedImage(ImageRequest imageRequest) throws IOException {
        File file = imageRequest.getSourceFile();
        // A missing or unreadable file makes FileInputStream throw FileNotFoundException, which is
        // an IOException and propagates to the caller.
        return getEncodedImage(new FileInputStream(file.toString()), (int) file.length());
    }
}
