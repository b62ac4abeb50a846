/*
 * Holds one entry of the main content list. The entry includes its server data (header, title,
 * content, sub-entries, history), its viewType, and where it sits in its module (position out of
 * size). The viewType picks a grid layout by column count: 6, 5, 4 or 3 columns. The isTop,
 * isBottom, isLeft and isRight methods use that column count with position to tell whether the
 * card lies on an edge of its module. The companion object lists the viewType codes and the grid
 * span numbers used with them.
 */
package com.galrator.tv.yst.ui.main.content

import com.galrator.tv.yst.api.history.PlayHistoryList
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.api.main.ModBottom

class NewSection {
    var recommendHeader: List<MainRecommendV3.Data>? = null
    var header: MainRecommendV3? = null
    var type: Int = 0
    var position: Int = 0
    var viewType: Int = 0
    var title: MainRecommendV3? = null
    var content: MainRecommendV3.Data? = null
    var bottom: List<ModBottom>? = null
    var more: MainRecommendV3? = null
    var hasMore: Boolean = false
    var firstItemOfModule: Boolean = false
    /**
     * This starts as an empty, changeable list, so callers can add to it without a null check.
     */
    var subContent: ArrayList<NewSubContent> = arrayListOf()
    var size: Int = 0
    var history: PlayHistoryList? = null
    /**
     * This is read only by isRight, and only for CONTENT_VERTICAL_HOT.
     */
    var inMultiModule: Boolean = false
    var regionScenePage: String? = ""
    var viewData: MainViewData = MainViewData()

    /**
     * This gives the 1-based index of the card from the module start. For example, position 0
     * gives 1.
     */
    val topDiff: Int get() = (position + 1)

    /**
     * This counts the cards from this one to the module end, counting this one. For example, size
     * 14 and position 9 give 5.
     */
    val endDiff: Int get() = (size - position)

    /**
     * This is true when the card is within one row-length of the module end. For example, with
     * CONTENT_VERTICAL_HOT (6 columns), size 14 and position 9, 14-9=5≤6 gives true. Types not
     * listed always give false.
     */
    fun isBottom(): Boolean {
        return when (viewType) {
            CONTENT_VERTICAL_HOT,
            CONTENT_UPPER_V2,
            CONTENT_TEXT -> (size - position) <= 6
            CONTENT_HORIZONTAL_V2,
            CONTENT_LANDSCAPE_HOT,
            CONTENT_SEE_EVERYDAY,
            CONTENT_BANGUMI_MORE,
            CONTENT_RECOMMEND_HORIZONTAL_MORE,
            CONTENT_ITEM_TYPE_HISTORY_RECORD_NO_COVER,
            CONTENT_ITEM_TYPE_HISTORY_RECORD_HAS_COVER,
            CONTENT_ITEM_TYPE_HISTORY_RECORD_NORMAL,
            CARD_MODULE_50 -> (size - position) <= 4
            CONTENT_VERTICAL_TWO -> (size - position) <= 5
            CARD_MODULE_49 -> (size - position) <= 3
            else -> false
        }
    }

    /**
     * This is true for the first row of the grid. For example, with 4-column types, positions 0 to
     * 3 give true. GUESS_YOU_LIKE is handled here alone and counts as 3 columns.
     */
    fun isTop(): Boolean {
        return when (viewType) {
            CONTENT_VERTICAL_HOT,
            CONTENT_UPPER_V2,
            CONTENT_TEXT -> position < 6
            CONTENT_HORIZONTAL_V2,
            CONTENT_LANDSCAPE_HOT,
            CONTENT_SEE_EVERYDAY,
            CONTENT_BANGUMI_MORE,
            CONTENT_RECOMMEND_HORIZONTAL_MORE,
            CONTENT_ITEM_TYPE_HISTORY_RECORD_NO_COVER,
            CONTENT_ITEM_TYPE_HISTORY_RECORD_HAS_COVER,
            CONTENT_ITEM_TYPE_HISTORY_RECORD_NORMAL,
            CARD_MODULE_50 -> position < 4
            CONTENT_VERTICAL_TWO -> position < 5
            CARD_MODULE_49 -> position < 3
            GUESS_YOU_LIKE -> position < 3
            else -> false
        }
    }

    /**
     * This is true when the position starts a row. For example, with 6 columns, positions 0, 6 and
     * 12 give true, and 9 gives false because 9%6=3.
     */
    fun isLeft(): Boolean {
        return when (viewType) {
            CONTENT_VERTICAL_HOT,
            CONTENT_UPPER_V2,
            CONTENT_TEXT -> position % 6 == 0
            CONTENT_HORIZONTAL_V2,
            CONTENT_LANDSCAPE_HOT,
            CONTENT_SEE_EVERYDAY,
            CONTENT_BANGUMI_MORE,
            CONTENT_RECOMMEND_HORIZONTAL_MORE,
            CONTENT_ITEM_TYPE_HISTORY_RECORD_NO_COVER,
            CONTENT_ITEM_TYPE_HISTORY_RECORD_HAS_COVER,
            CONTENT_ITEM_TYPE_HISTORY_RECORD_NORMAL,
            CARD_MODULE_50 -> position % 4 == 0
            CARD_MODULE_49 -> position % 3 == 0
            CONTENT_VERTICAL_TWO -> position % 5 == 0
            else -> false
        }
    }

