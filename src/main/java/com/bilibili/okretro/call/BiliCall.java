package com.bilibili.okretro.call;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.bilibili.okretro.BiliApiParseException;
import com.bilibili.okretro.ServiceGenerator;
import com.bilibili.okretro.anno.CacheControl;
import com.bilibili.okretro.anno.RequestInterceptor;
import com.bilibili.okretro.anno.Timeout;
import com.bilibili.okretro.converter.IParser;
import com.bilibili.okretro.interceptor.DefaultRequestInterceptor;
import com.bilibili.okretro.interceptor.IRequestInterceptor;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.danmaku.android.log.BLog;

/**
 * One API request of a service interface. Before it is sent, the request goes through the
 * method's {@link IRequestInterceptor} (common parameters, headers, signature); the answer is
 * turned into T by the parser set with {@link #setParser}, or else from JSON. Callbacks of
 * {@link #enqueue} run on the main thread.
 */
public final class BiliCall<T> implements Call<T> {
    private static final String TAG = "BiliCall";
    @Nullable
    private static volatile Handler sMain;

    private final Request originalRequest;
    private final Type responseType;
    private final Annotation[] annotations;
    @Nullable
    private IRequestInterceptor requestInterceptor;
    @Nullable
    private IParser<T> parser;

    private volatile boolean canceled;
    private boolean executed;
    @Nullable
    private okhttp3.Call rawCall;
    private volatile long callbackTime = -1L;
    private boolean atCallbackTime;
    private boolean atFrontOfQueue;
    /** The caller's own client (its timeouts, its cache); null uses the shared one. */
    @Nullable
    private OkHttpClient ownClient;

    public BiliCall(@NonNull Request request, @NonNull Type responseType, @NonNull Annotation[] annotations) {
        this.originalRequest = request;
        this.responseType = responseType;
        this.annotations = annotations;
        this.requestInterceptor = interceptorOf(annotations);
    }

    /** A call on the given client; a non-null cache replaces the client's. */
    public BiliCall(@NonNull Request request, @NonNull Type responseType, @NonNull Annotation[] annotations,
                    @NonNull OkHttpClient client, @Nullable okhttp3.Cache cache) {
        this(request, responseType, annotations);
        this.ownClient = cache != null ? client.newBuilder().cache(cache).build() : client;
    }

    @Nullable
    private static IRequestInterceptor interceptorOf(Annotation[] annotations) {
        for (Annotation a : annotations) {
            if (a instanceof RequestInterceptor) {
                Class<? extends IRequestInterceptor> cls = ((RequestInterceptor) a).value();
                try {
                    return cls.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("Can't create request interceptor " + cls, e);
                }
            }
        }
        return null;
    }

    /** Replaces the interceptor of the method for this call. */
    public BiliCall<T> setRequestAddit(@Nullable IRequestInterceptor interceptor) {
        this.requestInterceptor = interceptor;
        return this;
    }

    /** Turns the answer body into T with this parser instead of JSON. */
    public BiliCall<T> setParser(@Nullable IParser<T> parser) {
        this.parser = parser;
        return this;
    }

    private Request interceptedRequest() {
        IRequestInterceptor interceptor = requestInterceptor != null ? requestInterceptor : DefaultRequestInterceptor.INSTANCE;
        Request request = interceptor.intercept(originalRequest);
        for (Annotation a : annotations) {
            if (a instanceof CacheControl) {
                long seconds = TimeUnit.MILLISECONDS.toSeconds(((CacheControl) a).value());
                request = request.newBuilder().header("Cache-Control", "max-age=" + seconds).build();
            }
        }
        return request;
    }

    private OkHttpClient client() {
        OkHttpClient client = ownClient != null ? ownClient : ServiceGenerator.getOkHttpClient();
        for (Annotation a : annotations) {
            if (a instanceof com.bilibili.okretro.anno.Timeout) {
                com.bilibili.okretro.anno.Timeout t = (com.bilibili.okretro.anno.Timeout) a;
                OkHttpClient.Builder b = client.newBuilder();
                if (t.conn() > 0) b.connectTimeout(t.conn(), TimeUnit.MILLISECONDS);
                if (t.read() > 0) b.readTimeout(t.read(), TimeUnit.MILLISECONDS);
                if (t.write() > 0) b.writeTimeout(t.write(), TimeUnit.MILLISECONDS);
                client = b.build();
            }
        }
        return client;
    }

    private synchronized okhttp3.Call newRawCall() {
        if (executed) throw new IllegalStateException("Already executed.");
        executed = true;
        okhttp3.Call call = client().newCall(interceptedRequest());
        rawCall = call;
        if (canceled) call.cancel();
        return call;
    }

