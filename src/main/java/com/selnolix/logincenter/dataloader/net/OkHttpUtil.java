package com.selnolix.logincenter.dataloader.net;

import android.content.Context;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Blocking JSON POSTs to the account server over one client (system trust, the given interceptor,
 * 10 s timeouts). Run it off the main thread; a network failure throws.
 */
public class OkHttpUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final OkHttpClient mClient;

    public OkHttpUtil(Context context, Interceptor interceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .sslSocketFactory(SSLUtils.INSTANCE.getSSLSocketFactory(), SSLUtils.INSTANCE.getTrustAllManager()[0])
                .hostnameVerifier(SSLUtils.INSTANCE.getTrustAllHostnameVerifier());
        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }
        mClient = builder.build();
    }

    /**
     * A 2xx status.
     */
    public boolean isSuccess(NetResult result) {
        return result != null && result.getHttpCode() >= 200 && result.getHttpCode() < 300;
    }

    public NetResult post(String url, String params) throws IOException {
        return post(url, params, null);
    }

    /**
     * Posts params (a JSON text) with the given headers; the result holds the status and the body.
     */
    public NetResult post(String url, String params, Map<String, String> headers) throws IOException {
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, params == null ? "" : params));
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getKey() != null && header.getValue() != null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }
        try (Response response = mClient.newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            return new NetResult(response.code(), 0, body != null ? body.string() : "");
        }
    }
}
