/*
 * Binds one e-sport banner group row: it shows or hides the group title, then sets up the row's
 * nested RecyclerView. Binding runs three steps in order: exposure tracking, then the inner
 * adapter and grid layout, then the card list. The inner adapter's click, focus and exposure
 * events are passed to the outer adapter's callback, tagged with this group's position. The
 * adapter and its spacing decoration are created once per nested RecyclerView and reused on later
 * binds. The callback, grid layout manager and data are replaced on every bind.
 */
package com.galrator.tv.yst.ui.main.content.esport.banner

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.Dimens
import app.core.LayoutIds
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.exposure.IExposeKeyGetter
import com.galrator.tv.yst.exposure.IgnoreVisibilityStrategy
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.util.nullOr
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setVisible

/**
 * The point set is shared by the inner adapter and each holder's exposure helper.
 */
class BannerGroupDelegate(
    private val embedmentPointSet: Set<Any>
) : ItemViewDelegate<BannerGroupViewData, BannerGroupViewHolder>() {

    /**
     * Only the first bind adds the adapter and decoration, so rebinding does not stack offsets.
     * The callback and layout manager are replaced each time, so they always use the holder and
     * item count being bound.
     */
    private fun setAdapter(view: RecyclerView, holder: BannerGroupViewHolder, data: BannerGroupViewData) {
        if (view.adapter == null) {
            view.adapter = ESportBannerModuleAdapter(embedmentPointSet)
            view.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val viewHolder = parent.findContainingViewHolder(view) ?: return
                    val position = viewHolder.bindingAdapterPosition
                    val spanCount = ((parent.layoutManager as? GridLayoutManager)?.spanCount).nullOr(1)
                    // This is null when the layout manager is not a grid, so such items always get
                    // the top offset.
                    val spanGroupIndex = (parent.layoutManager as? GridLayoutManager)?.spanSizeLookup
                        ?.getSpanGroupIndex(position, spanCount)
                    val leftOffset = res2Dimension(Dimens.px_18)
                    // Channel cards sit 32 px below the row above; other cards sit 18 px below.
                    // Every item has an 18 px left offset.
                    val topOffset = if ((parent.adapter as? MultiTypeAdapter)?.items?.getOrNull(position)
                            is BannerChannelSingleViewData) {
                        res2Dimension(Dimens.px_32)
                    } else {
                        res2Dimension(Dimens.px_18)
                    }
                    // the first row gets no top offset
                    outRect.set(leftOffset, if (spanGroupIndex != 0) topOffset else 0, 0, 0)
                }
            })
        }

        (view.adapter as? ESportBannerModuleAdapter)?.itemActionCallback = (object : ItemActionCallback {
            // Adds this group's own position to the inner position, so the outer callback can
            // locate the card in both lists. If the outer adapter is not an ESportBannerAdapter,
            // nothing happens.
            override fun onClick(view: View?, position: Int, data: Any?) {
                (adapter as? ESportBannerAdapter)?.callback?.onClick(view, position, holder.bindingAdapterPosition, data)
            }

            override fun onFocusChange(view: View?, keyCode: Int, hasFocus: Boolean, data: Any?) {
                (adapter as? ESportBannerAdapter)?.callback?.onFocusChange(view, keyCode, holder.bindingAdapterPosition, hasFocus, data)
            }

            override fun onViewExposure(view: View?, parentPosition: Int, data: BaseSingleViewData?) {
                (adapter as? ESportBannerAdapter)?.callback?.onViewExposure(view, parentPosition, data)
            }
        })
        // The span count equals the group's item count, so with default span sizes a group of 4
        // fills one row of 4. The item count must be at least 1, because GridLayoutManager rejects
        // a span count below 1.
        view.layoutManager = object : GridLayoutManager(holder.itemView.context, data.itemCount) {
            // Returning the focused view keeps focus on the edge card instead of letting it leave
            // the row sideways. Example: with 3 spans and 5 items, Right is blocked at position 2
            // (span index 2) and at position 4 (the last item). Other directions use the default
            // search. A view outside this list gets null.
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                val viewHolder = view.findContainingViewHolder(focused)
                if (viewHolder != null) {
                    val position = viewHolder.bindingAdapterPosition
                    val idx = when (direction) {
                        View.FOCUS_LEFT -> spanSizeLookup?.getSpanIndex(position, spanCount)
                        View.FOCUS_DOWN -> null
                        View.FOCUS_RIGHT -> spanSizeLookup?.getSpanIndex(position, spanCount)
                        View.FOCUS_UP -> null
                        View.FOCUS_FORWARD -> null
                        View.FOCUS_BACKWARD -> null
                        else -> null
                    }
                    var asLeft = false
                    if (direction == View.FOCUS_LEFT && idx == 0) {
                        asLeft = true
                    }
                    var asRight = false
                    if (direction == View.FOCUS_RIGHT && (idx == spanCount - 1 || position == (view.adapter?.itemCount).nullOr(0) - 1)) {
                        asRight = true
                    }
                    if (asLeft || asRight) {
                        return focused
                    }
                    return super.onInterceptFocusSearch(focused, direction)
                }
                return null
            }
        }
    }

    /**
     * A horizontal group becomes one BannerHorizontalViewData that wraps the whole group. Type 44
     * becomes channel cards, marked by whether each entry's data type is 39. Anything else becomes
     * sized single cards. A null list clears the inner adapter.
     */
    private fun setData(view: RecyclerView, holder: BannerGroupViewHolder, data: BannerGroupViewData) {
        if (data.horizontal) {
            (view.adapter as? ESportBannerModuleAdapter)?.set(
                arrayListOf(BannerHorizontalViewData(data.data, holder.bindingAdapterPosition, data.title))
            )
        } else if (data.data?.type == 44) {
            (view.adapter as? ESportBannerModuleAdapter)?.set(data.data?.data?.map {
                BannerChannelSingleViewData(
                    it,
                    it?.title,
                    it?.horizontalCover,
                    it.dataType == 39,
                    data.data
                )
            } ?: emptyList())
        } else {
            (view.adapter as? ESportBannerModuleAdapter)?.set(data.data?.data?.map {
                BannerSingleViewData(
                    it,
                    it?.title,
                    it?.cover,
                    if (data.horizontal) ESports.getItemSize(1) else ESports.getItemSize(data.itemCount),
                    ESports.getItemExpectSize(data.itemCount),
                    data.data
                )
            } ?: emptyList())
        }
    }

    /**
     * The helper is created once per holder and kept across binds. The ignore strategy and key
     * getter read the inner adapter's items when they are called, so they reflect the latest data.
     */
    private fun setViewExposure(
        holder: BannerGroupViewHolder,
        data: BannerGroupViewData
    ) {
        if (holder.exposeHelper == null) {
            holder.exposeHelper = RecyclerViewItemExposeHelper(embedmentPointSet)
        }
        holder.exposeHelper?.let { exposeHelper ->
            exposeHelper.setIgnoreStrategy(object : IgnoreVisibilityStrategy {
                // True only for the horizontal wrapper row.
                override fun ignore(idx: Int): Boolean {
                    val ignore =
                        (holder.binding?.rvSubBannerGroup?.adapter as? MultiTypeAdapter)?.items?.getOrNull(idx) is BannerHorizontalViewData
                    return ignore
                }
            })
        }
        holder.exposeHelper?.setKeyGetter(object : IExposeKeyGetter {
            override fun getKey(idx: Int): String {
                // Example: group 3 titled Hot, card 1 titled A gives level1-3-Hot:level2-1-A. A
                // missing card title appears as null.
                return "level1-${holder.bindingAdapterPosition}-${data.title}:level2-$idx-${((holder.binding?.rvSubBannerGroup?.adapter as? MultiTypeAdapter)?.items?.getOrNull(idx) as? BaseBannerCardViewData)?.title}"
            }
        })
        // Removes the listener left from an earlier bind before attaching a new one.
        holder.exposeHelper?.removeScrollListener()
        holder.exposeHelper?.setRecyclerItemExposeListener(holder.binding?.rvSubBannerGroup) { idx ->
            val childView =
                holder.binding?.rvSubBannerGroup?.findViewHolderForAdapterPosition(idx) as? BannerHorViewHolder
            val sources = (holder.binding?.rvSubBannerGroup?.adapter as? MultiTypeAdapter)?.items
            // A horizontal row hands exposure to its own nested helper. Single cards are reported
            // to the outer callback with their inner index.
            when (val entry = sources?.getOrNull(idx)) {
                is BannerHorizontalViewData -> {
                    childView?.exposeHelper?.handleCurrentVisibleItems()
                }

                is BaseSingleViewData -> {
                    (adapter as? ESportBannerAdapter)?.callback?.onViewExposure(childView?.itemView, idx, entry)
                }

            }
        }
    }

    /**
     * Exposure is set up before the adapter exists on the first bind. This works because its
     * lambdas look up the adapter only when they run.
     */
    override fun onBindViewHolder(holder: BannerGroupViewHolder, item: BannerGroupViewData) {
        if (item.title.isNullOrBlank()) {
            holder.binding?.tvBannerTitle?.setVisible(false)
        } else {
            holder.binding?.tvBannerTitle?.setVisible(true)
            holder.binding?.tvBannerTitle?.text = item.title ?: ""
        }
        holder.binding?.rvSubBannerGroup?.also { view ->
            setViewExposure(holder, item)
            setAdapter(view, holder, item)
            setData(view, holder, item)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BannerGroupViewHolder {
        // The view is not attached here; the RecyclerView attaches it itself.
        return BannerGroupViewHolder(
            LayoutInflater.from(context).inflate(
                LayoutIds.ysttab_esport_banner_group_item_layout,
                parent,
                false
            )
        )
    }
}
