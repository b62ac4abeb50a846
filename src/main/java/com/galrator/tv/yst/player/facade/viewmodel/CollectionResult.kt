package com.galrator.tv.yst.player.facade.viewmodel

/**
 * 收藏 Result
 * @param code 1:成功(COLLECTION_SUCCESS)，2:出错(COLLECTION_ERROR)，3:过期(COLLECTION_EXPIRED)
 * @param isFavorite 是否是已收藏状态
 * @param foldName 收藏夹名称
 * @param throwable 异常
 */
data class CollectionResult(val code: Int,
                            val isFavorite: Boolean,
                            val foldName: String? = null,
                            val throwable: Throwable? = null) {
    /**
     * Allowed values of code. Compare code against these constants rather than raw numbers.
     */
    companion object {
        const val COLLECTION_SUCCESS = 1
        const val COLLECTION_ERROR = 2
        const val COLLECTION_EXPIRED = 3
    }
}
