/*
 * Output stream that discards every byte written; INSTANCE is one shared instance for use wherever
 * a sink is needed.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;

public class NullOutputStream
        extends OutputStream
{
    public static final NullOutputStream INSTANCE = new NullOutputStream();

    @Override
    public void write(int value) {}

    @Override
    public void write(byte[] bytes)
            throws IOException
    {}

    @Override
    public void write(byte[] bytes, int offset, int length) {}
}
