/*
 * Maps message-encoding names to Compressor instances so that a codec can be looked up by its
 * encoding string. The shared default instance holds a gzip compressor and the identity
 * compressor.
 */
package app.core;

import io.grpc.ExperimentalApi;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.annotation.Nullable;

@ExperimentalApi("https://github.com/grpc/grpc-java/issues/1704")
public final class ServiceRegistry2 {
    private static final ServiceRegistry2 defaultRegistry =
            new ServiceRegistry2(new Codecs.GzipCompressor(), Codecs.IdentityCompressor.INSTANCE);

    private final ConcurrentMap<String, Compressor> registry = new ConcurrentHashMap<>();

    /**
     * Create a new registry with the given {@link Compressor}s.
     */
    ServiceRegistry2(Compressor... services) {
        for (Compressor service : services) {
            // Each compressor is keyed by getMessageEncoding, and a later compressor with the same
            // encoding replaces an earlier one.
            registry.put(service.getMessageEncoding(), service);
        }
    }

    /**
     * Lookup a Compressor by its message encoding name.
     */
    @Nullable
    public Compressor find(String messageEncoding) {
        // Returns null for an encoding that was never registered.
        return registry.get(messageEncoding);
    }

    public static ServiceRegistry2 getDefault() {
        return defaultRegistry;
    }
}
