/*
 * Binds a module item into a row of two picture cards. For each of the first two sub items it
 * picks a video, looping or plain card type through TwoPictureHelper and takes the view from a
 * shared TwoPictureCardPool. Each bind first returns the row's old cards to the pool, then
 * obtains, binds and lays out two cards, so card views move between rows instead of being built
 * again. The view holder passes exposure reporting to each card and asks the focused edge card
 * whether a left or right key press is at its edge.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.twopicture

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.isVisible

import app.core.DimenRes
import app.core.IdRes
import app.core.LayoutIds

import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.dynamic.BaseItemViewBinder
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessCardItemModel
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessModuleItemModel
import com.galrator.tv.yst.ui.main.content.dynamic.DynamicViewModel
import com.galrator.tv.yst.ui.main.content.dynamic.fourpicture.ChoicenessItemCallback
import com.galrator.tv.yst.ui.main.content.dynamic.twopicture.picturecard.PictureCardView
import com.galrator.tv.yst.ui.main.content.dynamic.twopicture.pictureloop.PictureLoopView
import com.galrator.tv.yst.ui.main.content.dynamic.twopicture.videopicture.VideoPictureView
import com.vallevan.tab.databinding.TabRecyclerItemTwoPictureBizBinding

class TwoPictureBizBinder(
    private val cardPool: TwoPictureCardPool,
    private val itemCallback: ChoicenessItemCallback?,
) : BaseItemViewBinder<ChoicenessModuleItemModel, TwoPictureBizBinder.TwoPictureBizViewHolder>() {

    /**
     * Overwritten on every bind, so regionSceneModule gives the scene module of the item bound
     * most recently.
     */
    private var sceneModule: String? = ""

    override val cardClickEventId: String get() {
        return "ott-platform.ott-region.card.all.click"
    }

    override val cardShowEventId: String get() {
        return "ott-platform.ott-region.card.all.show"
    }

    override val regionSceneModule: String get() {
        return sceneModule ?: ""
    }

    override fun onBindViewHolder(
        holder: TwoPictureBizViewHolder,
        item: ChoicenessModuleItemModel,
    ) {
        super.onBindViewHolder(holder, item)
        // An item without raw data leaves the holder as it was, old cards included.
        val raw = item.raw ?: return
        sceneModule = raw.regionSceneModule
        if (item.title.isNullOrEmpty()) {
            holder.viewBinding.tvModuleTitle.isVisible = false
        } else {
            holder.viewBinding.tvModuleTitle.letVisible()
            holder.viewBinding.tvModuleTitle.text = item.title
        }
        holder.viewBinding.llTwoPicture.let { cardContainer ->
            // 回收容器内的旧卡片后重新添加
            cardPool.removeAndRecycleCard(cardContainer)
            // Always two cards, even when subData holds fewer entries; a missing entry passes a
            // null model to the type checks and to bindView.
            cardContainer.addView(createPictureView(cardContainer.context, item, 0))
            cardContainer.addView(createPictureView(cardContainer.context, item, 1))
        }
        holder.itemView.setTag(IdRes.item_data, raw)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): TwoPictureBizViewHolder {
        val view = inflater.inflate(LayoutIds.tab_recycler_item_two_picture_biz, parent, false)
        return TwoPictureBizViewHolder(view)
    }

    /**
     * 创建卡片视图。
     */
    private fun createPictureView(context: Context, item: ChoicenessModuleItemModel, index: Int): View {
        // The pool key is the class simple name, the same key removeAndRecycleCard takes from a
        // view's runtime class, so a pooled view only serves requests for its own type.
        val card = (item.subData?.getOrNull(index))
        val cardView = if (TwoPictureHelper.isVideoPicture(card?.raw)) {
            // 视频卡片，优先从缓存池复用
            cardPool.obtainCard(VideoPictureView::class.java.simpleName) {
                VideoPictureView(context)
            }
        } else if (TwoPictureHelper.isLoopPicture(card?.raw)) {
            // 轮播图卡片，优先从缓存池复用
            cardPool.obtainCard(PictureLoopView::class.java.simpleName) {
                PictureLoopView(context)
            }
        } else {
            // 普通图片卡片，优先从缓存池复用
            cardPool.obtainCard(PictureCardView::class.java.simpleName) {
                PictureCardView(context)
            }
        }
        (cardView as? ITwoPictureCard)?.bindView(card, categoryMetaParams, item.raw?.regionSceneModule, index, itemCallback)
        val params = LinearLayout.LayoutParams(
            TvUtils.getDimensionPixelSize(DimenRes.px_870),
            TvUtils.getDimensionPixelSize(DimenRes.px_498)
        )
        // Only the second card gets a start margin, which puts the gap between the two cards.
        if (index != 0) {
            params.marginStart = TvUtils.getDimensionPixelSize(DimenRes.px_16)
        }
        cardView.layoutParams = params
        cardView.setOnClickListener(cardClickListener)
        return cardView
    }

    /**
     * Runs the base click handling, then reports the click with the raw data of the card model
     * stored under item_data on the clicked view.
     */
    private var cardClickListener = View.OnClickListener { v ->
        onClick(v)
        (v?.getTag(IdRes.item_data) as? ChoicenessCardItemModel)?.raw.let {
            TwoPictureReporter.clickReport(it)
        }
    }

    class TwoPictureBizViewHolder(itemView: View) : BaseItemViewHolder(itemView) {

        internal val viewBinding = TabRecyclerItemTwoPictureBizBinding.bind(itemView)

        /**
         * 处理曝光事件。
         *
         * @param viewModel ViewModel 对象
         * @param scmid 上报参数
         */
        fun exposureReport(viewModel: DynamicViewModel, scmid: String) {
            // Visits every card now in the row and skips views that are not ITwoPictureCard.
            for (i in 0 until viewBinding.llTwoPicture.childCount) {
                val card = viewBinding.llTwoPicture.getChildAt(i)
                (card as? ITwoPictureCard)?.exposureReport(viewModel, scmid)
            }
        }

        /**
         * 判断触达边界卡。
         *
         * @param event KeyEvent
         * @return true：触达。false：未触达。
         */
        fun isNavigateEdge(event: KeyEvent): Boolean {
            // Only the left card is asked about left presses and only the right card about right
            // presses; a press toward the inner side, or one made while that card lacks focus,
            // returns false.
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // left，判断左卡
                val card = viewBinding.llTwoPicture.getChildAt(0)
                if (card.hasFocus()) {
                    return (card as? ITwoPictureCard)?.isNavigateEdge(View.FOCUS_LEFT) == true
                }
            } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // right，判断右卡
                val card = viewBinding.llTwoPicture.getChildAt(1)
                if (card.hasFocus()) {
                    return (card as? ITwoPictureCard)?.isNavigateEdge(View.FOCUS_RIGHT) == true
                }
            }
            return false
        }
    }
}
