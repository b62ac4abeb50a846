/*
 * A TV settings screen for child mode shows its items in a six-column grid and moves D-pad focus
 * with its own search. continueCreate builds the adapter, the span rules and the row spacing, then
 * loadData asks the view model for settings, which calls back onSuccess or onFail. A click passes
 * the tapped option to the view model. On success the rows named by the adapter's option map and
 * the clicked row are redrawn. On failure a toast shows the message. Pressing back also reports
 * the stored lock state, verification level and time limits.
 */
package com.galrator.tv.yst.ui.main.children

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes5
import app.core.IdRes6
import app.core.LayoutIds
import app.core.PlayStateHelper
import app.core.PvTrackerUtils
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.children.data.DisplayItem
import com.galrator.tv.yst.ui.main.children.data.Setting
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.base.PageStateActivity
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.tribe.IChildrenModeManager
import com.vallevan.tab.databinding.YsttabActivityChildrenSettingBinding
import tv.danmaku.android.log.BLog

class ChildrenSettingActivity : PageStateActivity(), IPvTracker, AdapterListener {
  private var adapter: ChildrenSettingAdapter? = null
  /**
   * Pixel sizes are read once per activity. px90Size is the gap above title rows, px16Size the gap
   * above other rows and px12Size their right gap.
   */
  private val px60Size = TvUtils.getDimension(DimenRes5.px_60)
  private val px90Size = TvUtils.getDimension(DimenRes5.px_90)
  private val px16Size = TvUtils.getDimension(DimenRes5.px_16)
  private val px12Size = TvUtils.getDimension(DimenRes5.px_12)

  /**
   * The binding is made from contentLayout, or from the first child of the window's content view
   * when contentLayout is null.
   */
  private val bindingDelegate = ViewBindingBinder<YsttabActivityChildrenSettingBinding, ChildrenSettingActivity>(YsttabActivityChildrenSettingBinding::class.java) {
    contentLayout ?: findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
  }

  private val binding by bindingDelegate

  private val viewModel by viewModels<ChildrenSettingModel>()

  override fun attachBaseContext(newBase: Context?) {
    super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
  }

  override fun getPageSpmid(): String = PvTrackerUtils.getPageName(this)

  override fun getPvEventId(): String {
    //页面pv事件id
    return ""
  }

  override fun getPvExtra(): Bundle {
    //自定义pv统计属性
    return Bundle()
  }

  override fun shouldReport(): Boolean {
    return PvTrackerUtils.isTrackable(this)
  }

  override fun getContentLayoutId(): Int = LayoutIds.ysttab_activity_children_setting

  /**
   * Searches within the settings list from the current view. A left or right move must land on a
   * view with the same top, or null is returned and focus stays put. A hit tagged as a title item
   * makes the search go on from that title in the same direction, so titles are skipped until a
   * non-title view or null is found.
   */
  private fun findNextFocusView(currentFocusView: View?, direction: Int): View? {
    val foucsFinder = FocusFinder.getInstance()
    val focusView = foucsFinder.findNextFocus(binding?.rvChildrenSetting!!, currentFocusView, direction)
    //找到的控件必须是同一行的控件
    if ((direction == View.FOCUS_LEFT
        || direction == View.FOCUS_RIGHT)
      && currentFocusView != null
      && focusView != null) {
      // Example: pressing right on the last item of a row finds the first item of the next row,
      // whose top is larger, so no move happens.
      if (currentFocusView.top != focusView.top) {
        return null
      }
    }
    val itemData = focusView?.getTag(IdRes6.item_data);
    val displayData = itemData as? DisplayItem
    val displayType = displayData?.displayType
    return if (displayType == DisplayItem.titleType) {
      findNextFocusView(focusView, direction)
    } else focusView
  }

  /**
   * The parameter cannot be null, so only the empty check matters here.
   */
  private fun onSuccess(data: List<Any>) {
    if (data.isNullOrEmpty()) {
      showNothing()
    } else {
      showContent()
      adapter?.set(data)
    }
    // The delay gives the list time to lay out its children before requestDefaultFocus scans them.
    // It also runs on an empty result, where no child qualifies and focus is not moved.
    binding?.rvChildrenSetting?.postDelayed({ requestDefaultFocus() }, 300)
  }

  private fun refreshItem(index: Int) {
    BLog.d(TAG, "refreshCurrentItem() called with: position = $index")
    binding?.rvChildrenSetting?.adapter?.notifyItemChanged(index)
  }

  /**
   * Each value in the adapter's option map is taken as an adapter position to redraw. A null or
   * empty map redraws nothing.
   */
  private fun refreshOldSelectItem2() {
    val map = adapter?.collectOptionValues()
    if (map.isNullOrEmpty()) return

    val it = map.entries.iterator()
    while (it.hasNext()) {
      val entry = it.next()
      val oldPosition = entry.value
      // Example: with 5 items, positions 0 to 4 are redrawn, while -1 or 5 are skipped.
      val valid = oldPosition >= 0 && oldPosition < (adapter?.items?.size ?: 0)
      if (valid) {
        BLog.d(TAG, "refreshOldSelectItem() called, oldPosition:$oldPosition")
        adapter?.notifyItemChanged(oldPosition)
      }
    }
  }

  /**
   * Used both for the first load and for the retry from delegateKeyEvent after an error.
   */
  private fun loadData() {
    showLoading(false)
    viewModel.loadSettings(::onSuccess, ::onFail)
  }

  private fun onFail() {
    showError(false)
  }

