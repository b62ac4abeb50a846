/*
 * Defines the closed set of outcomes a continuous-play engine can emit. These are moving to the
 * next or previous recommended collection with its context, falling back forward or backward after
 * an error or timeout, showing a toast, or doing nothing.
 */
package com.galrator.tv.yst.ui.individuation.continuousplay.engine

/**
 * The two switch events carry identical fields, so only the subclass tells them apart when matched
 * in an exhaustive when.
 */
sealed class ContinuousPlayEvent {
    /** 切换到下一个推荐视频 */
    data class SwitchToRecommendNext(
        val collectionId: Long,
        val collectionTitle: String?,
        val switchType: String,
        val targetDirection: String,
        val sessionId: String?,
        val playIndex: Int,
        val exitType: String?
    ) : ContinuousPlayEvent()

    /** 切换到上一个推荐视频 */
    data class SwitchToRecommendPrev(
        val collectionId: Long,
        val collectionTitle: String?,
        val switchType: String,
        val targetDirection: String,
        val sessionId: String?,
        val playIndex: Int,
        val exitType: String?
    ) : ContinuousPlayEvent()

    /** 播放错误时自动兜底切换 */
    data class FallbackOnError(val isForward: Boolean) : ContinuousPlayEvent()

    /** 播放超时自动兜底切换 */
    data class FallbackOnTimeout(val isForward: Boolean) : ContinuousPlayEvent()

    /** 显示 Toast 提示 */
    data class ShowToast(val message: String) : ContinuousPlayEvent()

    /** 无操作 */
    object NoOpEvent : ContinuousPlayEvent()
}
