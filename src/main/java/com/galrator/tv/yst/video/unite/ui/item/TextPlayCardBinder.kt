/*
 * Binds AutoPlayCard items into list cells that show the first cid's title, a corner marker and an
 * indicator of which card is activated. Each item is compared with the card given to the binder to
 * decide the activated look, and the holder reads the binder's stored int value on click to build
 * a position. Markers take three forms, each inflated lazily from a ViewStub: a Lottie animation
 * for ".json" links, an image for any other link, and a badge when the link is empty. The holder
 * handles focus changes (title style, delayed marquee, swapped animation) and clicks, which go to
 * AutoPlayCallback with perf timing around the call.
 */
package com.galrator.tv.yst.video.unite.ui.item

import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.AutoPlayCallback
import app.core.DimenRes6
import app.core.IdRes9
import app.core.IntValueHolder
import app.core.LayoutRes10
import com.airbnb.lottie.LottieAnimationView
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.config.BLConfigManager
import com.drakeet.multitype.ItemViewBinder
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Cid
import com.galrator.tv.yst.api.Cornermark
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.unite.ui.BottomListAdapter
import com.galrator.tv.yst.video.unite.ui.TabModuleView
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithWrapContent

/**
 * The card argument is the activated card, compared with each bound item. autoPlayEnabled becomes
 * each holder's boldTitle flag. hideRecommended hides cells whose first cid is marked recommended.
 */
