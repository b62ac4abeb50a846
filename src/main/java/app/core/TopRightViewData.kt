package app.core

import com.galrator.tv.yst.api.topbar.TopBarData

/**
 * 顶部栏右侧选项元数据
 */
data class TopRightViewData(
    val showTimeBrand: Boolean = true,
    val topRightItemRaw: TopBarData? = null,
)
