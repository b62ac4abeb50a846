/*
 * Builds converters that read an HTTP response body as text and decode it with a serializer, but
 * only for types carrying the a35 annotation. Both factory methods decide through
 * isGeneralResponse, which caches one answer per Type object. createGeneralResponseConverter also
 * requires that the annotation class loaded when this class initialized. It wraps the value
 * serializer in GeneralResponseSerializer, which reads code, message and data into a
 * GeneralResponse.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.bilibili.okretro.GeneralResponse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.IdentityHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Converter;

@RestrictTo(RestrictTo.Scope.LIBRARY)
final class GeneralResponseConverterFactory {

    /**
     * Computed once when the class initializes. When it is false, createGeneralResponseConverter
     * returns null for every type and isEnabled reports false.
     */
    private static boolean sHasAnnotation = hasAnnotationClass();

    private static final Object sLock = new Object();

    /**
     * Keys compare by identity, so two distinct but equal Type objects each get their own entry.
     * The lock covers only the get and the put, so two threads may compute the same type at once;
     * the second put then stores the same answer again.
     */
    private static final Map<Type, Boolean> sCache = new IdentityHashMap<>(1024);

    /**
     * Tries the raw class first, then the full type. For a parameterized type the second check
     * tests its first type argument: for List<Foo> with List unmarked and Foo marked, the second
     * check matches. Null means neither check matched.
     */
    static Converter<ResponseBody, ?> createConverter(Class<?> rawType, Type type) {
        if (isGeneralResponse(rawType)) {
            return new ResponseBodyConverter<>(he2.a(type));
        }
        if (!isGeneralResponse(type)) {
            return null;
        }
        return new ResponseBodyConverter<>(he2.a(type));
    }

    /**
     * Returns null unless the annotation class was found and the type is marked. Otherwise it
     * wraps the element serializer so the body decodes into a GeneralResponse.
     */
    static <T> Converter<ResponseBody, GeneralResponse<T>> createGeneralResponseConverter(Type type) {
        if (!sHasAnnotation || !isGeneralResponse(type)) {
            return null;
        }
        return new ResponseBodyConverter<>(new GeneralResponseSerializer<>(he2.a(type)));
    }

    /**
     * Arrays recurse on the component type, so Foo[][] resolves through Foo[] to Foo. A
     * parameterized type tests only the raw type of its first argument, so Map<K, V> depends on K
     * alone. Any other Type gives false. Each answer, false included, is cached under the exact
     * object passed in.
     */
    private static boolean isGeneralResponse(Type type) {
        Boolean ret;
        synchronized (sLock) {
            ret = sCache.get(type);
        }
        if (ret == null) {
            if (type instanceof Class<?>) {
                Class<?> clazz = (Class<?>) type;
                if (clazz.isArray()) {
                    // handle array
                    ret = isGeneralResponse(clazz.getComponentType());
                } else {
                    ret = clazz.isAnnotationPresent(a35.class);
                }
            } else if (type instanceof ParameterizedType) {
                Type[] arr = ((ParameterizedType) type).getActualTypeArguments();
                ret = isGeneralResponse(TypeUtils.getRawType(arr[0]));
            } else {
                ret = false;
            }
            synchronized (sLock) {
                sCache.put(type, ret);
            }
        }
        return ret;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    static boolean isEnabled() {
        return sHasAnnotation;
    }

    /**
     * Catching Throwable makes any failure to load the class count as absent rather than failing
     * class initialization.
     */
    private static boolean hasAnnotationClass() {
        try {
            Class.forName("bl.a35");
            return true;
        } catch (Throwable ignore) { }
        return false;
    }

    /**
     * Decodes a ResponseBody with the given deserializer.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    static class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private te2<T> serializer;

        ResponseBodyConverter(@NonNull te2<T> serializer) {
            this.serializer = serializer;
        }

        @Override
        public T convert(@NonNull ResponseBody value) throws IOException {
            // ResponseBody.string() buffers the whole body in memory and consumes it, so the body
            // cannot be read again after this call.
            return uc2.g.a().c(serializer, value.string());
        }
    }

    /**
     * Reads a {@link GeneralResponse} element by element.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    static class GeneralResponseSerializer<T> implements te2<GeneralResponse<T>> {

        private static final kotlinx.serialization.internal.b DESCRIPTOR =
                new kotlinx.serialization.internal.b(GeneralResponse.class.getName());

        static {
            // The names are added in the order code, message, data, matching the indices 0, 1 and
            // 2 that the switch in b uses.
            DESCRIPTOR.f("code");
            DESCRIPTOR.f("message");
            DESCRIPTOR.f("data");
        }

        private te2<T> valueSerializer;

        public GeneralResponseSerializer(te2<T> valueSerializer) {
            this.valueSerializer = valueSerializer;
        }

        @NotNull
        @Override
        public u25 getDescriptor() {
            return DESCRIPTOR;
        }

        @Override
        public GeneralResponse<T> b(@NotNull ho0 decoder) {
            rc0 compositeDecoder = decoder.i(DESCRIPTOR, valueSerializer);

            int code = 0;
            String message = null;
            T data = null;
            boolean readAll = false;

            // The value from m picks the branch. -1 leaves the loop. 0, 1 or 2 read just that
            // element and loop again. -2 sets readAll, and the cases then fall through so code,
            // message and data are read in turn, with the loop exiting after data. Elements never
            // read keep their defaults: code 0, and message and data null.
            mainLoop: while (true) {
                switch (compositeDecoder.m(DESCRIPTOR)) {
                    case -1:
                        break mainLoop;
                    case -2:
                        // read all elements in order
                        readAll = true;
                        // fall through
                    case 0:
                        code = compositeDecoder.o(DESCRIPTOR, 0);
                        if (!readAll) {
                            break;
                        }
                        // fall through
                    case 1:
                        message =
                                compositeDecoder
                                        .e(
                                                DESCRIPTOR,
                                                1,
                                                ec5.b);
                        if (!readAll) {
                            break;
                        }
                        // fall through
                    case 2:
                        data = compositeDecoder.e(DESCRIPTOR, 2, valueSerializer);
                        if (readAll) {
                            break mainLoop;
                        }
                        break;
                    default:
                        throw new b35("invalid index");
                }
            }

            // Reached after either loop exit, and always before the response object is assembled.
            compositeDecoder.t(DESCRIPTOR);

            GeneralResponse<T> response = new GeneralResponse<>();
            response.code = code;
            response.message = message;
            response.data = data;
            return response;
        }

        @Override
        public GeneralResponse<T> a(@NotNull ho0 decoder, GeneralResponse<T> response) {
            return te2.a.a(this, decoder, response);
        }
    }
}