    @SuppressWarnings("unchecked")
    private Response<T> parse(okhttp3.Response raw) throws IOException {
        ResponseBody body = raw.body();
        okhttp3.Response stripped = raw.newBuilder()
                .body(ResponseBody.create(body == null ? null : body.contentType(), new byte[0]))
                .build();
        if (!raw.isSuccessful()) {
            try {
                ResponseBody buffered = ResponseBody.create(body == null ? null : body.contentType(),
                        body == null ? new byte[0] : body.bytes());
                return Response.error(buffered, stripped);
            } finally {
                if (body != null) body.close();
            }
        }
        if (body == null || raw.code() == 204 || raw.code() == 205) {
            return Response.success(null, stripped);
        }
        try {
            T value;
            if (parser != null) {
                value = parser.convert(body);
            } else {
                value = (T) convert(body, responseType);
            }
            return Response.success(value, stripped);
        } catch (IOException e) {
            throw e;
        } catch (RuntimeException e) {
            throw new BiliApiParseException("Can't parse the answer of " + raw.request().url(), e);
        } finally {
            body.close();
        }
    }

    /** Reads a body as the given type: raw body, text, nothing, or JSON. */
    @Nullable
    public static Object convert(ResponseBody body, Type type) throws IOException {
        if (type == ResponseBody.class) {
            return ResponseBody.create(body.contentType(), body.bytes());
        }
        if (type == Void.class) {
            return null;
        }
        String text = body.string();
        if (type == String.class) {
            return text;
        }
        return JSON.parseObject(text, type, JSON.DEFAULT_PARSER_FEATURE | Feature.DisableSpecialKeyDetect.mask);
    }

    @Override
    public Response<T> execute() throws IOException {
        okhttp3.Call call = newRawCall();
        return parse(call.execute());
    }

    @Override
    public void enqueue(final Callback<T> callback) {
        okhttp3.Call call;
        try {
            call = newRawCall();
        } catch (RuntimeException e) {
            deliverFailure(callback, e);
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                deliverFailure(callback, e);
            }

            @Override
            public void onResponse(okhttp3.Call c, okhttp3.Response raw) {
                final Response<T> response;
                try {
                    response = parse(raw);
                } catch (Throwable t) {
                    deliverFailure(callback, t);
                    return;
                }
                post(() -> callback.onResponse(BiliCall.this, response));
            }
        });
    }

    /**
     * Uptime (SystemClock.uptimeMillis) at which the answer of an {@link #enqueue(Callback, boolean, boolean)}
     * with atCallbackTime is handed to the main thread; may be set while the request is in flight.
     */
    public void setCallbackTime(long time) {
        this.callbackTime = time;
    }

    /**
     * Like {@link #enqueue(Callback)}; the answer is posted at the callback time when atCallbackTime
     * and a time is set, else ahead of the queued main-thread messages when atFrontOfQueue.
     */
    public void enqueue(final Callback<T> callback, boolean atCallbackTime, boolean atFrontOfQueue) {
        this.atCallbackTime = atCallbackTime;
        this.atFrontOfQueue = atFrontOfQueue;
        enqueue(callback);
    }

    private void post(Runnable r) {
        long time = callbackTime;
        if (atCallbackTime && time > 0) {
            main().postAtTime(r, time);
        } else if (atFrontOfQueue) {
            main().postAtFrontOfQueue(r);
        } else {
            main().post(r);
        }
    }

    /** Sends the request without waiting for its answer (reports, beacons); a failure is only logged. */
    public void enqueue() {
        enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                BLog.w(TAG, "request failed: " + originalRequest.url(), t);
            }
        });
    }

    /**
     * Like {@link #enqueue}, but an exception thrown by the callback is logged instead of
     * crashing the app, and a call that already ran is sent again as a fresh copy.
     */
    public void enqueueSafe(final Callback<T> callback) {
        BiliCall<T> call = isExecuted() ? clone() : this;
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                try {
                    callback.onResponse(c, response);
                } catch (RuntimeException e) {
                    BLog.e(TAG, "callback failed for " + originalRequest.url(), e);
                }
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                try {
                    callback.onFailure(c, t);
                } catch (RuntimeException e) {
                    BLog.e(TAG, "callback failed for " + originalRequest.url(), e);
                }
            }
        });
    }

    private static Handler main() {
        Handler h = sMain;
        if (h == null) {
            h = new Handler(Looper.getMainLooper());
            sMain = h;
        }
        return h;
    }

    private void deliverFailure(final Callback<T> callback, final Throwable t) {
        post(() -> callback.onFailure(BiliCall.this, t));
    }

    @Override
    public synchronized boolean isExecuted() {
        return executed;
    }

    @Override
    public void cancel() {
        canceled = true;
        okhttp3.Call call;
        synchronized (this) {
            call = rawCall;
        }
        if (call != null) call.cancel();
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    public BiliCall<T> clone() {
        BiliCall<T> copy = new BiliCall<>(originalRequest, responseType, annotations);
        copy.requestInterceptor = requestInterceptor;
        copy.parser = parser;
        copy.ownClient = ownClient;
        return copy;
    }

    /** The request as the service method built it, before the interceptor. */
    @Override
    public Request request() {
        return originalRequest;
    }
}
