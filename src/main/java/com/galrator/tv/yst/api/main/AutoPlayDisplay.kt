/*
 * Mutable holder of cover, title, type, hot data and autoplay list, with default equality.
 */
package com.galrator.tv.yst.api.main

/**
 * @file:AutoPlayDisplay
 * @Description: 对AutoPlay的简单封装
 */
class AutoPlayDisplay {
    var cover: String? = null
    var title: String? = null
    var videoType: Int = 1
    var hot: MainHot? = null
    var autoPlay: List<AutoPlay>? = null
}
