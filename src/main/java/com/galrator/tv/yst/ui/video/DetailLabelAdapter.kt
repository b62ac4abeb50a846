/*
 * Binds a tag's labels into focusable grid cells and routes a click on a cell to the "/continuous"
 * route. updateLabels stores the list with the tag name and id and rebinds everything.
 * onBindViewHolder puts each label on its item view's tag, and the click handler later reads it
 * back from there. Each view holder takes the tag name and id when it is created. Its focus
 * handler enlarges the cell, rounds only the cover's top corners and allows a second title line.
 */
package com.galrator.tv.yst.ui.video

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image.ImageLoader
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.video.DetailLabel
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.ScaleUtils
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.FocusRecyclerViewAdapter
import com.galrator.tv.yst.widget.ScalableImageView
import com.vallevan.lib.route.schemeUri

class DetailLabelAdapter : FocusRecyclerViewAdapter<DetailLabelAdapter.DetailLabelViewHolder>() {
    private var tagId: Long = 0
    private var labels: List<DetailLabel.Label>? = null
    private var tagName: String? = null
    override fun onBindViewHolder(holder: DetailLabelViewHolder, position: Int) {
        // Returns without binding while no list has been set.
        val label = labels?.get(position) ?: return
        // The click handler reads this tag back to tell a bound cell from an unbound one.
        holder.itemView.tag = label
        holder.titleView?.text = label.mTitle
        ImageLoader.getInstance().displayImage(ImageUrlHelper.forHorizontalCover(label.mCover), holder.imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailLabelViewHolder {
        // The inflated layout sits inside a focusable wrapper, so focus and clicks land on the
        // view that the holder's listeners are attached to.
        val containerView = FrameLayout(parent.context)
        LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_item_detail_label, containerView, true)
        containerView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        containerView.isFocusable = true
        containerView.isFocusableInTouchMode = true
        // Holders are only created once getItemCount is above zero, that is after updateLabels, so
        // they capture that call's tag name and id. A later updateLabels does not reach holders
        // that already exist.
        return DetailLabelViewHolder(containerView, tagName, tagId)
    }

    override fun getFirstFocusPosition(): Int {
        return 0
    }

    override fun getItemCount(): Int {
        return if (labels == null) 0 else labels!!.size
    }

    fun updateLabels(labels: List<DetailLabel.Label>, tagName: String?, tagId: Long) {
        this.labels = labels
        this.tagName = tagName
        this.tagId = tagId
        // Replaces the list reference and redraws every cell rather than diffing old against new.
        notifyDataSetChanged()
    }

    class DetailLabelViewHolder(itemView: View, tagName: String?, tagId: Long) : RecyclerView.ViewHolder(itemView) {
        /**
         * Corner radius for the cover, taken from the px_8 dimension.
         */
        private val roundRadius: Float = TvUtils.getDimensionPixelSize(R.dimen.px_8).toFloat()
        var imageView: ScalableImageView? = null
            private set
        var titleView: TextView? = null
            private set
        private var detailLabelView: View? = null

        init {
            imageView = itemView.findViewById(R.id.img)
            titleView = itemView.findViewById(R.id.title)
            detailLabelView = itemView.findViewById(R.id.detail_label)

            itemView.setOnClickListener { view -> onItemClick(tagName, tagId, this, view) }
            itemView.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus -> onItemFocusChange(this, view, hasFocus) }
        }

        companion object {
            private fun onItemClick(tagName: String?, tagId: Long, holder: DetailLabelViewHolder, view: View) {
                val tag = view.tag
                // The !is check also covers null, so a cell clicked before it is bound does
                // nothing.
                if (tag == null || tag !is DetailLabel.Label) return
                BLRouter.routeTo(RouteRequest.Builder(schemeUri("/continuous"))
                    .extras {
                        put("tag_id", tagId.toString())
                        put("type", "tag")
                        // The cell's current position in the adapter, for example "0" for the
                        // first cell.
                        put("index", holder.adapterPosition.toString())
                        put("name", tagName ?: "")
                        put("from_spmid", "ott-platform.ott-tag.0.0")
                    }
                    .build(), view.context)
                // After routing, the clicked label's aid goes to one click report and the tag name
                // to another.
                val aid: String = tag.mAid.toString()
                InfoEyesReportHelper.reportGeneral("tv_tag_click", "1", InfoEyesReportHelper.fetchAid(aid))
                val params = mapOf("tag" to tagName.toString())
                NeuronReportHelper.reportClick("ott-platform.ott-tag.taglist.0.click", params)
            }

            private fun onItemFocusChange(holder: DetailLabelViewHolder, view: View, hasFocus: Boolean) {
                // Focus scales the label view using the factors 1.17 and 0.76. The branches below
                // switch the cover between top-only and all-round corners, and the title between
                // two lines and one.
                ScaleUtils.onScaleViewWithFocusForHorizontal(holder.detailLabelView, 1.17f, hasFocus, 0.76f)
                if (hasFocus) {
                    holder.imageView?.setRoundRadius(holder.roundRadius, holder.roundRadius, 0f, 0f)
                    holder.titleView?.maxLines = 2
                } else {
                    holder.imageView?.setRoundRadius(holder.roundRadius, holder.roundRadius, holder.roundRadius, holder.roundRadius)
                    holder.titleView?.maxLines = 1
                }
            }
        }
    }
}
