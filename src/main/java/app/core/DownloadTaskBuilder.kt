/*
 * Describes a fluent builder for download tasks. Each setter returns a DownloadTaskBuilder, so
 * settings such as size, headers, directory, file name, retry count, speed limit and listener can
 * be chained in any order. The chain ends in build() or buildTask(). withDefaults() is part of the
 * same chain.
 */
package app.core

import com.bilibili.lib.okdownloader.Dispatcher2

interface DownloadTaskBuilder {
    fun setTotalSize(totalSize: Long): DownloadTaskBuilder
    fun setFlags(flags: Int): DownloadTaskBuilder
    fun setTag(tag: String): DownloadTaskBuilder
    fun setDispatchers(dispatchers: Dispatcher2): DownloadTaskBuilder
    fun setRetryTime(retryTime: Int): DownloadTaskBuilder
    fun disableCache(): DownloadTaskBuilder
    fun setSpeedLimit(speedLimit: Int): DownloadTaskBuilder
    /**
     * Ends the chain with a DownloadTask2.
     */
    fun build(): DownloadTask2
    /**
     * Ends the chain with a TagMarker rather than a DownloadTask2.
     */
    fun buildTask(): TagMarker
    fun setContinuing(continuing: Boolean): DownloadTaskBuilder
    fun setIntercept(intercept: Boolean): DownloadTaskBuilder
    fun setFileName(fileName: String): DownloadTaskBuilder
    /**
     * Accepts null, unlike the other string setters.
     */
    fun setMd5(md5: String?): DownloadTaskBuilder
    fun addHeader(name: String, value: String): DownloadTaskBuilder
    fun setVerifier(downloadVerifier: DownloadCallback): DownloadTaskBuilder
    fun setSourceType(sourceType: Int): DownloadTaskBuilder
    fun setDir(dir: String): DownloadTaskBuilder
    fun setSuffix(suffix: String): DownloadTaskBuilder
    fun setListener(listener: DownloadListener): DownloadTaskBuilder
    fun withDefaults(): DownloadTaskBuilder
    fun setPriority(priority: Int): DownloadTaskBuilder
}
