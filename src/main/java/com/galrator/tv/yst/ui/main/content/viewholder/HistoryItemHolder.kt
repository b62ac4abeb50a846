/*
 * A history card holder binds a card's data, meta and position, and answers focus-navigation
 * queries by position.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.view.View
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3

interface HistoryItemHolder {
    fun onBind(data: MainRecommendV3.Data?, moduleMeta: CategoryMeta?, position: Int, cardPosition: MainRecommendV3?)
    fun isLastViewFocused(position: Int): Boolean
    fun getNextItemView(position: Int): View?
}
