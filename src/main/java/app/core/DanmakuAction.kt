/*
 * Defines the closed set of danmaku actions. Each is an immutable value carrying the provider,
 * metas or time window it concerns, so handlers can match on them exhaustively.
 */
package app.core

import com.bilibili.danmaku.lite.data.IDmMeta
import com.bilibili.danmaku.lite.data.IDmProvider

sealed interface DanmakuAction : DmAction {

    data class AddProvider(val provider: IDmProvider) : DanmakuAction
    data class RemoveProvider(val provider: IDmProvider) : DanmakuAction
    data class Fetch(val timePoint: Long, val duration: Long) : DanmakuAction
    data class Append(val provider: IDmProvider, val metas: List<IDmMeta>) : DanmakuAction
    data class Reset(private val provider: IDmProvider) : DanmakuAction
    data class FetchNext(val duration: Long) : DanmakuAction
    data class ReFetch(val duration: Long) : DanmakuAction
}
