/*
 * Marks the main screen's tabs for refresh once a category update finishes, and ignores the
 * returned category list.
 */
package com.galrator.tv.yst.ui.account

import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.ui.main.MainFragmentHelper

class CategoryRefreshListener : CategoryManager.UpdateListener {
    override fun onFinished(categories: List<CategoryMeta>) {
        MainFragmentHelper.setNeedRefreshTab(true)
    }
}
