/*
 * Hands gRPC direct ByteBuffer-backed writable buffers, capping each at 1,048,576 bytes; e.g. a 4
 * MiB hint yields a 1 MiB buffer.
 */
package app.core;

import io.grpc.internal.WritableBuffer;
import io.grpc.internal.WritableBufferAllocator;

import java.nio.ByteBuffer;

class DirectBufferAllocator implements WritableBufferAllocator {
  @Override
  public WritableBuffer allocate(int capacityHint) {
    int size = Math.min(1048576, capacityHint);
    return new ByteBufferWritableBuffer(ByteBuffer.allocateDirect(size), size);
  }
}
