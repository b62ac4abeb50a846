/*
 * Shows tags as a RecyclerView row: setData supplies the list and season id, each bound row
 * carries its TagContent, and one shared click handler opens the index screen for that tag and
 * sends report events. Rows scale up while focused, and the first row's left margin is zeroed.
 */
package com.galrator.tv.yst.ui.bangumi

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.detail.TagContent
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.FocusScaleHelper
import com.galrator.tv.yst.ui.detail.BaseDetailActivity
import com.galrator.tv.yst.ui.index.IndexActivity

class TagAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    private var mContext: Context = context;
    private var mTags: List<TagContent>? = null;

    /**
     * Replaces the whole list and rebinds every row; a null list shows no rows. The season id is
     * read only by click reporting.
     */
    fun setData(list: List<TagContent>?, seasonId: String) {
        mTags = list;
        notifyDataSetChanged();
        this.seasonId = seasonId;
    }

    override fun getItemCount(): Int = mTags?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TagVH) {
            mTags?.get(position)?.let {
                (holder as TagVH).textView.text = it.name;
                (holder as TagVH).textView.tag = it;
                holder.itemView.setOnClickListener(this@TagAdapter);
            }

            // The first tag sits flush with the start of the list
            if (position == 0) {
                val marginParams = holder.textView.layoutParams as ViewGroup.MarginLayoutParams;
                marginParams.leftMargin = 0;
                holder.textView.layoutParams = marginParams;
            } else {
                (holder.textView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    // Holders are recycled, so a holder that last showed position 0 would keep a
                    // zero margin unless the margin captured at creation is put back.
                    it.leftMargin = holder.defaultLeftMargin;
                    holder.textView.layoutParams = it;
                }
            }

        }
    }

    override fun onClick(v: View?) {
        // Clicks act only when the clicked view's tag holds a TagContent; otherwise nothing opens
        // or is reported.
        val tag: TagContent? = (v?.tag as? TagContent)
        tag?.let {
            IndexActivity.start(mContext, it.cateType, it.category, it.styleId, ReportHelper.buildFrom("detail"));
            // The index screen is started first, then the spmid is set on a detail host, then two
            // report events are sent.
            if (mContext is BaseDetailActivity) {
                (mContext as BaseDetailActivity).setSpmid("ott-platform.ott-index.0.0");
            }
            ReportHelper.reportEvent("tv_detail_click", "11");
            ReportHelper.reportDetailClick("2", seasonId, "4")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = TagVH.create(parent);


    class TagVH(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {
        val textView: TextView = itemView.findViewById(R.id.tx_tag);
        /**
         * Read once from the freshly inflated layout, before any bind can zero it; falls back to 0
         * when the params are not margin params.
         */
        val defaultLeftMargin: Int = (textView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0;

        companion object {
            fun create(group: ViewGroup?): TagVH {
                val layoutInflater = LayoutInflater.from(group?.context);
                return TagVH(layoutInflater.inflate(R.layout.layout_item_tag, group, false));
            }
        }

        init {
            itemView.onFocusChangeListener = this;
        }

        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            var scale = 1.06f;
            // The same call runs when focus is gained and lost, and hasFocus tells the helper
            // which.
            FocusScaleHelper.scaleOnFocus(v, scale, hasFocus)
        }
    }

    /**
     * Stays null until setData is called.
     */
    private var seasonId: String? = null;
}
