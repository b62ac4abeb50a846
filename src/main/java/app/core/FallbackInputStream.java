/*
 * Every read call asks the wrapped stream first, so the array position only advances after that
 * stream has reported its end. -1 comes back only when both sources are exhausted. Mark and reset
 * take effect only when the wrapped stream supports them, saving and restoring the array position
 * along with it.
 */
package app.core;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

// Reads the wrapped stream first and continues with the buffer once it ends.
public class FallbackInputStream
        extends FilterInputStream
{
    private final byte[] buffer;
    /**
     * Array index saved by mark and restored by reset.
     */
    private int markPosition;
    /**
     * Next array index to hand out; once it reaches buffer.length the array counts as exhausted.
     */
    private int position;

    public FallbackInputStream(InputStream input, byte[] buffer)
    {
        super(input);
        // Calling getClass on each argument throws NullPointerException at construction for a null
        // stream or array.
        input.getClass();
        buffer.getClass();
        this.buffer = buffer;
    }

    private int readFromBuffer()
    {
        if (this.position >= this.buffer.length) {
            return -1;
        }
        byte[] bytes = this.buffer;
        int i = this.position;
        this.position = (i + 1);
        return bytes[i] & 0xFF;
    }

    @Override
    public void mark(int readLimit)
    {
        if (this.in.markSupported())
        {
            super.mark(readLimit);
            this.markPosition = this.position;
        }
    }

    @Override
    public int read()
            throws IOException
    {
        int i = this.in.read();
        if (i != -1) {
            return i;
        }
        return readFromBuffer();
    }

    @Override
    public int read(byte[] bytes)
            throws IOException
    {
        return read(bytes, 0, bytes.length);
    }

    @Override
    public int read(byte[] bytes, int offset, int length)
            throws IOException
    {
        int j = this.in.read(bytes, offset, length);
        if (j != -1) {
            return j;
        }
        // After the wrapped stream has ended, a zero-length request returns 0 instead of -1.
        if (length == 0) {
            return 0;
        }
        int i = 0;
        for (;;)
        {
            if (i >= length) {
                break;
            }
            j = readFromBuffer();
            if (j == -1) {
                break;
            }
            bytes[(offset + i)] = ((byte)j);
            i += 1;
        }
        // Example: with 3 array bytes left and length 5, three bytes are copied and 3 is returned;
        // the next call copies none and returns -1.
        return i > 0 ? i : -1;
    }

    @Override
    public void reset()
            throws IOException
    {
        if (!this.in.markSupported()) {
            throw new IOException("mark is not supported");
        }
        this.in.reset();
        this.position = this.markPosition;
    }
}
