package com.bilibili.okretro;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.bilibili.lib.okhttp.OkHttpClientWrapper;
import com.bilibili.okretro.anno.BaseUrl;
import com.bilibili.okretro.call.BiliCall;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.SocketFactory;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Builds the instances of the API interfaces. Each interface names its host with {@link BaseUrl}
 * (BiliConfig's host override, when set, redirects them all); its methods return {@link BiliCall}s, which
 * send the requests through the shared OkHttp client.
 */
public final class ServiceGenerator {
    /** Socket factory the client uses, when set (e.g. a smaller MSS for some networks). */
    @Nullable
    public static volatile SocketFactory sSocketFactory;
    /** Set once the network layer's interceptors are installed. */
    public static volatile boolean sInterceptorInit;
    /** Set when remote config asks to keep to the plain protocol. */
    public static volatile boolean sProtocolDegrade;
    /** Makes the tracker of each API call (network init sets it). */
    @Nullable
    public static volatile app.core.Factory sTrackerFactory;

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Map<String, Retrofit> sRetrofits = new ConcurrentHashMap<>();
    private static volatile OkHttpClient sClient;
    private static volatile OkHttpClient sClientBase;

    private ServiceGenerator() {
    }

    @NonNull
    public static <T> T createService(@NonNull Class<T> service) {
        BaseUrl baseUrl = service.getAnnotation(BaseUrl.class);
        // interfaces written against the forked retrofit name their host with its BaseUrl
        retrofit2.http.BaseUrl forked = service.getAnnotation(retrofit2.http.BaseUrl.class);
        if (baseUrl == null && forked == null) {
            throw new IllegalArgumentException(service.getName() + " has no @BaseUrl");
        }
        String url = baseUrl != null ? baseUrl.value() : forked.value();
        Retrofit retrofit = sRetrofits.get(url);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .callFactory(request -> getOkHttpClient().newCall(request))
                    .addCallAdapterFactory(BiliCallAdapterFactory.INSTANCE)
                    .addConverterFactory(JsonConverterFactory.INSTANCE)
                    .build();
            sRetrofits.put(url, retrofit);
        }
        return retrofit.create(service);
    }

    @NonNull
    public static <T> T create(@NonNull Class<T> service) {
        return createService(service);
    }

    /** The shared client: the app-wide one, with {@link #sSocketFactory} when set. */
    @NonNull
    public static OkHttpClient getOkHttpClient() {
        OkHttpClient base = OkHttpClientWrapper.get();
        SocketFactory socketFactory = sSocketFactory;
        if (socketFactory == null) {
            return base;
        }
        OkHttpClient client = sClient;
        if (client == null || sClientBase != base || client.socketFactory() != socketFactory) {
            client = base.newBuilder().socketFactory(socketFactory).build();
            sClient = client;
            sClientBase = base;
        }
        return client;
    }

    /** Adapts the service methods that return {@link BiliCall}. */
    static final class BiliCallAdapterFactory extends CallAdapter.Factory {
        static final BiliCallAdapterFactory INSTANCE = new BiliCallAdapterFactory();

        @Nullable
        @Override
        public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
            if (getRawType(returnType) != BiliCall.class) {
                return null;
            }
            if (!(returnType instanceof ParameterizedType)) {
                throw new IllegalArgumentException("BiliCall must be declared as BiliCall<Foo>");
            }
            final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, BiliCall<?>>() {
                @NonNull
                @Override
                public Type responseType() {
                    return responseType;
                }

                @NonNull
                @Override
                public BiliCall<?> adapt(@NonNull Call<Object> call) {
                    return new BiliCall<>(call.request(), responseType, annotations);
                }
            };
        }
    }

    /** JSON bodies both ways, with fastjson. */
    static final class JsonConverterFactory extends Converter.Factory {
        static final JsonConverterFactory INSTANCE = new JsonConverterFactory();

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(@NonNull final Type type, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
            return body -> BiliCall.convert(body, type);
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(@NonNull Type type, @NonNull Annotation[] parameterAnnotations, @NonNull Annotation[] methodAnnotations, @NonNull Retrofit retrofit) {
            return value -> RequestBody.create(JSON_TYPE, JSON.toJSONString(value));
        }
    }
}
