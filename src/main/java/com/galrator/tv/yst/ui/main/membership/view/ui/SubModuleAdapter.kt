/*
 * Adapter for the inner horizontal list of a sub-module row. It shows ranking cards, an
 * empty-state item and a "more" card. Click and focus events from the ranking and more cards are
 * routed to one replaceable itemActionListener.
 */
package com.galrator.tv.yst.ui.main.membership.view.ui

import app.core.EmptyRemindAdapter
import app.core.EmptyRemindItem
import app.core.RecommendHolder
import app.core.TopChartCardMoreViewData
import app.core.TopChartCardViewData
import app.core.TopChartMoreAdapter
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.ui.main.membership.view.ui.delegate.RankingCardDelegate
import com.vallevan.lib.base.ItemActionListener

class SubModuleAdapter : MultiTypeAdapter() {

    /**
     * The wrappers read this field when an event fires, not when they are registered, so
     * setItemActionListener can swap it after the delegates are built. While it is null, events
     * are dropped.
     */
    private var itemActionListener: ItemActionListener<RecommendHolder>? = null

    init {
        items = mutableListOf()
        register(
            TopChartCardViewData::class.java,
            RankingCardDelegate(object : ItemActionListener<RecommendHolder> {
                override fun onItemClick(recommend: RecommendHolder, position: Int) {
                    itemActionListener?.onItemClick(recommend, position)
                }

                override fun onItemFocusChanged(recommend: RecommendHolder, position: Int, hasFocus: Boolean) {
                    itemActionListener?.onItemFocusChanged(recommend, position, hasFocus)
                }
            })
        )
        // EmptyRemindAdapter gets no listener, so empty-state items raise no events through
        // itemActionListener.
        register(EmptyRemindItem::class.java, EmptyRemindAdapter())
        register(
            TopChartCardMoreViewData::class.java,
            TopChartMoreAdapter(object : ItemActionListener<RecommendHolder> {
                override fun onItemClick(recommend: RecommendHolder, position: Int) {
                    itemActionListener?.onItemClick(recommend, position)
                }

                override fun onItemFocusChanged(recommend: RecommendHolder, position: Int, hasFocus: Boolean) {
                    itemActionListener?.onItemFocusChanged(recommend, position, hasFocus)
                }
            })
        )
    }

    fun getItemActionListener(): ItemActionListener<RecommendHolder>? = itemActionListener

    fun setItemActionListener(listener: ItemActionListener<RecommendHolder>?) {
        itemActionListener = listener
    }
}
