/*
 * Binds one zone label to a TV tab item and restyles it as focus moves, so focusing a tab also
 * switches the shown channel. bind stores the label and sets text, colour and red indicator from
 * its selected flag, then calls updateFocusLayout, which sets margins and icon visibility from the
 * label's focusChild flag. On focus gain the item turns bold and dark, pushes the label id to the
 * activity's ZoneIndexViewModel, reports a click for non-empty ids and marks the label selected.
 * On focus loss it clears selected and hands its position to the owning ZoneCategoryAdapter's
 * listener; the label is held by reference, so these writes change the adapter's data.
 */
package com.galrator.tv.yst.ui.index.v2.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.core.Colors
import app.core.Dimens
import app.core.Ids
import app.core.PlaySpmTracker
import com.bilibili.lib.foundation.FoundationAlias
import com.google.gson.JsonObject
import com.galrator.tv.yst.api.zone.ZoneLabel
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.index.v2.ZoneIndexViewModel
import com.galrator.tv.yst.util.getActivityFromView
import com.vallevan.lib.util.getTAG
import tv.danmaku.android.log.BLog

/**
 * 分区 tab item
 */
class ZoneCategoryAdapterHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {

    private val titleView: TextView = itemView.findViewById(Ids.text)
    private val iconView: ImageView = itemView.findViewById(Ids.img)
    private val redIndicator = itemView.findViewById<View>(Ids.red_indicator)
    private val divider: View = itemView.findViewById(Ids.divider)
    /**
     * Label from the last bind; while it is null, focus handling sends an empty channel id and
     * skips reporting.
     */
    private var currentLabel: ZoneLabel? = null

    init {
        itemView.setOnFocusChangeListener(this)
    }

    /**
     * Updates the shared PlaySpmTracker first and only then reads its categoryId and fromSpmid
     * into the event, so the tracker calls must stay ahead of reportClick.
     */
    private fun reportCategoryClick(category: ZoneLabel?) {
        try {
            val screeningCondition = JsonObject().apply {
                // A null category or a null id is reported as label_id "all".
                addProperty("label_id", category?.customLabelId ?: "all")
            }
            val spmTool = PlaySpmTracker
            spmTool.retainClick("\u5206\u533a\u7c7b\u578b")
            // Records the click under 2, matching model_type "2" below, with the label name or an
            // empty string when it is absent.
            spmTool.recordClick(2, "\u914d\u7f6e\u540d\u79f0", category?.customLabelName ?:
            "")

            NeuronReportHelper.reportClick(
                "ott-platform.ott-index.screening-condition.all.click",
                mutableMapOf(
                    "screening-condition" to screeningCondition.toString(),
                    "category_id" to spmTool.categoryId,
                    "model_type" to "2",
                    "label_name" to (category?.customLabelName ?: ""),
                    "spmid" to "ott-platform.ott-index.0.0",
                    "from_spmid" to spmTool.fromSpmid,
                ),
            )
        } catch (e: Exception) {
            // Any failure while building or sending the report is logged with its message and
            // stack and otherwise swallowed, so focus handling continues.
            BLog.e(getTAG(), "zone category adapter click exception, message: ${e.message}, stack: ${e.stackTraceToString()}")
        }
    }

    /**
     * Applies only at adapter position 0, the tab whose divider bind shows: true sets the
     * divider's start and left margins to px_110, false sets them to px_150, then the item is laid
     * out again.
     */
    private fun adjustFirstItemMargin(selected: Boolean) {
        if (adapterPosition == 0) {
            (divider.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                marginStart =
                    itemView.resources.getDimensionPixelSize(if (selected) Dimens.px_110 else Dimens.px_150)
                leftMargin =
                    itemView.resources.getDimensionPixelSize(if (selected) Dimens.px_110 else Dimens.px_150)
                itemView.requestLayout()
            }
        }
    }

