/*
 * Shows a list of MainHot items in a RecyclerView and picks one of two row layouts for each item
 * by its type. setData replaces the backing list and redraws every row. getItemViewType maps each
 * item to a view type, and onCreateViewHolder builds the matching holder from it. onBindViewHolder
 * stores the item and its position as tags on the row and makes the adapter the row's click
 * listener, so onClick reads those tags back to open the item and send reports. Each holder scales
 * its cover container while its row has focus.
 */
package com.galrator.tv.yst.ui.main.hot

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes
import app.core.IdRes
import app.core.LayoutRes
import com.bilibili.lib.image.ImageLoader
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.main.MainHot
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.ScaleUtils
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.jump
import com.galrator.tv.yst.widget.BadgeView
import com.vallevan.lib.IMain
import org.json.JSONObject

class HotAdapter(
    private val mainCallback: IMain?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    /**
     * getHots hands out this same list instance, so a caller that changes it alters what the
     * adapter shows without any notify call.
     */
    private val hots = ArrayList<MainHot>()
    /**
     * Assigned when the adapter is attached to a RecyclerView and null before that.
     */
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Only the first row records the main page cost, so the callback gets one view per bind of
        // position 0.
        if (position == 0) {
            mainCallback?.recordMainPageCost(viewHolder.itemView)
        }
        // The item is looked up by the holder's adapter position, and that same value becomes the
        // position tag below.
        val hot = hots[viewHolder.adapterPosition]
        if (viewHolder is HotVH) {
            viewHolder.bind(hot)
        } else if (viewHolder is HotRecVh) {
            viewHolder.bind(hot)
        }
        // onClick reads the item back from this tag and the index from tag_position, so both must
        // be set on every bind.
        viewHolder.itemView.tag = hot
        viewHolder.itemView.setTag(IdRes.tag_position, viewHolder.adapterPosition)
        viewHolder.itemView.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // The click does nothing without a wrapper activity or a tag. The position falls back to 0
        // when its tag is missing or not an Int. On a valid click it sends the click report, jumps
        // to the item, and then reports the item's aid under the "ugc" key.
        val activity = TvUtils.getWrapperActivity(view?.context)
        if (activity == null) return
        val tag = view?.tag ?: return
        val position = view?.getTag(IdRes.tag_position) as? Int ?: 0
        if (tag !is MainHot) return
        NeuronReportHelper.reportClick("ott-platform.ott-hot.hot-video.all.click")
        tag.jump(activity, "ott-platform.ott-hot.0.0", position)
        val params = JSONObject()
        params.put("ugc", tag.aid.toString())
        InfoEyesReportHelper.reportGeneral("tv_trending_click", "2", params.toString())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 202 comes only from getItemViewType for types 0 and 2; every other value
        // builds the compact recommendation row.
        return if (viewType == 202) HotVH.create(parent) else HotRecVh.create(parent)
    }

    fun setData(list: List<MainHot>?) {
        // A null list just empties the adapter, and notifyDataSetChanged then rebinds every
        // visible row.
        hots.clear()
        if (list != null) {
            hots.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun getHots(): ArrayList<MainHot> {
        return hots
    }

    override fun getItemCount(): Int {
        return hots.size
    }

    override fun getItemViewType(position: Int): Int {
        // For example, type 2 gives 202 and a HotVH, while type 1 or 3 gives 0 and a HotRecVh.
        return if (hots[position].type == 0 || hots[position].type == 2) 202 else 0
    }

    /**
     * Full hot row with a cover, title, label tag, uploader, play count, publish time and badge.
     * It listens to focus on its own item view.
     */
    class HotVH(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {
        private val cover: SimpleDraweeView = itemView.findViewById(IdRes.iv_hot_cover)
        private val coverContainer: FrameLayout = itemView.findViewById(IdRes.fl_hot_cover)
        private val title: TextView = itemView.findViewById(IdRes.tv_hot_title)
        private val tag: TextView = itemView.findViewById(IdRes.tv_hot_tag)
        private val upper: TextView = itemView.findViewById(IdRes.tv_hot_upper)
        private val playCount: TextView = itemView.findViewById(IdRes.tv_hot_play_count)
        private val time: TextView = itemView.findViewById(IdRes.tv_hot_time)
        private val badge: BadgeView = itemView.findViewById(IdRes.tv_badge)

        init {
            itemView.onFocusChangeListener = this
        }

        fun bind(item: MainHot) {
            title.text = item.title
            ImageLoader.getInstance().displayImage(ImageUrlHelper.forHorizontalCover(item.cover), cover)
            tag.text = item.hot_label?.text
            upper.text = item.up_name
            playCount.text = item.archive_view
            time.text = item.pub_data
            badge.setBadge(item.badgeContent)
            val hotLabel = item.hot_label
            // With no hot_label the result is false and the tag is hidden. With blank label text
            // the tag is hidden directly. Otherwise the tag is shown, and its text color and
            // background are applied only when those colors are non-blank.
            val isDisplayed = if (hotLabel != null) {
                if (hotLabel.text.isNullOrBlank()) {
                    tag.visibility = View.GONE
                    true
                } else {
                    tag.visibility = View.VISIBLE
                    if (!hotLabel.text_color.isNullOrBlank()) {
                        tag.setTextColor(Color.parseColor(hotLabel.text_color))
                    }
                    if (!hotLabel.bg_color.isNullOrBlank()) {
                        // The lazy is read at once by resolveBackground. It gives a stroked
                        // drawable when border_color is set and a plain fill otherwise, both using
                        // px_4 dimensions.
                        tag.background = resolveBackground(lazy {
                            if (hotLabel.border_color.isNullOrBlank()) {
                                TvUtils.createFillColorDrawable(DimenRes.px_4, Color.parseColor(hotLabel.bg_color))
                            } else {
                                TvUtils.createBorderByStrokeDrawable(
                                    DimenRes.px_4, DimenRes.px_4,
                                    Color.parseColor(hotLabel.bg_color),
                                    Color.parseColor(hotLabel.border_color)
                                )
                            }
                        })
                    }
                    true
                }
            } else {
                false
            }
            if (!isDisplayed) {
                tag.visibility = View.GONE
            }
        }

        /**
         * On focus the cover container grows to 1.05 times its size and the title turns fake-bold;
         * both revert when focus is lost.
         */
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            ScaleUtils.onScaleViewWithFocus(coverContainer, 1.05f, hasFocus)
            title.paint?.isFakeBoldText = hasFocus
        }

        @Suppress("NOTHING_TO_INLINE")
        private inline fun resolveBackground(lazy: Lazy<Drawable>): Drawable {
            return lazy.value
        }

        companion object {
            fun create(parent: ViewGroup): HotVH {
                return HotVH(LayoutInflater.from(parent.context).inflate(LayoutRes.recycler_view_item_main_hot, parent, false))
            }
        }
    }

    /**
     * The constructor is private, so create is the only way to build this holder with its inflated
     * layout.
     */
    class HotRecVh private constructor(view: View) : RecyclerView.ViewHolder(view), View.OnFocusChangeListener {
        private val cover: SimpleDraweeView = view.findViewById(IdRes.iv_hot_cover)
        private val coverContainer: FrameLayout = view.findViewById(IdRes.fl_hot_cover)
        private val title: TextView = view.findViewById(IdRes.tv_hot_title)
        private val update: TextView = view.findViewById(IdRes.tv_rec_update)
        private val category: TextView = view.findViewById(IdRes.tv_rec_category)
        private val badge: BadgeView = view.findViewById(IdRes.tv_badge)

        init {
            view.onFocusChangeListener = this
        }

        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            // This row scales its cover to 1.058 on focus and leaves the title weight unchanged.
            ScaleUtils.onScaleViewWithFocus(coverContainer, 1.058f, hasFocus)
        }

        fun bind(item: MainHot) {
            title.text = item.title
            val coverUrl = ImageUrlHelper.forHorizontalCover(item.cover)
            // Type 1 shows the category, update info and the item's badge. Type 3 hides the
            // category, shows the uploader name and sets the badge with 11 and null. Other types
            // leave these views as an earlier bind left them.
            if (1 == item.type) {
                category.visibility = View.VISIBLE
                update.text = item.updateInfo
                category.text = item.category
                badge.setBadge(item.badgeContent)
            } else if (3 == item.type) {
                category.visibility = View.GONE
                update.text = item.up_name
                badge.setBadge(11, null)
            }
            ImageLoader.getInstance().displayImage(coverUrl, cover)
        }

        companion object {
            fun create(parent: ViewGroup): HotRecVh {
                return HotRecVh(LayoutInflater.from(parent.context).inflate(LayoutRes.recycler_view_item_main_hot_rec, parent, false))
            }
        }
    }
}
