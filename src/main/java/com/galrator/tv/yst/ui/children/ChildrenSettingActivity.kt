/*
 * Shows a grid of child-mode settings that ChildrenSettingModel loads, with section titles and
 * large and small option tiles laid out in six columns. continueCreate sets up the adapter, column
 * widths and spacing, then loadData shows the loading state and asks the model for items.
 * onSuccess fills the adapter or shows the empty state, and in both cases posts a default-focus
 * request. delegateKeyEvent retries loading on Enter after an error and moves focus by hand for
 * arrow keys. A click on an option goes to the model, whose success callback redraws the rows that
 * were selected before and the clicked row.
 */
package com.galrator.tv.yst.ui.children

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.databinding.YstuiActivityChildrenSettingBinding
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.children.data.DisplayItem
import com.galrator.tv.yst.ui.children.data.Setting
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.base.PageStateActivity
import com.vallevan.lib.binding.ViewBindingBinder
import tv.danmaku.android.log.BLog

class ChildrenSettingActivity : PageStateActivity(), IPvTracker, AdapterListener {
    /**
     * Pixel sizes read once from dimension resources and used by the item decoration to space
     * titles and tiles.
     */
    private val headerOffset: Float
    private val itemRightOffset: Float
    private val itemTopOffset: Float
    private var adapter: ChildrenSettingAdapter? = null
    private val binding: YstuiActivityChildrenSettingBinding?
        get() {
            return this.bindingDelegate.getValue(this, ::binding)
        }
    /**
     * The binding comes from the content layout, or from the first child of the content frame when
     * that is null.
     */
    private val bindingDelegate: ViewBindingBinder<YstuiActivityChildrenSettingBinding>
    override val contentLayoutId: Int
        get() {
            return R.layout.ystui_activity_children_setting
        }
    private val viewModel: ChildrenSettingModel
        get() {
            return this.viewModelLazy.value
        }
    private val viewModelLazy: Lazy<ChildrenSettingModel>

    init {
        TvUtils.getDimension(R.dimen.px_60)
        this.headerOffset = TvUtils.getDimension(R.dimen.px_90)
        this.itemTopOffset = TvUtils.getDimension(R.dimen.px_16)
        this.itemRightOffset = TvUtils.getDimension(R.dimen.px_12)
        // Falls back to the first child of the content frame when no content layout is set
        this.bindingDelegate = ViewBindingBinder(YstuiActivityChildrenSettingBinding::class.java) {
            contentLayout ?: findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
        }
        // The model is created lazily from this activity's ViewModelStore with the default
        // factory, so it lives through configuration changes.
        this.viewModelLazy = ViewModelLazy(ChildrenSettingModel::class, { viewModelStore }, { defaultViewModelProviderFactory })
    }

    /**
     * Page-view tracking gets an empty id and empty extras.
     */
    override fun getPvEventId(): String {
        return ""
    }