  override fun continueCreate(savedInstanceState: Bundle?) {
    adapter = ChildrenSettingAdapter(this@ChildrenSettingActivity)
    binding?.rvChildrenSetting?.adapter = adapter
    binding?.rvChildrenSetting?.layoutManager = GridLayoutManager(this, 6).apply {
      this.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
          val itemData = adapter?.items?.getOrNull(position);
          val displayData = itemData as? DisplayItem
          val displayType = displayData?.displayType
          // The default of 6 gives unknown types and missing items a full row. Multi-line items
          // fit three to a row and single-line items six.
          var spanCount = 6
          when (displayType) {
            DisplayItem.titleType -> spanCount = 6
            DisplayItem.multiLineType -> spanCount = 2
            DisplayItem.singleLineType -> spanCount = 1
          }
          return spanCount
        }
      }
    }

    binding?.rvChildrenSetting?.addItemDecoration(object : RecyclerView.ItemDecoration() {
      override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
      ) {
        // Position 0 gets no offsets. A detached view reports -1, finds no item and falls into the
        // non-title branch.
        val position = parent.getChildAdapterPosition(view)
        var top = 0f
        var right = 0f
        if (position != 0) {
          val outerIndex = position
          val itemData = adapter?.items?.getOrNull(outerIndex);
          val displayData = itemData as? DisplayItem
          if (displayData?.displayType == DisplayItem.titleType) {
            top = px90Size
            right = 0f
          } else {
            top = px16Size
            right = px12Size
          }
        }
        outRect.top = top.toInt()
        outRect.right = right.toInt()
      }
    })
    loadData()
  }

  /**
   * Only key-down events are handled. After a load error, an enter key retries the load.
   */
  override fun delegateKeyEvent(event: KeyEvent?): Boolean {
    if (event?.action == KeyEvent.ACTION_DOWN) {
      if (getMLoadingView()?.isLoadError() == true && TvUtils.isKeycodeEnter(event.keyCode)) {
        loadData()
        return true
      }
      val keyCodeMap = mapOf(
        KeyEvent.KEYCODE_DPAD_UP to View.FOCUS_UP,
        KeyEvent.KEYCODE_DPAD_DOWN to View.FOCUS_DOWN,
        KeyEvent.KEYCODE_DPAD_LEFT to View.FOCUS_LEFT,
        KeyEvent.KEYCODE_DPAD_RIGHT to View.FOCUS_RIGHT
      )
      val currentFocusView = binding?.rvChildrenSetting?.findFocus()
      val keyCode = keyCodeMap.get(event.keyCode)
      // D-pad keys are always consumed, even when there is no focused view or no target, so the
      // default focus search never runs for them. Other keys return false.
      if (keyCode != null) {
        if (currentFocusView != null) {
          val nextFinedView = findNextFocusView(currentFocusView, keyCode);
          nextFinedView?.requestFocus()
        }
        return true
      }
      return false
    }
    return false
  }

  override fun onBackPressed() {
    // The report is built after super.onBackPressed has run. Missing stored values are sent as
    // empty strings, and the lock type is sent as "1" or "0".
    super.onBackPressed()
    val savedLevel = TvPreferenceHelper.getChildrenVerifyLevel(FoundationAlias.getFapp())
    val savedOnceTime = TvPreferenceHelper.getChildrenOnceTime(FoundationAlias.getFapp())
    val savedDayTime = TvPreferenceHelper.getChildrenDayTime(FoundationAlias.getFapp())
    NeuronReportHelper.reportClick(
      "ott-platform.ott-parent-set.0.0.click",
      mapOf(
        "child_lock_type" to if (ChildModeManager.isChildLock()) "1" else "0",
        "parent_identity" to (savedLevel?.toString() ?: ""),
        "duration_once" to (savedOnceTime?.toString() ?: ""),
        "duration_day" to (savedDayTime?.toString() ?: ""),
      )
    )
  }

  /**
   * The option comes from the clicked view's tag, not from the adapter position. If the tag is not
   * a SettingOption, nothing is sent to the view model.
   */
  override fun onItemClick(position: Int, view: View?) {
    val itemData = view?.getTag(IdRes6.item_data)
    val settingOption = itemData as? Setting.SettingOption
    viewModel.updateSetting(this, settingOption ?: return, {
      // 刷新旧节点
      refreshOldSelectItem2()
      // 刷新当前节点
      refreshItem(position)
    }, {
      TvToastHelper.showToastShort(FoundationAlias.getFapp(), it)
    })
  }

  override fun onResume() {
    super.onResume()
    // The timer stops on each resume, if a child-mode manager is registered with the router.
    BLRouter.get(IChildrenModeManager::class.java)?.stopTimer()
  }

  /**
   * Only children that are laid out now are scanned, in child order. The first focusable non-title
   * view gets focus, and its requestFocus result is returned. The method returns false if there is
   * no such view.
   */
  override fun requestDefaultFocus(direction: Int): Boolean {
    val rvChildrenSetting = binding?.rvChildrenSetting
    rvChildrenSetting?.let {
      val count = it.childCount
      for (i in 0 until count) {
        val view = it.getChildAt(i)
        val itemData = view?.getTag(IdRes6.item_data);
        val displayData = itemData as? DisplayItem
        val type = displayData?.displayType;
        if (view.isFocusable && type != DisplayItem.titleType) {
          return view.requestFocus()
        }
      }
    }
    return false
  }

  /**
   * Both this and isPollPlayState pass the decision to PlayStateHelper for this activity.
   */
  override fun enableScreenOffAd(): Boolean {
    return PlayStateHelper.enableScreenOffAd(this)
  }

  override fun isPollPlayState(): Boolean {
    return PlayStateHelper.isPollPlayState(this)
  }

  companion object {
    /**
     * Tag for the BLog debug lines written when rows are redrawn.
     */
    const val TAG = "ChildrenSettingActivity"
  }
}
