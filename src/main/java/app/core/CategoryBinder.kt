/*
 * Declares a binding hook for a nullable holder and category meta; skipReport defaults to true.
 */
package app.core

import com.galrator.tv.yst.api.category.CategoryMeta

interface CategoryBinder {
    fun bindView(
        heroItem: RecommendHolder?,
        meta: CategoryMeta?,
        skipReport: Boolean = true,
        enableBackportMode: Boolean? = null
    )
}
