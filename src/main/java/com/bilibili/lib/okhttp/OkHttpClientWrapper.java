package com.bilibili.lib.okhttp;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import com.bilibili.api.BiliConfig;

/**
 * The app's one OkHttp client. The network set-up configures it through {@link #instance()}
 * (interceptors, DNS, cookies...); everyone else takes the client with {@link #get()}, or a builder
 * sharing its pool and dispatcher with {@link #newBuilder()}. When BiliConfig names a host override,
 * every request is sent there instead, with the host it meant in the X-Original-Host header.
 */
public final class OkHttpClientWrapper {
    private static final OkHttpClientWrapper INSTANCE = new OkHttpClientWrapper();

    private final OkHttpClient.Builder builder = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(new HostOverrideInterceptor());
    private volatile OkHttpClient client;

    private OkHttpClientWrapper() {
    }

    @NonNull
    public static OkHttpClientWrapper instance() {
        return INSTANCE;
    }

    @NonNull
    public static OkHttpClient get() {
        return INSTANCE.client();
    }

    @NonNull
    public static OkHttpClient.Builder newBuilder() {
        return get().newBuilder();
    }

    @NonNull
    private synchronized OkHttpClient client() {
        OkHttpClient c = client;
        if (c == null) {
            c = builder.build();
            client = c;
        }
        return c;
    }

    private synchronized OkHttpClientWrapper changed() {
        client = null;
        return this;
    }

    public synchronized OkHttpClientWrapper cookieJar(@NonNull CookieJar cookieJar) {
        builder.cookieJar(cookieJar);
        return changed();
    }

    public synchronized OkHttpClientWrapper dispatcher(@NonNull Dispatcher dispatcher) {
        builder.dispatcher(dispatcher);
        return changed();
    }

    public synchronized OkHttpClientWrapper dns(@NonNull Dns dns) {
        builder.dns(dns);
        return changed();
    }

    public synchronized OkHttpClientWrapper addInterceptor(@NonNull Interceptor interceptor) {
        builder.addInterceptor(interceptor);
        return changed();
    }

    public synchronized OkHttpClientWrapper addNetworkInterceptor(@NonNull Interceptor interceptor) {
        builder.addNetworkInterceptor(interceptor);
        return changed();
    }

    public synchronized OkHttpClientWrapper eventListenerFactory(@NonNull EventListener.Factory factory) {
        builder.eventListenerFactory(factory);
        return changed();
    }

    public synchronized OkHttpClientWrapper sslSocketFactory(@NonNull SSLSocketFactory factory, @NonNull X509TrustManager trustManager) {
        builder.sslSocketFactory(factory, trustManager);
        return changed();
    }

    /** Sends every request to BiliConfig's host override, when one is set. */
    static final class HostOverrideInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
            Request request = chain.request();
            String override = BiliConfig.getHostOverride();
            HttpUrl target = override == null ? null : HttpUrl.parse(override);
            if (target == null || target.host().equals(request.url().host()) && target.port() == request.url().port()) {
                return chain.proceed(request);
            }
            HttpUrl url = request.url().newBuilder()
                    .scheme(target.scheme())
                    .host(target.host())
                    .port(target.port())
                    .build();
            return chain.proceed(request.newBuilder()
                    .url(url)
                    .header("X-Original-Host", request.url().host())
                    .build());
        }
    }
}
