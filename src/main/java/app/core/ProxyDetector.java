package app.core;

import io.grpc.ExperimentalApi;

import java.io.IOException;
import java.net.SocketAddress;

import javax.annotation.Nullable;

/**
 * Detects the proxy to use for a server address.
 */
@ExperimentalApi("https://github.com/grpc/grpc-java/issues/5279")
public interface ProxyDetector {
    /**
     * @param targetServerAddress address of the server to connect to
     * @return the proxy parameters, or {@code null} if no proxy is used
     * @throws IOException if detecting the proxy fails
     * @see ProxyParameters
     */
    @Nullable
    ProxyParameters proxyFor(SocketAddress targetServerAddress) throws IOException;
}
