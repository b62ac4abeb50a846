/*
 * Abstract output stream backed by a pooled byte buffer, whose close declares no checked
 * exception.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;

public abstract class ByteBufferOutputStream extends OutputStream {

  public abstract com.facebook.common.memory.PooledByteBuffer getBuffer();

  public abstract int size();

  /**
   * Overridden so callers need not catch IOException, since any IOException from super.close is
   * handed to Throwables.propagate.
   */
  @Override
  public void close() {
    try {
      super.close();
    } catch (IOException e) {
      Throwables.propagate(e);
    }
  }
}
