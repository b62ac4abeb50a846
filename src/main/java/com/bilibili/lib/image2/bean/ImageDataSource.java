package com.bilibili.lib.image2.bean;

import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

/**
 * The result of one image request (a drawable, a downloaded file, or nothing for a preload), with
 * its state. Subscribers are called on the UI thread unless an executor is given. Close it when
 * done so the result is released.
 */
public interface ImageDataSource<T> {

    @Nullable
    T getResult();

    @Nullable
    Throwable getFailureCause();

    float getProgress();

    /** Id of the request, as it appears in the image logs. */
    String getIdentityId();

    boolean isClosed();

    boolean isFinished();

    boolean hasFailed();

    boolean hasResult();

    /** Cancels the request if it runs and releases the result; false if it was closed already. */
    boolean close();

    void subscribe(ImageDataSubscriber<T> subscriber);

    void subscribe(ImageDataSubscriber<T> subscriber, Executor executor);
}
