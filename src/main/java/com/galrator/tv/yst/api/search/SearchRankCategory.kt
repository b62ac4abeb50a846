package com.galrator.tv.yst.api.search

import androidx.annotation.Keep

/**
 * 此结构体用来标题所属数据
 */
@Keep
class SearchRankCategory {
    //分类，主要用于UI显示
    var category = 0

    //所属从API中拿的可展示标题，主要用于UI显示
    var title: String? = ""
}
