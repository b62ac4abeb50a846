/*
 * Skips n bytes of a stream, or stops early if the stream ends, and returns how many bytes were
 * actually skipped.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

public class StreamUtils2 {
    public static long skipFully(InputStream stream, long n) throws IOException {
        Preconditions2.checkNotNull(stream);
        Preconditions2.checkTrue(n >= 0);
        long skipped;
        for (long remaining = n; remaining > 0L; remaining -= skipped) {
            skipped = stream.skip(remaining);
            // When skip makes no progress, one byte is read to tell a stalled stream from its end.
            // Example: with n = 10, a skip of 3 leaves 7, then skip returns 0 and read returns -1,
            // so the method returns 3.
            if (skipped <= 0L) {
                if (stream.read() == -1) {
                    return n - remaining;
                }

                skipped = 1L;
            }
        }

        return n;
    }
}