    /**
     * Derives the tab layout from currentLabel.focusChild; a missing label counts as false.
     */
    fun updateFocusLayout() {
        val selected = currentLabel?.focusChild == true

        if (selected) {
            // With focusChild set the icon keeps its space but shows only on the first tab, e.g.
            // position 0 visible, position 3 invisible.
            iconView.isInvisible = adapterPosition != 0
            // Account mode 5 hides the icon even on the first tab.
            if (HomeModeStorage.getInstance().currentAccountMode == 5) {
                iconView.isInvisible = true
            }
            (titleView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                marginStart = itemView.resources.getDimensionPixelSize(Dimens.px_20)
                leftMargin = itemView.resources.getDimensionPixelSize(Dimens.px_20)
            }
            // Pairs the wider px_20 title margin with the px_150 divider margin on the first tab.
            adjustFirstItemMargin(false)
        } else {
            (titleView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                marginStart = itemView.resources.getDimensionPixelSize(Dimens.px_10)
                leftMargin = itemView.resources.getDimensionPixelSize(Dimens.px_10)
            }
            // Without focusChild the first tab's divider margin shrinks to px_110.
            adjustFirstItemMargin(true)
            // GONE rather than INVISIBLE, so the icon gives up its space and the title moves left.
            iconView.isVisible = false
        }
    }

    /**
     * Resets every view from the label because the holder can be reused for another row; the
     * position argument drives divider and icon here, while updateFocusLayout reads
     * adapterPosition.
     */
    fun bind(label: ZoneLabel, position: Int) {
        currentLabel = label
        divider.isVisible = (position == 0)
        // Provisional icon state; updateFocusLayout below sets it again in both branches.
        iconView.isInvisible = !(position == 0 && label.focusChild)

        titleView.text = label.customLabelName.orEmpty()

        // selected == 1 marks the current tab with white text and the red indicator; any other
        // value gives dimmed text and an indicator that is invisible but keeps its space.
        if (label.selected == 1) {
            titleView.setTextColor(ContextCompat.getColor(itemView.context, Colors.white_text))
            redIndicator.isVisible = true
        } else {
            redIndicator.isInvisible = true
            titleView.setTextColor(ContextCompat.getColor(itemView.context, Colors.white_text_70))
        }

        // Must run after currentLabel is stored, since it reads focusChild from it.
        updateFocusLayout()
    }
    
    /**
     * Shows the selected look without changing the label's selected flag.
     */
    fun showSelectedState() {
        redIndicator.isVisible = true
        titleView.setTextColor(ContextCompat.getColor(itemView.context, Colors.white_text))
    }

    /**
     * Focus gain applies the focused look and switches the channel; focus loss restores normal
     * text and notifies the adapter.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // Hide red indicator and show the focused text style
            redIndicator.isInvisible = true
            boldStyle(titleView)
            titleView.setTextColor(
                ContextCompat.getColor(
                    FoundationAlias.getFapp().baseContext,
                    Colors.zone_text_black
                ))

            // The ViewModel is reached only when the view's activity is a FragmentActivity;
            // otherwise neither channel switch nor report happens, but selected is still set
            // below.
            v?.let {
                (getActivityFromView(it) as? FragmentActivity)?.let { activity ->
                    ZoneIndexViewModel.forActivity(activity).setChannel(currentLabel?.customLabelId.orEmpty())
                    // An empty or missing id still switches the channel to an empty id but sends
                    // no report.
                    if (!currentLabel?.customLabelId.isNullOrEmpty()) {
                        reportCategoryClick(currentLabel)
                    }
                }
            }

            // Marks the bound label as current so a later bind draws it selected.
            currentLabel?.selected = 1
            adjustFirstItemMargin(false)
        } else {
            normalStyle(titleView)
            titleView.setTextColor(ContextCompat.getColor(itemView.context, Colors.white_text_70))
            // After this, the ZoneCategoryAdapter's listener, if the adapter is that type and has
            // one, receives bindingAdapterPosition.
            currentLabel?.selected = 0

            ((bindingAdapter as? ZoneCategoryAdapter)?.listener)?.invoke(bindingAdapterPosition)
        }

    }
}
