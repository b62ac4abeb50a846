/*
 * Holds one display item whose videoType selects one of three kinds. Equality and hashing rely
 * only on cover and title.
 */
package com.galrator.tv.yst.api.continuous

import com.galrator.tv.yst.api.main.AutoPlay
import com.galrator.tv.yst.api.main.MainHot

/**
 * @file:AutoPlayDisplay
 * @Description: 对AutoPlay的简单封装
 */
class AutoPlayDisplay {
    var cover: String? = null
    var title: String? = null
    /**
     * Defaults to 1, so isUgc is true until this is set.
     */
    var videoType: Int = 1
    var hot: MainHot? = null
    var autoPlay: List<AutoPlay>? = null

    fun isUgc() = 1 == videoType
    fun isPgc() = 2 == videoType
    fun isLive() = 3 == videoType

    /**
     * Items with the same cover and title are equal even when their type, hot or autoplay values
     * differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AutoPlayDisplay
        if (cover != other.cover) return false
        return title == other.title
    }
    override fun hashCode(): Int {
        var result = cover?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

}
