/*
 * gRPC decompressor contract: it names its encoding and wraps a compressed input stream.
 */
package app.core;

import io.grpc.ExperimentalApi;

import java.io.IOException;
import java.io.InputStream;

@ExperimentalApi("https://github.com/grpc/grpc-java/issues/1704")
public interface Decompressor {
  String getMessageEncoding();

  InputStream decompress(InputStream is) throws IOException;
}
