/*
 * Keeps detached card views in lists keyed by class simple name so rows can reuse them;
 * removeAndRecycleCard fills the lists, and obtainCard empties them and only creates a view when
 * its list is empty.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.twopicture

import android.view.View
import android.widget.LinearLayout

import androidx.collection.LruCache

/**
 * 2 图卡片池。用于复用卡片对象。
 */
class TwoPictureCardPool {

    /**
     * A max size of 2 with each list counted as 1 keeps lists for at most two card types; storing
     * a third type evicts the least recently used list and its views.
     */
    private val cardCache = object : LruCache<String, MutableList<View>>(2) {

        /**
         * 每种卡片的列表计为 1
         */
        override fun sizeOf(key: String, list: MutableList<View>): Int {
            return 1
        }

    }

    /**
     * 获取卡片视图。
     */
    fun obtainCard(cardClassName: String, createCard: () -> View): View {
        val cardList = cardCache.get(cardClassName)
        return if (cardList.isNullOrEmpty()) {
            createCard()
        } else {
            cardList.removeLast()
        }
    }

    /**
     * 移除模块容器内的卡片视图，进行回收。
     */
    fun removeAndRecycleCard(cardRoot: LinearLayout) {
        while (cardRoot.childCount > 0) {
            val child = cardRoot.getChildAt(0)
            val cardClassName = child::class.java.simpleName
            var cardList = cardCache.get(cardClassName)
            if (cardList == null) {
                cardList = mutableListOf()
                cardCache.put(cardClassName, cardList)
            }
            cardList.add(child)
            cardRoot.removeView(child)
        }
    }

    /**
     * 清理缓存。
     */
    fun clearCache() {
        cardCache.evictAll()
    }

}
