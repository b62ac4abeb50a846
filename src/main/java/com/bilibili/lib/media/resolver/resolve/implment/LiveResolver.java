/*
 * Resolves live-stream media for the resolver framework. resolveMediaResource clones the request
 * parameters, picks a quality number from the resource extra and passes the actual resolution to
 * MediaResourceResolveHelper. resolveSegment does no lookup and returns the segment its parameters
 * already hold. A static table, built once when the class loads, maps integer keys to LiveQuality
 * descriptors.
 */
package com.bilibili.lib.media.resolver.resolve.implment;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.bilibili.lib.blconfig.ConfigManager;
import com.bilibili.lib.media.resolver.exception.MediaResolveException;
import com.bilibili.lib.media.resolver.params.DeviceInfo;
import com.bilibili.lib.media.resolver.params.ResolveMediaResourceParams;
import com.bilibili.lib.media.resolver.params.ResolveResourceExtra;
import com.bilibili.lib.media.resolver.params.ResolveSegmentParams;
import com.bilibili.lib.media.resolver.params.TokenParam;
import com.bilibili.lib.media.resolver.resolve.IMediaResolver;
import com.bilibili.lib.media.resolver.resolve.connect.MediaResponseData;
import com.bilibili.lib.media.resource.MediaResource;
import com.bilibili.lib.media.resource.Segment;

public class LiveResolver implements IMediaResolver {

    /**
     * Keyed by 1, 2, 3, 4, 1000 and -1000; the entries under keys 3, 4 and 1000 all carry the id
     * string "3" and differ in name and in the two trailing numbers.
     */
    static final SparseArray<LiveQuality> qualityMap = new SparseArray<>();

    static {
        LiveQuality liveQualityValue1 = new LiveQuality("bl2api", String.valueOf(1), "流畅", "MPEG-4", "MP4A", "H264", 1, 80);
        LiveQuality liveQualityValue2 = new LiveQuality("bl2api", String.valueOf(2), "高清", "MPEG-4", "MP4A", "H264", 2, 150);
        LiveQuality liveQualityValue3 = new LiveQuality("bl2api", String.valueOf(3), "超清", "FLV", "MP4A", "H264", 3, 250);
        LiveQuality liveQualityValue4 = new LiveQuality("bl2api", String.valueOf(3), "蓝光", "FLV", "MP4A", "H264", 4, 400);
        LiveQuality liveQualityValue5 = new LiveQuality("bl2api", String.valueOf(3), "原画", "FLV", "MP4A", "H264", 5, 400);
        LiveQuality unkonwnQuality = new LiveQuality("bl2api", "unknown", "unknown", "unknown", "", "", 6, -100000);

        qualityMap.put(1, liveQualityValue1);
        qualityMap.put(2, liveQualityValue2);
        qualityMap.put(3, liveQualityValue3);
        qualityMap.put(4, liveQualityValue4);
        qualityMap.put(1000, liveQualityValue5);
        qualityMap.put(-1000, unkonwnQuality);
    }

    /**
     * Builds a new array on each call; its first four values equal the last LiveQuality argument
     * of the entries under keys 1 to 4, and its last value equals the key 1000.
     */
    public static int[] getDefaultOtherQualities() {
        return new int[]{80, 150, 250, 400, 1000};
    }

    public LiveResolver() {
        String maxLiveQn = (String) ConfigManager.config().get("lite.max_live_qn", "250");

        // A configured value that is not a whole number makes Integer.parseInt throw
        // NumberFormatException out of the constructor; an empty value skips parsing.
        if (!TextUtils.isEmpty(maxLiveQn)) {
            // the parsed value is not used
            Integer.parseInt(maxLiveQn);
        }
    }

    @NonNull
    private MediaResource resolveLiveMedia(Context context, ResolveMediaResourceParams requestParams, DeviceInfo deviceInfo, TokenParam tokenParam,
                                           ResolveResourceExtra resourceExtra, MediaResponseData.VideoFormat videoFormat) throws MediaResolveException {

        // A playurl type of zero or less falls back to 4: getPlayurlType() 0 gives qn 4, while 2
        // passes through as 2.
        int qnToLoad = resourceExtra.getPlayurlType() > 0 ? resourceExtra.getPlayurlType() : 4;
        return MediaResourceResolveHelper.resolveMediaResource(context, requestParams, deviceInfo, tokenParam, resourceExtra, qnToLoad, false, videoFormat);
    }

    @Override
    public MediaResource resolveMediaResource(Context context, ResolveMediaResourceParams requestParam, DeviceInfo deviceInfo, TokenParam tokenParam, ResolveResourceExtra resourceExtra, MediaResponseData.VideoFormat videoFormat) throws MediaResolveException {
        // The helper receives a clone, not the caller's own params object.
        return resolveLiveMedia(context, requestParam.clone(), deviceInfo, tokenParam, resourceExtra, videoFormat);
    }

    @Override
    public Segment resolveSegment(Context context, ResolveSegmentParams segmentParams, String mirrorHost) {
        return segmentParams.getSegment();
    }

}
