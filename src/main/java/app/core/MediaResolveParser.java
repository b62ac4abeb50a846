/*
 * Parses a response body as JSON through the parent parser, rejects it when its "code" field is
 * non-zero, and returns its "data" object.
 */
package app.core;

import com.bilibili.lib.media.resolver.exception.ResolveMediaSourceException;

import org.json.JSONObject;

/**
 * 用于处理后台人员的的response data.
 */

public class MediaResolveParser extends ProjectionResponseData {

    @Override
    protected JSONObject parseJson(byte[] response) throws Exception {
        JSONObject json = super.parseJson(response);
        // A missing code defaults to 0 and counts as success; getJSONObject throws if "data" is
        // absent or is not an object.
        final int code = json.optInt("code", 0);
        if (code != 0) {
            throw new ResolveMediaSourceException.ResolveInvalidCodeException(code);
        }

        return json.getJSONObject("data");
    }
}
