/*
 * Backs a grid of zone index rows of three kinds, filter header, image card and loading/error
 * placeholder, each picked by the ordinal of the model's ZoneIndexType. setData replaces the
 * backing list either through a DiffUtil pass or a full refresh, and getItemViewType,
 * onCreateViewHolder and onBindViewHolder then read that same list, so a position's model must
 * match the holder class created for its view type. The attached RecyclerView is kept so that
 * clicks can be mapped back to card holders and loading rows can be sized. The fragment is held
 * weakly and is read when the adapter is built and for the first focus position.
 */
package com.galrator.tv.yst.ui.index.v2.adapter

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.StringResIds
import app.core.ZoneListener
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.zone.IndexFilterData
import com.galrator.tv.yst.api.zone.IndexLoadingData
import com.galrator.tv.yst.api.zone.LoadStatus
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.index.LoadingViewVH
import com.galrator.tv.yst.ui.index.v2.ZoneIndexFragment
import com.galrator.tv.yst.ui.index.v2.ZoneIndexViewModel
import com.galrator.tv.yst.ui.index.v2.ZoneLoadingViewVH
import com.galrator.tv.yst.ui.index.v2.holder.CardImageVH
import com.galrator.tv.yst.ui.index.v2.holder.FilterVH
import com.galrator.tv.yst.util.getActivityFromView
import com.galrator.tv.yst.widget.itembinder.bean.IIndexBaseModel
import com.galrator.tv.yst.widget.itembinder.bean.ZoneIndexType
import java.lang.ref.WeakReference

class ZoneIndexRvAdapter(
    private val selectListener: ZoneListener,
    private val zoneIndexFragmentWeakReference: WeakReference<ZoneIndexFragment>,
    private val gridLayoutManager: GridLayoutManager,
    private val fromButton: String,
    private val hasSearchCopyright: String
) : ZoneFocusRecyclerViewAdapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    init {
        // The fragment may already be gone here, in which case null is passed as the failure
        // callback.
        setFailureCallback(zoneIndexFragmentWeakReference.get())
    }

    /**
     * Sole source for item count, view types and binding; replace it through setData so the views
     * are told about the change.
     */
    val models: MutableList<IIndexBaseModel> = ArrayList()
    private var recyclerView: RecyclerView? = null
    /**
     * Set by requestFilterRebind and cleared by the next FilterVH bind, so only one filter bind
     * consumes each request.
     */
    private var filterPending = false

    fun setData(newModels: List<IIndexBaseModel>, withDiff: Boolean) {
        if (withDiff) {
            // The old contents are copied first because models is cleared and refilled after the
            // diff is dispatched.
            val old: List<IIndexBaseModel> = ArrayList(models)
            val result =
                DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                    override fun getOldListSize(): Int {
                        return old.size
                    }

                    override fun getNewListSize(): Int {
                        return newModels.size
                    }

                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        val newModel = newModels[newItemPosition]
                        val oldModel = old[oldItemPosition]
                        // Models of different classes never count as the same item, so each
                        // model's own comparison only ever gets a peer of its own class.
                        if (newModel.javaClass != oldModel.javaClass) {
                            return false
                        }
                        return newModel.areItemsTheSame(oldModel)
                    }

                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        val newModel = newModels[newItemPosition]
                        val oldModel = old[oldItemPosition]
                        if (newModel.javaClass != oldModel.javaClass) {
                            return false
                        }
                        return newModel.areContentsTheSame(oldModel)
                    }
                }, true)
            // Notifies the exact inserts, removes, moves and changes instead of a full refresh.
            result.dispatchUpdatesTo(this)

            models.clear()
            models.addAll(newModels)
        } else {
            models.clear()
            models.addAll(newModels)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CardImageVH) {
            // The cast holds only if this position's model produced the CARD view type; any other
            // model here throws ClassCastException.
            val data = models[position] as AutoPlayCard
            holder.bind(data)
            // This adapter is the one click listener for every card; onClick finds which card was
            // hit.
            holder.itemView.setOnClickListener(this@ZoneIndexRvAdapter)
        } else if (holder is FilterVH) {
            val data = models[position] as IndexFilterData
            holder.updateData(data.list)
            if (filterPending) {
                // recycle runs once per rebind request, on the first filter holder bound after
                // requestFilterRebind.
                holder.recycle()
                filterPending = false
            }
        } else if (holder is ZoneLoadingViewVH) {
            val data = models[position] as IndexLoadingData
            val itemLp = holder.itemView.layoutParams
            if (itemLp != null) {
                // the height is only applied when the device size is known
                TvUtils.getDeviceWidthHeight(holder.itemView.context.applicationContext)?.get(1)?.let {
                    val rvLp = recyclerView?.layoutParams
                    // The row takes the RecyclerView's layout height, or 0 if the adapter is not
                    // yet attached or has no layout params.
                    itemLp.height = rvLp?.height ?: 0
                }
            }
            // 更新错误状态图片
            when (data.status) {
                LoadStatus.Error -> {
                    holder.loadingImageView?.let { view ->
                        view.setRefreshError(false, view.resources.getString(StringResIds.loading_error))
                        view.showEmptyTips(StringResIds.nothing_show)
                    }
                }
                LoadStatus.Empty -> {
                    holder.loadingImageView?.let { view ->
                        view.setRefreshNothing()
                        view.showEmptyTips(StringResIds.nothing_show)
                    }
                }
                else -> {}
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept for onClick's holder lookup and for sizing loading rows.
        this.recyclerView = recyclerView
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Each time a bound card enters the window it becomes the activity-scoped view model's
        // play card; cards without a current item or outside a FragmentActivity are skipped.
        if (holder is CardImageVH) {
            val item = holder.currentCard
            if (item != null) {
                val activity = getActivityFromView(
                    holder.itemView
                ) as? FragmentActivity
                if (activity != null) {
                    ZoneIndexViewModel.forActivity(activity).setPlayCard(item)
                }
            }
        }
    }

    override fun onClick(v: View) {
        val vh = recyclerView?.findContainingViewHolder(v)
        if (vh is CardImageVH) {
            vh.jumpToDetail()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder maps this ordinal back to a holder class.
        return models[position].getItemViewType().ordinal
    }

    override fun getItemCount(): Int {
        return models.size
    }

    override val firstFocusPosition: Int get() {
        val fragment = zoneIndexFragmentWeakReference.get()
        // With a filter header at position 0, focus starts on the first card at 1; if the fragment
        // is gone or has no header it starts at 0.
        return if (fragment == null || !fragment.hasFilterHeader()) 0 else 1
    }

    fun requestFilterRebind() {
        filterPending = true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ZoneIndexType.FILTER.ordinal) {
            FilterVH.create(parent, selectListener, fromButton, hasSearchCopyright)
        } else if (viewType == ZoneIndexType.CARD.ordinal) {
            CardImageVH.create(parent, gridLayoutManager)
        } else if (viewType == ZoneIndexType.LOAD.ordinal) {
            ZoneLoadingViewVH.create(parent)
        } else {
            // Any type other than FILTER, CARD and LOAD falls back to the generic loading holder.
            LoadingViewVH.create(parent)
        }
    }
}
