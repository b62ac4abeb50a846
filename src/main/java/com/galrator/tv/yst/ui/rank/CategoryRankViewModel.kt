/*
 * Adds category-page state read from the fragment arguments. It also maps a category id, a
 * category value and a card id to a row and a column in the loaded rank data.
 */
package com.galrator.tv.yst.ui.rank

import android.app.Application
import android.os.Bundle

import com.vallevan.lib.BundleUtil

class CategoryRankViewModel(app: Application) : BaseRankViewModel(app) {
    var categoryId = 0
        private set
    var categoryName: String? = ""
        private set
    /**
     * Keeps each position pair once, in insertion order.
     */
    val seenPositions = LinkedHashSet<Pair<Int, Int>>()
    var fromSpmid = ""
        private set
    var internalTrackId = ""
        private set

    fun parseBundle(bundle: Bundle?) {
        // A missing category gives 0 and missing strings give empty strings, so categoryName is
        // not null after this call.
        categoryId = BundleUtil.getInteger(bundle, "category")?.toInt() ?: 0
        categoryName = BundleUtil.getString(bundle, "categoryName").orEmpty()
        fromSpmid = BundleUtil.getString(bundle, "from_spmid").orEmpty()
        internalTrackId = BundleUtil.getString(bundle, "internal_track_id").orEmpty()
    }

    /**
     * Only the first category whose value equals index is searched. Example: with categories 5 and
     * 7, index 7 and the card third in the second row, the result is 1 to 2. An unknown card there
     * gives 1 to 0, and any other categoryId gives 0 to 0.
     */
    fun findCardPosition(categoryId: Int, index: Long, cardId: Long): Pair<Int, Int> {
        if (categoryId != this.categoryId) return 0 to 0
        categoryDetails?.forEachIndexed { catIndex, category ->
            if (category.category == index) {
                category.results?.forEachIndexed { cIndex, r ->
                    if (r?.cardId == cardId) {
                        return catIndex to cIndex
                    }
                }
                return catIndex to 0
            }
        }
        return 0 to 0
    }
}
