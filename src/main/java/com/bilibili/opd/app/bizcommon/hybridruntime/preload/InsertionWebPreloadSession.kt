/*
 * Callback contract for scroll events that approach a web tab.
 */
package com.bilibili.opd.app.bizcommon.hybridruntime.preload

interface InsertionWebPreloadSession {
    /**
     * 首页滚动关闭到webTab事件
     */
    fun onScrollCloseToWebTab(url: String, closeWeb: Boolean = true)
}
