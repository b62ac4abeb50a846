/*
 * Shows a full-screen dimmed dialog with one radio button per ContentFilter, from which the user
 * picks the content scope to show. initViews builds the buttons and then focuses the one matching
 * the stored switch value. A click stores and reports the new type at once. On a later message the
 * dialog notifies the FilterChangeListener with the old and new types if they differ, then
 * dismisses. selectedType holds the type the dialog opened with and changes only when a different
 * one is applied.
 */
package com.galrator.tv.yst.ui.main.history

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.core.content.ContextCompat

import bl.AnimRes
import bl.ColorRes
import bl.DimenRes
import bl.DrawableRes2
import bl.FilterChangeListener
import bl.IdRes
import bl.LayoutRes2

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
    private val changeFilter: FilterChangeListener
) : YstBaseDialogFragment() {

    private var radioGroup: RadioGroup? = null
    /**
     * Read once from ContentFilterSwitch at construction. It sets each button's starting icon
     * alpha and decides which button gets focus.
     */
    private var selectedType: String = ContentFilterSwitch.getSwitchFilter()

    override fun getLayoutId() = LayoutRes2.dialog_filter_scope

    override fun initViews(view: View) {
        radioGroup = view.findViewById(IdRes.filter_radio_group)
        filterContents.forEach { addFilterButton(radioGroup, it) }
        // Posted, so the focus restore runs after the buttons added above have been attached to
        // the group.
        radioGroup?.post { restoreSelectionState() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, AnimRes.filter_dialog_style)
        reportRangeOpen()
    }

    override fun setupDialog(dialog: Dialog?) {
        if (dialog == null) return
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
    }

    override fun setupWindow(window: Window?) {
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            if (Build.VERSION.SDK_INT >= 19) { addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) }
            // Reassigning attributes pushes the edited values back to the window. Full width and
            // height with a 0.5 dim make the dialog cover the screen over a half-dimmed backdrop.
            attributes = attributes?.apply {
                dimAmount = 0.5f
                gravity = Gravity.CENTER
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
    }

    private fun addFilterButton(group: RadioGroup?, filter: ContentFilter) {
        group ?: return
        context ?: return

        val radioButton = RadioButton(context!!).apply {
            text = filter.msg
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(DimenRes.filter_text_size).toFloat()
            )
            setTextColor(ContextCompat.getColorStateList(FoundationAlias.getFapp(), ColorRes.filter_text_color))
            gravity = Gravity.CENTER_VERTICAL

            val backgroundDrawable = resources.getDrawable(DrawableRes2.filter_item_background)
            // The check icon starts at alpha 255 for the filter whose type equals selectedType. A
            // stored "0" also shows it on the filter of type "1". Every other filter starts at
            // alpha 0.
            val compoundDrawable = resources.getDrawable(DrawableRes2.filter_check_icon)

            // 设置初始状态下的图标可见性
            compoundDrawable.alpha =
                if (selectedType == filter.type || (selectedType == "0" && filter.type == "1")) 255 else 0

            val padding = resources.getDimensionPixelOffset(DimenRes.filter_padding_start)
            compoundDrawablePadding = resources.getDimensionPixelOffset(DimenRes.filter_drawable_padding)
            setCompoundDrawablesWithIntrinsicBounds(compoundDrawable, null, null, null)
            setBackgroundDrawable(backgroundDrawable)
            setPadding(padding, 0, 0, 0)
            // Clearing the default radio circle leaves the left compound drawable as the only
            // check mark.
            buttonDrawable = null
            tag = filter
        }
        group.addView(radioButton, RadioGroup.LayoutParams(
            resources.getDimensionPixelSize(DimenRes.filter_item_width),
            resources.getDimensionPixelSize(DimenRes.filter_item_height)
        ).apply {
            topMargin = resources.getDimensionPixelOffset(DimenRes.filter_item_margin_top)
        })
        // Click and checked-change are handled separately: the click saves and applies the choice,
        // while a checked change only toggles the icon alpha.
        radioButton.setOnClickListener { onFilterButtonClick(radioButton, it) }
        radioButton.setOnCheckedChangeListener { button, isChecked ->
            updateCheckedIcon(button, isChecked)
        }
    }

    private fun onFilterButtonClick(radioButton: RadioButton, view: View) {
        // Returns without effect when the tag is not a ContentFilter or its type is null.
        val filter = view.tag as? ContentFilter ?: return
        val filterType = filter.type ?: return
        ContentFilterSwitch.switchFilter(filterType)
        reportRangeChoice(filterType)
        // The switch value is stored and reported immediately. Applying and dismissing are posted,
        // so they run after the current click handling finishes.
        radioButton.post {
            applySelectedFilter(filterType)
        }
    }

    private fun updateCheckedIcon(button: CompoundButton, isChecked: Boolean) {
        button.compoundDrawables.firstOrNull()?.alpha = if (isChecked) 255 else 0
    }

    /**
     * 应用选中的筛选条件并关闭弹窗
     */
    private fun applySelectedFilter(newType: String) {
        // Picking the type already in effect only dismisses: opening with "1" and clicking "1"
        // sends no event and no callback. The listener gets the old value before selectedType is
        // overwritten.
        if (selectedType != newType) {
            EventBusUtil.sendNormalEvent(MessageEvent("1"))
            changeFilter.onFilterChanged(selectedType, newType)
            selectedType = newType
        }
        dismiss()
    }

    private fun reportRangeOpen() {
        NeuronReportHelper.reportClick(
            "ott-platform.personal-info.show-range.0.click",
            mapOf("page_name" to pageName)
        )
    }

    private fun reportRangeChoice(type: String) {
        val chooseRange = if (type == "1") "登录" else "游客"
        NeuronReportHelper.reportClick(
            "ott-platform.personal-info.show-range.choose.click",
            mapOf("page_name" to pageName, "choose_range" to chooseRange)
        )
    }

    /**
     * 初始化对话框时, 恢复用户最后一次保存的筛选选项状态
     */
    private fun restoreSelectionState() {
        highlightSelectedFilter()
    }

    /**
     * 高亮显示筛选选项
     */
    private fun highlightSelectedFilter() {
        // A stored "0" matches no button here, so nothing gets focus. Otherwise each child whose
        // tag type equals selectedType is marked selected and requests focus.
        if (selectedType != "0" && radioGroup != null) {
            for (index in 0 until radioGroup!!.childCount) {
                val view = radioGroup!!.getChildAt(index)
                val data = view.tag as? ContentFilter
                if (data?.type == selectedType) {
                    (view as? RadioButton)?.isSelected = true
                    view.requestFocus()  // 设置焦点
                }
            }
        }
    }
}
