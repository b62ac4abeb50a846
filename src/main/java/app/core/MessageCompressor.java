/*
 * Pairs a message encoding name with stream wrappers that compress output and decompress input.
 * IdentityCompressor returns the streams it is given unchanged under "identity". GzipCompressor
 * wraps them in java.util.zip GZIP streams under "gzip".
 */
package app.core;

import io.grpc.ExperimentalApi;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Compresses and decompresses message streams.
 */
@ExperimentalApi("https://github.com/grpc/grpc-java/issues/1704")
public interface MessageCompressor extends NamedService, Decompressor {

    /**
     * Identity, which does not apply compression.
     *
     */
    final class IdentityCompressor implements MessageCompressor {

        /**
         * Shared instance; the private constructor allows no other instance.
         */
        public static final MessageCompressor INSTANCE = new IdentityCompressor();

        private IdentityCompressor() {
        }

        @Override
        public String getMessageEncoding() {
            return "identity";
        }

        @Override
        public InputStream decompress(InputStream stream) {
            return stream;
        }

        @Override
        public OutputStream compress(OutputStream out) {
            return out;
        }
    }

    /**
     * GZip compression.
     *
     */
    final class GzipCompressor implements MessageCompressor {

        @Override
        public String getMessageEncoding() {
            return "gzip";
        }

        @Override
        public InputStream decompress(InputStream stream) throws IOException {
            // GZIPInputStream reads the gzip header in its constructor, so an empty or non-gzip
            // stream fails here with an IOException.
            return new GZIPInputStream(stream);
        }

        @Override
        public OutputStream compress(OutputStream out) throws IOException {
            // The gzip trailer is written only on finish or close, so the caller must close the
            // returned stream to produce complete output.
            return new GZIPOutputStream(out);
        }
    }
}