    /**
     * This is true when the card ends a row, tested with position+1. For example, with 4 columns,
     * position 3 gives 4%4=0 and so true.
     */
    fun isRight(): Boolean {
        return when (viewType) {
            CONTENT_VERTICAL_HOT -> {
                // Inside a multi-module, a row may end after 5 or 6 cards. So position 4 gives
                // 5%5=0 and true, and position 5 gives 6%6=0 and true.
                if (inMultiModule) {
                    ((position + 1) % 5 == 0 || ((position + 1) % 6 == 0))
                } else {
                    (position + 1) % 6 == 0
                }
            }
            CONTENT_UPPER_V2,
            CONTENT_TEXT -> (position + 1) % 6 == 0
            CONTENT_HORIZONTAL_V2,
            CONTENT_LANDSCAPE_HOT,
            CONTENT_SEE_EVERYDAY,
            CONTENT_BANGUMI_MORE,
            CONTENT_RECOMMEND_HORIZONTAL_MORE,
            CONTENT_ITEM_TYPE_HISTORY_RECORD_NO_COVER,
            CONTENT_ITEM_TYPE_HISTORY_RECORD_HAS_COVER,
            CONTENT_ITEM_TYPE_HISTORY_RECORD_NORMAL,
            CARD_MODULE_50 -> (position + 1) % 4 == 0
            CARD_MODULE_49 -> (position + 1) % 3 == 0
            CONTENT_VERTICAL_TWO -> (position + 1) % 5 == 0
            else -> false
        }
    }

    /**
     * Holds one inner card of an entry, kept in the outer subContent list. Its position is
     * separate from the outer position.
     */
    class NewSubContent {
        var subViewType: Int = 0
        var subTitle: MainRecommendV3? = null
        var more: MainRecommendV3? = null
        var position: Int = 0
        var content: MainRecommendV3.Data? = null
        override fun toString(): String {
            return "subViewType: $subViewType, subTitle: $subTitle, more: $more, position: $position, content$content"
        }
    }

    /**
     * Only the title's own title text is printed, not the whole title object. Position, size and
     * history are left out.
     */
    override fun toString(): String {
        return "recommendHeader: $recommendHeader, header: $header, viewType: $viewType, type: $type, title: ${title?.title}, content: $content, more: $more, subContent: $subContent"
    }

