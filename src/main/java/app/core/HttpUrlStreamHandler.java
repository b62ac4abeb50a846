/*
 * URL stream handler for plain HTTP that opens connections through OkHttp's HttpURLConnection
 * adapter. It uses the client held by ClientUrlStreamHandler.
 */
package app.core;

import androidx.annotation.Nullable;

import okhttp3.internal.huc.OkHttpURLConnection;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

import okhttp3.OkHttpClient;

final class HttpUrlStreamHandler extends ClientUrlStreamHandler {
    @Override // java.net.URLStreamHandler
    protected URLConnection openConnection(URL url) throws IOException {
        return new OkHttpURLConnection(url, getClient());
    }

    HttpUrlStreamHandler(@Nullable OkHttpClient okHttpClient) {
        super(okHttpClient);
    }

    /**
     * Port 80 is used when a URL gives no port.
     */
    @Override
    protected int getDefaultPort() {
        return 80;
    }

    /**
     * A per-call client is built with newBuilder so the proxy applies only to this connection and
     * the shared client keeps its settings.
     */
    @Override
    protected URLConnection openConnection(URL url, Proxy proxy) throws IOException {
        return new OkHttpURLConnection(url, getClient().newBuilder().proxy(proxy).build());
    }
}
