// Stand-in for grpc-cronet's channel builder: the channel runs on grpc-okhttp (TLS; plain text to a loopback host) instead of a Cronet engine.
package io.grpc.cronet;

import io.grpc.ForwardingChannelBuilder2;
import io.grpc.ManagedChannelBuilder;
import io.grpc.okhttp.OkHttpChannelBuilder;

import org.chromium.net.CronetEngine;

public final class CronetChannelBuilder extends ForwardingChannelBuilder2<CronetChannelBuilder> {
    private final OkHttpChannelBuilder delegate;

    private CronetChannelBuilder(String host, int port) {
        delegate = OkHttpChannelBuilder.forAddress(host, port);
        if (isLoopback(host)) {
            delegate.usePlaintext();
        }
    }

    /**
     * A builder for a channel to host:port. The engine's own transport is not used: the calls go
     * through grpc-okhttp, so the engine only has to exist.
     */
    public static CronetChannelBuilder forAddress(String host, int port, CronetEngine cronetEngine) {
        if (cronetEngine == null) {
            throw new NullPointerException("cronetEngine");
        }
        return new CronetChannelBuilder(host, port);
    }

    private static boolean isLoopback(String host) {
        return "localhost".equalsIgnoreCase(host) || host.startsWith("127.") || "::1".equals(host) || "[::1]".equals(host);
    }

    @Override
    protected ManagedChannelBuilder<?> delegate() {
        return delegate;
    }
}
