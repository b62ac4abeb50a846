/*
 * Marks the main screen's tabs as needing a refresh once a category refresh finishes, and ignores
 * the returned category list.
 */
package com.galrator.tv.yst.ui.settingsecondary.lab.dynamic

import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.ui.main.MainFragmentHelper

class CategoryRefreshListener internal constructor() : CategoryManager.UpdateListener {
    override fun onFinished(list: List<CategoryMeta>) {
        MainFragmentHelper.needRefreshTab = true
    }
}
