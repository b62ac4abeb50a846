/*
 * Holds an account token (access key, mid and expiry) and converts it to and from JSON under the
 * keys access_key, mid and expires. valueOf builds a filled instance, and the public empty
 * constructor gives one for fromJsonObject to fill.
 */
package com.bilibili.lib.media.resolver.params;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenParam {
    public long expires;
    public long mid;
    public String accessKey;

    public static TokenParam valueOf(String accessKey, long mid, long expires) {
        return new TokenParam(accessKey, mid, expires);
    }

    private TokenParam(String accessKey, long mid, long expires) {
        this.expires = expires;
        this.mid = mid;
        this.accessKey = accessKey;
    }

    /**
     * Missing keys yield 0 or an empty string, which is what happens with the "{}" sent when no
     * account is given.
     */
    public void fromJsonObject(JSONObject json) throws JSONException {
        expires = json.optLong("expires");
        mid = json.optLong("mid");
        accessKey = json.optString("access_key");
    }

    public String toJsonString() throws Exception {
        return new JSONObject()
                .put("expires", expires)
                .put("mid", mid)
                .put("access_key", accessKey)
                .toString();
    }

    public TokenParam(){

    }
}
