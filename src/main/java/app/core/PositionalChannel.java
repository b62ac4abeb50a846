package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;

/**
 * A byte channel that can also read at a given position without moving its own (FileChannelWrapper over a file's channel).
 */
public interface PositionalChannel extends ByteChannel {
    int readAt(ByteBuffer dst, long position) throws IOException;
}
