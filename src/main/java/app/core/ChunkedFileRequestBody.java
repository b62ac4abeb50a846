package app.core;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;
import okhttp3.internal.http.UnrepeatableRequestBody;

import okio.BufferedSink;

/**
 * writeTo reads the chunk and closes it, so this body can be written only once.
 */
public class ChunkedFileRequestBody extends RequestBody implements UnrepeatableRequestBody {

    private FileRange chunkFile;

    private ProgressListener listener;

    public ChunkedFileRequestBody(FileRange chunkFile, ProgressListener listener) {
        this.chunkFile = chunkFile;
        this.listener = listener;
        // A null chunk is rejected when the body is constructed, not later in writeTo.
        if (chunkFile == null) {
            throw new IllegalArgumentException("mChunkFile == null");
        }
    }

    /**
     * Returns the Content-Type header for this body.
     */
    @Override
    public MediaType contentType() {
        return MediaType.parse("application/octet-stream");
    }

    /**
     * Returns the number of bytes that will be written to {@code sink} in a call to {@link #writeTo}
     * , or -1 if that count is unknown.
     */
    @Override
    public long contentLength() {
        return chunkFile.length();
    }

    /**
     * Writes the content of this request to {@code sink}.
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        long total = contentLength();
        long current = 0;
        try {
            int count = 0;
            while ((len = chunkFile.read(buffer)) != -1) {
                current += len;
                sink.write(buffer, 0, len);
                count++;
                // Progress is reported every 50 reads of up to 8 KiB, roughly every 400 KiB. It is
                // reported once more after the loop with the final count.
                if (count == 50) {
                    listener.onProgress(current, total);
                    count = 0;
                }
            }
            listener.onProgress(current, total);
        } finally {
            // The chunk is closed even when a read or write throws.
            Util.closeQuietly(chunkFile);
        }
    }

    public interface ProgressListener {
        void onProgress(long current, long total);
    }
}
