package com.galrator.tv.yst.widget.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.databinding.LayoutLeftSideOptionBinding
import com.galrator.tv.yst.widget.TvRecyclerView

/**
 * The left menu of a page with two option levels: a title over the top options (rvLeft) and,
 * beside them, the sub-options of the focused top option (rvRight). Focus and selection on either
 * level go to the page's callback; the page can focus an option of either level by position.
 */
class LeftSideOptionComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutLeftSideOptionBinding.inflate(LayoutInflater.from(context), this)
    private val leftAdapter = MultiTypeAdapter()
    private val rightAdapter = MultiTypeAdapter()

    val rvRight: TvRecyclerView
        get() = binding.rvRight

    init {
        orientation = HORIZONTAL
        binding.rvLeft.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvLeft.adapter = leftAdapter
        binding.rvRight.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvRight.adapter = rightAdapter
    }

    /**
     * Top options in the map's order, each with the sub-options listed under its name.
     */
    fun renderDuplicate(title: String?, options: Map<String, List<String>>, callback: LeftSideCallback?) {
        binding.tvTitle.text = title
        val data = LinkedHashMap(options)
        // Focusing a top option first shows its sub-options, then tells the page.
        val topCallback = object : LeftSideCallback {
            override fun onFocus(curData: IOptionData?, lastData: IOptionData?) {
                if (curData != null) {
                    rightAdapter.items = curData.subOption.orEmpty()
                    rightAdapter.notifyDataSetChanged()
                }
                callback?.onFocus(curData, lastData)
            }

            override fun onSelected(curData: IOptionData?, lastData: IOptionData?) {
                callback?.onSelected(curData, lastData)
            }
        }
        leftAdapter.register(IOptionData::class.java, LeftSideItemBinder(topCallback))
        rightAdapter.register(IOptionData::class.java, LeftSideItemBinder(callback))
        leftAdapter.items = data.keys.withIndex().map { DuplicateOption(it, data) }
        leftAdapter.notifyDataSetChanged()
    }

    /**
     * Focuses the top option, then (once its sub-options are laid out) the sub-option.
     */
    fun requestDuplicateFocus(topPosition: Int, subPosition: Int) {
        requestFocusByPosition(topPosition, IOptionData.LEVEL_0)
        binding.rvRight.post { requestFocusByPosition(subPosition, IOptionData.LEVEL_1) }
    }

    /**
     * level 0 is the top list, 1 the sub-option list; a position not laid out is ignored.
     */
    fun requestFocusByPosition(position: Int, level: Int) {
        val list = if (level == IOptionData.LEVEL_1) binding.rvRight else binding.rvLeft
        list.layoutManager?.findViewByPosition(position)?.requestFocus()
    }
}