class TextPlayCardBinder(
    private val card: AutoPlayCard?,
    private val clickListener: AutoPlayCallback,
    private val compact: Boolean,
    private val useLargeHeight: Boolean,
    private val listType: Int?,
    private val tabModule: TabModuleView.TabPlayInfo?,
    private val autoPlayEnabled: Boolean = false,
    private val playSceneModule: String = "",
    private val hideRecommended: Boolean = true
) : ItemViewBinder<AutoPlayCard, TextPlayCardBinder.TextPlayHolder>(), IntValueHolder {

    private val smallHeight = TvUtils.getDimensionPixelSize(DimenRes6.px_134)
    private val largeHeight = TvUtils.getDimensionPixelSize(DimenRes6.px_154)
    /**
     * Set from outside through value. In onClick the holder multiplies it by 20 and adds its
     * adapter position, so a value of 2 and an adapter position of 3 give 43.
     */
    private var position = 0

    override var value: Int
        get() = this.position
        set(value) {
            position = value
        }

    override fun onBindViewHolder(holder: TextPlayHolder, item: AutoPlayCard) {
        // Assigning layoutParams back makes the view lay itself out again with the chosen height.
        holder.contentLayout.apply {
            val lp = layoutParams
            if (lp != null) {
                lp.height = if (useLargeHeight) largeHeight else smallHeight
            }
            layoutParams = lp
        }

        // Only the first cid is used. A null or empty list gives a null cid, so the title and
        // marker fall back to their null cases.
        val cid: Cid? = item.autoPlay?.cidList?.getOrNull(0)

        val longTitle = cid?.longTitle
        // With a long title, the cell shows two lines: the title, then the long title.
        if (!longTitle.isNullOrBlank()) {
            holder.tvTitle.text = cid?.title + '\n' + cid?.longTitle
        } else {
            holder.tvTitle.text = cid?.title
        }

        // The card passed to the binder is compared with equals. A null card means no item is
        // activated.
        val isActivated = card == item
        holder.applyOgvSize(item, compact)

        // The marker is chosen from the link. A null or empty link shows a badge, "a.JSON" plays a
        // Lottie animation (the match ignores case), and "a.png" loads an image. The other two
        // marker views are hidden in each branch, so recycled holders do not keep stale markers.
        val isMarkerEmpty = cid?.cornerMark?.link.isNullOrEmpty()
        if (isMarkerEmpty) {
            holder.ivMarker?.visibility = View.INVISIBLE
            holder.animationMarkerView?.visibility = View.GONE
            showBadge(holder, cid?.cornerMark)
        } else {
            val markerUrl = cid?.cornerMark?.link
            if (markerUrl?.endsWith(".json", true) == true) {
                holder.ivMarker?.visibility = View.GONE
                holder.badge?.visibility = View.INVISIBLE
                showAnimationMarker(holder, cid?.cornerMark?.link)
            } else {
                showImageMarker(holder, cid?.cornerMark?.link)
                holder.badge?.visibility = View.INVISIBLE
                holder.animationMarkerView?.visibility = View.GONE
            }
        }
        // A hidden recommended cell still takes an adapter slot and only collapses visually.
        holder.itemView.visibility =
            if (hideRecommended && cid?.isRecommend == true) View.GONE else View.VISIBLE

        // bindTag sets itemView.isSelected, which onFocusChange later reads to decide title style
        // and the animation swap.
        holder.apply {
            applyTitleStyle(isActivated)
            updateMarkerState(isActivated)
            bindTag(item, isActivated, listType)
        }
    }

    /**
     * Set as the Lottie failure listener, so a URL that fails to load leaves no empty marker
     * space.
     */
    private fun hideAnimationMarkerOnError(holder: TextPlayHolder, throwable: Throwable?) {
        holder.animationMarkerView?.visibility = View.GONE
    }

    /**
     * A ViewStub can inflate only once. The first call inflates it and stores the view, and later
     * calls reuse that view and just make it visible again.
     */
    private fun showAnimationMarker(holder: TextPlayHolder, marker: String?) {
        if (holder.animationMarkerView == null) {
            holder.animationMarkerView = holder.animationMarkerStub.inflate()
                .findViewById(IdRes9.iv_animation_marker)
        } else {
            holder.animationMarkerView?.visibility = View.VISIBLE
        }
        holder.animationMarkerView?.apply {
            setAnimationFromUrl(marker)
            playAnimation()
            setFailureListener {
                hideAnimationMarkerOnError(holder, it)
            }
        }
    }

    /**
     * The image marker is loaded through loadUrlWithWrapContent with the px_28 dimension.
     */
    private fun showImageMarker(holder: TextPlayHolder, marker: String?) {
        if (holder.ivMarker == null) {
            holder.ivMarker = holder.ivMarkerStub.inflate().findViewById(IdRes9.iv_marker)
        } else {
            holder.ivMarker?.visibility = View.VISIBLE
        }
        loadUrlWithWrapContent(
            holder.ivMarker,
            marker,
            TvUtils.getDimensionPixelSize(DimenRes6.px_28)
        )
    }

    private fun showBadge(holder: TextPlayHolder, marker: Cornermark?) {
        if (holder.badge == null) {
            holder.badge = holder.badgeStub.inflate().findViewById(IdRes9.video_bv)
        } else {
            holder.badge?.visibility = View.VISIBLE
        }
        holder.badge?.setBadge(marker)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): TextPlayHolder {
        // Inflates with the parent's context rather than the given inflater. attachToRoot is false
        // because RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutRes10.player_text_play_card, parent, false)
        return TextPlayHolder(
            view,
            clickListener,
            this,
            tabModule,
            autoPlayEnabled,
            playSceneModule
        )
    }

    /**
     * One list cell. It inflates marker views on demand, runs the activation indicator, and
     * reports clicks using the card stored in the view's tag.
     */
    class TextPlayHolder(
        itemView: View,
        private val clickListener: AutoPlayCallback,
        private val group: IntValueHolder,
        private val tabModule: TabModuleView.TabPlayInfo?,
        private val boldTitle: Boolean,
        private val playSceneModule: String
    ) : RecyclerView.ViewHolder(itemView),
        View.OnFocusChangeListener,
        View.OnClickListener {
        val tvTitle: TextView = itemView.findViewById(IdRes9.video_tv_title)
        val ivMarkerStub: ViewStub = itemView.findViewById(IdRes9.iv_marker_stub)
        var ivMarker: SimpleDraweeView? = null
        val animationMarkerStub: ViewStub =
            itemView.findViewById(IdRes9.iv_animation_marker_stub)
        val badgeStub = itemView.findViewById<ViewStub>(IdRes9.video_bv_stub)
        var animationMarkerView: LottieAnimationView? = null
        val contentLayout: ConstraintLayout = itemView.findViewById(IdRes9.video_ll_content)
        var badge: ItemBadgeView? = null
        /**
         * The activation indicator from vs_video_lav. It is separate from animationMarkerView,
         * which shows the corner marker.
         */
        private var animationMarker: LottieAnimationView? = null
        /**
         * These are captured once and are the views' live params objects, so later changes to them
         * resize the views directly.
         */
        private var titleLayoutParams = tvTitle.layoutParams as? FrameLayout.LayoutParams
        private var contentLayoutParams = contentLayout.layoutParams as? FrameLayout.LayoutParams
        /**
         * Width from the layout, kept so applyOgvSize can undo its OGV resize on a recycled
         * holder.
         */
        private val defaultContentWidth = contentLayoutParams?.width
        /**
         * A single stored instance, so HandlerThreads.remove can cancel the exact runnable that
         * was posted.
         */
        private val marqueeRunnable = Runnable {
            startMarquee(this)
        }

        init {
            itemView.onFocusChangeListener = this
            itemView.setOnClickListener(this)
            // In bold mode the indicator is inflated up front and set to 36 px square, vertically
            // centred, and the title grows to px_28 text.
            if (boldTitle) {
                tvTitle.boldStyle()
                ensureAnimationMarker()
                (animationMarker?.layoutParams as? FrameLayout.LayoutParams)?.let { layoutParams ->
                    layoutParams.width =
                        TvUtils.getDimensionPixelSize(DimenRes6.px_36)
                    layoutParams.height =
                        TvUtils.getDimensionPixelSize(DimenRes6.px_36)
                    layoutParams.gravity = Gravity.CENTER_VERTICAL
                    layoutParams.topMargin = 0
                }
                (tvTitle.layoutParams as? FrameLayout.LayoutParams)?.let { layoutParams ->
                    layoutParams.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                    tvTitle.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        TvUtils.getDimensionPixelSize(DimenRes6.px_28).toFloat()
                    )
                }
            }
        }

        private fun startMarquee(holder: TextPlayHolder) {
            holder.tvTitle.ellipsize = TextUtils.TruncateAt.MARQUEE
        }

        private fun ensureAnimationMarker() {
            // After inflation the stub leaves the hierarchy and findViewById returns null, so the
            // Elvis operator keeps the view already stored.
            animationMarker = animationMarker ?: itemView.findViewById<ViewStub>(IdRes9.vs_video_lav)
                ?.inflate() as? LottieAnimationView
        }

        fun updateMarkerState(isActivated: Boolean) {
            if (isActivated) {
                // Activated cells shift the title right to make room for the indicator: px_46 in
                // bold mode, px_30 otherwise.
                titleLayoutParams?.leftMargin = if (boldTitle) {
                    TvUtils.getDimensionPixelSize(DimenRes6.px_46)
                } else {
                    TvUtils.getDimensionPixelSize(DimenRes6.px_30)
                }
                ensureAnimationMarker()
                animationMarker?.visibility = View.VISIBLE
                // The remote "disable_animation" flag keeps the indicator visible but paused.
                if (BLConfigManager.getBoolean("disable_animation", false)) {
                    animationMarker?.pauseAnimation()
                } else {
                    animationMarker?.playAnimation()
                }
            } else {
                titleLayoutParams?.leftMargin = 0
                animationMarker?.visibility = View.GONE
                animationMarker?.pauseAnimation()
            }
        }

        /**
         * The card tag is what onClick casts back, and the list_type tag is forwarded to the
         * callback.
         */
        fun bindTag(card: AutoPlayCard, activated: Boolean, listType: Int?) {
            itemView.tag = card
            itemView.isSelected = activated
            itemView.setTag(IdRes9.list_type, listType)
        }

        override fun onClick(view: View?) {
            // A perf node times the click, from start to end, around the callback. The same params
            // object is attached to the card, so the callback can add to it.
            val perf = BusinessPerfParams()
            perf.keyEventNode.start()
            // Assumes bindTag ran before any click.
            val card = itemView.tag as AutoPlayCard
            val cid = card.autoPlay?.cidList?.getOrNull(0)
            card.perfParams = perf
            // The position argument adds 20 times the binder's value, tabModule's absence becomes
            // -1, and the last flag is true only for a recommended first cid.
            clickListener.onAutoPlayCard(
                card,
                adapterPosition + group.value * 20,
                itemView.isSelected,
                itemView.getTag(IdRes9.list_type) as Int?,
                tabModule?.getEpType() ?: -1,
                BottomListAdapter.isEnabled,
                playSceneModule,
                cid != null && cid.isRecommend
            )
            perf.keyEventNode.end()
        }

        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            // A cell is styled as active when it has focus or is the selected card.
            applyTitleStyle(hasFocus || itemView.isSelected)
            if (hasFocus) {
                // The marquee starts 1000 ms after focus. If focus leaves earlier, the pending
                // runnable is removed and the end ellipsis comes back.
                HandlerThreads.postDelayed(
                    0,
                    marqueeRunnable,
                    1000
                )
            } else {
                HandlerThreads.remove(0, marqueeRunnable)
                tvTitle.ellipsize = TextUtils.TruncateAt.END
            }
            // The animation is swapped only on the selected card while its indicator shows:
            // "black.json" when focused, "pink.json" otherwise.
            if (v?.isSelected == true && animationMarker?.visibility == View.VISIBLE) {
                ensureAnimationMarker()
                animationMarker?.clearAnimation()
                if (BLConfigManager.getBoolean("disable_animation", false)) {
                    animationMarker?.pauseAnimation()
                } else {
                    animationMarker?.setAnimation(if (hasFocus) "black.json" else "pink.json")
                    animationMarker?.playAnimation()
                }
            }
            // TextView runs a marquee only while selected or focused, so this pairs with the
            // delayed MARQUEE ellipsize.
            tvTitle.isSelected = hasFocus
        }

        fun applyTitleStyle(activate: Boolean) {
            // In bold mode the title stays bold whatever the activation state.
            if (boldTitle) {
                tvTitle.boldStyle()
            } else {
                tvTitle.toggleStyle(activate)
            }
        }

        /**
         * This runs after onBindViewHolder sets the height on the same params object, so an OGV
         * card that is not compact ends up 160 by 80 px. Other cards only get the width captured
         * at construction back.
         */
        fun applyOgvSize(item: AutoPlayCard, compact: Boolean) {
            if (AutoPlayUtils.isOGV(item.cardType) && !compact) {
                contentLayoutParams?.width = TvUtils.getDimensionPixelSize(DimenRes6.px_160)
                contentLayoutParams?.height = TvUtils.getDimensionPixelSize(DimenRes6.px_80)
            } else {
                defaultContentWidth?.let { contentLayoutParams?.width = it }
            }
        }
    }
}
