/*
 * When the remote A/B flag "mod_list_add_ts" is on, replaces a form or empty request body with a
 * signed form body built from form fields, query parameters and inherited common parameters, and
 * stamps the URL with a "modts" millisecond timestamp; with the flag off it defers to the parent
 * behaviour.
 */
package com.bilibili.lib.mod.utils;

import com.bilibili.lib.blconfig.ConfigManager;
import com.bilibili.nativelibrary.LibBili;
import com.bilibili.nativelibrary.SignedQuery;
import com.bilibili.okretro.interceptor.DefaultRequestInterceptor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ModListTimestampInterceptor extends DefaultRequestInterceptor {
    private void signFormBody(HttpUrl url, RequestBody body, Request.Builder builder) {
        // Multipart bodies, non-form bodies with content, and bodies whose length cannot be read
        // leave the builder unchanged.
        if (body instanceof MultipartBody) {
            return;
        }
        try {
            if (!(body instanceof FormBody) && body.contentLength() > 0) {
                return;
            }
        } catch (IOException ignored) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        if (body instanceof FormBody) {
            FormBody formBody = (FormBody) body;
            int count = formBody.size();
            for (int i = 0; i < count; i++) {
                put(formBody.name(i), formBody.value(i), params);
            }
        }

        int count = url.querySize();
        for (int i = 0; i < count; i++) {
            put(url.queryParameterName(i), url.queryParameterValue(i), params);
        }
        addCommonParam(params);

        // The timestamp is added after the parameters are collected, so it goes on the URL but not
        // into the signed parameter set.
        url = url.newBuilder().addQueryParameter("modts", String.valueOf(System.currentTimeMillis())).build();
        SignedQuery signedQuery = LibBili.signQuery(params);

        body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), signedQuery.toString());

        builder.url(url).post(body);
    }

    /**
     * Joins repeated keys with commas, e.g. form a=1 then query a=2 gives "1,2"; a later null
     * value is ignored.
     */
    private static void put(String key, String value, Map<String, String> params) {
        if (params.containsKey(key)) {
            String primary = params.get(key);
            if (value != null) {
                params.put(key, primary + "," + value);
            }
        } else {
            params.put(key, value);
        }
    }

    @Override
    protected void addCommonParamToBody(HttpUrl url, RequestBody body, Request.Builder builder) {
        if (ConfigManager.ab().get("mod_list_add_ts", Boolean.FALSE) == Boolean.TRUE) {
            signFormBody(url, body, builder);
        } else {
            super.addCommonParamToBody(url, body, builder);
        }
    }

}
