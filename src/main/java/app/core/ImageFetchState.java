/*
 * Pairs a callback that receives EncodedImage results with its z44 request, and carries a
 * timestamp, sample size and cache key that callers set after construction. The image options and
 * the source Uri are not stored; they are read from the request on each call.
 */
package app.core;

import android.net.Uri;

import com.facebook.imagepipeline.image.EncodedImage;

import javax.annotation.Nullable;

import app.core.dt;
import app.core.z44;

/**
 * 持有图片获取状态的对象
 */
public class ImageFetchState {
    private final ResultCallback2<EncodedImage> dataSource;
    private final z44 imageRequest;
    /**
     * Recorded time; 0 until set.
     */
    private long timestamp;
    /**
     * Stays 0 until setSampleSize is called.
     */
    private int sampleSize;
    /**
     * Null until setCacheKey is called, and it can be set back to null.
     */
    @Nullable
    private dt cacheKey;

    public ImageFetchState(
            ResultCallback2<EncodedImage> consumer,
            z44 producerContext) {
        dataSource = consumer;
        imageRequest = producerContext;
        timestamp = 0;
    }

    public ResultCallback2<EncodedImage> getDataSource() {
        return dataSource;
    }

    public z44 getImageRequest() {
        return imageRequest;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Delegates to the request's d() on every call.
     */
    public LogSink getImageOptions() {
        return imageRequest.d();
    }

    public int getSampleSize() {
        return sampleSize;
    }

    @Nullable
    public dt getCacheKey() {
        return cacheKey;
    }

    public Uri getSourceUri2() {
        return imageRequest.f().getSourceUri();
    }

    public void setTimestamp(long time) {
        timestamp = time;
    }

    public void setSampleSize(int value) {
        sampleSize = value;
    }

    public void setCacheKey(@Nullable dt value) {
        cacheKey = value;
    }
}
