/*
 * Declares a suspending source of danmaku entries that callers can fetch by range, append to and
 * reset.
 */
package com.bilibili.danmaku.lite.data

interface IDmProvider {

    val productCount: Int

    val hasMore: Boolean

    suspend fun fetch(from: Long, to: Long): List<IDmMeta>

    suspend fun append(data: List<IDmMeta>)

    suspend fun reset()
}
