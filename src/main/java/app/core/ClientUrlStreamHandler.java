package app.core;

import androidx.annotation.Nullable;

import com.bilibili.lib.okhttp.OkHttpClientWrapper;

import java.net.URLStreamHandler;

import okhttp3.OkHttpClient;

/**
 * A URL handler whose connections run on an OkHttp client: the one it was given, or the app's
 * shared client (OkHttpClientWrapper) when none was.
 */
abstract class ClientUrlStreamHandler extends URLStreamHandler {
    @Nullable
    private final OkHttpClient client;

    ClientUrlStreamHandler(@Nullable OkHttpClient client) {
        this.client = client;
    }

    OkHttpClient getClient() {
        return client != null ? client : OkHttpClientWrapper.get();
    }
}
