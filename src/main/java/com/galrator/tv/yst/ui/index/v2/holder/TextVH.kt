/*
 * Binds one filter value as a focusable text chip in a row. Its font weight, text colour and
 * background depend on three facts: whether its row has focus (the label's currentRowHasFocus),
 * whether it is the row's selected value, and whether it holds focus itself. bind stores the label
 * and its IndexLabel, writes the row index into the label, and sets tags on the item view.
 * Clicking an unselected chip reports the label and row to the ZoneListener and moves the row's
 * selection to this position. Gaining focus restyles the chip at once and reports its row, so the
 * parent can re-mark every row.
 */
package com.galrator.tv.yst.ui.index.v2.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.ColorRes5
import app.core.DrawableIds
import app.core.IdRes5
import app.core.LayoutRes6
import app.core.ZoneListener
import com.galrator.tv.yst.api.zone.IndexLabel
import com.galrator.tv.yst.api.zone.Label
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.player.utils.ViewUtils

class TextVH(itemView: View, mSelectListener: ZoneListener) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener, View.OnClickListener {

    companion object {

        fun create(group: ViewGroup?, mSelectListener: ZoneListener): TextVH {
            return TextVH(LayoutInflater.from(group?.context).inflate(LayoutRes6.layout_item_zone_filter_text, group, false), mSelectListener)
        }
    }

    private var selectListener: ZoneListener = mSelectListener
    private var textView = itemView.findViewById<TextView>(IdRes5.tx_filter)
    private var indexLabel: IndexLabel? = null
    private var currentLabel: Label? = null

    /**
     * Passed back with each selection in onItemUpdated.
     */
    private var rowTitle: String = ""

    init {
        // The focus listener is set once here, while the click listener is set again on every
        // bind.
        itemView.onFocusChangeListener = this
    }


    fun bind(label: Label, indexLabel: IndexLabel?, rowIndex: Int, position: Int, rowTitle: String) {
        this.rowTitle = rowTitle
        textView.isFocusable = true
        this.indexLabel = indexLabel
        this.currentLabel = label
        // Writes into the shared Label, so later click and focus events report this row.
        label.currentRowIndex = rowIndex
        textView.text = label.name
        itemView.setOnClickListener(this)
        itemView.setTag(IdRes5.tag_index_view, 111)
        // The plain tag holds the Label that onClick reads back; keyed tags are stored separately
        // and do not overwrite it.
        itemView.tag = label
        itemView.setTag(IdRes5.tag_position, position)
        // A null indexLabel never matches, so the chip shows as unselected.
        itemView.isSelected = position == indexLabel?.selectedPosition
        // Cleared for every position other than 0, so a reused view does not keep the edge tag.
        if (position == 0) itemView.setTag(IdRes5.tag_index_left_edge, "left_edge") else itemView.setTag(IdRes5.tag_index_left_edge, null)
        updateStyle()
    }


    fun updateStyle() {
        // Does nothing until a label has been bound.
        currentLabel?: return
        // Example: row focused, chip selected but not focused gives bold pink on a transparent
        // background; row unfocused and chip unselected gives normal white_text_70.
        if (currentLabel!!.currentRowHasFocus) {
            if (itemView.isSelected) {
                if (itemView.hasFocus()) {
                    boldStyle(textView)
                    textView.setTextColor(ContextCompat.getColor(itemView.context, ColorRes5.zone_text_black))
                    textView.background = ContextCompat.getDrawable(itemView.context, DrawableIds.shape_rectangle_with_30corner_white)
                } else {
                    boldStyle(textView)
                    textView.setTextColor(ContextCompat.getColor(itemView.context, ColorRes5.pink))
                    textView.background = ContextCompat.getDrawable(itemView.context, ColorRes5.transparent)
                }
            } else {
                if (!itemView.hasFocus()) {
                    normalStyle(textView)
                    textView.background = ContextCompat.getDrawable(itemView.context, ColorRes5.transparent)
                    textView.setTextColor(ContextCompat.getColor(itemView.context, ColorRes5.white_text))
                } else {
                    // The background is not set here, so it stays whatever onFocusChange last
                    // applied.
                    boldStyle(textView)
                    textView.setTextColor(ContextCompat.getColor(itemView.context, ColorRes5.zone_text_black))
                }
            }
        } else { //当前行没有焦点;
            if (itemView.isSelected) {
                textView.background = ContextCompat.getDrawable(itemView.context, ColorRes5.transparent)
                textView.setTextColor(ContextCompat.getColor(itemView.context, ColorRes5.pink))
                boldStyle(textView)
                textView.invalidate()
            } else {
                textView.background = ContextCompat.getDrawable(itemView.context, ColorRes5.transparent)
                normalStyle(textView)
                textView.setTextColor(ContextCompat.getColor(itemView.context, ColorRes5.white_text_70))
            }
        }

    }

    override fun onClick(view: View?) {
        // A click on the already selected chip does nothing, so the same value is not reported
        // twice.
        if (itemView.isSelected) {
            return
        }
        // Only a TextView whose tag is a Label is reported, and onItemUpdated runs before
        // onRangeChanged. The selection update below runs whether or not this check passes.
        if (view is TextView) {
            val tag = view.tag
            if (tag is Label) {
                selectListener.onItemUpdated(tag, bindingAdapterPosition, rowTitle)
                selectListener.onRangeChanged(tag.currentRowIndex, bindingAdapterPosition)
            }
        }
        val parent = view?.parent
        if (parent is RecyclerView) {
            // The position comes from tag_position (0 if missing). It is stored as the row's
            // selectedPosition, then passed with the parent row to
            // ViewUtils.selectViewByPositionExcludeOther.
            val position = view?.getTag(IdRes5.tag_position)?.toString()?.toInt() ?: 0
            indexLabel?.selectedPosition = position
            ViewUtils.selectViewByPositionExcludeOther(parent, position)
        }
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // On gaining focus, the focused look is applied directly rather than through updateStyle.
        // The row reported is 0 when no label is bound. On losing focus, toggleStyle gets the
        // view's selected state.
        if (hasFocus) {
            textView.background = ContextCompat.getDrawable(itemView.context, DrawableIds.shape_rectangle_with_30corner_white)
            textView.setTextColor(ContextCompat.getColor(itemView.context, ColorRes5.zone_text_black))
            boldStyle(textView)
            selectListener.onRangeChanged(currentLabel?.currentRowIndex ?: 0, adapterPosition)
        } else {
            toggleStyle(textView, view?.isSelected ?: false)
        }

    }
}
