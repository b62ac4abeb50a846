/*
 * Resolves media through ResolverHelper and chooses the play-URL type per request: the value in
 * extra wins when it is positive, otherwise the default given at construction is used. Segments
 * are returned from their params unchanged.
 */
package com.bilibili.lib.media.resolver.resolve.implment;

import android.content.Context;

import com.bilibili.lib.media.resolver.exception.ResolveException;
import com.bilibili.lib.media.resolver.params.DeviceInfo;
import com.bilibili.lib.media.resolver.params.ResolveMediaResourceParams;
import com.bilibili.lib.media.resolver.params.ResolveResourceExtra;
import com.bilibili.lib.media.resolver.params.SegmentParams;
import com.bilibili.lib.media.resolver.params.TokenParam;
import com.bilibili.lib.media.resolver.resolve.IMediaResolver;
import com.bilibili.lib.media.resource.MediaResource;
import com.bilibili.lib.media.resource.Segment;

public class NormalResolver implements IMediaResolver {
    /**
     * Fallback play-URL type, fixed at construction.
     */
    private int playurlType;
    public NormalResolver(int defaultPlayUrlType){
        playurlType = defaultPlayUrlType;
    }

    @Override
    public MediaResource resolveMediaResource(Context context, ResolveMediaResourceParams params, DeviceInfo deviceInfo, TokenParam token, ResolveResourceExtra extra) throws ResolveException {
        // For example, with an extra type of 0 and a default of 2 the type passed is 2; with an
        // extra type of 3 it is 3.
        return ResolverHelper.resolve(context, params, deviceInfo, token, extra, extra.getPlayurlType() > 0 ? extra.getPlayurlType() : playurlType, false);
    }

    @Override
    public Segment resolveSegment(Context context, SegmentParams params, String accessKey) {
        return params.getSegment();
    }
}
