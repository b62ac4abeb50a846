/*
 * Binds a dynamic-page module row whose cards sit in a nested horizontal RecyclerView, and helps
 * D-pad focus move between those cards. On each bind it copies scmid, scene page and category meta
 * from the owning DynamicAdapter. It then sets up exposure tracking and picks a multi-line or
 * single-line layout manager with a matching spacing decoration. Finally it builds a fresh
 * ChoicenessModuleAdapter whose clicks are forwarded with the outer row position. The internal
 * focus helpers move focus left or right and scroll the target card toward the list centre. On
 * recycle, the child holders are recycled and the child adapter is detached.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.fourpicture

import android.app.Activity
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes3
import app.core.IdRes6
import app.core.LayoutIds
import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.dynamic.BaseModuleViewBinder
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessCardItemModel
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessModuleItemModel
import com.galrator.tv.yst.ui.main.content.dynamic.DynamicAdapter
import com.galrator.tv.yst.ui.main.content.dynamic.getSubModuleExposureKey
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.BaseViewHolder
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.itembinder.utils.removeAllDecoration
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.galrator.tv.ystdynamicview.report.OTTDynamicLoadingTracker
import com.vallevan.lib.util.getLeftInAncestor
import com.vallevan.lib.util.nullOr
import com.vallevan.lib.util.orFalse
import com.vallevan.tab.databinding.YsttabChoicenessCardScheduleItemLayoutBinding
import java.lang.ref.WeakReference
import java.util.HashSet

class FourPictureModuleBinder(
    actRef: WeakReference<Activity>,
    val pool: RecyclerView.RecycledViewPool,
    private val mKeySet: HashSet<Any>,
) : BaseModuleViewBinder<ChoicenessModuleItemModel, BaseModuleViewBinder.DynamicViewHolder>() {
    /**
     * These three values are overwritten from the DynamicAdapter on every bind and handed to that
     * bind's child adapter, so they always hold the values from the most recent bind.
     */
    internal var scmid: String = ""
    internal var scenePage: String = ""
    private var categoryMeta: CategoryMeta? = null

    /**
     * This flag is shared by every row this binder instance binds, so the render-finish report
     * fires only once per binder.
     */
    var bFirstShow = false
    /**
     * Both gaps resolve the same dimension resource, once per binder instance.
     */
    internal val horizontalItemSpace = TvUtils.getDimensionPixelSize(DimenRes3.px_18)
    internal val verticalItemSpace = TvUtils.getDimensionPixelSize(DimenRes3.px_18)

    /**
     * Being lazy, each decoration is created once and reused on every bind. Safe reuse relies on
     * the bind calling removeAllDecoration before addItemDecoration.
     */
    private val flexibleSpaceDecoration by lazy {
        FlexibleSpaceDecoration(this)
    }
    private val normalSpaceDecoration by lazy {
        NormalSpaceDecoration(this)
    }

    /**
     * Moves focus left/right onto the subscribe button of a neighbouring schedule card
     * when the subscribe button of the current card is focused.
     */
    internal fun findNextFocus4BookingSchedule(
        event: KeyEvent?,
        recyclerView: TvRecyclerView?,
        focused: View?,
    ): Boolean {
        if (focused == null) return false
        if (recyclerView == null) return false
        val isLeft = event?.keyCode == KeyEvent.KEYCODE_DPAD_LEFT
        val isRight = event?.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
        if (!isLeft && !isRight) return false
        val direction = if (isLeft) View.FOCUS_LEFT else View.FOCUS_RIGHT
        // The focused view must sit inside a schedule card and its subscribe button must hold
        // focus. Otherwise the method returns false and the key is not consumed here.
        val currentBinding = (recyclerView.findContainingViewHolder(focused) as? BaseViewHolder<*>)
            ?.binding as? YsttabChoicenessCardScheduleItemLayoutBinding
        if (!(currentBinding?.btnScheduleSubscribe?.hasFocus()).orFalse()) return false
        val nextFocus = FocusFinder.getInstance().findNextFocus(recyclerView, focused, direction) ?: return false
        val nextHolder = recyclerView.findContainingViewHolder(nextFocus)
        val nextBaseHolder = nextHolder as? BaseViewHolder<*>
        val nextBinding = nextBaseHolder?.binding as? YsttabChoicenessCardScheduleItemLayoutBinding
        // Focus jumps only when the neighbour is also a schedule card whose subscribe button is
        // visible.
        if (nextBaseHolder != null && nextBinding?.btnScheduleSubscribe?.visibility == View.VISIBLE) {
            nextBinding.btnScheduleSubscribe?.requestFocus()
            // center the target card in the list
            val offset = recyclerView.width / 2 - (nextBaseHolder.itemView).getLeftInAncestor(recyclerView)
            // This scrolls by the target's left edge plus half its width minus half the list
            // width. For example, with a list width of 1920, a left of 1500 and an item width of
            // 400: offset is 960 - 1500 = -540, and the scroll is -(-540 - 200) = 740, which moves
            // the card centre from 1700 to 960.
            recyclerView.smoothScrollBy(-(offset - (nextBaseHolder.itemView?.width).nullOr(0) / 2), 0)
            return true
        }
        // If the neighbour is not a usable schedule card, the key is consumed only when that
        // neighbour is the adapter's last item; any other neighbour returns false.
        return if (nextHolder != null) {
            nextHolder.bindingAdapterPosition == (recyclerView.adapter?.itemCount ?: 0) - 1
        } else {
            false
        }
    }

    /**
     * Moves focus left/right into the history record container of the neighbouring card.
     */
    internal fun findNextFocus4HistoryRecordCard(
        event: KeyEvent?,
        recyclerView: TvRecyclerView?,
        focused: View?,
        position: Int,
        scrollStartPosition: Int,
    ): Boolean {
        if (event == null) return false
        if (recyclerView == null) return false
        if (event.keyCode != KeyEvent.KEYCODE_DPAD_LEFT && event.keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) return false
        val direction = if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) View.FOCUS_LEFT else View.FOCUS_RIGHT
        val nextFocus = FocusFinder.getInstance().findNextFocus(recyclerView, focused, direction) ?: return false
        val nextItem = recyclerView.findContainingItemView(nextFocus) ?: return false
        // If the neighbouring item has no history record container, the method returns false and
        // normal focus search can handle the key.
        val container = nextItem.findViewById<LinearLayoutCompat>(IdRes6.llHistoryRecordContainer) ?: return false
        // A null focused view with FOCUS_DOWN asks FocusFinder for the first focusable view from
        // the top of the container.
        val target = FocusFinder.getInstance().findNextFocus(container, null, View.FOCUS_DOWN) ?: return false
        target.requestFocus()
        // Scrolling happens only once position is past scrollStartPosition, so cards near the
        // start stay put. The offset centres the item, using its left relative to the list,
        // because findContainingItemView returns a direct child.
        if (position > scrollStartPosition) {
            recyclerView.smoothScrollBy(
                -(recyclerView.width / 2 - nextItem.left.nullOr(0) - nextItem.width.nullOr(0) / 2),
                0,
            )
        }
        return true
    }

    private fun handleExpose(holder: DynamicViewHolder, model: ChoicenessModuleItemModel) {
        val raw = model.raw ?: return
        // The helper is created once per holder. Every helper shares mKeySet, so exposure keys are
        // recorded in one set across all rows.
        if (holder.exposeHelper == null) {
            holder.exposeHelper = RecyclerViewItemExposeHelper(mKeySet)
        }
        // The old scroll listener is removed before a new one is set, so rebinding the same holder
        // does not stack listeners.
        holder.exposeHelper?.removeScrollListener()
        holder.exposeHelper?.setRecyclerItemExposeListener(
            holder.recyclerView,
            ModuleItemExposeListener(model, this, raw),
        )
        // The tab name is null when tabs is null or selectedTabPosition is out of range; the
        // prefix is then built from the position alone.
        val tabName = model.tabs?.getOrNull(model.selectedTabPosition)?.name
        val subModuleExposureKey = getSubModuleExposureKey(holder.bindingAdapterPosition, tabName)
        holder.exposeHelper?.keyPrefix = subModuleExposureKey
    }

    /**
     * When no focusable view is found in the given direction, scrolls to the neighbouring
     * position and focuses it once laid out.
     */
    internal fun handleFocusFail(
        recyclerView: RecyclerView,
        focused: View?,
        direction: Int,
        position: Int,
    ): Boolean {
        val nextFocus = FocusFinder.getInstance().findNextFocus(recyclerView, focused, direction)
        // For example, position 3 with FOCUS_RIGHT targets 4 and FOCUS_LEFT targets 2. Any other
        // direction yields null and the method returns false.
        val targetPosition = when (direction) {
            View.FOCUS_LEFT -> position - 1
            View.FOCUS_RIGHT -> position + 1
            else -> null
        }
        if (nextFocus == null && targetPosition != null) {
            // scrollToPosition first brings the target into layout. The post then runs after that
            // layout, so findViewHolderForAdapterPosition can return its holder.
            recyclerView.scrollToPosition(targetPosition)
            recyclerView.post {
                recyclerView.findViewHolderForAdapterPosition(targetPosition)?.itemView?.let { itemView ->
                    itemView.requestFocus()
                    recyclerView.smoothScrollBy(itemView.left + itemView.width / 2 - recyclerView.width / 2, 0)
                }
            }
            // True is returned as soon as the scroll is scheduled, even if the posted lookup later
            // finds no holder.
            return true
        }
        return false
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): DynamicViewHolder {
        // Every row's DynamicViewHolder receives the same shared pool.
        val view = inflater.inflate(LayoutIds.item_title_recyclerview, parent, false)
        return DynamicViewHolder(view, pool)
    }

    override fun onBindViewHolder(holder: DynamicViewHolder, parentItem: ChoicenessModuleItemModel) {
        super.onBindViewHolder(holder, parentItem)
        // When raw is null, only the base bind runs, and the nested list keeps whatever the
        // previous bind left in it.
        val regionMeta = parentItem.raw ?: return
        (adapter as? DynamicAdapter)?.apply {
            this@FourPictureModuleBinder.scmid = scmid
            this@FourPictureModuleBinder.scenePage = regionScenePage
            this@FourPictureModuleBinder.categoryMeta = categoryMeta
        }
        //曝光逻辑
        handleExpose(holder, parentItem)
        holder.recyclerView.setHasFixedSize(true)
        holder.recyclerView?.let { recyclerView ->
            (recyclerView as? TvRecyclerView)?.apply {
                // The Fresco scroll listener is removed before being enabled again, so a rebind
                // does not add a second one.
                removeFrescoScrollListener()
                enableFrescoScrollListener()
                // A new intercept is built on each bind with this row's row count and this binder.
                setOnInterceptListener(
                    defaultIntercept(parentItem.rowCount),
                )
            }
            val layoutManager = if (parentItem.multiLine) {
                MultiLineLayoutManager(
                    recyclerView,
                    parentItem,
                    recyclerView.context,
                    parentItem.rowCount,
                )
            } else {
                SingleLineLayoutManager(this, recyclerView, recyclerView.context)
            }
            recyclerView.layoutManager = layoutManager
            // Heights are forced only while the flag is on. Types 34, 37 and 39 get fixed heights
            // and every other type wraps content. When the flag is off, the height stays as
            // inflated or as the last bind set it.
            if (TvUtils.ab166CardEnlarge) {
                when (regionMeta.type) {
                    34 -> holder.recyclerView.layoutParams.height =
                        TvUtils.getDimensionPixelSize(DimenRes3.px_268)

                    37 -> holder.recyclerView.layoutParams.height =
                        TvUtils.getDimensionPixelSize(DimenRes3.px_442)

                    39 -> holder.recyclerView.layoutParams.height =
                        TvUtils.getDimensionPixelSize(DimenRes3.px_382)

                    else -> holder.recyclerView.layoutParams.height =
                        ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }

            val itemDecoration = if (parentItem.multiLine) {
                flexibleSpaceDecoration
            } else {
                normalSpaceDecoration
            }
            // All decorations are cleared first, so only the one matching the chosen layout
            // remains.
            recyclerView.removeAllDecoration()
            recyclerView.addItemDecoration(itemDecoration)

            val noSwitchAdapter =
                ChoicenessModuleAdapter(
                    scmid,
                    scenePage,
                    regionMeta.regionSceneModule,
                    categoryMeta,
                    regionMeta,
                    object : ChoicenessCardItemCallback {
                        // holder.bindingAdapterPosition is read at click time, so the callback
                        // gets the row's current position rather than the one at bind time.
                        override fun onItemClick(item: ChoicenessCardItemModel, pos: Int) {
                            (adapter as? DynamicAdapter)?.itemCallback?.onItemClick(
                                item,
                                parentItem,
                                pos,
                                holder.bindingAdapterPosition,
                            )
                        }

                        override fun onItemElementClick(
                            view: View?,
                            item: ChoicenessCardItemModel,
                            pos: Int,
                        ) {
                            (adapter as? DynamicAdapter)?.itemCallback?.onItemElementClick(
                                view,
                                item,
                                parentItem,
                                pos,
                                holder.bindingAdapterPosition,
                            )
                        }
                    },
                )
            // Null entries are dropped, and a null subData binds an empty list.
            noSwitchAdapter.set(parentItem.subData?.filterNotNull() ?: emptyList())
            recyclerView.adapter = noSwitchAdapter
        }
        if (!bFirstShow) {
            bFirstShow = true
            // The render-finish report is posted rather than run inline, so it runs after this
            // bind returns.
            HandlerThreads.post(0) {
                OTTDynamicLoadingTracker.getTracker("old_dynamic")?.onRenderFinish()
            }
        }
    }

    private fun defaultIntercept(rowCount: Int): DefaultIntercept {
        return DefaultIntercept(rowCount, this)
    }

    override fun onViewAttachedToWindow(holder: DynamicViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: DynamicViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: DynamicViewHolder) {
        super.onViewRecycled(holder)
        // Only child positions that currently have a view holder get the child adapter's
        // onViewRecycled; positions without one are skipped.
        holder.recyclerView?.adapter?.itemCount?.let { size ->
            if (size > 0) {
                0.until(size).forEach { index ->
                    holder.recyclerView.findViewHolderForAdapterPosition(index)?.let { vh ->
                        holder.recyclerView.adapter?.onViewRecycled(vh)
                    }
                }
            }
        }
        // Removing the views and nulling the adapter leaves the nested list empty until the next
        // bind installs a fresh adapter.
        holder.recyclerView?.removeAllViews()
        holder.recyclerView?.adapter = null
    }

}
