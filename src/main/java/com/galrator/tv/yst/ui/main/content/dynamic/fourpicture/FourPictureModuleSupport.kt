package com.galrator.tv.yst.ui.main.content.dynamic.fourpicture

import android.content.Context
import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessModuleItemModel
import com.galrator.tv.yst.util.OnItemExposeListener
import com.galrator.tv.yst.widget.TvRecyclerView

/**
 * Gaps of a multi-line module: every card but the last of its row keeps the horizontal gap on its
 * right, and every row but the first gets the vertical gap above it.
 */
internal class FlexibleSpaceDecoration(private val binder: FourPictureModuleBinder) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        if (position % spanCount != spanCount - 1) {
            outRect.right = binder.horizontalItemSpace
        }
        if (position >= spanCount) {
            outRect.top = binder.verticalItemSpace
        }
    }
}

/**
 * Gap between neighbouring cards of a single-line module.
 */
internal class NormalSpaceDecoration(private val binder: FourPictureModuleBinder) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = binder.horizontalItemSpace
        }
    }
}

/**
 * Reports the exposure of a card of the module, with the same scene parameters the module's
 * cards report on click.
 */
internal class ModuleItemExposeListener(
    private val model: ChoicenessModuleItemModel,
    private val binder: FourPictureModuleBinder,
    private val raw: MainRecommendV3,
) : OnItemExposeListener {
    override fun onItemViewRealVisible(position: Int) {
        val card = model.subData?.getOrNull(position)?.raw ?: return
        NeuronReportHelper.reportExposure(
            "ott-platform.ott-region.card.all.show",
            mapOf(
                "region_scene_card" to card.regionSceneCard.orEmpty(),
                "region_scene_page" to binder.scenePage,
                "region_scene_module" to raw.regionSceneModule.orEmpty(),
                "scmid" to binder.scmid,
                "card_inside_module" to "1",
                "is_dynamic" to "false",
                "card_size" to "2",
            ),
        )
    }
}

/**
 * Grid of a multi-line module, rowCount cards per row.
 */
internal class MultiLineLayoutManager(
    private val rv: RecyclerView,
    private val model: ChoicenessModuleItemModel,
    context: Context,
    rowCount: Int,
) : GridLayoutManager(context, rowCount.coerceAtLeast(1), VERTICAL, false)

/**
 * Horizontal list of a single-line module. When no card lies in the pressed direction among the
 * laid-out ones, the binder scrolls the neighbour in and focuses it.
 */
internal class SingleLineLayoutManager(
    private val binder: FourPictureModuleBinder,
    private val rv: RecyclerView,
    context: Context,
) : LinearLayoutManager(context, HORIZONTAL, false) {
    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        val itemView = rv.findContainingItemView(focused) ?: return super.onInterceptFocusSearch(focused, direction)
        val position = getPosition(itemView)
        if (binder.handleFocusFail(rv, focused, direction, position)) {
            return focused
        }
        return super.onInterceptFocusSearch(focused, direction)
    }
}

/**
 * Left/right keys inside a module: from a schedule card's subscribe button to the next one, and
 * into the history record of the neighbouring card; other keys pass.
 */
internal class DefaultIntercept(
    private val rowCount: Int,
    private val binder: FourPictureModuleBinder,
) : TvRecyclerView.OnInterceptListener {
    override fun onIntercept(event: KeyEvent, recyclerView: TvRecyclerView, focused: View): Int {
        if (event.action != KeyEvent.ACTION_DOWN) return INTERCEPT_PASS
        if (binder.findNextFocus4BookingSchedule(event, recyclerView, focused)) return INTERCEPT_CONSUMED
        val itemView = recyclerView.findContainingItemView(focused) ?: return INTERCEPT_PASS
        val position = recyclerView.getChildAdapterPosition(itemView)
        // Cards of the first row are reached without scrolling.
        if (binder.findNextFocus4HistoryRecordCard(event, recyclerView, focused, position, rowCount - 1)) {
            return INTERCEPT_CONSUMED
        }
        return INTERCEPT_PASS
    }

    private companion object {
        const val INTERCEPT_CONSUMED = 1
        const val INTERCEPT_PASS = 2
    }
}
