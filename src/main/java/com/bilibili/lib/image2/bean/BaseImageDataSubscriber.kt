/*
 * Wraps image data subscriber callbacks so subclasses only handle failure and new results. The
 * base class closes the data source after the handler runs, inside finally, so the close happens
 * even if the handler throws. On failure it always closes the source. On a result it closes only
 * when the source was already finished.
 */
package com.bilibili.lib.image2.bean

import com.bilibili.lib.image2.ImageLogger

/**
 * 对DataSubscriber的封装，业务侧不需要在此处处理进度相关逻辑
 */
abstract class BaseImageDataSubscriber<T> : ImageDataSubscriber<T> {
    override fun onFailure(dataSource: ImageDataSource<T>) {
        val id = dataSource.identityId
        try {
            onFailureImpl(dataSource)
        } finally {
            ImageLogger.instance.info(TAG, "{$id} dataSource close in onFailure")
            dataSource.close()
        }
    }

    override fun onResult(dataSource: ImageDataSource<T>) {
        val id = dataSource.identityId
        // Finished state is read before the handler runs, so the close decision uses the state at
        // delivery time.
        val isFinished = dataSource.isFinished
        try {
            onNewResultImpl(dataSource)
        } finally {
            if (isFinished) {
                ImageLogger.instance.debug(TAG, "{$id} dataSource close in onResult")
                dataSource.close()
            }
        }
    }

    /**
     * Cancellation is ignored, and the data source is not closed here.
     */
    override fun onCancellation(dataSource: ImageDataSource<T>) {

    }

    override fun onProgressUpdate(dataSource: ImageDataSource<T>) {
        super.onProgressUpdate(dataSource)
    }

    /**
     * 处理图片加载失败回调，调用时机在[onFailure]中，dataSource close前。
     */
    protected abstract fun onFailureImpl(dataSource: ImageDataSource<T>?)

    /**
     * 处理图片加载成功回调，调用时机在[onResult]中，dataSource close前。
     */
    protected abstract fun onNewResultImpl(dataSource: ImageDataSource<T>?)

    companion object {
        private const val TAG = "BaseImageDataSubscriber"
    }
}
