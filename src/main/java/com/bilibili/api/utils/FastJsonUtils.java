/*
 * Wraps fastjson to parse JSON text or convert a JSONObject into beans. Most calls use the global
 * ParserConfig. When lowerCase is true, the private parserConfig is used instead, after its
 * deserializer for the class has been fetched. Each parse that builds its own DefaultJSONParser
 * resolves pending references and closes the parser before returning the value.
 */
package com.bilibili.api.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;
import com.bilibili.commons.StringUtils;

import java.lang.reflect.Type;
import java.util.List;

public class FastJsonUtils {

    private static final ParserConfig parserConfig = new ParserConfig(true);

    public static <T> T castToJavaBean(JSONObject obj, Class<T> clazz, boolean lowerCase) {
        if (lowerCase) {
            parserConfig.getDeserializer(clazz);
        }
        return TypeUtils.castToJavaBean(obj, clazz,
                lowerCase ? parserConfig : ParserConfig.getGlobalInstance());
    }

    public static Object parse(String text) {
        return parse(text, JSON.DEFAULT_PARSER_FEATURE);
    }

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        // Text that StringUtils.isEmpty accepts returns null without being parsed.
        if (StringUtils.isEmpty(text)) {
            return null;
        }
        return JSON.parseArray(text, clazz);
    }

    public static Object parse(String text, int features) {
        // Only null is short-circuited here; the one-argument overload passes
        // JSON.DEFAULT_PARSER_FEATURE.
        if (text == null) {
            return null;
        }
        DefaultJSONParser parser = new DefaultJSONParser(text, ParserConfig.getGlobalInstance(),
                features);
        Object value = parser.parse();

        // Resolves object references recorded during parsing, so the returned value is complete
        // before the parser is closed.
        parser.handleResovleTask(value);

        parser.close();

        return value;
    }

    public static <T> T castToJavaBean(JSONObject jsonObject, Class<T> type) {
        return TypeUtils.castToJavaBean(jsonObject, type);
    }

    /**
     * Unlike the Class overloads, this one has no empty-text check and always uses the global
     * config; the cast to T is unchecked.
     */
    public static <T> T parse(String text, Type type) {
        DefaultJSONParser parser = new DefaultJSONParser(text, ParserConfig.getGlobalInstance());
        T value = (T) parser.parseObject(type);

        parser.handleResovleTask(value);

        parser.close();

        return value;
    }

    public static <T> T parse(String text, Class<T> clazz) {
        return parse(text, clazz, false);
    }

    public static <T> T parse(String text, Class<T> clazz, boolean lowerCase) {
        if (StringUtils.isEmpty(text)) {
            return null;
        }
        if (lowerCase) {
            parserConfig.getDeserializer(clazz);
        }
        DefaultJSONParser parser = new DefaultJSONParser(text,
                lowerCase ? parserConfig : ParserConfig.getGlobalInstance());
        T value = parser.parseObject(clazz);

        parser.handleResovleTask(value);

        parser.close();

        return value;
    }
}
