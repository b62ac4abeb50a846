/*
 * Renders one focusable button row in search results that either asks the owning fragment to
 * expand a section or opens a url. Each holder is built through create with a fixed ExpandBtnType.
 * bind reports its adapter position to the fragment, and for JUMP_BTN it also stores the card's
 * url on itemView. onClick later calls back with the same type and position, or reads that stored
 * url. The fragment is held only weakly, so every callback is skipped once the fragment has been
 * collected.
 */
package com.galrator.tv.yst.ui.search.vh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenIds
import app.core.DrawableIds
import app.core.LayoutIds
import app.core.ViewIds
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.search.my.SearchResultChildFragment
import java.lang.ref.WeakReference

class ExpandBtnVH(itemView: View, private val fragmentWeakReference : WeakReference<SearchResultChildFragment>, private val expandType: ExpandBtnType) : RecyclerView.ViewHolder(itemView, ), View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Both paddings are resolved on first use, which is the first bind, and are then reused for
     * every later bind of this holder.
     */
    private val startPadding by lazy { TvUtils.getDimensionPixelSize(DimenIds.px_54) }
    private val endPadding by lazy { TvUtils.getDimensionPixelSize(DimenIds.px_34) }

    private val expandText: TextView = itemView.findViewById(ViewIds.expand_btn)
    private val iconView: ImageView = itemView.findViewById(ViewIds.btn_img)
    private val container: View = itemView.findViewById(ViewIds.expand_container)

    /**
     * The holder handles click and focus itself for its whole life, whatever card is bound.
     */
    init {
        itemView.setOnClickListener(this)
        itemView.onFocusChangeListener = this
    }

    /**
     * This runs on each bind, so the fragment's record of where this button sits is refreshed
     * whenever the adapter position changes.
     */
    fun bind(itemData: AutoPlayCard) {
        expandText.text = itemData.title
        when (expandType) {
            ExpandBtnType.PGC, ExpandBtnType.UPPER, ExpandBtnType.CLASS, ExpandBtnType.CHARGING -> {
                fragmentWeakReference.get()?.setExpandPosition(expandType, bindingAdapterPosition)
            }
            ExpandBtnType.JUMP_BTN ->{
                fragmentWeakReference.get()?.setSectionPosition(bindingAdapterPosition)
            }
        }

        // The jump button keeps its target url in a tag so onClick can open it
        if(expandType == ExpandBtnType.JUMP_BTN){
            itemView.tag = "ta_jump_tag"
            itemView.setTag(ViewIds.tag_key_url, itemData.schema)
            container.setPadding(getStartPadding(), 0, getEndPadding(),0)
        }
        else {
            // Holders that are not jump buttons keep both tags cleared, so the url lookup in
            // onClick never finds a value for them.
            itemView.tag = null
            itemView.setTag(ViewIds.tag_key_url, null)
            container.setPadding(getStartPadding(), 0, getEndPadding(),0)
        }
    }

    override fun onClick(view: View?) {
        when (expandType) {
            ExpandBtnType.PGC, ExpandBtnType.UPPER, ExpandBtnType.CLASS, ExpandBtnType.CHARGING -> {
                fragmentWeakReference.get()?.onExpandClicked(expandType, bindingAdapterPosition)
            }
            ExpandBtnType.JUMP_BTN ->{
                // A missing tag or a non-String value gives null, and a null or empty url does
                // nothing.
                val url = itemView.getTag(ViewIds.tag_key_url) as? String
                if(!url.isNullOrEmpty()){
                    fragmentWeakReference.get()?.openSearchUrl(url)
                }
            }
        }
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Gaining focus turns on fake bold for the label and swaps the icon to its selected
        // drawable; losing focus reverts both.
        expandText.paint?.isFakeBoldText = hasFocus
        iconView.setImageResource( if(hasFocus) DrawableIds.icon_expand_selected else DrawableIds.icon_expand_unselected )
    }

    private fun getEndPadding(): Int {
        return endPadding
    }

    private fun getStartPadding(): Int {
        return startPadding
    }

    companion object {
        /**
         * The view is inflated without being attached to parent, because RecyclerView adds the
         * view itself.
         */
        fun create(parent: ViewGroup, fragmentWeakReference: WeakReference<SearchResultChildFragment>, pgc: ExpandBtnType): ExpandBtnVH {
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.recycler_view_item_search_page_expand_btn, parent, false)
            return ExpandBtnVH(view,fragmentWeakReference, pgc)
        }
    }

    enum class ExpandBtnType {
        /**
         * Each type maps to its own fixed search type string through toSearchType.
         */
        PGC {
            override fun toSearchType(): String = "expand_btn"
        },
        UPPER {
            override fun toSearchType(): String = "expand_btn_upper"
        },
        JUMP_BTN {
            override fun toSearchType(): String = "search_type_ta_jump"
        },
        CLASS {
            override fun toSearchType(): String = "expand_btn_class"
        },
        CHARGING {
            override fun toSearchType(): String = "expand_btn_pay"
        };
        abstract fun toSearchType(): String
    }

}
