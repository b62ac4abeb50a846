/*
 * Callback contract for the lifecycle of an image request identified by a string id, covering
 * intermediate and final images, success, failure, cancellation and release. Most callbacks also
 * receive an optional RequestExtras object describing the request.
 */
package app.core;

import android.net.Uri;

import java.util.Map;

import javax.annotation.Nullable;

public interface ImageRequestListener<INFO> {

    void onCancellation(String id, @Nullable ImageRequestListener.RequestExtras requestExtras);

    void onFailure(String id, @Nullable Throwable throwable, @Nullable ImageRequestListener.RequestExtras requestExtras);

    void onFinalImageSet(String id, @Nullable INFO info, @Nullable ImageRequestListener.RequestExtras requestExtras);

    void onIntermediateImageSet(String id, @Nullable INFO info);

    void onRelease(String id);

    void onSuccess(String id, @Nullable Object obj, @Nullable ImageRequestListener.RequestExtras requestExtras);

    /**
     * Width, height, scale and aspectRatio default to -1 to mark them unset, so 0 stays a real
     * value. Every reference field may stay null.
     */
    public static class RequestExtras {
        public float aspectRatio = -1.0f;
        @Nullable
        public Object callerContext;
        @Nullable
        public Map<String, Object> extras;
        public int height = -1;
        @Nullable
        public Object imageInfo;
        @Nullable
        public Map<String, Object> metadata;
        @Nullable
        public Map<String, Object> options;
        public float scale = -1.0f;
        @Nullable
        public Map<String, Object> tags;
        @Nullable
        public Uri uri;
        public int width = -1;
    }
}
