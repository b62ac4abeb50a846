package com.galrator.tv.yst.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.base.inter.IOptionData
import com.galrator.tv.yst.base.inter.LeftSideCallback
import com.galrator.tv.yst.databinding.LayoutLeftSideOptionBinding

/**
 * The left column of a list page: a title over a vertical list of options. Focusing an option
 * tells the callback (the page then shows that option's content), and the page asks the column to
 * focus or select an option by position.
 */
class LeftSideOptionComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutLeftSideOptionBinding.inflate(LayoutInflater.from(context), this)
    private val adapter = MultiTypeAdapter()
    private var binder: LeftSideItemBinder? = null

    init {
        orientation = VERTICAL
        binding.rvRight.visibility = View.GONE
        binding.rvLeft.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvLeft.adapter = adapter
    }

    fun setTitle(title: String?) {
        binding.tvTitle.text = title
        binding.tvTitle.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * One level of options, named in order; an option's position is its index.
     */
    fun renderSingle(title: String?, names: List<String>, callback: LeftSideCallback?) {
        setTitle(title)
        val itemBinder = LeftSideItemBinder(callback)
        binder = itemBinder
        adapter.register(IOptionData::class.java, itemBinder)
        adapter.items = names.mapIndexed { index, name -> Option(name, index) }
        adapter.notifyDataSetChanged()
    }

    fun getLastSelectedOption(): IOptionData? = binder?.getSelectedItem()

    fun getFocusOption(): IOptionData? = binder?.getFocusedItem()

    /**
     * Focuses the option (which also makes the page show it); nothing happens for a position
     * that is not laid out.
     */
    fun requestFocusByPosition(position: Int) {
        optionView(position)?.requestFocus()
    }

    fun selectByPosition(position: Int) {
        optionView(position)?.isSelected = true
    }

    private fun optionView(position: Int): View? =
        binding.rvLeft.layoutManager?.findViewByPosition(position)

    private class Option(override val title: String, override val position: Int) : IOptionData {
        override val level: Int?
            get() = IOptionData.LEVEL_0
    }
}
