/*
 * Shows one topic recommendation as a focusable card with a cover image, a single title line, an
 * optional ad label and a corner mark. The corner mark is shown as a badge, a Lottie animation or
 * a static image. bindView resets and fills these views and stores the item and labels that the
 * key handler uses later. Left and right keys move focus to the sibling card in the parent, and
 * enter keys open the item and send a click report. In child categories the title turns bold while
 * the card has focus.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.topic

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.LayoutIds
import com.ChoicenessBusinesses
import com.bilibili.lib.image2.BiliImageLoader
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.jump
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithWrapContent
import com.vallevan.lib.util.ViewUtil
import com.vallevan.tab.databinding.TabViewTopicCardBinding

class TopicLoopCardView constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : ConstraintLayout(
  context,
  attrs,
  defStyleAttr
), ITopicLoopCard {

  private var data: MainRecommendV3.Data? = null
  private var categoryMeta: CategoryMeta? = null
  private var regionScenePage: String? = null
  private var regionSceneModule: String? = null

  /**
   * Records whether the last update ran in child mode, so that leaving child mode resets the
   * typeface exactly once.
   */
  private var childModeTitle = false

  private val binding: TabViewTopicCardBinding

  init {
    inflate(context, LayoutIds.tab_view_topic_card, this)
    binding = TabViewTopicCardBinding.bind(this)

    isFocusable = true
    isFocusableInTouchMode = true
  }

  override fun bindView(
    data: MainRecommendV3.Data?,
    categoryMeta: CategoryMeta?,
    regionScenePage: String?,
    regionSceneModule: String?,
  ) {
    binding.bivCover.let {
      BiliImageLoader.with(context).url(data?.cover).into(it)
    }

    setTitle(data)
    setAdMark(data)
    setCornerMark(data)

    // categoryMeta must be stored before updateChildTitleWeight reads it; passing hasFocus keeps
    // the weight correct when a focused card is rebound.
    this.data = data
    this.categoryMeta = categoryMeta
    updateChildTitleWeight(hasFocus())
    this.regionScenePage = regionScenePage
    this.regionSceneModule = regionSceneModule
  }

  private fun setAdMark(data: MainRecommendV3.Data?) {
    // The label is hidden first because cards are reused, so a previous item's label must not stay
    // visible.
    ViewUtil.letGone(binding.tvAdMark)
    val adMarkInfo = data?.titleLabel
    if (adMarkInfo != null && adMarkInfo.type == 1) {
      binding.tvAdMark.text = adMarkInfo.`val`
      ViewUtil.letVisible(binding.tvAdMark)
    }
  }

  private fun setCornerMark(data: MainRecommendV3.Data?) {
    ViewUtil.letGone(binding.bvBadge)
    ViewUtil.letGone(binding.ivCornerMark)
    ViewUtil.letGone(binding.ivLottieMarker)
    // Without a badge, all three corner views stay hidden even if a corner mark URL is set.
    if (data?.badge == null) {
      return
    }
    val cornerMarkUrl = data.getCornerMarkUrl()
    // An empty URL falls back to the badge view; otherwise the URL picks between the animation and
    // the plain image.
    if (cornerMarkUrl.isNullOrEmpty()) {
      ViewUtil.letVisible(binding.bvBadge)
      binding.bvBadge.setBadge(data.dataType, data.badge)
    } else if (cornerMarkUrl.contains(".json")) {
      // Lottie corner marks are delivered as .json animations
      ChoicenessBusinesses.setupMarkView(binding.ivCornerMark to binding.ivLottieMarker, data.getCornerMarkUrl())
      ViewUtil.letVisible(binding.ivLottieMarker)
    } else {
      binding.ivCornerMark.loadUrlWithWrapContent(data.getCornerMarkUrl())
      ViewUtil.letVisible(binding.ivCornerMark)
    }
  }

  private fun setTitle(data: MainRecommendV3.Data?) {
    // Only the single title is shown here; the top and bottom titles are always hidden.
    ViewUtil.letGone(binding.tvSingleTitle)
    ViewUtil.letGone(binding.tvBottomTitle)
    ViewUtil.letGone(binding.tvTopTitle)
    val title = data?.title

    binding.tvSingleTitle.text = title
    ViewUtil.letVisible(binding.tvSingleTitle)
  }

  override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
    // Left and right keys are consumed on both down and up, but focus moves only on up, so holding
    // the key moves focus just once.
    if (event?.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || (event?.keyCode == KeyEvent.KEYCODE_DPAD_LEFT)) {
      // Move focus to the neighbouring card inside the parent on key release
      if (event.action == KeyEvent.ACTION_UP) {
        val toFocus = if (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
          View.FOCUS_RIGHT
        } else {
          View.FOCUS_LEFT
        }
        val parent = parent as? ViewGroup
        // The neighbour is found by child index in the parent, not by adapter position. At either
        // end the target is null and focus stays where it is.
        val index = parent?.indexOfChild(this) ?: -1
        val targetView = if (toFocus == View.FOCUS_LEFT && index > 0) {
          parent?.getChildAt(index - 1)
        } else if (toFocus == View.FOCUS_RIGHT && index < (parent?.childCount
            ?: 0) - 1
        ) {
          parent?.getChildAt(index + 1)
        } else {
          null
        }

        // Loop cards are focused through customRequestFocus; any other view gets a plain
        // requestFocus.
        if (targetView is ITopicLoopCard) {
          targetView.customRequestFocus()
        } else {
          targetView?.requestFocus()
        }
      }
      return true
    } else if (event?.keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER || event?.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
      // The item opens on key down only, and the up event is still consumed. The click report is
      // sent even when no data is bound.
      if (event.action == KeyEvent.ACTION_DOWN) {
        data?.let {
          // Without category metadata, tid falls back to 0 and spmid to an empty string.
          jump(
            it,
            TvUtils.getWrapperActivity(binding.root.context),
            categoryMeta?.tid ?: 0,
            categoryMeta?.spmid ?: "",
          )

        }
        clickReport()
      }
      return true
    } else {
      return super.dispatchKeyEvent(event)
    }
  }

  private fun clickReport() {
    // scmid is the click time in milliseconds; missing labels are sent as empty strings.
    val reportMap = mapOf(
      "region_scene_page" to (regionScenePage ?: ""),
      "scmid" to System.currentTimeMillis().toString(),
      "region_scene_module" to (regionSceneModule ?: ""),
      "region_scene_card" to (data?.regionSceneCard ?: ""),
    )
    NeuronReportHelper.reportClick(
      "ott-platform.ott-region.card.all.click",
      reportMap,
    )
  }

  override fun onFocusChanged(
    gainFocus: Boolean,
    direction: Int,
    previouslyFocusedRect: Rect?,
  ) {
    super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
    updateChildTitleWeight(gainFocus)
  }

  private fun updateChildTitleWeight(focused: Boolean) {
    val meta = categoryMeta
    val megaTypeface =
      meta != null && (meta.isChildSelected || meta.isChildRecommend || meta.isChildKnowledge)
    // The typeface changes only in child mode or right after leaving it. A card rebound from a
    // child category to another category is reset to NORMAL once and then left alone.
    if (megaTypeface || childModeTitle) {
      binding.tvSingleTitle.setTypeface(null, if (megaTypeface && focused) Typeface.BOLD else Typeface.NORMAL)
    }
    childModeTitle = megaTypeface
  }

  override fun customRequestFocus() {
    requestFocus()
  }
}
