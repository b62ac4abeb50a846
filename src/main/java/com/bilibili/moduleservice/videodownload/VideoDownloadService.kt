/*
 * Contract that resolves a download path, danmaku and media from ids, index, tag, title and path.
 * Every parameter and every result is nullable.
 */
package com.bilibili.moduleservice.videodownload

import android.content.Context
import android.os.Parcelable

interface VideoDownloadService {
    fun resolveDownloadPath(context: Context?, parcelable: Parcelable?): String?
    fun resolveDanmaku(
        context: Context?,
        id: Long?,
        index: Int?,
        cid: Long?,
        tag: String?,
        title: String?,
        path: String?
    ): String?

    fun resolveMedia(
        context: Context?,
        id: Long?,
        index: Int?,
        cid: Long?,
        tag: String?,
        title: String?,
        path: String?
    ): Any?
}
