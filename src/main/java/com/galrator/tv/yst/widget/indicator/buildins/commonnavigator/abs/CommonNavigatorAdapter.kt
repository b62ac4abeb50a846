package com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.abs

import android.content.Context
import android.database.DataSetObservable
import android.database.DataSetObserver

/**
 * Supplies CommonNavigator's titles and indicator. notifyDataSetChanged makes the navigator build
 * all of its titles and its indicator again.
 */
abstract class CommonNavigatorAdapter : NavigatorAdapter {

    private val dataSetObservable = DataSetObservable()

    abstract fun getCount(): Int

    abstract fun getTitleView(context: Context?, index: Int): IPagerTitleView?

    abstract fun getIndicator(context: Context): IPagerIndicator?

    /**
     * Called before a D-pad key moves focus to the title at [position].
     */
    open fun onPreFocus(position: Int) {
    }

    /**
     * Called before the navigator builds its titles again; an adapter that reuses its tab views
     * takes them back here.
     */
    open fun clearAllChildrenViews() {
    }

    fun registerDataSetObserver(observer: DataSetObserver) {
        dataSetObservable.registerObserver(observer)
    }

    fun unregisterDataSetObserver(observer: DataSetObserver) {
        dataSetObservable.unregisterObserver(observer)
    }

    fun notifyDataSetChanged() {
        dataSetObservable.notifyChanged()
    }
}
