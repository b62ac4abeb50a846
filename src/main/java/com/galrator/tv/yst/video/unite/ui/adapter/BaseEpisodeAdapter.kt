/*
 * Base for episode lists that creates an EpisodeDataObserver with itself and its EpMenuData while
 * it is constructed, leaving holder creation and binding to subclasses.
 */
package com.galrator.tv.yst.video.unite.ui.adapter

import com.galrator.tv.yst.video.ui.menudata.EpMenuData
import com.galrator.tv.yst.video.ui.menudata.EpMenuItem

/**
 * 播放器内选集列表Adapter基类
 */
abstract class BaseEpisodeAdapter(menuData: EpMenuData) : BaseAdapter<EpMenuItem, EpMenuData>(menuData) {
    init {
        // 数据监听
        EpisodeDataObserver(this, menuData)
    }
}
