package com.bilibili.lib.image2.bean;

/**
 * Listens to an ImageDataSource: called with the source once it has a result, failed or was
 * cancelled, and on progress.
 */
public interface ImageDataSubscriber<T> {

    void onResult(ImageDataSource<T> dataSource);

    void onFailure(ImageDataSource<T> dataSource);

    void onCancellation(ImageDataSource<T> dataSource);

    default void onProgressUpdate(ImageDataSource<T> dataSource) {
    }
}
