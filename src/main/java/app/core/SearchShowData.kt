package app.core

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.ui.search.my.repo.SearchResultState

// 搜索结果卡片的自动播放数据
data class SearchShowData(
    var position: Int,
    var autoPlayCard: AutoPlayCard?,
    val cardType: SearchResultState
)
