/*
 * Constants naming the type strings of search entries, from content kinds such as PGC, UGC, live,
 * user and serial to layout rows like expand buttons and titles.
 */
package com.galrator.tv.yst.ui.main.api.search

object SearchHelper {
    const val TYPE_PGC = "tv_pgc"

    // 全部
    const val TYPE_ALL = "all_tv"

    // ugc
    const val TYPE_UGC = "tv_ugc"

    // live
    const val TYPE_LIVE = "tv_live"

    /**
     * Type for user entries, kept apart from the top-upper rows below.
     */
    const val TYPE_UP = "tv_user"

    /**
     * Type for serial entries.
     */
    const val TYPE_SERIAL = "tv_serial"

    // 顶部视频
    const val TYPE_TOP_UGC = "tv_top_ugc"

    // 顶部up主
    const val TYPE_TOP_UPPER = "tv_top_upper"

    // 顶部up主投稿视频
    const val TYPE_TOP_UPPER_INNER_UGC = "tv_top_upper_inner_ugc"

    // 展开视频按钮
    const val TYPE_EXPAND_BTN = "expand_btn"

    // 展开up按钮
    const val TYPE_EXPAND_BTN_UPPER = "expand_btn_upper"

    const val TYPE_TA_JUMP = "search_type_ta_jump"

    // 页面标题
    const val TYPE_PAGE_TITLE: String = "page_title"

    // 占位标题
    const val TYPE_PLACEHOLDER_TITLE: String = "placeholder_title"
}
