/*
 * Holds a private, initially empty list of CategoryMeta; instances come from the companion's
 * create().
 */
package app.core

import com.galrator.tv.yst.api.category.CategoryMeta

class CategoryList {
    private var categories: ArrayList<CategoryMeta> = ArrayList<CategoryMeta>()

    companion object {
        private var version: Int? = 1

        fun create(): CategoryList {
            return CategoryList()
        }
    }
}
