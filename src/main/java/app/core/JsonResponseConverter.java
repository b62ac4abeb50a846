/*
 * Retrofit converter that reads a response body as a string and parses it with fastjson into the
 * target type given at construction.
 */
package app.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

class JsonResponseConverter<T> implements retrofit2.Converter<ResponseBody, T> {
    private static final int parserFeatures;

    static {
        // Adds DisableSpecialKeyDetect to fastjson's default parser features, computed once and
        // shared by every instance.
        parserFeatures = JSON.DEFAULT_PARSER_FEATURE | Feature.DisableSpecialKeyDetect.mask;
    }

    private Type type;

    public JsonResponseConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody body) throws IOException {
        return JSON.parseObject(body.string(), this.type, parserFeatures,
                new Feature[0]);
    }
}
