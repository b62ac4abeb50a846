/*
 * Defines two MVI requests: a history list keyed by a from value, and a favourites list by page.
 */
package com.galrator.tv.yst.ui.main.content.my.children.intent

import com.vallevan.lib.lifecycle.BaseMviIntent

/**
 * 请求历史记录或追番追剧列表
 * */
sealed class ChildHistoryFavIntent : BaseMviIntent {
    data class ReqHistoryList(
        var from: String
    ) : ChildHistoryFavIntent()

    data class ReqFavList(
        var page: Int
    ) : ChildHistoryFavIntent()
}
