/*
 * Output filter that forwards every write to the wrapped stream and tallies the bytes passed
 * through; getCount reads the tally.
 */
package app.core;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CountingOutputStream2 extends FilterOutputStream {
    private long count = 0;

    public CountingOutputStream2(OutputStream out) {
        super(out);
    }

    @Override
    public void write(byte[] b, int offset, int length) throws IOException {
        out.write(b, offset, length);
        // The count grows only after out.write returns, so a failed write adds nothing;
        // FilterOutputStream.write(byte[]) routes here, so whole-array writes are counted too.
        count += length;
    }

    @Override
    public void write(int oneByte) throws IOException {
        out.write(oneByte);
        count++;
    }

    public long getCount() {
        return count;
    }

    @Override
    public void close() throws IOException {
        out.close();
    }
}
