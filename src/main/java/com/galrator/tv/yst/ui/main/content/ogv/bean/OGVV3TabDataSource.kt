/*
 * Display state for one header tab, built per entry of the tab-list response.
 */
package com.galrator.tv.yst.ui.main.content.ogv.bean

data class OGVV3TabDataSource(
    var tabTitle: String? = null,
    var tabType: String? = null,
    var isDefaultTab: Boolean? = null,
    var isShowRedDot: Boolean? = null,
    var requireRefreshWhenBack: Boolean = false,
    var tabPageId: Int = 1
)
