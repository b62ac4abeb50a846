/*
 * A TV settings page for reordering home categories and choosing a default home region. It is
 * drawn as a vertical list of modules, and each module holds its own inner RecyclerView. initData
 * sets up exposure tracking and a live-data observer, then asks the view model for the region
 * list, and refreshContent picks the error, empty or content state. Adapter callbacks wired in
 * initView send edits to handleCategoryClick and onRegionSelected. These save through the view
 * model and, on success, refresh CategoryManager. Keys arrive through delegateKeyEvent, which
 * steps aside while the adapter reports a checked option.
 */
package com.galrator.tv.yst.ui.settingsecondary.category

import android.graphics.Rect
import android.os.Bundle
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.CategoryAdjustViewData
import app.core.CategoryOperateViewData
import app.core.CategoryTitleData
import app.core.CheckableItem
import app.core.DimenRes4
import app.core.EditingState
import app.core.FocusHandler
import app.core.ItemActionCallback
import app.core.LayoutRes6
import app.core.MovingPhase
import com.bilibili.pvtracker.PageViewTracker
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.region.DefaultRegion
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.base.PageStateFragment
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.lifecycle.ViewModelGenerator
import com.vallevan.lib.network.isSuccess
import com.vallevan.lib.util.traceReport
import com.vallevan.lib.util.asShortToastShown
import com.vallevan.lib.util.getTopInAncestor
import com.vallevan.lib.util.nullOr
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.orTrue
import com.vallevan.lib.util.res2Dimension
import com.vallevan.secondary.databinding.YstuiFragmentSettingsHomeCategoryManagementBinding
import java.lang.ref.WeakReference
import java.util.HashSet

/**
 * Home Category Settings Fragment
 */
