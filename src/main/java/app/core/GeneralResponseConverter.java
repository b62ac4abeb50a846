/*
 * Converts a response body into a GeneralResponse<T>. It uses the factory's converter when the
 * factory is enabled and returns one. Otherwise it parses JSON against
 * GeneralResponse<responseType>, a type built once per response type and kept in a static cache
 * shared by all instances.
 */
package app.core;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.util.ParameterizedTypeImpl;
import com.bilibili.okretro.GeneralResponse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Converter;

final class GeneralResponseConverter<T> implements Converter<ResponseBody, GeneralResponse<T>> {
    /**
     * Synchronized so concurrent conversions can read and add entries; nothing is ever evicted.
     */
    private static final Map<Type, ParameterizedType> parameterizedTypeCache = Collections.synchronizedMap(new HashMap(1024));
    private Type responseType;

    GeneralResponseConverter(Type type) {
        this.responseType = type;
    }

    @Override
    public GeneralResponse<T> convert(@NonNull ResponseBody responseBody) throws IOException {
        Converter converter = GeneralResponseConverterFactory.isEnabled() ? GeneralResponseConverterFactory.createGeneralResponseConverter(this.responseType) : null;
        if (converter == null) {
            ParameterizedType parameterizedType = (ParameterizedType) parameterizedTypeCache.get(this.responseType);
            if (parameterizedType == null) {
                // Arguments: the type arguments, no owner type, then the raw type.
                parameterizedType = new ParameterizedTypeImpl(new Type[]{this.responseType}, null, GeneralResponse.class);
                parameterizedTypeCache.put(this.responseType, parameterizedType);
            }
            converter = new JsonResponseConverter(parameterizedType);
        }
        return (GeneralResponse) converter.convert(responseBody);
    }
}
