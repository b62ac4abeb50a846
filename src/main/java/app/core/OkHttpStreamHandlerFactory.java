/*
 * Maps the http and https protocols to separate handler classes, both given the same okHttpClient
 * field.
 */
package app.core;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

import okhttp3.OkHttpClient;

/**
 * A factory for creating {@link URLStreamHandler} objects for a given URL protocol.
 */
public final class OkHttpStreamHandlerFactory implements URLStreamHandlerFactory {
    private final OkHttpClient okHttpClient = null;

    @Override
    public URLStreamHandler createURLStreamHandler(String protocol) {
        if ("http".equals(protocol)) {
            return new HttpUrlStreamHandler(okHttpClient);
        }
        if ("https".equals(protocol)) {
            return new OkHttpURLStreamHandler(okHttpClient);
        }
        return null;
    }
}
