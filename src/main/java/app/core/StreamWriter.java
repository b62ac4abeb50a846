/*
 * Writes some content into an OutputStream that the caller supplies, and may throw IOException
 * while doing so.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;

public interface StreamWriter {
    void writeTo(OutputStream outputStream) throws IOException;
}
