package com.galrator.tv.yst.interaction

import kotlinx.coroutines.flow.Flow

/**
 * 统一交互 SDK 主入口，收口点赞、投币、收藏、关注、三连等副作用。
 */
interface IInteractionSdk {
    /**
     * 监听全局互动状态变更。
     */
    fun getStateChanges(): Flow<InteractionStateChange>

    /**
     * 拉取目标内容当前的互动状态。
     */
    fun getInteractionStatus(target: ContentRef, callback: StatusCallback)

    /**
     * 切换点赞状态。
     */
    fun toggleLike(
        target: ContentRef,
        isLike: Boolean,
        source: InteractionSource,
        callback: InteractionCallback?,
    )

    /**
     * 投币入口。
     *
     * @param count 投币数量。
     * @param alsoLike 是否在投币时同步点赞。
     */
    fun addCoin(
        target: ContentRef,
        count: Int,
        alsoLike: Boolean,
        source: InteractionSource,
        callback: InteractionCallback?,
    )

    /**
     * 切换收藏状态。
     */
    fun toggleFavorite(
        target: ContentRef,
        isFavorite: Boolean,
        folderIds: List<Long>,
        source: InteractionSource,
        callback: InteractionCallback?,
    )

    /**
     * 三连入口。
     */
    fun triple(
        target: ContentRef,
        source: InteractionSource,
        callback: InteractionCallback?,
    )

    /**
     * UP 主关注状态切换入口。
     */
    fun toggleUpFollow(
        upMid: Long,
        isFollow: Boolean,
        source: InteractionSource,
        callback: InteractionCallback?,
    )

    /**
     * OGV 追番状态切换入口。
     */
    fun toggleOgvFollow(
        seasonId: Long,
        isFollow: Boolean,
        source: InteractionSource,
        callback: InteractionCallback?,
    )
}
