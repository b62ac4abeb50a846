/*
 * Adds a caller-supplied map of extra parameters to the default common parameters of each request
 * it is attached to.
 */
package com.bilibili.lib.passport;

import com.bilibili.okretro.interceptor.DefaultRequestInterceptor;

import java.util.HashMap;
import java.util.Map;

public class LoginParamsInterceptor extends DefaultRequestInterceptor {

    private final HashMap<String, String> params;

    public LoginParamsInterceptor(HashMap<String, String> params) {
        this.params = params;
    }

    @Override
    protected void addCommonParam(Map<String, String> commonParams) {
        super.addCommonParam(commonParams);
        if (params != null && !params.isEmpty()) {
            // Runs after super, so caller values overwrite defaults with the same key; a null or
            // empty map changes nothing.
            commonParams.putAll(params);
        }
    }
}
