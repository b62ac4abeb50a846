/*
 * Holds mutable paging state for one season's auto-play list: the loaded items, group positions,
 * preload bounds, a loading flag, and page numbers with has-more flags for two directions. It has
 * no logic of its own; callers read and update the fields.
 */
package com.galrator.tv.yst.player.facade.data

import com.galrator.tv.yst.api.AutoPlayCard

class LineUgcSeason {
    var title: String? = null

    var autoPlayList: List<AutoPlayDisplay>? = null

    var autoPlayCardList: MutableList<AutoPlayCard>? = null

    //组内下一页数据源数据项位置
    var groupInnerCurrentIndex: Int = 0

    //用于区分数据的是哪个season
    var seasonId: Long = 0

    //预加载上限
    var loadMinPosition: Int = 0

    //预加载下限
    var loadMaxPosition: Int = 0

    var loading: Boolean = false

    var currentGroupIndex: Int = 0

    //up要加载的信息流页码
    var pager: Int = 1

    //down要加载的信息流页码
    var minPager = 1

    //标识up是否加载完成
    var hasUpNextPage = true

    //标识down是否加载完成
    var hasUpPrevPage = true

}
