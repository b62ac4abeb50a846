package app.core;

import android.net.Uri;

import java.util.Map;

import javax.annotation.Nullable;

public interface ImageRequestListener<INFO> {

    void onCancellation(String str, @Nullable ImageRequestListener.RequestExtras requestExtras);

    void onFailure(String str, @Nullable Throwable th, @Nullable ImageRequestListener.RequestExtras requestExtras);

    void onFinalImageSet(String str, @Nullable INFO info, @Nullable ImageRequestListener.RequestExtras requestExtras);

    /**
     * Unlike the other result callbacks, intermediate images carry no extras.
     */
    void onIntermediateImageSet(String str, @Nullable INFO info);

    void onRelease(String str);

    void onSuccess(String str, @Nullable Object obj, @Nullable ImageRequestListener.RequestExtras requestExtras);

    /**
     * Numeric fields use -1 to mean not set, and object and map fields stay null until filled.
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
