/*
 * Binds GroupItem2 rows of a RecyclerView into text cells with a title, a selected state and, for
 * OGV recommend cards, a wider cell with an optional corner badge. The binder keeps the selected
 * index and the cell sizes, and each TextGroupVh handles its own focus and click events. bind
 * stores the item as the itemView tag only for OGV recommend cards, so other rows have a null tag.
 * That tag controls the handlers: focus reports the position to the IntCallback2 only for rows
 * that are not OGV recommend cards, and clicks reach the AutoPlayCallback only for OGV recommend
 * cards. A focused title starts its marquee after a delay, and losing focus cancels it.
 */
package com.galrator.tv.yst.video.unite.ui.item

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.AutoPlayCallback
import app.core.DimenRes6
import app.core.GroupItem2
import app.core.IdRes9
import app.core.IntCallback2
import app.core.LayoutRes10
import com.bilibili.base.util.HandlerThreads
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.api.Cornermark
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.unite.ui.BottomListAdapter
import com.galrator.tv.yst.video.unite.ui.TabModuleView

class ListGroupBinder(private var selectedPosition: Int, private val listener: IntCallback2,
    private val useLargeLayout: Boolean, private val clickListener: AutoPlayCallback,
    private val listType: Int?, private val tabModuleCallback: TabModuleView.TabPlayInfo?,
    private val playSceneModule: String = "") : ItemViewBinder<GroupItem2, ListGroupBinder.TextGroupVh>() {

    /**
     * 响应选中项改变
     */
    fun setSelectedPosition(position: Int) {
        // Both the old and the new row are refreshed so that each one rebinds its isSelected
        // state; a negative index such as -1 skips its refresh.
        val oldPosition = selectedPosition
        selectedPosition = position

        if (oldPosition >= 0) {
            adapter.notifyItemChanged(oldPosition)
        }

        if (position >= 0) {
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * The pixel sizes are resolved once, when the binder is constructed.
     */
    private val largeHeight: Int = TvUtils.getDimensionPixelSize(DimenRes6.px_90)
    private val smallHeight: Int = TvUtils.getDimensionPixelSize(DimenRes6.px_70)
    private val largeWidth: Int = TvUtils.getDimensionPixelSize(DimenRes6.px_438)
    private val smallWidth: Int = TvUtils.getDimensionPixelSize(DimenRes6.px_200)

    /**
     * 是否是 OGV 推荐系列卡
     */
    private fun isOgvRecommendCard(item: GroupItem2): Boolean {
        val autoPlayCard = item.playCard
        // Only the first cid decides; an empty or null cidList makes the card not count as a
        // recommend card.
        val autoPlayCid = autoPlayCard?.autoPlay?.cidList?.getOrNull(0)
        return autoPlayCard != null && AutoPlayUtils.isOGV(autoPlayCard.cardType) && autoPlayCid?.isRecommend == true
    }

    private fun TextGroupVh.bindCornerBadge(cornermark: Cornermark?) {
        // A ViewStub can be inflated only once, so the inflated badge is cached on the holder and
        // later binds only make it visible again.
        if (badgeView == null) {
            badgeView = this.badgeStub.inflate().findViewById(IdRes9.video_bv)
        } else {
            badgeView?.visibility = View.VISIBLE
        }
        badgeView?.setBadge(cornermark)
    }

    override fun onBindViewHolder(holder: TextGroupVh, item: GroupItem2) {
        val itemView = holder.itemView
        // 调整大小
        itemView.layoutParams = itemView.layoutParams?.also {
            it.height = if (useLargeLayout) largeHeight else smallHeight
            it.width = if (isOgvRecommendCard(item)) largeWidth else smallWidth
        }

        holder.titleView.text = item.title
        val position = holder.adapterPosition
        // Uses the holder's current adapter position, so this compares against the index that
        // setSelectedPosition tracks.
        itemView.isSelected = position == selectedPosition

        // 仅 OGV 推荐系列卡需要处理角标
        if (isOgvRecommendCard(item)) {
            val autoPlayCard = item.playCard
            val autoPlayCid = autoPlayCard?.autoPlay?.cidList?.getOrNull(0)

            // 角标展示
            if (!autoPlayCid?.cornerMark?.link.isNullOrEmpty()) {
                holder.bindCornerBadge(autoPlayCid?.cornerMark)
            } else {
                // Recycled holders may still show a badge from an earlier row, so every other
                // branch hides it explicitly.
                holder.badgeView?.visibility = View.GONE
            }

            // 选集样式
            holder.bind(item, selected = itemView.isSelected, listType)
        } else {
            holder.badgeView?.visibility = View.GONE
            // Passing null clears the tag, which makes onClick ignore this row and lets
            // onFocusChange report it.
            holder.bind(null, selected = itemView.isSelected, listType)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TextGroupVh {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val root = LayoutInflater.from(inflater.context)
            .inflate(
                LayoutRes10.player_item_group_text,
                parent,
                false
            )
        return TextGroupVh(
            root,
            listener,
            clickListener,
            tabModuleCallback,
            playSceneModule,
        )
    }

    class TextGroupVh(itemView: View, private val listener: IntCallback2, private val clickListener: AutoPlayCallback, private val tabModule: TabModuleView.TabPlayInfo?, private val playSceneModule: String) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener, View.OnClickListener {

        val titleView: TextView = itemView.findViewById(IdRes9.group_title)
        val badgeStub: ViewStub = itemView.findViewById(IdRes9.group_badge_stub)
        var badgeView: ItemBadgeView? = null
        /**
         * One runnable per holder, so the same instance can be removed when focus is lost.
         */
        private val marqueeRunnable = Runnable { enableMarquee(this@TextGroupVh) }

        private fun enableMarquee(vh: TextGroupVh) {
            vh.titleView.ellipsize = TextUtils.TruncateAt.MARQUEE
        }

        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                // The marquee is switched on only after the delay; a quick focus pass is removed
                // before it runs.
                HandlerThreads.postDelayed(0, marqueeRunnable, 1000)
                // 仅 OGV 推荐系列卡首项不响应焦点事件
                if (!(itemView.tag as? GroupItem2).isRecommendedTag()) {
                    listener.onValue(adapterPosition)
                }
            } else {
                HandlerThreads.remove(0, marqueeRunnable)
                // Going back to END also undoes the marquee set by the runnable.
                titleView.ellipsize = TextUtils.TruncateAt.END
            }
            titleView.paint?.let {
                it.isFakeBoldText = hasFocus
            }
            // TextView runs a marquee only while it is selected, so this follows focus.
            titleView.isSelected = hasFocus
        }

        /**
         * 判断 [itemView] tag 是否是 OGV 推荐系列卡首项
         */
        private fun Any?.isRecommendedTag(): Boolean {
            // Uses the same test as isOgvRecommendCard, applied to the tag that bind stored.
            if (this == null) return false
            val tag = this as? GroupItem2
            val autoPlayCard = tag?.playCard
            val autoPlayCid = autoPlayCard?.autoPlay?.cidList?.getOrNull(0)
            return autoPlayCard != null && AutoPlayUtils.isOGV(autoPlayCard.cardType) && autoPlayCid?.isRecommend == true
        }

        fun bind(item: GroupItem2?, selected: Boolean, listType: Int?) {
            itemView.isSelected = selected
            itemView.tag = item
            // listType is stored under its own key so that onClick can read it back with the row.
            itemView.setTag(IdRes9.list_type, listType)
        }

        override fun onClick(p0: View?) {
            // 仅 OGV 推荐系列卡观察点击事件
            if (!(itemView.tag as? GroupItem2).isRecommendedTag()) return

            // The non-null assertion below holds because isRecommendedTag already required a
            // non-null playCard.
            val autoPlayCard = (itemView.tag as? GroupItem2)?.playCard
            val autoPlayCid = autoPlayCard?.autoPlay?.cidList?.getOrNull(0)
            val businessPerfParams = BusinessPerfParams()
            // The key event node wraps the onAutoPlayCard call, so it times that callback; the
            // params are attached to the card first so the callback can reach them.
            businessPerfParams.keyEventNode.start()
            autoPlayCard?.perfParams = businessPerfParams
            // The last argument is always true here, because the guard above required isRecommend.
            clickListener.onAutoPlayCard(autoPlayCard!!, adapterPosition, itemView.isSelected,
                itemView.getTag(IdRes9.list_type) as Int?,
                tabModule?.getEpType() ?: -1, BottomListAdapter.isEnabled,
                playSceneModule, autoPlayCid?.isRecommend == true)

            businessPerfParams.keyEventNode.end()
        }

        init {
            // The holder handles its own events, so registering once at creation covers every
            // later rebind.
            itemView.setOnFocusChangeListener(this)
            itemView.setOnClickListener(this)
        }
    }

    companion object
}
