/*
 * When a CategoryManager refresh finishes, it sets MainFragmentHelper.needRefreshTab to true. The
 * returned list itself is not used.
 */
package com.galrator.tv.yst.ui.settingsecondary.category

import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.ui.main.MainFragmentHelper

class RefreshListener : CategoryManager.UpdateListener {

    override fun onFinished(list: List<CategoryMeta>) {
        MainFragmentHelper.needRefreshTab = true
    }
}
