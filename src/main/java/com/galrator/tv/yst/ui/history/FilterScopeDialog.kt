/*
 * Shows a full-screen dimmed dialog listing one radio button per content filter. The current
 * choice starts from ContentFilterSwitch when the dialog is built, and a left check-mark drawable
 * marks it instead of the normal radio circle. A click saves the new type through
 * ContentFilterSwitch and reports it. On a later UI pass, the dialog tells the caller through
 * changeFilter, but only if the type changed, and then it closes. Focus goes back to the current
 * button after the buttons are laid out.
 */
package com.galrator.tv.yst.ui.history

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import app.core.ColorRes
import app.core.DimenRes
import app.core.DrawableIds
import app.core.IdRes
import app.core.KeyValueCallback
import app.core.LayoutRes
import app.core.StyleRes
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.history.ContentFilter
import com.galrator.tv.yst.api.history.ContentFilterSwitch
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.util.EventBusUtil
import com.galrator.tv.yst.util.MessageEvent
import com.vallevan.lib.dialog.YstBaseDialogFragment

class FilterScopeDialog(
    private val filterContents: List<ContentFilter>,
    private val pageName: String,
    private val changeFilter: KeyValueCallback,
    private val primaryTab: String? = ""
) : YstBaseDialogFragment() {

    /**
     * Read once at construction. Updated only in applyFilter, after changeFilter has received the
     * old value.
     */
    private var selectedType: String = ContentFilterSwitch.getSwitchFilter()
    private var radioGroup: RadioGroup? = null

    override fun getLayoutId(): Int = LayoutRes.dialog_filter_scope

    override fun initViews(view: View) {
        radioGroup = view.findViewById(IdRes.rg)
        filterContents.forEach { addFilterButton(radioGroup, it) }

        // Posted so the focus request runs after the added buttons are attached and laid out.
        radioGroup?.post {
            restoreSelection()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, StyleRes.YstLib_Theme_Dialog_HalfScreen)
        reportPageShow()
    }

    private fun reportPageShow() {
        NeuronReportHelper.reportClick(
            "ott-platform.personal-info.show-range.0.click",
            mapOf(
                "page_name" to pageName,
            )
        )
    }

    override fun setupDialog(dialog: Dialog?) {
        dialog ?: return
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
    }

    override fun setupWindow(window: Window?) {
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            // The translucent status flag is only added on KitKat and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
            val params = attributes
            params?.let {
                it.dimAmount = 0.5f
                it.gravity = Gravity.CENTER
                it.width = WindowManager.LayoutParams.MATCH_PARENT
                it.height = WindowManager.LayoutParams.MATCH_PARENT
            }
            // Setting attributes back is what applies the changed dim, gravity and size to the
            // window.
            attributes = params
        }
    }

    /**
     * Returns without adding anything if the group or the fragment context is null, so the list
     * can come out shorter than filterContents.
     */
    private fun addFilterButton(radioGroup: RadioGroup?, contentFilter: ContentFilter) {
        radioGroup ?: return
        val context = context ?: return

        val radioButton = RadioButton(context).apply {
            text = contentFilter.msg
            setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(DimenRes.px_32).toFloat())
            setTextColor(ContextCompat.getColorStateList(FoundationAlias.getFapp(), ColorRes.focus_text_color_black_text_white70_new))
            gravity = Gravity.CENTER_VERTICAL

            val defaultBackground = resources.getDrawable(DrawableIds.selector_white_black31_8corner)
            val checkedDrawable = resources.getDrawable(DrawableIds.selector_btn_gou).apply {
                // Example: if selectedType is "0", the button whose type is "1" shows the check
                // and every other button hides it. An alpha of 0 hides the drawable but keeps its
                // bounds, so button text stays lined up.
                alpha = if (selectedType == contentFilter.type || (selectedType == "0" && contentFilter.type == "1")) 255 else 0
            }
            val paddingLeft = resources.getDimensionPixelOffset(DimenRes.px_40)

            compoundDrawablePadding = resources.getDimensionPixelOffset(DimenRes.px_10)
            setCompoundDrawablesWithIntrinsicBounds(checkedDrawable, null, null, null)
            background = defaultBackground
            setPadding(paddingLeft, 0, 0, 0)
            // Removing the radio circle leaves the compound drawable as the only check indicator.
            buttonDrawable = null
            // The tag carries the ContentFilter that onFilterClicked and restoreSelection read
            // back.
            tag = contentFilter
        }

        val layoutParams = RadioGroup.LayoutParams(
            resources.getDimensionPixelSize(DimenRes.px_762),
            resources.getDimensionPixelSize(DimenRes.px_120)
        ).apply {
            topMargin = resources.getDimensionPixelOffset(DimenRes.px_20)
        }

        radioGroup.addView(radioButton, layoutParams)

        radioButton.setOnClickListener { onFilterClicked(this, radioButton, it) }
        radioButton.setOnCheckedChangeListener { buttonView, isChecked ->
            updateCheckedAlpha(buttonView, isChecked)
        }
    }

        private fun onFilterClicked(dialog: FilterScopeDialog, radioButton: RadioButton, view: View) {
        val type = (view.tag as? ContentFilter)?.type ?: return
        // Saves the type even when it equals the current one; only applyFilter skips unchanged
        // types.
        ContentFilterSwitch.switchFilter(type)
        dialog.reportRangeChoose(type)
        // The change is applied and the dialog dismissed on a later pass of the UI queue, not
        // inside the click callback.
        radioButton.post { applyFilter(dialog, type) }
    }

        private fun applyFilter(dialog: FilterScopeDialog, type: String) {
        // Choosing the current type sends no event and no callback, but still closes the dialog.
        if (dialog.selectedType != type) {
            EventBusUtil.sendNormalEvent(MessageEvent("1"))
            // The callback gets the old type first and the new type second, before selectedType is
            // overwritten.
            dialog.changeFilter.onKeyValue(dialog.selectedType, type)
            dialog.selectedType = type
        }
        dialog.dismiss()
    }

        private fun updateCheckedAlpha(buttonView: CompoundButton?, isChecked: Boolean) {
        // Toggles the left drawable set in addFilterButton, keeping the check mark in step with
        // the checked state.
        buttonView?.compoundDrawables?.firstOrNull()?.apply {
            alpha = if (isChecked) 255 else 0
        }
    }

        private fun restoreSelection() {
        // When selectedType is "0", no button is selected or focused. A matching button is marked
        // selected and requested for focus.
        if (selectedType != "0") {
            radioGroup?.let { group ->
                for (index in 0 until group.childCount) {
                    val child = group.getChildAt(index)
                    val tagFilter = child.tag as? ContentFilter
                    if (tagFilter?.type == selectedType) {
                        (child as? RadioButton)?.isSelected = true
                        child.requestFocus()
                    }
                }
            }
        }
    }

    private fun reportRangeChoose(type: String) {
        // Type "1" reports the first label; any other type reports the second.
        val chooseRange = if (type == "1") "登录" else "游客"
        NeuronReportHelper.reportClick(
            "ott-platform.personal-info.show-range.choose.click",
            mapOf(
                "page_name" to pageName,
                "choose_range" to chooseRange,
                "primary_tab" to primaryTab.orEmpty()
            )
        ) {
            // Only for this page name, setParam("primary_tab", false) is called on the object the
            // report passes to this lambda.
            if (pageName == "历史/收藏"){
                it.setParam("primary_tab",false)
            }
        }
    }
}