    override fun getPvExtra(): Bundle {
        return Bundle()
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        this.adapter = ChildrenSettingAdapter(this)
        val rvChildrenSetting: RecyclerView? = this.binding?.rvChildrenSetting
        if (rvChildrenSetting != null) {
            rvChildrenSetting.adapter = this.adapter
            // The grid has six spans per row. Titles and unknown types take all six, so they sit
            // alone on a row. Large tiles take 2, so three fit per row. Small tiles take 1, so six
            // fit per row.
            rvChildrenSetting.layoutManager = GridLayoutManager(this, 6).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val item: Any? = this@ChildrenSettingActivity.adapter?.items?.getOrNull(position)
                        val displayType: String? = (item as? DisplayItem)?.displayType
                        return when (displayType) {
                            DisplayItem.typeTitle() -> 6
                            DisplayItem.typeLarge() -> 2
                            DisplayItem.typeSmall() -> 1
                            else -> 6
                        }
                    }
                }
            }
            // The item at adapter position 0 gets no offset at all. Other titles get headerOffset
            // above them and no right gap. Every other item gets itemTopOffset above and
            // itemRightOffset to its right. The float sizes are cut to whole pixels.
            rvChildrenSetting.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val childAdapterPosition: Int = parent.getChildAdapterPosition(view)
                    var top: Float = 0f
                    var right: Float = 0f
                    if (childAdapterPosition != 0) {
                        val item: Any? = this@ChildrenSettingActivity.adapter?.items?.getOrNull(childAdapterPosition)
                        val displayType: String? = (item as? DisplayItem)?.displayType
                        if (displayType != DisplayItem.typeTitle()) {
                            top = itemTopOffset
                            right = itemRightOffset
                        } else {
                            top = headerOffset
                            right = 0f
                        }
                    }
                    outRect.top = top.toInt()
                    outRect.right = right.toInt()
                }
            })
        }
        loadData()
    }

    override fun delegateKeyEvent(event: KeyEvent?): Boolean {
        if (event != null) {
            // Only key-down events are handled; key-up and other actions fall through and return
            // false.
            if (event.action == 0) {
                val mLoadingView = mLoadingView
                // While the loading view shows an error, Enter reloads the data and consumes the
                // key.
                if (if (mLoadingView != null) mLoadingView.isLoadError() else false) {
                    if (TvUtils.isKeycodeEnter(event.keyCode)) {
                        loadData()
                        return true
                    }
                }
                // D-pad key codes mapped to focus search directions
                val mapOf: Map<Int, Int> = mapOf(19 to 33, 20 to 130, 21 to 17, 22 to 66)
                var findFocus: View? = null
                // Non-arrow keys map to no direction and return false, so default handling still
                // applies to them.
                val direction: Int? = mapOf[event.keyCode]
                val binding: YstuiActivityChildrenSettingBinding? = this.binding
                if (binding != null) findFocus = binding.rvChildrenSetting?.findFocus()
                if (direction != null) {
                    if (findFocus != null) {
                        val findNextFocusView: View? = this.findNextFocusView(findFocus, direction)
                        findNextFocusView?.let { it ->
                            it.requestFocus()
                        }
                    }
                    // Arrow keys are always consumed, even when no next view is found. This keeps
                    // focus inside the list instead of letting the system search move it
                    // elsewhere.
                    return true
                }
                return false
            }
        }
        return false
    }

    // Skips title rows and refuses horizontal moves that would leave the current row
    private fun findNextFocusView(view: View?, direction: Int): View? {
        val binding: YstuiActivityChildrenSettingBinding? = this.binding
        // The search runs only within the settings list, starting from the view that has focus
        // now.
        val findNextFocus: View? = FocusFinder.getInstance().findNextFocus(binding?.rvChildrenSetting!!, view, direction)
        // For left (17) and right (66), a candidate whose top differs from the current view's top
        // is on another row, so the move is refused and focus stays put.
        if (direction == 17 || direction == 66) {
            if (view != null) if (findNextFocus != null) if (view.top != findNextFocus.top) return null
        }
        if (findNextFocus == null) return null
        val tag: Any? = findNextFocus.getTag(R.id.item_data)
        val displayType: String? = if (tag is DisplayItem) tag.displayType else null
        // When the candidate is a title, the search repeats from that title in the same direction.
        // This skips titles entirely, because only option tiles should take focus.
        return if (displayType == DisplayItem.typeTitle()) this.findNextFocusView(findNextFocus, direction) else findNextFocus
    }

    private fun loadData() {
        showLoading()
        // Both callbacks are method references. The model calls onSuccess with the item list, or
        // onFail with no arguments.
        this.viewModel.loadSettings(this::onSuccess, this::onFail)
    }

    private fun onFail() {
        showError()
    }

    private fun onSuccess(settings: List<Any>) {
        // An empty list shows the empty state. The focus request below is still posted.
        if (settings.isEmpty()) {
            showNothing()
        } else {
            showContent()
            this.adapter?.set(settings)
        }
        val rvChildrenSetting: RecyclerView? = this.binding?.rvChildrenSetting
        // The 300 ms delay gives the list time to lay out child views before requestDefaultFocus
        // scans them.
        rvChildrenSetting?.postDelayed({ requestDefaultFocus() }, 300L)
    }

    private fun refreshCurrentItem(currentPosition: Int) {
        BLog.d(TAG, "refreshCurrentItem() called with: position = $currentPosition")
        this.binding?.rvChildrenSetting?.adapter?.notifyItemChanged(currentPosition)
    }

    private fun refreshOldSelectItem() {
        // The map's values are used as adapter positions of previously selected options. Positions
        // outside the current item range are skipped.
        val optionIds = this.adapter?.optionIds() ?: return
        for (entry in optionIds.entries) {
            val oldPosition: Int = (entry.value as Number).toInt()
            val adapter: ChildrenSettingAdapter? = this.adapter
            val size: Int = (adapter?.items?.size ?: 0)
            if (oldPosition >= 0) if (oldPosition < size) {
                BLog.d(TAG, "refreshOldSelectItem() called, oldPosition:".plus(oldPosition))
                val adapter2: ChildrenSettingAdapter? = this.adapter
                if (adapter2 != null) adapter2.notifyItemChanged(oldPosition)
            }
        }
    }

    override fun onItemClick(position: Int, v: View?) {
        // Clicks on views without a SettingOption tag are ignored.
        val option: Setting.SettingOption = v?.getTag(R.id.item_data) as? Setting.SettingOption ?: return
        // On success, the old selections are redrawn first, then the clicked row. On failure, the
        // given message is shown as a short toast using the application context.
        this.viewModel.onSettingOptionClick(this, option, {
            refreshOldSelectItem()
            refreshCurrentItem(position)
        }, {
            TvToastHelper.showToastShort(FoundationAlias.getFapp(), it)
        })
    }

    override fun onBackPressed() {
        // The back navigation runs first, then a click event reports the lock state and the stored
        // verify level and time limits. Missing preferences are sent as empty strings.
        super.onBackPressed()
        val mapOf: Map<String, String> = mapOf(
            "child_lock_type" to if (ChildModeManager.isChildLock()) "1" else "0",
            "parent_identity" to (TvPreferenceHelper.getChildrenVerifyLevel(FoundationAlias.getFapp())?.toString() ?: ""),
            "duration_once" to (TvPreferenceHelper.getChildrenOnceTime(FoundationAlias.getFapp())?.toString() ?: ""),
            "duration_day" to (TvPreferenceHelper.getChildrenDayTime(FoundationAlias.getFapp())?.toString() ?: "")
        )
        NeuronReportHelper.reportClick("ott-platform.ott-parent-set.0.0.click", mapOf)
    }

    override fun requestDefaultFocus(): Boolean {
        val rvChildrenSetting: RecyclerView = this.binding?.rvChildrenSetting ?: return false
        // Only children already attached are scanned, in layout order. The first focusable
        // non-title view gets focus, and the method returns false if none qualifies.
        for (index in 0 until rvChildrenSetting.childCount) {
            val child: View = rvChildrenSetting.getChildAt(index)
            val tag: Any? = child.getTag(R.id.item_data)
            val obj: DisplayItem?
            if (tag is DisplayItem) obj = tag else obj = null
            var displayType: String? = null
            if (obj != null) displayType = obj.displayType
            if (child.isFocusable && displayType != DisplayItem.typeTitle()) {
                return child.requestFocus()
            }
        }
        return false
    }

    override fun attachBaseContext(newBase: Context) {
        // The base context is passed through Hooks.hookAttachContext before the activity attaches
        // to it.
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    companion object {
        private const val TAG = "ChildrenSettingActivity"
    }
}