    companion object {
        @Deprecated(message = "废弃")
        const val CONTENT_HEADER = 1
        const val CONTENT_TITLE = 2
        const val CONTENT_CONTENT = 3
        const val CONTENT_VERTICAL_HOT = 4
        const val CONTENT_VERTICAL_MORE = 5
        const val CONTENT_LANDSCAPE_HOT = 6
        const val CONTENT_LANDSCAPE_MORE = 7
        const val CONTENT_TAIL = 8

        @Deprecated(message = "对应的是老的一图二图三图模块，replace use CONTENT_TOPIC_V2")
        const val CONTENT_TOPIC = 9
        const val CONTENT_TIMELINE = 10
        const val CONTENT_TIMELINE_MORE = 11

        @Deprecated(message = "replace use CONTENT_UPPER_V2")
        const val CONTENT_UPPER = 12
        const val CONTENT_TEXT = 13
        const val CONTENT_UPPER_V2 = 26

        @Deprecated(message = "废弃，使用混搭")
        const val CONTENT_LOOP_POSTER = 14
        @Deprecated(message = "老电竞")
        const val CONTENT_EG_LIVE = 15
        const val CONTENT_FOCUS_PICTURE = 16
        const val CONTENT_MULTI_TAIL = 17
        const val CONTENT_AUTOPLAY_TITLE = 18
        const val CONTENT_CARD_TYPE_RANK_LEVEL = 31

        // 番剧更多
        const val CONTENT_BANGUMI_MORE = 29
        const val CONTENT_BANGUMI_TABLE = 110 // 番剧表格。
        const val CONTENT_BANGUMI_TABLE_TWO = 113 // 番剧表格。
        const val CONTENT_RECOMMEND_HORIZONTAL_MORE = 30

        const val CONTENT_TOPIC_V2 = 28
        const val CONTENT_HORIZONTAL_V2 = 27
        const val CONTENT_LANDSCAPE_BANGUMI = 112 // 横向番剧列表。

        const val CONTENT_SEE_EVERYDAY = 25 // 一周追番横向列表控件
        const val CONTENT_TOPIC_LOOP = 40

        // 暂不支持的卡片类型
        @Deprecated(message = "不支持卡片类型")
        const val CONTENT_FIVE_PIC = 100 // 不支持卡片类型
        const val CONTENT_VERTICAL_TWO = 101

        // 低龄卡片
        const val CONTENT_ITEM_INDEX = 37
        const val CONTENT_ITEM_MORE = 38

        /**
         * Row width in span units. Each grid below divides it into equal columns.
         */
        const val TOTAL_SPAN_COUNT = 24
        const val TOTAL_SPAN_SIZE = 24

        const val BANGUMI_TYPE_DETAIL_HEAD = 203     // 番剧详情页

        const val TOTAL_TOPIC_TWO_COUNT = 2

        /**
         * These are 5 columns, the same count used by the CONTENT_VERTICAL_TWO branches of the
         * edge methods.
         */
        const val TOTAL_VERTICAL_TWO_SPAN_COUNT = 5
        const val TOTAL_VERTICAL_TWO_SPAN_SIZE = 8

        /**
         * 6 columns × 4 spans = 24, which fills TOTAL_SPAN_COUNT. This matches the 6-column
         * branches of the edge methods.
         */
        const val TOTAL_VERTICAL_SPAN_COUNT = 6
        const val TOTAL_VERTICAL_SPAN_SIZE = 4

        /**
         * 4 columns × 6 spans = 24. The 3-column variant uses 3 × 6 = 18 spans.
         */
        const val TOTAL_LANDSCAPE_SPAN_COUNT = 4
        const val TOTAL_LANDSCAPE_SPAN_COUNT_3 = 3
        const val TOTAL_LANDSCAPE_SPAN_SIZE = 6

        // 卡片间隔
        const val CONTENT_AUTH_SPACE_ITEM = 201

        const val CONTENT_MAIN_HOT_ITEM = 202

        const val DETAIL_CONTENT_LANDSCAPE_HOT = 204
        const val RECOMMEND_CONTENT_HEADER = 205

        //多卡片模块
        const val CARD_MODULE_49 = 49
        //单收藏夹模块
        const val CARD_MODULE_50 = 50
        /**
         * This shares the value 50 with CARD_MODULE_50, so a `when` on viewType cannot tell the
         * two apart, and both get the 4-column edge rules.
         */
        const val SINGLE_FAV_CARD = 50
        //多收藏夹模块
        const val MULTI_FAV_CARD = 51
        // 猜你喜欢
        const val GUESS_YOU_LIKE = 48

        /**
         * This shares the value 51 with MULTI_FAV_CARD, so the two match the same branches
         * wherever viewType is compared.
         */
        const val VIP_HOT_HITS_MODULE = 51 //hot hits module
        const val VIP_MEMBERSHIP_BENEFITS_MODULE = 52 //Membership benefits module
        const val CONTENT_MODULE_CHILD_TAB_RV = 55

        // vip 顶部tab
        const val SVIP_TAB_HEADER = 56
        /**
         * This shares the value 36 with CONTENT_ITEM_TYPE_HISTORY_RECORD_NORMAL, so an entry with
         * this viewType takes the 4-column branch in the edge methods.
         */
        const val VIP_TAB_HEADER = 36

        const val SVP_VERTICAL_CALENDAR = 57
        const val SVIP_PREVIEW_SCREENING = 58
        const val SVIP_SNEAK_PEEK = 59
        const val SVIP_TEXT = 60
        // 看更多
        const val SVIP_VERTICAL_CALENDAR_MORE = 1057
        const val SVIP_PREVIEW_SCREENING_MORE = 1058
        const val SVIP_SNEAK_PEEK_MORE = 1059

        const val VIP_TOP_CHART_MODULE = 39 // top 榜单模块
        // 低龄端
        const val CONTENT_ITEM_TYPE_HOT_IP = 33 //hot ip card
        const val CONTENT_ITEM_TYPE_CHILD_LOCK_ENTRANCE = 32 //child lock entrance card
        // 历史记录卡
        const val CONTENT_ITEM_TYPE_HISTORY_RECORD_NO_COVER = 34 //历史记录无封面
        const val CONTENT_ITEM_TYPE_HISTORY_RECORD_HAS_COVER = 35 //历史记录有封面
        const val CONTENT_ITEM_TYPE_HISTORY_RECORD_NORMAL = 36 //无历史记录有封面

        const val CONTENT_ITEM_TYPE_HISTORY_CHILD_NO_COVER = 41 //子账号历史记录
        const val CHILD_INDEX_CARD = 80 //儿童首页大卡
        const val CHILD_IP_CARD = 81 //IP卡片
        const val CHILD_HOT_CARD = 82 //热门卡片
        /**
         * This shares the value 58 with SVIP_PREVIEW_SCREENING.
         */
        const val CONTENT_TYPE_PREVIEW_SCREENING = 58

        //bundle传参判断是否需要延时加载
        const val BUNDLE_IS_DELAY = "bundle_is_delay"

    }
}
