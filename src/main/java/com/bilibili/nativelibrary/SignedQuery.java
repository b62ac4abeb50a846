package com.bilibili.nativelibrary;

/**
 * A URL-encoded query and its signature; toString() gives the query with "&sign=..." appended.
 */
public final class SignedQuery {
    public final String rawParams;
    public final String sign;

    public SignedQuery(String rawParams, String sign) {
        this.rawParams = rawParams;
        this.sign = sign;
    }

    @Override
    public String toString() {
        if (rawParams == null) {
            return "";
        }
        if (sign == null) {
            return rawParams;
        }
        return rawParams.isEmpty() ? "sign=" + sign : rawParams + "&sign=" + sign;
    }
}
