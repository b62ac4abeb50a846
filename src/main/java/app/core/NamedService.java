/*
 * Names a message encoding and wraps an output stream so that bytes written through it are
 * compressed.
 */
package app.core;

import io.grpc.ExperimentalApi;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A named encoding provider.
 */
@ExperimentalApi("https://github.com/grpc/grpc-java/issues/1704")
public interface NamedService {
    String getMessageEncoding();

    OutputStream compress(OutputStream os) throws IOException;
}
