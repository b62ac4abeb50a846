/*
 * Drives a button row in the search results that either expands more cards or opens a link,
 * depending on ExpandType. bind sets the title and reports the holder's position to the fragment:
 * as an expand position for PGC or UPPER, or as the tertiary position for JUMP_BTN. For JUMP_BTN
 * it also stores the item's schema in the tabindex tag. onClick either passes the position back so
 * the fragment inserts extra cards, or reads the stored schema and opens it. Focus toggles
 * fake-bold title text and the arrow icon.
 */
package com.galrator.tv.yst.ui.main.search.vh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bl.DimenRes
import bl.DrawableRes2
import bl.IdRes
import bl.LayoutRes2
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.search.my.SearchResultChildFragment
import java.lang.ref.WeakReference

class ExpandBtnVH(itemView: View, private val fragmentRef: WeakReference<SearchResultChildFragment>, private val expandType: ExpandType) :
    RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnFocusChangeListener {

    private val titleView: TextView = itemView.findViewById(IdRes.title)
    private val iconView: ImageView = itemView.findViewById(IdRes.icon)
    private val container: View = itemView.findViewById(IdRes.container)

    /**
     * Resolved lazily, so the dimension is read on the first bind, not when the holder is
     * constructed.
     */
    private val startPaddingPx by lazy { TvUtils.getDimensionPixelSize(DimenRes.px_60) }
    private val endPaddingPx by lazy { TvUtils.getDimensionPixelSize(DimenRes.px_30) }

    init {
        itemView.setOnClickListener(this)
        itemView.onFocusChangeListener = this
    }

    fun bind(itemData: AutoPlayCard) {
        titleView.text = itemData.title
        when (expandType) {
            ExpandType.PGC -> {
                // true marks a PGC expand position and false an UPPER one; onClick passes the same
                // flag to insertExtraCardsAndScroll.
                fragmentRef.get()?.updateExpandPosition(bindingAdapterPosition, true)
            }

            ExpandType.UPPER -> {
                fragmentRef.get()?.updateExpandPosition(bindingAdapterPosition, false)
            }

            ExpandType.JUMP_BTN -> {
                fragmentRef.get()?.setTertiaryPosition(bindingAdapterPosition)
            }
        }
        if (expandType == ExpandType.JUMP_BTN) {
            // The plain tag marks this view as the jump button, and the tabindex tag holds the
            // schema that onClick reads back.
            itemView.tag = "ta_jump_tag"
            itemView.setTag(IdRes.tabindex, itemData.schema)
            container.setPadding(getStartPadding(), 0, getEndPadding(), 0)
        } else {
            itemView.tag = null
            itemView.setTag(IdRes.tabindex, null)
            container.setPadding(getStartPadding(), 0, getEndPadding(), 0)
        }
    }

    override fun onClick(v: View?) {
        when (expandType) {
            ExpandType.PGC -> {
                fragmentRef.get()?.insertExtraCardsAndScroll(true, bindingAdapterPosition)
            }

            ExpandType.UPPER -> {
                fragmentRef.get()?.insertExtraCardsAndScroll(false, bindingAdapterPosition)
            }

            ExpandType.JUMP_BTN -> {
                val url = itemView.getTag(IdRes.tabindex) as? String
                // A missing, non-String or empty schema ends the click with no action.
                if (url.isNullOrEmpty()) {
                    return
                }
                fragmentRef.get()?.openSearchUrl(url)
            }
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Focus changes only the text weight and the arrow image; size and padding stay as bound.
        titleView.paint?.isFakeBoldText = hasFocus
        iconView.setImageResource(if (hasFocus) DrawableRes2.arrow_down_selected else DrawableRes2.arrow_down)
    }

    private fun getEndPadding(): Int {
        return endPaddingPx
    }

    private fun getStartPadding(): Int {
        return startPaddingPx
    }

    enum class ExpandType { PGC, UPPER, JUMP_BTN }

    companion object {
        fun create(parent: ViewGroup, fragmentRef: WeakReference<SearchResultChildFragment>, pgc: ExpandType): ExpandBtnVH {
            return ExpandBtnVH(LayoutInflater.from(parent.context).inflate(LayoutRes2.item_expand_button, parent, false), fragmentRef, pgc)
        }
    }
}
