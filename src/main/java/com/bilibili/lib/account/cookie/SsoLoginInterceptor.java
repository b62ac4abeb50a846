/*
 * Reuses the common-parameter step of the default request interceptor to build a single signed URI
 * rather than to intercept requests.
 */
package com.bilibili.lib.account.cookie;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.bilibili.nativelibrary.LibBili;
import com.bilibili.okretro.interceptor.DefaultRequestInterceptor;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the signed SSO login URI that asks for web view cookies for an access token.
 */
class SsoLoginInterceptor extends DefaultRequestInterceptor {

    static Uri buildSsoUri(@NonNull String accessToken) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("access_key", accessToken);
        parameters.put("webview_cookie", "1");
        // The timestamp is the current wall-clock time in milliseconds, so each call produces a
        // different signed query.
        parameters.put("ts", String.valueOf(System.currentTimeMillis()));
        // A throwaway instance exists only so addCommonParam can add the shared parameters to the
        // map before signing.
        new SsoLoginInterceptor().addCommonParam(parameters);
        // Signing runs after every parameter is in the map, so the signature covers all of them.
        // Its output is set as an already encoded query.
        return Uri.parse("https://passport.streaming.example")
                .buildUpon()
                .path("/api/login/sso")
                .encodedQuery(LibBili.signQuery(parameters).toString())
                .build();
    }
}
