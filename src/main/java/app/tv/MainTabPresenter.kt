package app.tv

import app.core.ZoneInsertHelper
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.category.RelCategotyBean
import com.galrator.tv.yst.ui.main.MainFragment

/**
 * The home page's tab presenter: ZoneInsertHelper builds the tab list from the cached categories,
 * inserts an outside target zone and picks the tab to select.
 */
class MainTabPresenter private constructor(private val helper: ZoneInsertHelper) {

    fun loadCategory(fragment: MainFragment): RelCategotyBean = helper.loadCategories(fragment)

    fun refreshTabs(
        fragment: MainFragment,
        list: ArrayList<CategoryMeta>,
        specialCategory: CategoryMeta?,
        reuseDefaultTab: Boolean
    ) = helper.applyCategories(fragment, list, specialCategory, reuseDefaultTab)

    companion object {
        fun create(): MainTabPresenter = MainTabPresenter(ZoneInsertHelper.create())
    }
}
