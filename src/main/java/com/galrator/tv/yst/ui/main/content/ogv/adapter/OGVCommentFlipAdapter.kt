/*
 * List adapter that shows each FlipModel's text in a row inflated from a layout. It keeps its own
 * copy of the items in mData.
 */
package com.galrator.tv.yst.ui.main.content.ogv.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Space
import android.widget.TextView

import app.core.LayoutIds
import app.core.ViewIds

import com.galrator.tv.yst.ui.main.content.ogv.FlipModel

class OGVCommentFlipAdapter(
    data: List<FlipModel>? = null
) : BaseAdapter() {

    class ViewHolder(val itemView: View?)

    private val mData: MutableList<FlipModel> = ArrayList()

    /**
     * Copies the element references into mData, so later changes to the caller's list do not
     * change what the adapter holds.
     */
    init {
        data?.filterNotNull()?.let {
            mData.addAll(it)
        }
    }

    /**
     * Replaces the contents in place; a null list leaves the adapter empty.
     */
    fun setData(data: List<FlipModel>?) {
        mData.clear()
        data?.let { mData.addAll(it) }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        parent ?: return Space(null)
        var holder: ViewHolder?
        val convertView = if (convertView?.tag == null) {
            val initView = LayoutInflater.from(parent.context).inflate(LayoutIds.item_flip_ogv_slide_comment_layout, null)
            holder = ViewHolder(initView)
            initView?.tag = holder
            initView
        } else {
            // A tag of another type gives a null holder, and the row is then returned without its
            // text being set.
            holder = convertView.tag as? ViewHolder
            convertView
        }

        val item = getItem(position)
        // An item with no text shows an empty string.
        holder?.itemView?.findViewById<TextView>(ViewIds.tvOgvFlipText)?.text = item?.getText() ?: ""
        return convertView ?: Space(parent.context)
    }

    override fun getItem(position: Int): FlipModel? {
        return mData[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return mData.size
    }
}
