package app.core;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

import okhttp3.OkHttpClient;
import okhttp3.internal.huc.OkHttpsURLConnection;

/**
 * HTTPS handler, the counterpart of HttpUrlStreamHandler: connections go through
 * OkHttpsURLConnection backed by the shared client.
 */
final class OkHttpURLStreamHandler extends ClientUrlStreamHandler {
    OkHttpURLStreamHandler(@Nullable OkHttpClient okHttpClient) {
        super(okHttpClient);
    }

    @Override
    protected URLConnection openConnection(URL url) throws IOException {
        return new OkHttpsURLConnection(url, getClient());
    }

    @Override
    protected URLConnection openConnection(URL url, Proxy proxy) throws IOException {
        return new OkHttpsURLConnection(url, getClient().newBuilder().proxy(proxy).build());
    }

    @Override
    protected int getDefaultPort() {
        return 443;
    }
}
