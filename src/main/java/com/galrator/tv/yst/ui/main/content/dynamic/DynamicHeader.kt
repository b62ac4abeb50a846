/*
 * Declares a header that supplies a title and subtitle, with static default helpers that ignore
 * their argument and return null or empty strings.
 */
package com.galrator.tv.yst.ui.main.content.dynamic

import com.galrator.tv.yst.api.category.CategoryMeta

interface DynamicHeader {

    fun getTitle(): String

    fun getSubtitle(): String

    /**
     * Default implementations for [DynamicHeader]
     */
    object Defaults {
        @JvmStatic
        fun defaultCategoryMeta(dynamicHeader: DynamicHeader): CategoryMeta? = null

        @JvmStatic
        fun defaultTitle(dynamicHeader: DynamicHeader) = ""

        @JvmStatic
        fun defaultSubtitle(dynamicHeader: DynamicHeader) = ""
    }
}
