package app.core;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

/**
 * Copies whole input streams into one output, either as they are or inflated (raw deflate), and
 * counts the bytes written.
 */
public class RangeCopier implements Closeable {
    public enum Mode {
        COPY,
        UNCOMPRESS_NOWRAP
    }

    private final OutputStream out;
    private final byte[] buffer;
    private final Inflater inflater = new Inflater(true);
    private long bytesWritten = 0;

    public RangeCopier(OutputStream out, int bufferSize) {
        this.out = out;
        this.buffer = new byte[bufferSize];
    }

    /** Copies [in] to its end and returns the number of bytes written for it. */
    public long copy(InputStream in, Mode mode) throws IOException {
        InputStream source = in;
        if (mode == Mode.UNCOMPRESS_NOWRAP) {
            inflater.reset();
            source = new InflaterInputStream(in, inflater, buffer.length);
        }
        long copied = 0;
        int n;
        while ((n = source.read(buffer)) >= 0) {
            out.write(buffer, 0, n);
            copied += n;
        }
        out.flush();
        bytesWritten += copied;
        return copied;
    }

    public long getBytesWritten() {
        return bytesWritten;
    }

    @Override
    public void close() throws IOException {
        inflater.end();
        out.close();
    }
}
