/*
 * Constant type keys for search: string identifiers for result categories and for page elements
 * such as titles, placeholders, expand buttons and tips.
 */
package com.galrator.tv.yst.api.search

object SearchHelper {
    const val TYPE_ALL = "all_tv"
    const val TYPE_UGC = "tv_ugc"
    const val TYPE_PGC = "tv_pgc"
    const val TYPE_UP = "tv_user"
    const val TYPE_SERIAL = "tv_serial"//特集
    const val TYPE_LIVE = "tv_live"
    const val TYPE_CHARGING = "tv_charging"
    const val TYPE_CLASS = "tv_class" //知识类课程

    const val TYPE_PAGE_TITLE = "page_title"//模块标题
    const val TYPE_PLACEHOLDER_TITLE = "placeholder_title"//占位
    const val TYPE_EXPAND_BTN = "expand_btn"
    const val TYPE_EXPAND_BTN_PAY = "expand_btn_pay" //播放器内添加查看付费信息
    const val TYPE_EXPAND_BTN_CLASS = "expand_btn_class"
    const val TYPE_EXPAND_BTN_UPPER = "expand_btn_upper"
    const val TYPE_TOP_UPPER = "tv_top_upper"
    const val TYPE_TOP_UGC = "tv_top_ugc"
    const val TYPE_TOP_UPPER_INNER_UGC = "tv_top_upper_inner_ugc"
    const val TYPE_MODULE_TIPS = "tv_module_tips"
    const val TYPE_TA_JUMP = "search_type_ta_jump"
    const val TYPE_OGV_INDEX_CARD = "tv_ogv_index" //ogv攒一季 视图类型
    /**
     * Unlike every other key in this object, this one is an integer, so it cannot be compared with
     * the string types above.
     */
    const val TYPE_OGV_INDEX_CARD_TYPE = 131313 //ogv攒一季 卡片类型
}
