/*
 * Connects a RecyclerView menu to the view model held by a CtsMenuData. While a view is attached,
 * list events from the view model become inserts, removals or full replacements on a
 * CtsPlayListAdapter. When paging is enabled, scrolling near either end sets loadNext or
 * loadPrevious. The scroll listener and the observer share headEnabled and tailEnabled: a request
 * clears its flag, and the matching HEAD or TAIL event sets it again, so each end asks for one
 * page at a time.
 */
package com.galrator.tv.yst.video.unite.ui.list

import android.arch.lifecycle.Observer
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.galrator.tv.yst.player.facade.menu.MenuList
import com.galrator.tv.yst.player.facade.viewmodel.EventType
import com.galrator.tv.yst.player.facade.viewmodel.ListEvent
import com.galrator.tv.yst.video.ui.menudata.CtsMenuData
import com.galrator.tv.yst.video.unite.ui.adapter.CtsPlayListAdapter
import tv.danmaku.android.log.BLog

class CtsList(val menuData: CtsMenuData) : MenuList {
    /**
     * Set in onViewAttached and cleared in onViewDetached; while it is null the observer applies
     * no events.
     */
    var recyclerView: RecyclerView? = null
        private set
    override fun createAdapter(): RecyclerView.Adapter<*> {
        return CtsPlayListAdapter(menuData)
    }


    private val dataObserver: Observer<ListEvent> = ListObserver()
    /**
     * True lets the scroll listener send one loadPrevious request; it is cleared when a request is
     * sent and set again when a HEAD event is applied.
     */
    var headEnabled = true
    /**
     * Same as headEnabled, but for loadNext and TAIL events.
     */
    var tailEnabled = true
    /**
     * Undoes onViewAttached, removing the scroll listener under the same pagingEnabled check that
     * added it.
     */
    override fun onViewDetached(view: RecyclerView) {

        menuData.viewModel.listEvent
            .removeObserver(dataObserver)
        if (menuData.viewModel.pagingEnabled) {
            view.removeOnScrollListener(scrollListener)
        }
        recyclerView = null
    }

    override fun onViewAttached(view: RecyclerView) {
        with(menuData) {
            viewModel.listEvent.observe(lifecycleOwner, dataObserver)
            if (viewModel.pagingEnabled) {
                view.addOnScrollListener(scrollListener)
            }
        }
        recyclerView = view
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }


    private val TAG = "ctsDataObserver"
    private inner class ListObserver : Observer<ListEvent> {
        override fun onChanged(listData: ListEvent?) {
            // Null and NONE events are skipped, as are events that arrive while no view is held or
            // the view is not in a window.
            if (listData != null && listData.type != EventType.NONE) {
                val view = recyclerView
                if (view != null && view.isAttachedToWindow) {
                    val adapter = recyclerView?.adapter
                    // Events are applied only through CtsPlayListAdapter; with any other adapter
                    // they are ignored.
                    if (adapter !is CtsPlayListAdapter) {
                        return
                    }
                    when (listData.type) {
                        EventType.HEAD, EventType.TAIL -> {
                            // Items go in at the event's position, and then the flag for the end
                            // the page came from is re-armed.
                            listData.consume {
                                adapter.insertItems(
                                    listData.items.toMutableList(),
                                    listData.position,
                                    listData.getItemCount()
                                )
                                if (listData.type == EventType.HEAD) {
                                    headEnabled = true
                                } else {
                                    tailEnabled = true
                                }
                                BLog.d(TAG, "changed $tailEnabled")
                            }
                        }
                        EventType.REMOVE -> {
                            listData.consume {
                                adapter.removeItems(
                                    listData.items.toMutableList(),
                                    listData.position,
                                    listData.getItemCount()
                                )
                            }
                        }
                        EventType.ALL -> {
                            listData.consume {
                                // An ALL event swaps the whole list rather than merging it.
                                adapter.replaceItems(listData.items.toMutableList())
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        }

    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

            recyclerView.layoutManager.let { layoutManager ->
                if (layoutManager is LinearLayoutManager) {
                    // With no children there are no visible positions to measure, so nothing is
                    // requested.
                    if (layoutManager.childCount != 0) {
                        BLog.d(
                            TAG,
                            "${
                                (layoutManager.itemCount - layoutManager.findLastVisibleItemPosition()) <= 3
                            } onScrolled ${tailEnabled}"
                        )
                        // With 20 items and last visible position 17, 20 - 17 = 3 triggers
                        // loadNext. The tail check comes first, so when both ends are near, only
                        // loadNext is set in that scroll.
                        if ((layoutManager.itemCount - layoutManager.findLastVisibleItemPosition()) <= 3 && tailEnabled) {
                            menuData.viewModel.loadNext.value = true
                            tailEnabled = false
                        } else if (layoutManager.findFirstVisibleItemPosition() < 3 && headEnabled) {
                            menuData.viewModel.loadPrevious.value = true
                            headEnabled = false
                        }
                    }
                }
            }
        }
    }
}
