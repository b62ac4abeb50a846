/*
 * Each method installs a probe extension on the RecyclerView. It then creates at most five holders
 * on handler thread 3 and posts them back to the main thread, where they go into the recycled
 * pool. The probe's flag is set as soon as the RecyclerView asks it for a view, meaning layout has
 * begun. After that, no more holders are created. The work runs under a temporary thread priority
 * that is restored afterwards.
 */
package com.galrator.tv.yst.startup

import android.os.Process
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.droid.thread.HandlerThreads
import tv.danmaku.android.log.BLog

/**
 * Creates ViewHolders ahead of the first layout and hands them to the RecyclerView through a
 * recycled pool.
 */
object ViewHolderPreloader {
    const val TAG = "ViewHolderPreloader"
    fun preloadByAdapter(view: RecyclerView?) {
        val adapter = view?.adapter
        // A null view, a missing adapter or an empty adapter leaves nothing to preload.
        if (view == null || adapter == null || adapter.itemCount <= 0) return
        val recyclerExtension = RecyclerExtension()
        // The extension is installed before the work is posted, so any layout that starts after
        // this point is detected.
        view.setViewCacheExtension(recyclerExtension)
        HandlerThreads.post(3) {
            adjustThreadPriority {
                val viewHolders = ArrayList<RecyclerView.ViewHolder>()
                var realCount = 0
                // Holders are made for the view types at positions 0 to 4. For example, an adapter
                // with 12 items gives 5 holders, and one with 3 items gives 3.
                val itemCount = adapter.itemCount.coerceAtMost(5)
                for (index in 0 until itemCount) {
                    // The flag is checked before each creation, so once layout starts the loop
                    // creates nothing more and realCount ends below itemCount.
                    if (!recyclerExtension.hasGetView) {
                        val viewHolder = adapter.createViewHolder(
                            view,
                            adapter.getItemViewType(index)
                        )
                        viewHolders.add(viewHolder)
                        realCount++
                    }
                }
                // On the main thread, adds the preloaded holders to the existing pool, then
                // removes the extension.
                view.post {
                    viewHolders.forEach { view.recycledViewPool.putRecycledView(it) }
                    // Removing the extension after the pool is filled means later layouts use the
                    // RecyclerView's normal lookup with no probe.
                    view.setViewCacheExtension(null)
                }
                BLog.i(TAG, "preloadByAdapter realCount $realCount")
            }
        }
    }

    fun preloadByViewType(view: RecyclerView?, viewType: Int, count: Int) {
        val adapter = view?.adapter
        // Unlike preloadByAdapter, only count is checked here, not the adapter's item count.
        if (view == null || adapter == null || count <= 0) return
        val recyclerExtension = RecyclerExtension()
        view.setViewCacheExtension(recyclerExtension)
        HandlerThreads.post(3) {
            // This variant runs at default priority rather than the background priority
            // preloadByAdapter uses.
            adjustThreadPriority(Process.THREAD_PRIORITY_DEFAULT) {
                val viewHolders = ArrayList<RecyclerView.ViewHolder>()
                var realCount = 0
                // A count of 8 is capped to 5 holders, all of the given viewType.
                val itemCount = count.coerceAtMost(5)
                for (index in 0 until itemCount) {
                    if (!recyclerExtension.hasGetView) {
                        val viewHolder = adapter.createViewHolder(
                            view,
                            viewType
                        )
                        viewHolders.add(viewHolder)
                        realCount++
                    }
                }
                view.post {
                    viewHolders.forEach { view.recycledViewPool.putRecycledView(it) }
                    view.setViewCacheExtension(null)
                }
                BLog.i(TAG, "preloadByViewType viewType $viewType realCount $realCount")
            }
        }
    }

    private class RecyclerExtension : RecyclerView.ViewCacheExtension() {
        /**
         * This flag is written on the main thread during layout and read on handler thread 3.
         */
        @Volatile
        var hasGetView: Boolean = false

        override fun getViewForPositionAndType(
            recycler: RecyclerView.Recycler,
            position: Int,
            type: Int,
        ): View? {
            // The extension only records the request. Returning null makes the RecyclerView go on
            // to its pool or adapter as usual.
            hasGetView = true
            return null
        }
    }

    private fun adjustThreadPriority(
        threadPriority: Int = Process.THREAD_PRIORITY_BACKGROUND,
        function: () -> Unit,
    ) {
        try {
            // Passing 0 reads the calling thread's priority, so it can be restored after the work.
            val currentThreadPriority = Process.getThreadPriority(0)
            Process.setThreadPriority(threadPriority)
            // The saved priority is restored however function ends. Exceptions are
            // logged and not rethrown.
            try {
                function.invoke()
            } finally {
                Process.setThreadPriority(currentThreadPriority)
            }
        } catch (e: Exception) {
            BLog.i(TAG, "adjustThreadPriority e $e")
        }
    }
}
