/*
 * Lists the KeyDescription modules passed to create in a RecyclerView. The adapter splits them
 * into a section of KeyDescriptionEntry rows and a section of SwitchItem rows. onCreateView keeps
 * the RecyclerView. onViewCreated then attaches a vertical layout manager, the adapter and
 * dividers, and posts a request to focus the first row. Switch rows read their state from the
 * item's switchHandler on bind and write the flipped state back on click.
 */
package com.bilibili.bilienv

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ColorIds
import app.core.KeyDescription
import app.core.KeyDescriptionEntry
import app.core.LayoutIds
import app.core.SwitchItem
import app.core.ViewIds
import com.bilibili.lib.ui.BaseFragment
import tv.danmaku.bili.widget.recycler.DividerDecoration
import tv.danmaku.bili.widget.section.adapter.BaseAdapter
import tv.danmaku.bili.widget.section.adapter.BaseSectionAdapter
import tv.danmaku.bili.widget.section.holder.BaseViewHolder

class BiliEnvFragment : BaseFragment() {

    private var targetUri: String? = null
    private var modules: List<KeyDescription>? = null
    /**
     * Set in onCreateView and null before then, hence the safe calls.
     */
    private var recyclerView: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.bili_env_fragment, container, false).also { recyclerView = it.findViewById(ViewIds.recycler_view) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        // modules is set only by create(), so a fragment built any other way shows an empty list.
        val adapter = Adapter(modules.orEmpty())
        recyclerView?.adapter = adapter
        recyclerView?.addItemDecoration(DividerDecoration(ColorIds.br_gray_light))
        // Posting defers the focus request to the view's message queue. If no row exists by then,
        // getChildAt(0) returns null and nothing gets focus.
        recyclerView?.post {
            focusFirstChild(this@BiliEnvFragment)
        }
    }

    companion object {
        fun create(targetUri: String?, moduleList: List<KeyDescription>): BiliEnvFragment {
            return BiliEnvFragment().also {
                it.targetUri = Uri.decode(targetUri)
                it.modules = moduleList
            }
        }

        // Moves focus to the first row once the list has been laid out.
        private fun focusFirstChild(fragment: BiliEnvFragment) {
            fragment.recyclerView?.getChildAt(0)?.requestFocus()
        }
    }

    class Adapter(moduleList: List<KeyDescription>) : BaseSectionAdapter() {

        private val customItems = ArrayList<KeyDescriptionEntry>()
        private val switchItems = ArrayList<SwitchItem>()

        /**
         * Items that are neither KeyDescriptionEntry nor SwitchItem are dropped, and order within
         * each type is kept.
         */
        init {
            moduleList.forEach {
                when (it) {
                    is KeyDescriptionEntry -> customItems.add(it)
                    is SwitchItem -> switchItems.add(it)
                }
            }
        }

        override fun bindHolder(viewHolder: BaseViewHolder?, position: Int, view: View?) {
            // The holder's class picks the list, and getIndexInSection gives the row's offset
            // inside its section, so each list is indexed from 0.
            val localItemPosition = getIndexInSection(position)
            when (viewHolder) {
                is CustomViewHolder -> {
                    viewHolder.bind(customItems[localItemPosition])
                }
                is SwitchViewHolder -> {
                    viewHolder.bind(switchItems[localItemPosition])
                }
            }
        }

        override fun createHolder(parent: ViewGroup?, type: Int): BaseViewHolder? {
            // A null parent or an unknown type yields no holder. Types 1 and 2 match the section
            // types added in fillSections.
            parent ?: return null
            return when (type) {
                1 -> SwitchViewHolder.create(parent, this)
                2 -> CustomViewHolder.create(parent, this)
                else -> null
            }
        }

        // Section type 2 holds the custom entries, type 1 the switches.
        override fun fillSections(identity: BaseSectionAdapter.SectionManager?) {
            // An empty list adds no section, so a module list with only switches starts with the
            // switch section.
            if (customItems.isNotEmpty()) {
                identity?.addSection(customItems.size, 2)
            }
            if (switchItems.isNotEmpty()) {
                identity?.addSection(switchItems.size, 1)
            }
        }

    }

    class CustomViewHolder(itemView: View, adapter: BaseAdapter) : BaseViewHolder(itemView, adapter) {

        private val descView: TextView = itemView.findViewById(ViewIds.config_desc)
        /**
         * Null until bind, so a click before then does nothing.
         */
        private var item: KeyDescriptionEntry? = null

        init {
            descView.setOnClickListener {
                item?.getKey()
            }
        }

        fun bind(item: KeyDescriptionEntry) {
            this.item = item
            descView.text = item.getDesc()
        }

        companion object CustomViewHolderFactory {
            fun create(parent: ViewGroup, adapter: BaseAdapter): BaseViewHolder {
                val context = parent.context
                // Inflated with attachToRoot false, because the RecyclerView attaches the row
                // itself.
                val itemView = LayoutInflater.from(context).inflate(LayoutIds.bili_env_item_custom, parent, false)
                return CustomViewHolder(itemView, adapter)
            }
        }
    }

    class SwitchViewHolder(itemView: View, adapter: BaseAdapter) : BaseViewHolder(itemView, adapter) {

        private val switchRoot: RelativeLayout = itemView.findViewById(ViewIds.switch_root)
        private val descView: TextView = itemView.findViewById(ViewIds.env_switch_desc)
        private val switcher: SwitchCompat = itemView.findViewById(ViewIds.env_switcher)
        private var item: SwitchItem? = null
        /**
         * Mirrors switcher.isChecked, so a click can flip the state without reading the view.
         */
        private var checked = false

        init {
            switchRoot.setOnClickListener {
                // Flips the local state first, then updates the switch, then tells the handler. A
                // click before bind changes only the view.
                checked = !checked
                switcher.isChecked = checked
                item?.switchHandler?.setEnabled(it.context, checked)
            }
        }

        fun bind(item: SwitchItem) {
            this.item = item
            descView.text = item.getDesc()
            // Rebinding reads the handler again, so a recycled holder shows the new item's state
            // rather than the last click.
            checked = item.switchHandler.isEnabled(itemView.context)
            switcher.isChecked = checked
        }

        companion object SwitchViewHolderFactory {
            fun create(parent: ViewGroup, adapter: BaseAdapter): BaseViewHolder {
                val context = parent.context
                val itemView = LayoutInflater.from(context).inflate(LayoutIds.bili_env_item_switch, parent, false)
                return SwitchViewHolder(itemView, adapter)
            }
        }
    }
}