class HomeCategorySettingsFragment :
    PageStateFragment(),
    FocusHandler,
    (View?, Any, Int, Any, Int) -> Unit {

    /**
     * The binding is taken from getContentView(), or from the fragment's view when that is null.
     * onDestroy sets it to null, so every use goes through safe calls and silently does nothing
     * afterwards.
     */
    private var mBinding: YstuiFragmentSettingsHomeCategoryManagementBinding? by ViewBindingBinder(
        YstuiFragmentSettingsHomeCategoryManagementBinding::class.java,
    ) { getContentView() ?: view }
    private val mViewModel: CategorySettingsViewModel? by ViewModelGenerator(viewModelClass = CategorySettingsViewModel::class.java)
    /**
     * Set by the adapter's checkChangeListener. requestDefaultFocus returns focus here before
     * searching the list.
     */
    private var focusedView: View? = null
    /**
     * Becomes true when a load fails. While it is true, ENTER or DPAD_CENTER calls initData again
     * instead of passing the key on.
     */
    private var needRetry = false
    private var exposeHelper: RecyclerViewItemExposeHelper? = null
    /**
     * Filled in initData from the "FROM_SPMID" argument, with "0" when that is missing or blank.
     * It is sent with click and exposure reports.
     */
    private var fromSpmid = ""
    /**
     * The same set instance goes to the adapter and to the top-level exposure helper, so both work
     * on one shared collection.
     */
    private val pointEmbedmentSet = HashSet<Any>()

    /**
     * Read from the list each time, so it is null until initView sets the adapter and again once
     * the binding is cleared.
     */
    private val categoryAdapter: CategoryManagementAdapter?
        get() = mBinding?.rvCategoryManage?.adapter as? CategoryManagementAdapter

    /**
     * Shows the loaded category data, or the error or empty state.
     */
    private fun refreshContent() {
        // A missing value counts as failure, because orFalse turns a null isSuccess into false.
        // Failure shows the error page, traces the raw response and arms the retry flag.
        if (!mViewModel?.categorySetsLiveData?.value?.isSuccess().orFalse()) {
            showError()
            traceReport("Fetching region data happens an error.", mViewModel?.categorySetsLiveData?.value?.rawResponse)
            needRetry = true
            return
        }
        // A null or empty list from the view model leads to the empty state rather than an empty
        // grid.
        val dataList = mViewModel?.buildDisplayItems()
        if (dataList == null || dataList.isEmpty()) {
            showNothing()
            return
        }
        showContent()
        categoryAdapter?.set(dataList)
        // Runs after the new items are set, so the exposure pass sees the freshly bound rows.
        exposeHelper?.handleCurrentVisibleItems(500)
    }

    /**
     * Returns true only when focus was actually taken, so it returns false whenever takeFocus is
     * false, even if it scrolled. The scroll brings the view's centre to the list's centre:
     * distance = view top within the list + half the view height − half the list height. For
     * example, with top 600, height 200 and list height 1000, the list scrolls down 600 + 100 −
     * 500 = 200. A negative result scrolls up.
     */
    private fun focusAndScroll(view: View?, smooth: Boolean, takeFocus: Boolean): Boolean {
        if (view == null) return false
        val focused = if (takeFocus) view.requestFocus() else false
        if (smooth) {
            val viewTopOffset = view.getTopInAncestor(mBinding?.rvCategoryManage)
            val distanceToCenter = viewTopOffset + view.height / 2 - mBinding?.rvCategoryManage?.height.nullOr(0) / 2
            mBinding?.rvCategoryManage?.smoothScrollBy(0, distanceToCenter)
        }
        return focused
    }

    /**
     * Saves the category order of the given module unless it is already saved.
     */
    private fun handleCategoryClick(data: CategoryOperateViewData?) {
        // The hasObservers guard stops repeated clicks from piling up observers. A failed save
        // shows its message, and a successful save refreshes CategoryManager.
        if (!mViewModel?.saveResultLiveData?.hasObservers().orFalse()) {
            mViewModel?.saveResultLiveData?.observe(viewLifecycleOwner) result@{ result ->
                if (!result?.isSuccess().orFalse()) {
                    result?.message.asShortToastShown()
                    return@result
                }
                refreshCategories()
            }
        }
        val categoryIds = mViewModel?.buildCategoryIds(data)
        // Skips the save when the ids match selectedRegion, which is recorded when editing starts,
        // and the last result succeeded or does not exist yet (orTrue). An unchanged order is
        // therefore not saved twice, but the same ids are sent again after a failed save.
        if (mViewModel?.selectedRegion == categoryIds
            && mViewModel?.saveResultLiveData?.value?.isSuccess().orTrue()
        ) {
            return
        }
        mViewModel?.saveRegion(categoryIds)
    }

    /**
     * Handle the selection of regions.
     */
    private fun onRegionSelected(data: CategoryAdjustViewData?, scopeIndex: Int, adapterIndex: Int) {
        // Guarded the same way so that only one observer exists. On success it moves the adapter's
        // default mark using the result's code and total, falling back to −1. It then rebinds the
        // item at position total, refreshes categories and marks the result's extra as manually
        // selected.
        if (!mViewModel?.defaultSetResultLiveData?.hasObservers().orFalse()) {
            mViewModel?.defaultSetResultLiveData?.observe(viewLifecycleOwner) result@{ result ->
                if (!result?.result?.isSuccess().orFalse()) {
                    result?.result?.message.asShortToastShown()
                    return@result
                }

                "\u8bbe\u7f6e\u6210\u529f".asShortToastShown()
                categoryAdapter?.setDefaultSelection(result?.code.nullOr(-1), result?.total.nullOr(-1))
                categoryAdapter?.notifyItemChanged(result?.total.nullOr(-1))
                // Update homepage display
                refreshCategories()
                result?.extra?.isManuallySelected = true
            }
        }
        // Picking the region that is already selected does nothing: there is no save and no click
        // report.
        if (data?.isSelected.orFalse()) return
        // The id is −1 when the item's data is not a DefaultRegion. The scope and adapter indexes
        // go along with it so the result can point back at the row.
        mViewModel?.saveDefaultRegion((data?.data as? DefaultRegion)?.realId.nullOr(-1L).toString(), scopeIndex, adapterIndex, data)
        // The reported option is one-based, so scopeIndex 0 is sent as "1".
        NeuronReportHelper.reportClick(
            "ott-platform.set.default-homepage.0.click",
            mapOf(
                "button_name" to "${data?.categoryName}",
                "option" to "${scopeIndex + 1}",
                "from_spmid" to fromSpmid,
            ),
        )
    }

    /**
     * Cleaning first lets the items on screen now be handled afresh each time the page is resumed
     * or unhidden.
     */
    private fun onShown() {
        exposeHelper?.clean()
        exposeHelper?.handleCurrentVisibleItems(500)
    }

    /**
     * Leaves edit mode for the checked item.
     */
    private fun finishEditing() {
        // Walks from the deepest focused view out to the module row (an inner RecyclerView) and
        // its position in the outer adapter, then to the child's position inside that module. It
        // stops quietly if any step is missing.
        val checkedItem = mBinding?.rvCategoryManage?.focusedChild?.findFocus() ?: return
        val currentModule = mBinding?.rvCategoryManage?.findContainingItemView(checkedItem) as? RecyclerView
        val selfHolder = mBinding?.rvCategoryManage?.findContainingViewHolder(checkedItem)
        val binderPosition = selfHolder?.bindingAdapterPosition ?: return

        val moduleData = categoryAdapter?.items?.getOrNull(binderPosition)
        if (currentModule == null) return

        val childHolder = currentModule.findContainingViewHolder(checkedItem) ?: return
        val binderChildPosition = childHolder.bindingAdapterPosition
        val currentModuleAdapter = currentModule.adapter as? MultiTypeAdapter
        val currentClickedData = currentModuleAdapter?.items?.getOrNull(binderChildPosition) as? CheckableItem ?: return
        // A null flag counts as unchecked.
        val isChecked = currentClickedData.flag == true

        // Only a checked item is changed. Clearing its flag and then calling
        // positionChangeListener sends a CheckableItem down the normal commit path, which ends in
        // handleCategoryClick for this module.
        if (isChecked) {
            currentClickedData.flag = false
            currentModuleAdapter?.notifyItemChanged(binderChildPosition)
            val adapter = mBinding?.rvCategoryManage?.adapter as? CategoryManagementAdapter
            adapter?.positionChangeListener?.invoke(binderChildPosition, currentClickedData, binderPosition, moduleData)
        }
    }

    /**
     * The context is held weakly. When the refresh finishes, RefreshListener flags the main tabs
     * for a refresh.
     */
    private fun refreshCategories() {
        CategoryManager.refresh(
            WeakReference(context),
            true,
            RefreshListener(),
        )
    }

    /**
     * The fragment is the adapter's itemClickListener, set in initView. Each call forwards the
     * sub-item and its scope index to the view model's exposure report together with fromSpmid.
     */
    override fun invoke(view: View?, item: Any, position: Int, subItem: Any, scopeIndex: Int) {
        mViewModel?.reportRegionExposure(subItem, scopeIndex, fromSpmid)
    }

    /**
     * Key-up events are never handled, and returning false leaves a key to the default handling.
     * Every branch except BACK and 1 first returns false while an option is checked, so the
     * adapter drives keys during editing.
     */
    override fun delegateKeyEvent(event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_UP) return false
        when (event?.keyCode) {
            // Searches the whole list upward from the focused leaf. A hit is focused and centred,
            // and a miss shakes the current view. Both cases consume the key, so vertical moves
            // never leave the list.
            KeyEvent.KEYCODE_DPAD_UP -> {
                if (categoryAdapter?.hasCheckedOption().orFalse()) {
                    return false
                }
                val currentModule = mBinding?.rvCategoryManage?.focusedChild
                val nextItem = FocusFinder.getInstance().findNextFocus(mBinding?.rvCategoryManage, currentModule?.findFocus(), View.FOCUS_UP)
                focusAndScroll(nextItem, smooth = true, takeFocus = true)
                if (nextItem == null) {
                    ViewShakable.get().shake(currentModule?.findFocus(), true)
                }
                return true
            }

            // Mirrors the up branch, searching downward.
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (categoryAdapter?.hasCheckedOption().orFalse()) {
                    return false
                }
                val currentModule = mBinding?.rvCategoryManage?.focusedChild
                val nextItem = FocusFinder.getInstance().findNextFocus(mBinding?.rvCategoryManage, currentModule?.findFocus(), View.FOCUS_DOWN)
                focusAndScroll(nextItem, smooth = true, takeFocus = true)
                if (nextItem == null) {
                    ViewShakable.get().shake(currentModule?.findFocus(), true)
                }
                return true
            }

            // Shakes and consumes the key when the focused child sits in the last column or is the
            // module's last item. Otherwise it returns false so the default focus search moves
            // right.
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (categoryAdapter?.hasCheckedOption().orFalse()) {
                    return false
                }
                val currentChild = mBinding?.rvCategoryManage?.focusedChild?.findFocus() ?: return false
                val currentModule = mBinding?.rvCategoryManage?.findContainingItemView(currentChild) as? RecyclerView

                val childHolder = currentModule?.findContainingViewHolder(currentChild)
                val currentModuleAdapter = currentModule?.adapter as? MultiTypeAdapter
                val layoutManager = currentModule?.layoutManager as? GridLayoutManager
                val spanCount = layoutManager?.spanCount.nullOr(1)
                // With spanCount 4, positions 3 and 7 are last-column cells, and with 6 items,
                // position 5 is also the last item. A module without a GridLayoutManager uses
                // spanCount 1, which makes every position a last-column cell.
                if ((childHolder?.bindingAdapterPosition.nullOr(0) + 1) % spanCount == 0
                    || (currentModuleAdapter?.items?.size.nullOr(0) - 1 == childHolder?.bindingAdapterPosition) == true
                ) {
                    ViewShakable.get().shake(currentChild, false)
                    return true
                }
                return false
            }

            KeyEvent.KEYCODE_ENTER,
            KeyEvent.KEYCODE_DPAD_CENTER -> {
                if (categoryAdapter?.hasCheckedOption().orFalse()) {
                    return false
                }
                // Retry after a failed load.
                if (needRetry) {
                    initData()
                    return true
                }
                return false
            }

            // While an option is checked, BACK or key 1 ends editing and consumes the key.
            // Otherwise the key is not consumed.
            KeyEvent.KEYCODE_BACK,
            KeyEvent.KEYCODE_1 -> {
                if (categoryAdapter?.hasCheckedOption() == true) {
                    finishEditing()
                    return true
                }
                return false
            }

            else -> return false
        }
    }

    /**
     * Never reports a trap while editing. Otherwise it reports a trap when nothing focusable lies
     * to the left of the focused view inside the list.
     */
    override fun hasFocusTrap(): Boolean {
        if (categoryAdapter?.hasCheckedOption().orFalse()) {
            return false
        }
        val currentModule = mBinding?.rvCategoryManage?.focusedChild
        return FocusFinder.getInstance().findNextFocus(mBinding?.rvCategoryManage, currentModule?.findFocus(), View.FOCUS_LEFT) == null
    }

    override fun isEnabled(): Boolean = true

    override fun initData() {
        fromSpmid = arguments?.getString("FROM_SPMID").orEmpty().ifBlank { "0" }
        // Detaches the previous helper before replacing it, so a retry does not leave an old
        // scroll listener on the list.
        exposeHelper?.removeScrollListener()
        exposeHelper = RecyclerViewItemExposeHelper(pointEmbedmentSet).apply {
            setIgnoreStrategy(IgnoreAllStrategy())
            setKeyGetter(ModuleKeyGetter())
            // For each module that becomes visible, the work is handed to that ModuleViewHolder's
            // own helper, so exposure is handled for the items inside the module.
            setRecyclerItemExposeListener(
                mBinding?.rvCategoryManage,
            ) { position ->
                (mBinding?.rvCategoryManage?.findViewHolderForAdapterPosition(position) as? ModuleViewHolder)?.exposeHelper?.handleCurrentVisibleItems()
            }
        }
        // Without this guard, every retry would add one more observer and refreshContent would run
        // several times.
        if (!mViewModel?.categorySetsLiveData?.hasObservers().orFalse()) {
            mViewModel?.categorySetsLiveData?.observe(viewLifecycleOwner) { newList ->
                refreshContent()
            }
        }
        // Reset the retry flag before loading again.
        needRetry = false
        // The result arrives through the observer above, which replaces the loading state.
        showLoading()
        mViewModel?.requestRegionList()
    }

    override fun initView() {
        mBinding?.rvCategoryManage?.run {
            adapter = CategoryManagementAdapter(pointEmbedmentSet).apply {
                headerListener = object : ItemActionCallback {
                    override fun onItemAction(
                        type: MovingPhase?,
                        from: Int,
                        to: Int,
                        fromItem: View?,
                        toItem: View?,
                    ) {
                        // Only the BEFORE_MOVING phase acts, and every other phase is ignored.
                        if (type == MovingPhase.BEFORE_MOVING) {
                            // Scroll the target item toward the center without taking focus.
                            focusAndScroll(toItem, smooth = true, takeFocus = false)
                        }
                    }

                    override fun onSubItemAction(
                        type: EditingState?,
                        binderPosition: Int,
                        binderItem: Any?,
                        binderChildPosition: Int,
                        binderChildItem: Any?,
                    ) {
                        // Records the ids of the module being edited. handleCategoryClick compares
                        // against them later to skip saves that change nothing.
                        if (type == EditingState.START_EDITING) {
                            mViewModel?.selectedRegion = mViewModel?.buildCategoryIds(binderChildItem as? CategoryOperateViewData)
                        }
                    }
                }
                // Only the view is kept, so requestDefaultFocus can return to it.
                checkChangeListener = { isChecked: Boolean, view: View?, binderPosition: Int, binderItem: Any?, binderChildPosition: Int, binderChildItem: Any? ->
                    focusedView = view
                }
                // Routes by the child's type. A CheckableItem saves the order of the enclosing
                // module, and a CategoryAdjustViewData sets the default region, passing the child
                // position as scopeIndex and the module position as adapterIndex. Any other type
                // is ignored.
                positionChangeListener = { binderChildPosition: Int, binderChildItem: Any?, binderPosition: Int, binderItem: Any? ->
                    if (binderChildItem is CheckableItem) {
                        val viewData = binderItem as? CategoryOperateViewData
                        handleCategoryClick(viewData)
                    } else if (binderChildItem is CategoryAdjustViewData) {
                        onRegionSelected(binderChildItem, binderChildPosition, binderPosition)
                    }
                }
                itemClickListener = this@HomeCategorySettingsFragment
            }
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    // Only CategoryTitleData rows get top and bottom spacing. Every other row
                    // keeps zero offsets.
                    val binderPosition = parent.findContainingViewHolder(view)?.bindingAdapterPosition ?: return
                    when ((parent.adapter as? CategoryManagementAdapter)?.items?.getOrNull(binderPosition)) {
                        is CategoryTitleData ->
                            outRect.set(0, res2Dimension(DimenRes4.px_74), 0, res2Dimension(DimenRes4.px_36))
                    }
                }
            })
        }
    }

    /**
     * Clearing the binding turns later binding uses into no-ops. The exposure helper is detached
     * from the list and cleaned.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBinding = null
        focusedView = null
        exposeHelper?.removeScrollListener()
        exposeHelper?.clean()
    }

    /**
     * Keeps the page-view tracker in step with hidden state, and reruns exposure when the page is
     * shown again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        PageViewTracker.getInstance().setFragmentVisibility(this, !hidden)
        if (!hidden) {
            onShown()
        }
    }

    override fun onResume() {
        super.onResume()
        PageViewTracker.getInstance().setFragmentVisibility(this, true)
        onShown()
    }

    /**
     * The direction is ignored, so both overloads behave the same.
     */
    override fun requestDefaultFocus(direction: Int): Boolean = requestDefaultFocus()

    /**
     * Prefers the remembered focusedView. Otherwise it focuses the first view found downward from
     * the list's start, and returns false when none exists.
     */
    override fun requestDefaultFocus(): Boolean {
        if (focusedView != null) {
            return focusAndScroll(focusedView, smooth = true, takeFocus = true)
        }
        return FocusFinder.getInstance().findNextFocus(mBinding?.rvCategoryManage, null, View.FOCUS_DOWN)
            ?.let { focusAndScroll(it, smooth = true, takeFocus = true) }
            ?: false
    }

    /**
     * Sends keys through the same handler as delegateKeyEvent.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean = delegateKeyEvent(event)

    companion object {

        // Stores args under "FROM_SPMID", which initData reads back.
        fun newInstance(args: String?) = HomeCategorySettingsFragment().apply {
            arguments = Bundle().apply {
                putString("FROM_SPMID", args)
            }
        }
    }

    override fun getContentLayoutId(): Int = LayoutRes6.ystui_fragment_settings_home_category_management
}
