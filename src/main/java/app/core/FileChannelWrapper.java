/*
 * Adapts a file's FileChannel, opened through a FileInputStream, to the PositionalChannel
 * interface. readAt reads at an absolute position without moving the channel's position, while
 * read uses that position and advances it. open() can be called again to replace the stream and
 * channel with fresh ones.
 */
package app.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class FileChannelWrapper implements PositionalChannel {

  private FileInputStream stream;
  private FileChannel channel;
  private File file;

  public FileChannelWrapper(File file) throws IOException {
    this.file = file;
    open();
  }

  public void open() throws IOException {
    stream = new FileInputStream(file);
    channel = stream.getChannel();
  }

  @Override
  public int readAt(ByteBuffer dst, long position) throws IOException {
    return channel.read(dst, position);
  }

  @Override
  public void close() throws IOException {
    // Closing the stream also closes its channel, so isOpen reports false afterwards.
    stream.close();
  }

  @Override
  public boolean isOpen() {
    return channel.isOpen();
  }

  @Override
  public int read(ByteBuffer dst) throws IOException {
    return channel.read(dst);
  }

  @Override
  public int write(ByteBuffer buffer) throws IOException {
    return channel.write(buffer);
  }
}
