package com.galrator.tv.yst.ui.main.content.my.follow

import com.galrator.tv.yst.api.follow.Follow

/**
 * 展示用数据
 */
open class BaseFollowViewData(open val raw: Follow?)
