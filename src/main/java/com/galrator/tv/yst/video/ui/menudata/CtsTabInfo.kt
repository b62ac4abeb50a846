/*
 * Drives the tab for a CtsMenuData. While attached, it observes the view model's list events and
 * turns them into scrolls, removals or a full adapter refresh. When paging is enabled, it also
 * watches scrolling to request neighbouring pages. A click writes the position back to the view
 * model and dismisses the menu. onAttach and onDetach add and remove the observer and the scroll
 * listener as a pair.
 */
package com.galrator.tv.yst.video.ui.menudata

import android.arch.lifecycle.Observer
import android.support.v7.widget.RecyclerView
import android.view.View
import bl.BaseMenuTabInfo
import com.galrator.tv.yst.player.facade.viewmodel.EventType
import com.galrator.tv.yst.player.facade.viewmodel.ListEvent
import com.galrator.tv.yst.video.ui.menuadapter.CtsAdapter

class CtsTabInfo(ctsMenuData: CtsMenuData) : BaseMenuTabInfo<CtsMenuData>(ctsMenuData) {

    override fun onDetach() {
        super.onDetach()
        // Removing the observer here stops updates to a detached tab without waiting for the
        // lifecycle owner to end.
        menuData.viewModel.getListData().removeObserver(observer)
        if (menuData.viewModel.isPagingEnabled()) {
            recyclerView?.removeOnScrollListener(scrollListener)
        }
    }

    override fun onAttach() {
        super.onAttach()
        menuData.viewModel.getListData().observe(menuData.lifecycleOwner, observer)
        if (menuData.viewModel.isPagingEnabled()) {
            recyclerView?.addOnScrollListener(scrollListener)
        }
    }

    override fun getSelectedIndex(): Int {
        return menuData.viewModel.getCurrentIndex()
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        // The view model's index is copied into the menu data before the adapter is created, so
        // the adapter is built against the selected entry.
        menuData.setCurrentPosition(menuData.viewModel.getCurrentIndex())
        return CtsAdapter(menuData)
    }

    override fun onItemClick(itemView: View, position: Int) {
        menuData.viewModel.getClickedPosition().value = position
        dismiss()
    }

    override fun getInitialIndex(): Int = menuData.viewModel.getCurrentIndex()

    private class TabObserver(private val tabInfo: CtsTabInfo) : Observer<ListEvent> {
        override fun onChanged(t: ListEvent?) {
            // The observer ignores null and NONE events, any event that arrives while the tab is
            // detached, and any event that arrives before an adapter exists.
            if (t == null || t.type() == EventType.NONE || !tabInfo.isAttached) {
                return
            }
            val adapter = tabInfo.adapter ?: return

            when (t.type()) {

                EventType.HEAD, EventType.TAIL -> t.handle {
                    tabInfo.scrollToItem(t.position(), t.itemCount)
                }
                EventType.REMOVE -> t.handle {
                    tabInfo.removeItems(t.position(), t.itemCount)
                }
                EventType.ALL -> t.handle {
                    adapter.notifyDataSetChanged()
                }
                else -> {

                }
            }
        }
    }

    private val observer: Observer<ListEvent> = TabObserver(this)
    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = linearLayoutManager!!
                if (manager.childCount == 0) {
                    return
                }
                // Close to either end of the list: ask the view model for more items
                val lastVisiblePosition = manager.findLastVisibleItemPosition()
                // Example: with 50 items and the last visible position at 47, 50 - 47 = 3 requests
                // the next page. The previous page is requested only when this check fails and the
                // first visible position is below 3.
                if (manager.itemCount - lastVisiblePosition <= 3) {
                    ctsMenuData.viewModel.getLoadNext().value = true
                } else if (manager.findFirstVisibleItemPosition() < 3) {
                    ctsMenuData.viewModel.getLoadPrevious().value = true
                }
            }
        }
}
