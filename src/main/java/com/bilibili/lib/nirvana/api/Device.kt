/*
 * Describes a discovered device by its identity strings, version numbers, a ds value and a
 * capability bitmap, and lets callers look up its local services.
 */
package com.bilibili.lib.nirvana.api

interface Device {

    companion object {
        const val DS_CHANNEL_BILIBILI = 1L
        /**
         * Each capability flag is a distinct power of two, and flags are ORed into
         * capabilityBitmap; for example 4K with LIVE gives 1 | 256 = 257, and a flag is present
         * when (bitmap and flag) != 0.
         */
        const val CAPABILITY_BITMAP_SUPPORT_4K = 1L
        const val CAPABILITY_BITMAP_SUPPORT_GLOBALLINK = 2L
        const val CAPABILITY_BITMAP_SUPPORT_LIVE_DANMAKU = 4L
        const val CAPABILITY_BITMAP_SUPPORT_VIDEO_DANMAKU = 8L
        const val CAPABILITY_BITMAP_SUPPORT_MULTI_SPEED = 16L
        const val CAPABILITY_BITMAP_SUPPORT_MULTI_EPISODE = 32L
        const val CAPABILITY_BITMAP_SUPPORT_VIDEO_LIST = 64L
        const val CAPABILITY_BITMAP_SUPPORT_VIDEO_COLLECTION = 128L
        const val CAPABILITY_BITMAP_SUPPORT_LIVE = 256L
    }

    val uuid: String
    val baseUrl: String
    val friendlyName: String
    val modelName: String
    val brandName: String
    val manufacturer: String
    val channelName: String
    val ottVersion: Int
    val hostVersion: Int
    val ds: Long
    val capabilityBitmap: Long

    /**
     * The result type comes from the query's type parameter, and the return is nullable, so
     * callers must handle null.
     */
    fun <T : UPnPLocalService> queryService(query: UPnPLocalService.ServiceQuery<T>): T?
}
