package app.core;

import androidx.annotation.NonNull;

import java.io.Closeable;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * The body of a (possibly partial) download answer and the byte offset where it starts in the
 * whole file: 0 for a full answer (200), the Content-Range start for a partial one (206).
 */
public class RangeResponseBody implements Closeable {
    private final ResponseBody body;
    private final long startOffset;

    public RangeResponseBody(@NonNull ResponseBody body) {
        this(body, 0L);
    }

    public RangeResponseBody(@NonNull ResponseBody body, long startOffset) {
        this.body = body;
        this.startOffset = startOffset;
    }

    public long getStartOffset() {
        return startOffset;
    }

    public InputStream getStream() {
        return body.byteStream();
    }

    @Override
    public void close() {
        body.close();
    }
}
