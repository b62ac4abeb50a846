/*
 * Draws an uploader card in search results from an AutoPlayCard: avatar, name, verify icon,
 * optional fan count and upload count. bind stores the data and binding position in view tags and
 * reports a show event to the activity's SearchViewModel. onClick reads those tags back to report
 * a click. Focus makes the name bold and starts marquee scrolling after a one-second delay; focus
 * loss cancels the delayed start and restores end ellipsizing.
 */
package com.galrator.tv.yst.ui.search.vh

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ColorRes5
import app.core.DimenRes4
import app.core.IdRes5
import app.core.LayoutRes6
import app.core.SearchClickData
import app.core.SearchShowData
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.NumberFormat
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.gray.ThemeConfigHelper
import com.galrator.tv.yst.ui.search.my.repo.SearchResultState
import com.galrator.tv.yst.ui.search.my.repo.SearchViewModel
import com.galrator.tv.yst.util.getActivityFromView
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.IDrawView

class TopUpperVH (itemView:View): RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnFocusChangeListener {
    private val img:CircleImageView = itemView.findViewById(IdRes5.img)
    private val name:TextView = itemView.findViewById(IdRes5.name)
    private val upVerify:ImageView = itemView.findViewById(IdRes5.up_verify)
    private val trends:TextView = itemView.findViewById(IdRes5.trends)
    private val archiveCount:TextView = itemView.findViewById(IdRes5.archive_count)
    /**
     * Kept as one instance so the same runnable that was posted can be removed again on focus
     * loss.
     */
    private val ellipsizeRunnable:Runnable = Runnable { enableMarquee(this) }
    init {
        (itemView.context as? View.OnLongClickListener)?.let {
            itemView.setOnLongClickListener(it)
        }
        itemView.setOnClickListener(this@TopUpperVH)
        itemView.onFocusChangeListener = this@TopUpperVH
    }

    /**
     * Only switches the ellipsize mode; the text actually scrolls because onFocusChange also marks
     * these views as selected.
     */
    private fun enableMarquee(vh:TopUpperVH) {
        vh.name.ellipsize = TextUtils.TruncateAt.MARQUEE
        vh.trends.ellipsize = TextUtils.TruncateAt.MARQUEE
        vh.archiveCount.ellipsize = TextUtils.TruncateAt.MARQUEE
    }

    /**
     * Data that is not an AutoPlayCard leaves the views as a previous bind left them, but is still
     * tagged and reported with a null card.
     */
    fun bind(data: Any?) {
        if (data is AutoPlayCard) {
            val item = data as? AutoPlayCard
            name.text = item?.uploader?.upName
            img.setBorder(TvUtils.getColor(ColorRes5.transparent), TvUtils.getDimensionPixelSize(DimenRes4.px_1))
            TvImageLoader.get().displayImage(ImageUrlHelper.forUpCover(item?.uploader?.upFace), img)
            TvUtils.setVerifyIcon(item?.uploader?.officialInfo, upVerify)
            // Compared to true, so a null switch value hides the fan count the same as false.
            val switch = ThemeConfigHelper.getFollowSwitch()
            if (switch == true) {
                trends.visibility = View.VISIBLE
                // A missing uploader or fan count is shown as the formatted value of 0.
                trends.text = "${NumberFormat.format(item?.uploader?.fans ?: 0L)}粉丝"
            } else {
                trends.visibility = View.GONE
            }
            archiveCount.text = "${NumberFormat.format(item?.uploader?.archiveCount ?: 0L)}投稿"
        }
        // The position stored here is the one at bind time; onClick reports that value, not the
        // current one.
        itemView.setTag(IdRes5.item_data,data)
        itemView.setTag(IdRes5.position,bindingAdapterPosition)
        val clickActivity = itemView.getActivityFromView()
        clickActivity?.let {
            // Reads back the tag just set, so this is the bound data cast to AutoPlayCard, or
            // null.
            val clickData = itemView.getTag(IdRes5.item_data)
            val data = clickData as? AutoPlayCard
            SearchViewModel.obtain(it).setShowData(SearchShowData(bindingAdapterPosition,data, SearchResultState.LoadingState))
        }

    }

    companion object {
        fun create(parent: ViewGroup):TopUpperVH {
            val layoutView = LayoutInflater.from(parent.context).inflate(LayoutRes6.recycler_view_item_search_topupper, parent, false)
            val layoutParams = layoutView.layoutParams as RecyclerView.LayoutParams
            // A fixed height and bottom margin from dimension resources replace the values in the
            // inflated layout.
            layoutParams.height = TvUtils.getDimensionPixelSize(DimenRes4.px_316)
            layoutParams.bottomMargin = TvUtils.getDimensionPixelSize(DimenRes4.px_46)
            return TopUpperVH(layoutView)
        }
    }

    override fun onClick(v: View) {
        val clickData = itemView.getTag(IdRes5.item_data)
        val data = clickData as? AutoPlayCard
        val clickPosition = itemView.getTag(IdRes5.position)
        // A missing or non-Int position tag is reported as -1.
        val anInt = clickPosition as? Int ?: -1
        val clickActivity = v.getActivityFromView()
        clickActivity?.let {
            SearchViewModel.obtain(it).setClickData(SearchClickData(anInt,data, SearchResultState.LoadingState))
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if(v is IDrawView) {
            v.setUpEnabled(hasFocus)
        }
        if (hasFocus) {
            // Posted with a 1000 ms delay, so focus that leaves within a second cancels it before
            // any marquee starts.
            HandlerThreads.postDelayed(0, ellipsizeRunnable, 1000)
            name.boldStyle()
        } else {
            HandlerThreads.remove(0,ellipsizeRunnable)
            // Resets all three views to end ellipsizing, undoing enableMarquee.
            trends.ellipsize = TextUtils.TruncateAt.END
            name.ellipsize = TextUtils.TruncateAt.END
            name.normalStyle()
            archiveCount.ellipsize = TextUtils.TruncateAt.END
        }
        // The selected state follows focus; a marquee TextView only scrolls while it is selected.
        trends.isSelected = hasFocus
        name.isSelected = hasFocus
        archiveCount.isSelected = hasFocus
    }
}
